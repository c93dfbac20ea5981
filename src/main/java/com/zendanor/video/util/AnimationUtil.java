package com.zendanor.video.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Shows or hides a control with a short fade; mode 1 also slides it from or to the bottom (a
 * portrait bar), mode 2 from or to the side (a landscape panel), any other mode only fades.
 */
public class AnimationUtil {
    private static final long DURATION_MS = 200L;

    public static void animateView(Context context, View view, boolean show, int mode) {
        if (view == null) {
            return;
        }
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(show ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f));
        if (mode == 1) {
            set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, show ? 1f : 0f, Animation.RELATIVE_TO_SELF, show ? 0f : 1f));
        } else if (mode == 2) {
            set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, show ? 1f : 0f, Animation.RELATIVE_TO_SELF, show ? 0f : 1f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f));
        }
        set.setDuration(DURATION_MS);
        view.clearAnimation();
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        view.startAnimation(set);
    }
}
