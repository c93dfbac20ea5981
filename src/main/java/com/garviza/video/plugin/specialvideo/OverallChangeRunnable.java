/*
 * Measures the panorama view's horizontal span in window coordinates into overallStartX and
 * overallEndX, the bounds that OverallTouchListener tests touches against, and logs them.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.log.AppLog;

class OverallChangeRunnable implements Runnable {
    final SpecialVideoFragment fragment;

    OverallChangeRunnable(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int[] location = new int[2];
        this.fragment.overall.getLocationInWindow(location);
        this.fragment.overallStartX = location[0];
        // A left edge at 40 px and a width of 600 px give an end of 640 px.
        this.fragment.overallEndX = this.fragment.overallStartX + this.fragment.overall.getWidth();
        AppLog.debug("SpecialVideoFragment", "-------pano------------left=" + this.fragment.overallStartX + ";right=" + this.fragment.overallEndX);
    }
}
