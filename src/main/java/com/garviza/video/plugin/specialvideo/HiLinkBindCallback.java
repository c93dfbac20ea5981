/*
 * First step of the forced account setup on SpecialVideoActivity: a bind failure is handed to
 * BindFailureRunnable on the UI thread, while success requests an HMS code with the plugin app id
 * and passes the answer to HmsTokenCallback.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class HiLinkBindCallback implements ICallback {
    final SpecialVideoActivity activity;

    HiLinkBindCallback(SpecialVideoActivity specialVideoActivity) {
        this.activity = specialVideoActivity;
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        this.activity.runOnUiThread(new BindFailureRunnable(this, code, msg, data));
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).getHmsCode(new HmsTokenCallback(this), VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID());
    }
}
