/*
 * Rx error callback for the hang-up request on VoipCallActivity: it logs the throwable's code and,
 * on HUAWEI-brand devices only, sends a plugin event timed from hangUpTime.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import rx.functions.Action1;

class HangUpErrorAction implements Action1<Throwable> {
    final VoipCallActivity activity;

    HangUpErrorAction(VoipCallActivity voipCallActivity) {
        this.activity = voipCallActivity;
    }

    @Override
    public void call(Throwable throwable) {
        AppLog.e(VoipCallActivity.TAG, "onClickHangUp, throwable=" + LogUtil.codeOf(throwable));
        if (VelravikApplication.isBrandHuaWei()) {
            // Event "1006" carries the milliseconds from activity.hangUpTime to now; for example,
            // a hang-up started 1.2 s earlier reports 1200.
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).pluginEvent(VelravikApplication.getInstance().getCloudToken(), "1006", 1, System.currentTimeMillis() - activity.hangUpTime, "-50004 ");
        }
    }
}
