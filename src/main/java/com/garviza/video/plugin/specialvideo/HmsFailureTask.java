package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;
import app.TraceLogger;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.util.ExitUtil;
import com.zendanor.video.util.LoadingUtil;

/**
 * Runs on the UI thread for any code request failure other than -1000.
 */
class HmsFailureTask implements Runnable {
  final AccountAuthCallback authCallback;

  HmsFailureTask(AccountAuthCallback accountauthcallback) {
    this.authCallback = accountauthcallback;
  }

  @Override
  public void run() {
    AppLog.debug("SpecialVideoActivity", "initAccount, getHmsCode failed, exit now");
    this.authCallback.codeCallback.activity.traceLogger.verbose("SpecialVideoActivity initAccount init huaweiPlatform onFailure1 erro !");
    this.authCallback.codeCallback.activity.traceLogger.info("SpecialVideoActivity initAccount init huaweiPlatform onFailure1 erro !");
    TraceLogger instance2 = this.authCallback.codeCallback.activity.traceLogger;
    long j2 = this.authCallback.codeCallback.startTime;
    String cloudToken = VelravikApplication.getInstance().getCloudToken();
    String userDecryptId2 = UserCache.getCache().getUser().getUserDecryptId();
    String str2 = "getHmsCode";
    // The failure is reported with code -1 and the time elapsed since the code request started
    // (codeCallback.startTime).
    instance2.reportHmsFailure(j2, cloudToken, userDecryptId2, System.currentTimeMillis(), 2, str2, -1);
    this.authCallback.codeCallback.activity.showHmsCodeFailedToast();
    // Loading is dismissed after the failure view is shown, so the user never sees an empty
    // screen.
    LoadingUtil.dismiss();
    ExitUtil.exit();
  }
}
