/*
 * Success callback for the produceAccessToken request in the voice call flow. It stores the
 * returned third-party cloud token as the application's extra info, logs and traces the success,
 * and then has VoipCallActivity check the VoIP state.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;
import app.TraceLogger;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;

import rx.functions.Action1;

class ProduceAccessTokenCallback implements Action1<ProduceAccessTokenResult> {
    final VoipCallActivity activity;

    ProduceAccessTokenCallback(VoipCallActivity voipCallActivity) {
        this.activity = voipCallActivity;
    }

    @Override
    public void call(ProduceAccessTokenResult produceAccessTokenResult) {
        VelravikApplication.getInstance().setExtraInfo(produceAccessTokenResult.getTrd_cloud_token());
        AppLog.log(VoipCallActivity.TAG, "  doVoiceCall --> produceAccessToken() --> success!");
        TraceLogger.getInstance().trace("doVoiceCall --> produceAccessToken() --> success!");
        this.activity.checkVoipState();
    }
}
