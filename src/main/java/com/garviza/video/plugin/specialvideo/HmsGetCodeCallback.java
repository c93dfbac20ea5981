/*
 * Callback for a getHmsCode request made by SpecialVideoActivity that carries the request's start
 * time. A failure goes to BindFailedRunnable on the UI thread, which reports timing from
 * startTime. A success logs the code and load time and requests an HMS code again, with
 * AccountAuthCallback as the next handler.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class HmsGetCodeCallback implements ICallback {
    final SpecialVideoActivity activity;
    /**
     * Start time of the request; BindFailedRunnable reports it as the beginning of the failed
     * attempt.
     */
    final long startTime;

    HmsGetCodeCallback(SpecialVideoActivity specialVideoActivity, long startTime) {
        this.activity = specialVideoActivity;
        this.startTime = startTime;
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        this.activity.runOnUiThread(new BindFailedRunnable(this, code, msg, data));
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
        AppLog.d("SpecialVideoActivity", "initAccount, bindService, getHmsCode code=" + code + ",msg1=" + msg + ",msg2=" + data);
        AppLog.d("SpecialVideoActivity", "initAccount AIDL.getHmsCode LoadTimeTag:       " + Long.toString(System.currentTimeMillis() - VelravikApplication.loadTime));
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).getHmsCode(new AccountAuthCallback(this), VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID());
    }
}
