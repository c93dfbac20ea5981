/*
 * When the request it listens to succeeds, this callback asks SmarthomeManager2, built with the
 * application's client secret, for the camera list, passing the push token and a
 * CameraListCallback bound to the same activity. A failure is only logged, so no list fetch or
 * login follows it.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class CameraListRequestCallback implements ICallback {
    final SpecialVideoActivity activity;

    CameraListRequestCallback(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg, String response) {
        AppLog.w("SpecialVideoActivity", " bind   getCameraList onFailure " + code+msg+response);
    }

    @Override
    public void onSuccess(int code, String msg, String response) {
        // The success code and body are not checked; any onSuccess starts the fetch.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).getCameraList(new CameraListCallback(this), VelravikApplication.getInstance().getPushToken());
    }
}
