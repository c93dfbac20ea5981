/*
 * Closes the pane through hideContainer on any downward fling.
 */
package com.garviza.video.plugin.c314.control.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** A downward fling on the pane's bottom zone closes the pane. */
class PaneGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PaneContainerView view;

    PaneGestureListener(PaneContainerView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming the down event lets GestureDetector follow the gesture on to onFling.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A positive Y velocity means a downward move in screen coordinates; upward flings are
        // still consumed.
        if (velocityY > 0) {
            view.hideContainer();
        }
        return true;
    }
}
