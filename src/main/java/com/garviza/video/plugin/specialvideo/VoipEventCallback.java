/*
 * On each successful command response, reports a plugin event carrying the milliseconds elapsed
 * since the activity's hangUpTime. It reports only when VelravikApplication's brand check returns
 * true; otherwise the response is ignored.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.velravik.sdk.device.service.BaseCmdResponse;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import rx.functions.Action1;

class VoipEventCallback implements Action1<BaseCmdResponse> {
  final VoipCallActivity activity;

  VoipEventCallback(VoipCallActivity voipCallActivity) {
    this.activity = voipCallActivity;
  }

  @Override
  public void call(BaseCmdResponse baseCmdResponse) {
    if (VelravikApplication.isBrandHuaWei()) {
      SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret())
              .pluginEvent(VelravikApplication.getInstance().getCloudToken(), "1006", 0, System
                      .currentTimeMillis() - this.activity.hangUpTime, "0");
    }
  }
}
