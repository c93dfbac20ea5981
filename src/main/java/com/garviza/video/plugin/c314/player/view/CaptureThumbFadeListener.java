package com.garviza.video.plugin.c314.player.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** When the screenshot thumbnail has faded out, it and its tip are hidden. */
class CaptureThumbFadeListener extends AnimatorListenerAdapter {
    final PlayerControllerView view;

    CaptureThumbFadeListener(PlayerControllerView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.captureThumbRl.setVisibility(View.GONE);
        view.tvCaptureThumb.setVisibility(View.GONE);
    }
}
