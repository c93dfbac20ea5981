/*
 * Runs on the UI thread when the authorization-code request fails with code -1000. It hides the
 * activity's loading view, logs, and shows the update-app dialog. Unlike HmsFailureTask it does
 * not exit.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.log.AppLog;

class HmsNotSupportTask implements Runnable {
  final AccountAuthCallback authCallback;

  HmsNotSupportTask(AccountAuthCallback accountauthcallback) {
    this.authCallback = accountauthcallback;
  }

  @Override
  public void run() {
    this.authCallback.codeCallback.activity.hideLoading();
    AppLog.debug("SpecialVideoActivity", "initAccount, getHmsCode failed, not support");
    this.authCallback.codeCallback.activity.traceLogger.info("SpecialVideoActivity initAccount init huaweiPlatform start not support code");
    this.authCallback.codeCallback.activity.traceLogger.verbose("SpecialVideoActivity initAccount init huaweiPlatform start not support code");
    this.authCallback.codeCallback.activity.showUpdateAppDialog();
  }
}
