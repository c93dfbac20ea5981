package com.garviza.video.plugin.specialvideo;

import android.view.MotionEvent;
import android.view.View;

import com.garviza.foundation.log.AppLog;
import com.velravik.video.player.util.display.DensityUtil;
import com.zendanor.video.base.context.BaseApplication;

/**
 * Drags the cover frame along the panorama strip under the finger, and scrolls the view when the
 * touch ends.
 */
class PanoramaTouchListener implements View.OnTouchListener {
    final SpecialVideoFragment fragment;

    PanoramaTouchListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int overallX = (int) event.getRawX();
        // Raw screen X is checked against the cached edges, so stale edges put every check in the
        // wrong place.
        if (overallX < this.fragment.overallLeft || overallX > this.fragment.overallRight) {
            // Outside the panorama only the first touch scrolls to the nearest edge
            if (overallX < this.fragment.overallLeft) {
            	// The counters reset once the finger comes back inside, so each excursion scrolls
            	// only once per side.
            	if (this.fragment.leftOverCount <= 0) {
                	this.fragment.scrollOverall(this.fragment.overallLeft, 114);
                }
                this.fragment.leftOverCount = this.fragment.leftOverCount + 1;
            } else if (overallX > this.fragment.overallRight) {
            	if (this.fragment.rightOverCount <= 0) {
                	this.fragment.scrollOverall(this.fragment.overallRight, 114);
                }
                this.fragment.rightOverCount = this.fragment.rightOverCount + 1;
            }
            return true;
        }
        this.fragment.leftOverCount = 0;
        this.fragment.rightOverCount = 0;
        // Centres the frame on the finger, then keeps it inside the strip. For example, right 600,
        // frame width 100 and touch 580 give 500.
        overallX -= this.fragment.coverOverall.getWidth() / 2;
        if (overallX <= this.fragment.overallLeft) {
        	overallX = this.fragment.overallLeft;
        } else if (overallX > this.fragment.overallRight - this.fragment.coverOverall.getWidth()) {
        	overallX = this.fragment.overallRight - this.fragment.coverOverall.getWidth();
        }
        this.fragment.coverOverall.setX(overallX - DensityUtil.dip2px(BaseApplication.context, 15.0f));
        AppLog.debug("panomove", "event.getAction() : " + event.getAction());
        // Only ACTION_UP (1) and ACTION_CANCEL (3) go on to scroll. Moves only reposition the
        // frame.
        if (event.getAction() != 1 && event.getAction() != 3) {
            return true;
        }
        AppLog.debug("SpecialVideoFragment", "-------pano------------overAllX=" + overallX);
        this.fragment.scrollOverall(((int) event.getRawX()) - DensityUtil.dip2px(BaseApplication.context, 30.0f), 114);
        return true;
    }
}
