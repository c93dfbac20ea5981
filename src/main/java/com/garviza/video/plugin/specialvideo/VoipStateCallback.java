/*
 * Handles the VoIP message state fetched for VoipCallActivity. A message outside the validity
 * window is reported as timed out, with a toast and loading dismissed. Within the window,
 * NO_ANSWER sends the call request, then status 1006, then a VoIP event with result 0. ACCEPT
 * shows a status notification and reports an event before being passed to onGetDevMsgStatus, like
 * every status other than NO_ANSWER. Each path sends one pluginVoipEvent timed from callStartTime,
 * except statuses that are neither NO_ANSWER nor ACCEPT.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;
import app.TraceLogger;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdMode;
import com.velravik.sdk.platform.result.v5.message.GetVoipStateResult;
import com.zendanor.video.util.LoadingUtil;
import com.zendanor.video.util.ToastUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import rx.functions.Action1;

class VoipStateCallback implements Action1<GetVoipStateResult> {
  final VoipCallActivity activity;

  VoipStateCallback(VoipCallActivity voipCallActivity) {
    this.activity = voipCallActivity;
  }

  @Override
  public void call(GetVoipStateResult getVoipStateResult) {
    AppLog.error(VoipCallActivity.TAG, "getVoipState() --> success.( MsgStatus : " +
            getVoipStateResult.getMsgStatus() + ") " + "getCreatetime: " + getVoipStateResult
            .getCreatetime() + " System.currentTimeMillis() : " + System.currentTimeMillis());
    TraceLogger instance = TraceLogger.getInstance();
    instance.log("getVoipState() -->  success.( MsgStatus : " + getVoipStateResult.getMsgStatus
            () + ") getCreatetime: " + getVoipStateResult.getCreatetime() + " System" + "" +
            ".currentTimeMillis() : " + System.currentTimeMillis());
    // the voip message is only valid for 120 seconds after creation
    if ((System.currentTimeMillis() / 1000) - getVoipStateResult.getCreatetime() < 120) {
      // The age is compared in whole seconds, since integer division drops the milliseconds. With
      // createtime 1,000,000 and now 1,000,119,999 ms, the age is 119 and this branch runs. At
      // 1,000,120,000 ms it is 120 and the timeout branch runs. A createtime later than now gives
      // a negative age and also lands here.
      MsgStatus msgStatus = getVoipStateResult.getMsgStatus();
      if (msgStatus == MsgStatus.NO_ANSWER) {
        AppLog.error(VoipCallActivity.TAG, "getVoipState() --> ( MsgStatus : " + msgStatus + ") ");
        instance.log(VoipCallActivity.TAG + " getVoipState() --> ( MsgStatus : " + msgStatus +
                ")");
        // As in the error handler, the manager is refreshed only when the device is missing from
        // DeviceCache, and before sendCallRequest.
        if (DeviceCache.getInstance().getDevice(this.activity.deviceUuid) == null) {
          this.activity.callRequestManager.onRefresh();
        }
        this.activity.sendCallRequest();
        // Status 1006 is sent for the same device, using the pending message kept in
        // VelravikApplication.
        this.activity.msgStatusController.sendStatus(1006,
                this.activity.deviceUuid, AccountType.getAccoutType(this.activity.accountType),
                VelravikApplication.getInstance().getPendingMessage(), 0, 0, "", "", this.activity.deviceUuid
                , ThirdMode.CODE.getType());
        // Result 0 with detail "0", timed from callStartTime.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).pluginVoipEvent
                (VelravikApplication.getInstance().getCloudToken(), "0", 0, System.currentTimeMillis() - this
                        .activity.callStartTime, "0");
      } else {
        // ACCEPT reports an event with detail -50000 before falling through to onGetDevMsgStatus;
        // other statuses reach that call with no report.
        if (msgStatus == MsgStatus.ACCEPT) {
          AppLog.error(VoipCallActivity.TAG, " getVoipState() -->  msg(code) already  ACCEPT");
          this.activity.showStatusNotification(this.activity, MsgStatus.ACCEPT);
          instance.log("getVoipState() -->  already  ACCEPT");
          SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret())
                  .pluginVoipEvent(VelravikApplication.getInstance().getCloudToken(), "0", 1, System
                          .currentTimeMillis() - this.activity.callStartTime, "-50000");
        }
        this.activity.onGetDevMsgStatus(msgStatus);
      }
    } else {
      // Any age of 120 seconds or more ends here, and no call request is sent on this path.
      instance.log(" getVoipState() --> voip msg timeout (code),systemTime = " + System
              .currentTimeMillis() + "; voipStateCreate Time = " + getVoipStateResult.getCreatetime());
      SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret())
              .pluginVoipEvent(VelravikApplication.getInstance().getCloudToken(), "0", 2, System
                      .currentTimeMillis() - this.activity.callStartTime, "-50001:voip msg timeout");
      AppLog.error(VoipCallActivity.TAG, " getVoipState() --> " + " " +
              "voip msg " + "timeout " + "(code),systemTime = " + System.currentTimeMillis() +
              "; voipStateCreate Time = " + getVoipStateResult.getCreatetime());
      // The user sees the timeout toast and the loading dialog is closed, leaving the call not
      // started.
      ToastUtil.show(this.activity, R.string.timeout);
      LoadingUtil.dismiss();
    }
  }
}
