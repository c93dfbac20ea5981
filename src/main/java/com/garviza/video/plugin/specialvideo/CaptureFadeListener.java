package com.garviza.video.plugin.specialvideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Once the thumbnail of a capture has faded out, it leaves the screen. */
class CaptureFadeListener extends AnimatorListenerAdapter {
    final SpecialVideoFragment fragment;

    CaptureFadeListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.captureThumbRl.setVisibility(View.GONE);
        fragment.captureThumbBg.setVisibility(View.GONE);
    }
}
