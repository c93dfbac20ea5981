/*
 * Runnable posted by PushSettingCallback through runOnUiThread to show a notification-setting
 * failure, with its error code, on the activity.
 */
package com.garviza.video.plugin.setting.activity;

class ErrorDisplayRunnable
implements Runnable {
    final PushSettingCallback outer;
    final int errorCode;

    ErrorDisplayRunnable(PushSettingCallback pushSettingCallback, int errorCode) {
        this.outer = pushSettingCallback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        this.outer.activity.showSetFailure(this.errorCode);
    }
}
