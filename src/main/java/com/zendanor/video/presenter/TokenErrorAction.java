/*
 * The trace event carries -7003 for every error, even a PlatformApiError; the platform code only
 * reaches the brand-specific plugin event. Whatever the code, the handler ends in onNoNetwork.
 */
package com.zendanor.video.presenter;

import app.VelravikApplication;
import app.TraceLogger;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.throwable.PlatformApiError;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import com.zendanor.video.plug.presenter.DeviceViewPresenter;

import rx.functions.Action1;

/**
 * Handles a failed Velravik token request: logs it, reports a trace event, ends loading and shows a
 * network error.
 */
public class TokenErrorAction implements Action1<Throwable> {

    final long startTime;
    final DeviceViewPresenter presenter;

    public TokenErrorAction(DeviceViewPresenter presenter, long startTime) {
        this.startTime = startTime;
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        // Stays 1 when the throwable is not a PlatformApiError.
        int err = 1;
        TraceLogger traceLogger = TraceLogger.getInstance();
        long finishGetTokenSysTime = System.currentTimeMillis();
        long lastBootTime = VelravikApplication.getInstance().getBootTime();
        traceLogger.log("RemoteControlService    loading-dingwei getVelravikToken throwable " + throwable.getMessage());
        AppLog.error(DeviceViewPresenter.TAG, "getVelravikToken error ", throwable);
        traceLogger.reportEvent(startTime, VelravikApplication.getInstance().getCloudToken(), UserCache.getCache().getUser().getUserDecryptId(), System.currentTimeMillis(), 2, "ProduceAccessToken", -7003);
        if (throwable instanceof PlatformApiError) {
            err = ((PlatformApiError) throwable).getPlatformErrorCode();
        }
        if (VelravikApplication.isBrandHuaWei()){
            // The event time is the milliseconds from getBootTime() to when this handler ran. The
            // code string is "-11001" with err appended as text: err 1 gives "-110011", err 2002
            // gives "-110012002".
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret())
                    .pluginEvent(VelravikApplication.getInstance().getCloudToken(), "1004", 1, finishGetTokenSysTime - lastBootTime, "-11001" + err);
        }
        presenter.view.hideLoading();
        AppLog.warn(DeviceViewPresenter.TAG, "getVelravikToken onNetError");
        presenter.view.onNoNetwork();
    }
}
