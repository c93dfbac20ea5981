/*
 * Runs on the UI thread after HmsGetCodeCallback.onFailure: it logs the result code, message and
 * data, writes the failure to the activity's trace logger, reports a timed result, shows the HMS
 * code failure toast and exits the app.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.util.ExitUtil;

class BindFailedRunnable implements Runnable {
    final HmsGetCodeCallback owner;

    final int code;
    final String msg;
    final String data;

    BindFailedRunnable(HmsGetCodeCallback hmsGetCodeCallback, int code, String msg, String data) {
        this.owner = hmsGetCodeCallback;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    @Override
    public void run() {
        AppLog.d("SpecialVideoActivity", "initAccount, bindService failed, resultCode=" + this.code + ", s=" + this.msg + ", s1=" + this.data);
        this.owner.activity.traceLogger.addLog("SpecialVideoActivity initAccount init huaweiPlatform onFailure1 erro !");
        this.owner.activity.traceLogger.writeLog("SpecialVideoActivity initAccount init huaweiPlatform onFailure1 erro !");
        // Passes both the callback's startTime and the current time, together with the cloud token
        // and the user's decrypted id, so the report covers the whole getHmsCode attempt.
        this.owner.activity.traceLogger.reportResult(this.owner.startTime, VelravikApplication.getInstance().getCloudToken(), UserCache.getCache().getUser().getUserDecryptId(), System.currentTimeMillis(), 2, "getHmsCode", -1);
        this.owner.activity.showHmsCodeFailedToast();
        ExitUtil.exit();
    }
}
