/*
 * Runs on the UI thread when HmsTokenCallback.onFailure gets any code other than -1000: it logs
 * the failure, records it in the trace logger, shows the HMS code failure toast and exits the app.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.util.ExitUtil;

class ForceInitFailureRunnable implements Runnable {
    final HmsTokenCallback owner;

    ForceInitFailureRunnable(HmsTokenCallback hmsTokenCallback) {
        this.owner = hmsTokenCallback;
    }

    @Override
    public void run() {
        LogUtil.e("SpecialVideoActivity", "forceInitAccount, onFailure1 erro !");
        // The activity is reached through two owner links: first HmsTokenCallback, then
        // HiLinkBindCallback.
        this.owner.owner.activity.traceLogger.addLog("SpecialVideoActivity initAccount init huaweiPlatform onFailure1 erro !");
        this.owner.owner.activity.traceLogger.writeLog("SpecialVideoActivity initAccount init huaweiPlatform onFailure1 erro !");
        this.owner.owner.activity.showHmsCodeFailedToast();
        ExitUtil.exit();
    }
}
