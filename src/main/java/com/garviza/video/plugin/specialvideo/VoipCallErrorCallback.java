/*
 * Error handler for VoipCallActivity's voice-call token request. It builds a description from
 * PlatformApiError's code and text when available, then logs and traces the failure. It reports
 * the failure through TraceLogger and as a plugin VoIP event timed from callStartTime. It ends by
 * showing a network error toast and hiding both loading indicators.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;
import app.TraceLogger;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.util.LoadingUtil;
import com.zendanor.video.util.ToastUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import rx.functions.Action1;

class VoipCallErrorCallback implements Action1<Throwable> {
  final VoipCallActivity activity;

  VoipCallErrorCallback(VoipCallActivity voipCallActivity) {
    this.activity = voipCallActivity;
  }

  @Override
  public void call(Throwable throwable) {
    // Stays empty for any other Throwable, leaving the event detail as "-50002 " with a trailing
    // space.
    String str = "";
    if (throwable instanceof PlatformApiError) {
      PlatformApiError platformApiError = (PlatformApiError) throwable;
      // Code and description joined by one space: code 12 with description "bad" gives "12 bad",
      // so the detail becomes "-50002 12 bad".
      str = platformApiError.getPlatformErrorCode() + " " + platformApiError
              .getErrorDescription();
    }
    AppLog.error(VoipCallActivity.TAG, "doVoiceCall, produceToken failed, e=" + LogUtil.codeOf(throwable));
    TraceLogger traceLogger = TraceLogger.getInstance();
    traceLogger.log("doVoiceCall --> produceAccessToken() failed throwable : " + throwable
            .toString() + " description: " + str);
    traceLogger.reportVoipFailure(this.activity.callStartTime, VelravikApplication.getInstance().getCloudToken(), UserCache.getCache().getUser().getUserDecryptId(), System.currentTimeMillis(), 2, "voipCall authListener", -6003);
    // Duration sent is now minus callStartTime in milliseconds.
    SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).pluginVoipEvent(
            VelravikApplication.getInstance().getCloudToken(), "1005", 3, System.currentTimeMillis() -
                    this.activity.callStartTime, "-50002 " + str);
    ToastUtil.show(this.activity, R.string.net_error_can_not_use);
    // Both the activity's own loading view and the shared LoadingUtil dialog are dismissed, so
    // neither stays up after the error.
    this.activity.hideLoading();
    LoadingUtil.dismiss();
  }
}
