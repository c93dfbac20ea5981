/*
 * Stores the panorama view's left and right edges as overallStartX and overallEndX, the same
 * bounds the other overall runnables compute, without logging.
 */
package com.garviza.video.plugin.specialvideo;

class OverallShowRunnable implements Runnable {
    final SpecialVideoFragment fragment;

    OverallShowRunnable(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Record the horizontal bounds of the overall view in window coordinates
        int[] location = new int[2];
        fragment.overall.getLocationInWindow(location);
        fragment.overallStartX = location[0];
        int width = fragment.overall.getWidth();
        fragment.overallEndX = width + fragment.overallStartX;
    }
}
