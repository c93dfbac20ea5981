/*
 * Waits for the pane's slide animation to end, then lets the PaneContainerView show its tip.
 */
package com.garviza.video.plugin.c314.control.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Shows the first-use tip once the pane has slid open. */
class SlideAnimatorListener extends AnimatorListenerAdapter {
    final PaneContainerView view;

    SlideAnimatorListener(PaneContainerView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also runs after a cancel, so the tip shows only while the pane is still
        // visible.
        if (view.getVisibility() == android.view.View.VISIBLE) {
            view.showFirstPaneTip();
        }
    }
}
