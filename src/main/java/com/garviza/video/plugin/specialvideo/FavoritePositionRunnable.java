/*
 * Scrolls the fragment's scroll view to its end when run.
 */
package com.garviza.video.plugin.specialvideo;

import android.widget.ScrollView;

/**
 * Scrolls videoScroll all the way to its bottom.
 */
class FavoritePositionRunnable implements Runnable{
    final SpecialVideoFragment fragment;
    FavoritePositionRunnable(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // FOCUS_DOWN also hands focus to the lowest focusable child, and videoScroll must be bound
        // when this runs.
        fragment.videoScroll.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
