/*
 * Runs on the UI thread after HiLinkBindCallback.onFailure: it writes the failure to the
 * activity's trace logger and log, shows the HMS code failure toast and then exits the app through
 * ExitUtil.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.util.ExitUtil;

class BindFailureRunnable implements Runnable {
    final HiLinkBindCallback owner;

    final int code;
    final String msg;

    final String data;

    BindFailureRunnable(HiLinkBindCallback hiLinkBindCallback, int code, String msg, String data) {
        this.owner = hiLinkBindCallback;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    @Override
    public void run() {
        this.owner.activity.traceLogger.addLog("SpecialVideoActivity initAccount init huaweiPlatform onFailure1 erro !");
        this.owner.activity.traceLogger.writeLog("SpecialVideoActivity initAccount init huaweiPlatform onFailure1 erro !");
        // The code, message and data are joined with no separators in this log line.
        LogUtil.s("SpecialVideoActivity", "forceInitAccount, bind  onFailure erro !" + this.code + this.msg + this.data);
        this.owner.activity.showHmsCodeFailedToast();
        ExitUtil.exit();
    }
}
