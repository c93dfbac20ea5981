/*
 * Countdown that, when it runs out, logs the time elapsed since startTime and ends the draw
 * through the presenter's onDrawError(-1).
 */
package com.velravik.video.player.panorama.presenter;

import android.os.CountDownTimer;

import app.TraceLogger;

/** Ends a draw that the camera did not finish in time as a draw error. */
class PanoramaTimer extends CountDownTimer {
    final PanoramaPresenter owner;
    final TraceLogger logger;
    final long startTime;

    PanoramaTimer(PanoramaPresenter owner, long millisInFuture, long countDownInterval, TraceLogger logger, long startTime) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.logger = logger;
        this.startTime = startTime;
    }

    /**
     * No work per tick, since only the end matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        logger.log("drawPanorama timeout after " + (System.currentTimeMillis() - startTime) + " ms");
        owner.onDrawError(-1);
    }
}
