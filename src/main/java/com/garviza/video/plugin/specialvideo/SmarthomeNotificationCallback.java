/*
 * Receives a host call's success or failure and only logs it. Neither the code, the message nor
 * the response reaches the fragment or the user.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.log.AppLog;
import com.huawei.smarthome.plugin.communicate.ICallback;

class SmarthomeNotificationCallback implements ICallback {
    final SpecialVideoFragment fragment;

    SmarthomeNotificationCallback(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, String msg, String response) {
        AppLog.w("plugin-push", "push failure");
    }

    @Override
    public void onSuccess(int code, String msg, String response) {
        AppLog.d("plugin-push", "push success");
    }
}
