/*
 * Callback for a notification-setting request of PushMessageSettingActivity. Success is only
 * logged, while a failure is logged and its error code is handed to the activity's showSetFailure
 * on the main thread.
 */
package com.garviza.video.plugin.setting.activity;

import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.plugin.communicate.ICallback;

class PushSettingCallback
implements ICallback {
    final PushMessageSettingActivity activity;

    PushSettingCallback(PushMessageSettingActivity pushMessageSettingActivity) {
        this.activity = pushMessageSettingActivity;
    }

    @Override
    public void onFailure(int errorCode, String message, String response) {
        LogUtil.e(PushMessageSettingActivity.TAG, "plugin-push SmarthomeManager2 setNotification onFailure i = " + errorCode);
        LogUtil.s(PushMessageSettingActivity.TAG, "AIDL setNotification onFailure error code = " + errorCode);
        // runOnUiThread moves the failure display onto the main thread, where the activity's views
        // may be touched.
        this.activity.runOnUiThread(new ErrorDisplayRunnable(this, errorCode));
    }

    @Override
    public void onSuccess(int code, String message, String response) {
        LogUtil.d(PushMessageSettingActivity.TAG, "plugin-push SmarthomeManager2 setNotification onSuccess");
    }
}
