/*
 * Runs on the UI thread when getHmsCode fails with code -1000 in HmsTokenCallback: it hides the
 * loading view, traces the case and shows the update-app dialog.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.sdk.utils.LogUtil;

class NotSupportRunnable implements Runnable {
    final HmsTokenCallback owner;

    NotSupportRunnable(HmsTokenCallback hmsTokenCallback) {
        this.owner = hmsTokenCallback;
    }

    @Override
    public void run() {
        this.owner.owner.activity.hideLoading();
        this.owner.owner.activity.traceLogger.writeLog("SpecialVideoActivity initAccount init huaweiPlatform start not support code");
        this.owner.owner.activity.traceLogger.addLog("SpecialVideoActivity initAccount init huaweiPlatform start not support code");
        LogUtil.e("SpecialVideoActivity", "forceInitAccount, init huaweiPlatform start not support code");
        // Unlike ForceInitFailureRunnable, this path shows no toast and does not call ExitUtil.
        this.owner.owner.activity.showUpdateAppDialog();
    }
}
