package com.garviza.video.plugin.c314.setting.face_manage;

import com.garviza.foundation.log.AppLog;
import com.huawei.smarthome.plugin.communicate.ICallback;

/** The host's answer to removing a deleted face from its records; it is only logged. */
class FaceDeleteCallback implements ICallback {
    private static final String TAG = "FaceDeleteCallback";
    final FaceManangeActivity activity;

    FaceDeleteCallback(FaceManangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
        AppLog.info(TAG, "host delFace done: " + code);
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        AppLog.error(TAG, "host delFace failed: " + code + " " + msg);
    }
}
