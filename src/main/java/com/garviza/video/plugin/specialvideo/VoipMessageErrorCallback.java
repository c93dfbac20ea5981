/*
 * Error handler for VoipCallActivity's message-state request. Even on failure it still sends the
 * call request, first refreshing callRequestManager if DeviceCache lacks the device. It then logs
 * the error, including any PlatformApiError code and description. It reports it through
 * TraceLogger and emits a plugin VoIP event timed from callStartTime.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;
import app.TraceLogger;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import rx.functions.Action1;

class VoipMessageErrorCallback implements Action1<Throwable> {
  final VoipCallActivity activity;

  VoipMessageErrorCallback(VoipCallActivity voipCallActivity) {
    this.activity = voipCallActivity;
  }

  @Override
  public void call(Throwable throwable) {
    // Empty unless the error is a PlatformApiError; code 12 with description "bad" would give "12
    // bad".
    String str = "";
    if (throwable instanceof PlatformApiError) {
      PlatformApiError platformApiError = (PlatformApiError) throwable;
      str = platformApiError.getPlatformErrorCode() + " " + platformApiError
              .getErrorDescription();
    }
    AppLog.error(VoipCallActivity.TAG, "doMessage, getVoipState failed, e=" + LogUtil.codeOf(throwable));
    // The refresh happens only when the device is not cached, and always before sendCallRequest.
    if (DeviceCache.getInstance().getDevice(this.activity.deviceUuid) == null) {
      this.activity.callRequestManager.onRefresh();
    }
    this.activity.sendCallRequest();
    TraceLogger traceLogger = TraceLogger.getInstance();
    traceLogger.log("doMessage -- getVoipState() -->  velravik produceT or get void state (code) failed throwable : " + throwable.toString() + " description: " + str);
    traceLogger.reportVoipFailure(this.activity.callStartTime, VelravikApplication.getInstance().getCloudToken(), UserCache.getCache().getUser().getUserDecryptId(), System.currentTimeMillis(), 2, "voipCall authListener", -6003);
    // Detail is "-50002 " followed by the description, so a non-platform error sends "-50002 "
    // alone.
    SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).pluginVoipEvent(VelravikApplication.getInstance().getCloudToken(), "0", 3, System.currentTimeMillis() - this.activity.callStartTime, "-50002 " + str);
  }
}
