/*
 * Handles the answer to the HMS code request for the VoIP call. On failure it logs, traces, shows
 * a timeout toast and finishes VoipCallActivity. On success it stores the returned message as the
 * application's pending message, reports plugin VoIP event "0" timed from callStartTime and starts
 * the voice call.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;
import app.TraceLogger;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class VoipHmsCodeCallback implements ICallback {
    final VoipCallActivity activity;

    VoipHmsCodeCallback(VoipCallActivity voipCallActivity) {
        this.activity = voipCallActivity;
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        AppLog.e(VoipCallActivity.TAG, " getHmsCode_Voip() --> onFailure(). s = " + msg + ",s1 = " + data + ", i=" + code);
        this.activity.logger.trace(VoipCallActivity.TAG + " getHmsCode_Voip()-->onFailure() .");
        ToastUtil.show(this.activity, R.string.notify_talk_already_accept_time_out);
        this.activity.finish();
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
        // The message is masked as *** in the log, so only whether it was null shows.
        AppLog.d(VoipCallActivity.TAG, " getHmsCode_Voip() --> onSuccess(). s = " + (msg == null ? "null" : "***") + ",s1 = " + data);
        VelravikApplication.getInstance().setPendingMessage(msg);
        TraceLogger.getInstance().trace(VoipCallActivity.TAG + " getHmsCode_Voip() --> onSuccess():  --> VoipCallActivity.startActivity(code), ");
        AppLog.log(VoipCallActivity.TAG, " getHmsCode_Voip() --> onSuccess(): pluginVoipEvent() ");
        // The elapsed time is measured from the activity's callStartTime; for example, a
        // callStartTime 800 ms ago reports 800.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).pluginVoipEvent(VelravikApplication.getInstance().getCloudToken(), "0", 0, System.currentTimeMillis() - this.activity.callStartTime, "0");
        this.activity.doVoiceCall();
    }
}
