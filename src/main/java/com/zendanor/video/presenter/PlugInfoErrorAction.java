/*
 * Error handler for the plug device info request. It hides loading, then maps the throwable to one
 * view outcome: a PlatformApiError is dispatched on its platform error code, and any other
 * throwable is treated as no network. Most paths also reset the TokenStore. Whichever branch runs,
 * it then logs the message and reports a failed PlugGetDeviceInfo trace event timed from
 * startTime.
 */
package com.zendanor.video.presenter;

import app.VelravikApplication;
import app.TraceLogger;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.throwable.PlatformApiError;
import com.zendanor.video.token.TokenStore;

import com.zendanor.video.plug.presenter.DeviceViewPresenter;

import rx.functions.Action1;

public class PlugInfoErrorAction implements Action1<Throwable> {
    /**
     * Start time of the request, used as the begin time of the trace event; the end time is read
     * when call runs.
     */
    final long startTime;
    final DeviceViewPresenter presenter;

    public PlugInfoErrorAction(DeviceViewPresenter presenter, long startTime) {
        this.startTime = startTime;
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        AppLog.error(DeviceViewPresenter.TAG, "getPlugDeviceInfo error ", throwable);
        AppLog.info(DeviceViewPresenter.TAG, "loading-dingwei getPlugDeviceInfo throwable " + throwable.getMessage());
        presenter.view.hideLoading();
        int err = 1;

        long finishGetPlugDeviceTime = System.currentTimeMillis();
        long lastBootTime = VelravikApplication.getInstance().getBootTime();
        if (throwable instanceof PlatformApiError) {
            err = ((PlatformApiError) throwable).getPlatformErrorCode();
            AppLog.warn(DeviceViewPresenter.TAG, "getPlugDeviceInfo PlatformApiError : " + err);
            switch (err) {

                // Goes to onDeviceOffline and keeps the token.
                case 100014:
                    presenter.view.onDeviceOffline();
                    AppLog.warn(DeviceViewPresenter.TAG, "getPlugDeviceInfo : onFirstDeviceOffline");
                    break;
                // Unlike 100014, this case resets the token before signalling the share error.
                case 100043:
                    TokenStore.getInstance().reset();
                    AppLog.warn(DeviceViewPresenter.TAG, "getPlugDeviceInfo : onDeviceShareError");
                    presenter.view.onDeviceShareError();
                    break;
                // These codes only log a warning: no view callback fires and the token is kept, so
                // the only view effect is the hideLoading call above.
                case 80020:
                case 80021:
                case 1001:
                case 1005:
                case 1007:
                case 80009:
                case Integer.MAX_VALUE:

                    AppLog.warn(DeviceViewPresenter.TAG, "getPlugDeviceInfo : 过期和被迫下线已经在内部处理");

                    break;
                // Every path in the default branch resets the token before notifying the view.
                // Example: err 5000 with a non-empty role fails the first three tests and reaches
                // the final else, which shows the error_plug_device_o text followed by " 5000".
                default:

                    // The empty-role check comes first. 2002 with an empty role goes to
                    // onNoPermission; any other 2002 shows the prefixed message.
                    if (VelravikApplication.getInstance().isRoleEmpty() && err == 2002) {
                        TokenStore.getInstance().reset();
                        presenter.view.onNoPermission();
                        AppLog.warn(DeviceViewPresenter.TAG, "getPlugDeviceInfo : onRoleError");
                    } else if (err == 100043) {
                        TokenStore.getInstance().reset();
                        String text = VelravikApplication.getInstance().getString(R.string.error_plug_device);
                        presenter.view.onErrorGetPlugDevice(text);
                    } else if (err == 2002) {
                        TokenStore.getInstance().reset();
                        String prefix = VelravikApplication.getInstance().getString(R.string.error_plug_device_o);
                        presenter.view.onErrorGetPlugDevice(prefix + " " + err);
                        AppLog.warn(DeviceViewPresenter.TAG, "getPlugDeviceInfo : onErrorGetPlugDevice 2002");
                    } else {
                        AppLog.warn(DeviceViewPresenter.TAG, "getPlugDeviceInfo : unexpected error code");
                        TokenStore.getInstance().reset();
                        String prefix = VelravikApplication.getInstance().getString(R.string.error_plug_device_o);
                        presenter.view.onErrorGetPlugDevice(prefix + " " + err);
                    }
            }
        } else {
            // Any throwable that is not a PlatformApiError resets the token and is shown as no
            // network.
            TokenStore.getInstance().reset();
            presenter.view.onNoNetwork();
        }

        TraceLogger traceLogger = TraceLogger.getInstance();
        traceLogger.log("RemoteControlService    loading-dingwei getPlugDeviceInfo throwable " + throwable.getMessage());
        // Non-platform throwables report -7003. A PlatformApiError reports its own code, so for
        // those err and traceErr match.
        int traceErr = -7003;
        if (throwable instanceof PlatformApiError) {
            traceErr = ((PlatformApiError) throwable).getPlatformErrorCode();
        }
        // The same status argument is 1 in PlugInfoSuccessAction's found-status report and 2 in
        // its missing-status report. The user id comes from the cached user in UserCache.
        traceLogger.reportEvent(startTime, VelravikApplication.getInstance().getCloudToken(), UserCache.getCache().getUser().getUserDecryptId(), System.currentTimeMillis(), 2, "PlugGetDeviceInfo", traceErr);
    }
}
