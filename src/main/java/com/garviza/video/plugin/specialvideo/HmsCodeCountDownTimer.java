/*
 * Counts down while the activity waits for an HMS code. If the timer runs to the end, it logs the
 * timeout and posts HmsCodeFailedRunnable to the activity's UI thread. That runnable reaches the
 * activity through this timer's field.
 */
package com.garviza.video.plugin.specialvideo;

import android.os.CountDownTimer;

import com.garviza.foundation.log.AppLog;

class HmsCodeCountDownTimer extends CountDownTimer {
    final SpecialVideoActivity activity;

    HmsCodeCountDownTimer(SpecialVideoActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * Left empty because only the end of the countdown triggers any action.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        AppLog.log("SpecialVideoActivity", "GetHmsCode Timer countdow onFinish,and did not receive hmscode");
        AppLog.log("SpecialVideoActivity", "GetHmsCode Timer countdow onFinish,and did not receive hmscode");
        // Runs the failure handler on the main thread, where the toast is shown and the exit
        // happens.
        activity.runOnUiThread(new HmsCodeFailedRunnable(this));
    }
}
