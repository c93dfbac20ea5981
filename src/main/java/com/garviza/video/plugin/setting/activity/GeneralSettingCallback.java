/*
 * Callback whose success uploads the application's current push token through the general settings
 * activity's pushManager, tagged with the activity's productName; a failure does nothing.
 */
package com.garviza.video.plugin.setting.activity;

import app.VelravikApplication;

import com.huawei.smarthome.plugin.communicate.ICallback;

class GeneralSettingCallback implements ICallback {
    final GeneralSettingActivity activity;

    GeneralSettingCallback(GeneralSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int resultCode, String reqId, String resultDesc) {
        // Both the token and productName are read when the callback fires, not when it is created.
        activity.pushManager.uploadPushToken(VelravikApplication.getInstance().getPushToken(), activity.productName);
    }

    @Override
    public void onFailure(int errorCode, String reqId, String errorDesc) {
    }
}
