package com.zendanor.video.presenter;

import app.VelravikApplication;
import app.TraceLogger;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.throwable.PlatformApiError;
import com.zendanor.video.token.TokenStore;

import rx.functions.Action1;

/**
 * Maps device-info failures to view callbacks and resets the token for most of them. A trace event
 * is reported on every path.
 */
class PlugInfoErrorAction implements Action1<Throwable> {
    final long startTime;
    final PlugDevicePresenter presenter;

    PlugInfoErrorAction(PlugDevicePresenter presenter, long startTime) {
        this.startTime = startTime;
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        AppLog.error(PlugDevicePresenter.TAG, "getPlugDeviceInfo error ", throwable);
        AppLog.info(PlugDevicePresenter.TAG, "loading-dingwei getPlugDeviceInfo throwable " + throwable.getMessage());
        presenter.view.hideLoading();
        // err stays 1 unless the throwable is a PlatformApiError.
        int err = 1;

        long finishGetPlugDeviceTime = System.currentTimeMillis();
        long lastBootTime = VelravikApplication.getInstance().getBootTime();
        if (throwable instanceof PlatformApiError) {
            err = ((PlatformApiError) throwable).getPlatformErrorCode();
            AppLog.warn(PlugDevicePresenter.TAG, "getPlugDeviceInfo PlatformApiError : " + err);
            switch (err) {

                // Goes to onFirstDeviceOffline and keeps the token.
                case 100014:
                    presenter.view.onFirstDeviceOffline();
                    AppLog.warn(PlugDevicePresenter.TAG, "getPlugDeviceInfo : onFirstDeviceOffline");
                    break;
                case 100043:
                    TokenStore.getInstance().reset();
                    AppLog.warn(PlugDevicePresenter.TAG, "getPlugDeviceInfo : onDeviceShareError");
                    presenter.view.onDeviceShareError();
                    break;
                // These codes, including Integer.MAX_VALUE, only log. They get no view callback
                // and no token reset.
                case 80020:
                case 80021:
                case 1001:
                case 1005:
                case 1007:
                case 80009:
                case Integer.MAX_VALUE:

                    AppLog.warn(PlugDevicePresenter.TAG, "getPlugDeviceInfo : 过期和被迫下线已经在内部处理");

                    break;
                default:

                    // The empty-role check comes first. 2002 with an empty role goes to
                    // onRoleError; any other 2002 shows the prefixed message.
                    if (VelravikApplication.getInstance().isRoleEmpty() && err == 2002) {
                        TokenStore.getInstance().reset();
                        presenter.view.onRoleError();
                        AppLog.warn(PlugDevicePresenter.TAG, "getPlugDeviceInfo : onRoleError");
                    } else if (err == 100043) {
                        TokenStore.getInstance().reset();
                        String text = VelravikApplication.getInstance().getString(R.string.error_plug_device);
                        presenter.view.onErrorGetPlugDevice(text);
                    } else if (err == 2002) {
                        TokenStore.getInstance().reset();
                        String prefix = VelravikApplication.getInstance().getString(R.string.error_plug_device_o);
                        presenter.view.onErrorGetPlugDevice(prefix + " " + err);
                        AppLog.warn(PlugDevicePresenter.TAG, "getPlugDeviceInfo : onErrorGetPlugDevice 2002");
                    } else {
                        AppLog.warn(PlugDevicePresenter.TAG, "getPlugDeviceInfo : unexpected error code");
                        TokenStore.getInstance().reset();
                        String prefix = VelravikApplication.getInstance().getString(R.string.error_plug_device_o);
                        presenter.view.onErrorGetPlugDevice(prefix + " " + err);
                    }
            }
        } else {
            // Errors that are not platform errors reset the token and are shown as network
            // failures.
            TokenStore.getInstance().reset();
            presenter.view.onNetError();
        }

        // The trace is reported on every path, including the codes that are only logged.
        TraceLogger traceLogger = TraceLogger.getInstance();
        traceLogger.log("RemoteControlService    loading-dingwei getPlugDeviceInfo throwable " + throwable.getMessage());
        // The trace carries the platform code when there is one. Other throwables report -7003,
        // where err would be 1.
        int traceErr = -7003;
        if (throwable instanceof PlatformApiError) {
            traceErr = ((PlatformApiError) throwable).getPlatformErrorCode();
        }
        traceLogger.reportEvent(startTime, VelravikApplication.getInstance().getCloudToken(), UserCache.getCache().getUser().getUserDecryptId(), System.currentTimeMillis(), 2, "PlugGetDeviceInfo", traceErr);
    }
}
