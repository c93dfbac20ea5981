package com.garviza.video.plugin.specialvideo;

import android.widget.ScrollView;

/**
 * Scrolls videoScroll all the way to its bottom.
 */
class ScrollToBottomRunnable implements Runnable{
    final SpecialVideoFragment fragment;
    ScrollToBottomRunnable(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.videoScroll.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
