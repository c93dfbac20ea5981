/*
 * Runs on the UI thread after a failed authorization-code request (any code but -1000). It logs
 * the failure and reports it with the request start time, current time and user id. It then shows
 * a toast, dismisses the loading dialog and exits.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.util.ExitUtil;
import com.zendanor.video.util.LoadingUtil;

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
    // getUser() is dereferenced directly, so a user must be cached by the time this runs or this
    // line throws before the toast and exit.
    this.authCallback.codeCallback.activity.traceLogger.reportHmsFailure(this.authCallback.codeCallback.startTime, VelravikApplication.getInstance().getCloudToken(), UserCache.getCache().getUser().getUserDecryptId(), System.currentTimeMillis(), 2, "getHmsCode", -1);
    this.authCallback.codeCallback.activity.showHmsCodeFailedToast();
    LoadingUtil.dismiss();
    // Exit is the last step, after the toast and loading dismissal have been issued.
    ExitUtil.exit();
  }
}
