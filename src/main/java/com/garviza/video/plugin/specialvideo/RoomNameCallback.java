/*
 * Receives the result of the device room name lookup started by BindHostCallback. A non-empty
 * response string is stored as the application's region, and a failure only logs its error code.
 */
package com.garviza.video.plugin.specialvideo;

import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.plugin.communicate.ICallback;

class RoomNameCallback implements ICallback {
    final BindHostCallback owner;

    RoomNameCallback(BindHostCallback bindHostCallback) {
        this.owner = bindHostCallback;
    }

    @Override
    public void onSuccess(int code, String msg, String response) {
        AppLog.d("SpecialVideoActivity", "getDeviceRoomName success code = " + code + " msg = " + msg + " response = " + response);
        // TextUtils.isEmpty is true for both null and "", so either response leaves the previously
        // set region unchanged.
        if (!TextUtils.isEmpty(response)) {
            VelravikApplication.getInstance().setRegion(response);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg, String tag) {
        LogUtil.s("SpecialVideoActivity", "MCSS update device room name failed code = " + errorCode);
    }
}
