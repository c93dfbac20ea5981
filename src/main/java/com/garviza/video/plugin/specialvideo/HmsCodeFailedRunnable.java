/*
 * Reports a missing HMS code. It shows the get_hmscode_failed string with "(3001)" appended, then
 * exits the app through ExitUtil.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.ExitUtil;
import com.zendanor.video.util.ToastUtil;

class HmsCodeFailedRunnable implements Runnable {
    final HmsCodeCountDownTimer timer;

    HmsCodeFailedRunnable(HmsCodeCountDownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        // Uses the application context, so the toast can still show while ExitUtil.exit() shuts
        // the app down.
        ToastUtil.show(timer.activity.getApplicationContext(), timer.activity.getString(R.string.get_hmscode_failed) + "(3001)");
        ExitUtil.exit();
    }
}
