package com.huawei.smarthome.external.devicecontrol;

import com.huawei.smarthome.plugin.communicate.ICallback;

/** The host's answer to a push switch change, told as plain success or failure with its code and message. */
public abstract class PushCallback implements ICallback {
    public abstract void onSuccess();

    public abstract void onFailure(int errCode, String errMsg);

    @Override
    public void onSuccess(int code, String msg, String data) {
        onSuccess();
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        onFailure(code, msg);
    }
}
