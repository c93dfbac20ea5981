/*
 * Moves the selection frame coverOverall along the panorama strip under the finger. When the touch
 * lifts or is cancelled, the fragment turns to that point; touches beyond the strip's bounds
 * instead turn once to the nearer edge. Every event is consumed.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.MotionEvent;
import android.view.View;

import com.garviza.foundation.log.AppLog;
import com.zendanor.video.util.DensityUtil;
import com.zendanor.video.base.context.BaseApplication;

class OverallTouchListener implements View.OnTouchListener {
    final SpecialVideoFragment fragment;
    /**
     * Counts of events seen beyond each edge since the finger was last inside; both reset to 0 on
     * any inside event.
     */
    int leftOverCount;
    int rightOverCount;

    OverallTouchListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int overallX = (int) event.getRawX();
        if (overallX < this.fragment.overallStartX || overallX > this.fragment.overallEndX) {
            // Outside the panorama only the first touch scrolls to the nearest edge
            if (overallX < this.fragment.overallStartX) {
            	if (this.leftOverCount <= 0) {
                	this.fragment.turnToCoverEdge(this.fragment.overallStartX, 114);
                }
                this.leftOverCount = this.leftOverCount + 1;
            } else if (overallX > this.fragment.overallEndX) {
            	if (this.rightOverCount <= 0) {
                	this.fragment.turnToCoverEdge(this.fragment.overallEndX, 114);
                }
                this.rightOverCount = this.rightOverCount + 1;
            }
            return true;
        }
        this.leftOverCount = 0;
        this.rightOverCount = 0;
        // Centres the frame on the finger, then clamps it into the strip. With bounds 0 to 600 and
        // a 100 px frame, a touch at 30 ends at 0, one at 300 ends at 250 and one at 580 ends at
        // 500.
        overallX -= this.fragment.coverOverall.getWidth() / 2;
        if (overallX <= this.fragment.overallStartX) {
        	overallX = this.fragment.overallStartX;
        } else if (overallX > this.fragment.overallEndX - this.fragment.coverOverall.getWidth()) {
        	overallX = this.fragment.overallEndX - this.fragment.coverOverall.getWidth();
        }
        this.fragment.coverOverall.setX(overallX - DensityUtil.dip2px(BaseApplication.context, 15.0f));
        AppLog.debug("panomove", "event.getAction() : " + event.getAction());
        // Only ACTION_UP and ACTION_CANCEL go on to scroll. Moves only reposition the frame.
        if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL) {
            return true;
        }
        AppLog.debug("SpecialVideoFragment", "-------pano------------overAllX=" + overallX);
        // Uses the raw touch X less 30 dp, not the clamped frame position.
        this.fragment.turnToCoverPosition(((int) event.getRawX()) - DensityUtil.dip2px(BaseApplication.context, 30.0f), 114);
        return true;
    }
}
