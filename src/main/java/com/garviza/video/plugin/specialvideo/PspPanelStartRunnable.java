/*
 * Holds two animators the caller built and starts them when run; the fragment reference is only
 * stored.
 */
package com.garviza.video.plugin.specialvideo;

import android.animation.ValueAnimator;

/** Starts the video's and the preset panel's height animations together. */
class PspPanelStartRunnable implements Runnable {
    final SpecialVideoFragment fragment;
    final ValueAnimator videoAnimator;
    final ValueAnimator heightAnimator;

    PspPanelStartRunnable(SpecialVideoFragment fragment, ValueAnimator videoAnimator, ValueAnimator heightAnimator) {
        this.fragment = fragment;
        this.videoAnimator = videoAnimator;
        this.heightAnimator = heightAnimator;
    }

    @Override
    public void run() {
        // Both starts happen inside one run() call, so the two animations get their first frame on
        // the same tick and stay in step.
        videoAnimator.start();
        heightAnimator.start();
    }
}
