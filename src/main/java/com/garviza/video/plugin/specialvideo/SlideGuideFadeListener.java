package com.garviza.video.plugin.specialvideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The panorama's slide guide has faded: it leaves the screen and touches reach the video again. */
class SlideGuideFadeListener extends AnimatorListenerAdapter {
    final SpecialVideoFragment fragment;

    SlideGuideFadeListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.slideGuideRl.setVisibility(View.GONE);
        fragment.slideGuideRl.setAlpha(1.0F);
        fragment.slideGuideShowing = false;
        fragment.slideGuideView = null;
    }
}
