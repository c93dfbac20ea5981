package com.garviza.video.plugin.specialvideo;

import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.util.ExitUtil;

/**
 * UI-thread step when the bind call fails. It logs the code and both messages, shows the failure
 * and exits; unlike BindFailedRunnable, it sends no result report.
 */
class BindFailureRunnable implements Runnable {
    final HiLinkBindCallback owner;

    final int code;
    final String msg1;

    final String msg2;

    BindFailureRunnable(HiLinkBindCallback hiLinkBindCallback, int i, String str, String str2) {
        this.owner = hiLinkBindCallback;
        this.code = i;
        this.msg1 = str;
        this.msg2 = str2;
    }

    @Override
    public void run() {
        this.owner.activity.traceLogger.addLog("SpecialVideoActivity initAccount init huaweiPlatform onFailure1 erro !");
        this.owner.activity.traceLogger.writeLog("SpecialVideoActivity initAccount init huaweiPlatform onFailure1 erro !");
        LogUtil.s("SpecialVideoActivity", "forceInitAccount, bind  onFailure erro !" + this.code + this.msg1 + this.msg2);
        this.owner.activity.showHmsCodeFailedToast();
        ExitUtil.exit();
    }
}
