/*
 * Handles the HMS code answer that HiLinkBindCallback requests, and both outcomes first stop the
 * activity's loading timer. A failure is logged, traced and reported as plugin event "1004", timed
 * from app boot. It is then sent on the UI thread either to NotSupportRunnable, which shows the
 * update dialog, or to ForceInitFailureRunnable, which exits. A success passes the returned
 * message to the account presenter's login.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdMode;
import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class HmsTokenCallback implements ICallback {
    /**
     * Link back to the bind callback; the runnables reach the activity through owner.owner.
     */
    final HiLinkBindCallback owner;

    HmsTokenCallback(HiLinkBindCallback hiLinkBindCallback) {
        this.owner = hiLinkBindCallback;
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        this.owner.activity.cancelLoadingTimer();
        this.owner.activity.traceLogger.addLog("SpecialVideoActivity initAccount  getHmsCode onFailure");
        LogUtil.e("SpecialVideoActivity", "forceInitAccount, getHmsCode onFailure " + code + " error : " + msg);
        this.owner.activity.traceLogger.writeLog("SpecialVideoActivity getHmsCode onFailure " + code + " error : " + msg + "s1 : " + data);
        // Time since app boot in milliseconds, sent with the failure event.
        long elapsedMillis = System.currentTimeMillis() - VelravikApplication.getInstance().getBootTime();
        // The code is appended to the "-22001" text as a string, so code -5 yields "-22001-5".
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).pluginEvent(VelravikApplication.getInstance().getCloudToken(), "1004", 1, elapsedMillis, "-22001" + code);
        // -1000: the platform does not support the code request
        if (code == -1000) {
            this.owner.activity.runOnUiThread(new NotSupportRunnable(this));
        } else {
            this.owner.activity.runOnUiThread(new ForceInitFailureRunnable(this));
        }
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
        this.owner.activity.cancelLoadingTimer();
        LogUtil.e("SpecialVideoActivity", "forceInitAccount success");
        this.owner.activity.traceLogger.addLog("SpecialVideoActivity initAccount getHmsCode onSuccess");
        // The message is masked as *** in the trace, so only whether it was null shows.
        this.owner.activity.traceLogger.writeLog("SpecialVideoActivity getHmsCode onSuccess S :" + (msg == null ? "null" : "***") + "S1: " + data);
        // The returned code msg is passed to login together with the cloud token and the CODE mode
        // type.
        this.owner.activity.accountPresenter.login(1, AccountType.getAccoutType(7), msg, 0, 0, "", "", VelravikApplication.getInstance().getCloudToken(), ThirdMode.CODE.getType());
    }
}
