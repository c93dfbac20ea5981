package com.zendanor.video.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a landscape control in or out: type 0 (the title bar) from the top, type 1 (the command
 * bar) from the bottom, type 2 (the rocker) from the right; it is shown or hidden at the end.
 */
public class AnimUtil {
    public static void animateView(Context context, View view, boolean show, int type) {
        if (context == null || view == null) {
            return;
        }
        float distance = DensityUtil.dip2px(context, 80F);
        float fromX = 0F;
        float fromY = 0F;
        if (type == 0) {
            fromY = -distance;
        } else if (type == 1) {
            fromY = distance;
        } else {
            fromX = distance;
        }
        TranslateAnimation animation = show ? new TranslateAnimation(fromX, 0F, fromY, 0F)
                : new TranslateAnimation(0F, fromX, 0F, fromY);
        animation.setDuration(200L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (show) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(show ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
