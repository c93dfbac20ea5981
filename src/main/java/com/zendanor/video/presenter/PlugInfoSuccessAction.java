/*
 * Success handler for the plug device info request for one device id. It hides loading, and if the
 * stored need_to_messageActivity flag is 1 it first sends the view to the message screen. It then
 * reads the device's PlugDevStatus from the result and calls one view callback for it. A found
 * status reports a successful PlugGetDeviceInfo trace event; a null result or a missing status
 * instead reports a failed one with code -7004 and calls no status callback.
 */
package com.zendanor.video.presenter;

import android.text.TextUtils;

import app.VelravikApplication;
import app.TraceLogger;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.v5.PlugDevStatus;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoResult;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.cache.SettingsStore;

import com.zendanor.video.plug.presenter.DeviceViewPresenter;

import rx.functions.Action1;

public class PlugInfoSuccessAction implements Action1<PlugGetDeviceInfoResult> {

    final DeviceViewPresenter presenter;
    /**
     * Key for every per-device lookup on the result: the status, the device and the third-party
     * owner name.
     */
    final String devId;
    final long startTime;

    public PlugInfoSuccessAction(DeviceViewPresenter presenter, String devId, long startTime) {
        this.presenter = presenter;
        this.devId = devId;
        this.startTime = startTime;
    }

    @Override
    public void call(PlugGetDeviceInfoResult plugGetDeviceInfoResult) {
        AppLog.info(DeviceViewPresenter.TAG, "getPlugDeviceInfo success");
        TraceLogger traceLogger = TraceLogger.getInstance();
        traceLogger.log("RemoteControlService  loading-dingwei getPlugDeviceInfo success ");
        long finishGetPlugDeviceTime = System.currentTimeMillis();
        long lastBootTime = VelravikApplication.getInstance().getBootTime();
        presenter.view.hideLoading();
        SettingsStore settingsStore = SettingsStore.getInstance(BaseApplication.appContext);
        // The flag defaults to 0 when unset. Only exactly 1 triggers toMessageActivity, and the
        // status handling below still runs afterwards.
        int needToMessageActivity = settingsStore.getPackageInt("need_to_messageActivity", 0);
        if(needToMessageActivity ==1){
            presenter.view.toMessageActivity();
        }
        // Both the result and this device's status must be non-null. The status is fetched again
        // in each branch below rather than stored in a local.
        if (plugGetDeviceInfoResult != null && plugGetDeviceInfoResult.getPlugDevStatus(devId) != null) {
            AppLog.info(DeviceViewPresenter.TAG, "getPlugDeviceInfo != null");
            traceLogger.log("RemoteControlService  loading-dingwei getPlugDeviceInfo success   plugGetDeviceInfoResult.getPlugDevStatus()" +  plugGetDeviceInfoResult.getPlugDevStatus(devId).getType());
            // The success trace uses presenter.startTime. The null branch below uses this
            // action's own startTime.
            traceLogger.reportEvent(presenter.startTime, VelravikApplication.getInstance().getCloudToken(), UserCache.getCache().getUser().getUserDecryptId(), System.currentTimeMillis(), 1, "PlugGetDeviceInfo", 0);
            AppLog.info(DeviceViewPresenter.TAG, "plugDevStatus is " + plugGetDeviceInfoResult.getPlugDevStatus(devId));
            if (plugGetDeviceInfoResult.getPlugDevStatus(devId) == PlugDevStatus.ISMY) {
                AppLog.info(DeviceViewPresenter.TAG, "getPlugDeviceInfo == PlugDevStatus.ISMY");
                presenter.view.onGetPlugDeviceIsMy(plugGetDeviceInfoResult.getDevice(devId));
            }else if (plugGetDeviceInfoResult.getPlugDevStatus(devId) == PlugDevStatus.MAYBEMY) {
                presenter.view.onNeedBindAccount(plugGetDeviceInfoResult.getDevice(devId).getOwnerAccount());
                AppLog.info(DeviceViewPresenter.TAG, "getPlugDeviceInfo == PlugDevStatus.MAYBEMY");
            }else if (plugGetDeviceInfoResult.getPlugDevStatus(devId) == PlugDevStatus.ISOTHER || plugGetDeviceInfoResult.getPlugDevStatus(devId) == PlugDevStatus.ISOTHER_HAS_CLOUD ) {
                AppLog.info(DeviceViewPresenter.TAG, "getPlugDeviceInfo == PlugDevStatus.isother");
                if (TextUtils.isEmpty(plugGetDeviceInfoResult.getDeviceThirdOwnerName(devId))) {
                    AppLog.info(DeviceViewPresenter.TAG, "getPlugDeviceInfo == PlugDevStatus.isother onGetPlugDeviceIsOthers false");
                    presenter.view.onNotOwner(plugGetDeviceInfoResult.getDevice(devId).getOwnerAccount(), false);
                } else {
                    presenter.view.onNotOwner(plugGetDeviceInfoResult.getDeviceThirdOwnerName(devId), true);
                }
            }else if (plugGetDeviceInfoResult.getPlugDevStatus(devId) == PlugDevStatus.SHARE || plugGetDeviceInfoResult.getPlugDevStatus(devId) == PlugDevStatus.VELRAVIK_SHARE) {
                AppLog.info(DeviceViewPresenter.TAG, "getPlugDeviceInfo == PlugDevStatus.share");
                presenter.view.onGetPlugDevice(plugGetDeviceInfoResult.getDevice(devId));
            }
        } else {
            AppLog.info(DeviceViewPresenter.TAG, "getPlugDeviceInfo == null");
            traceLogger.log("RemoteControlService  loading-dingwei getPlugDeviceInfo success  plugGetDeviceInfoResult.getPlugDevStatus()==null !!! ");
            // Code -7004 marks a missing status and keeps it apart from the -7003 that
            // PlugInfoErrorAction reports for non-platform errors.
            traceLogger.reportEvent(startTime, VelravikApplication.getInstance().getCloudToken(), UserCache.getCache().getUser().getUserDecryptId(), System.currentTimeMillis(), 2, "PlugGetDeviceInfo", -7004);
        }
    }
}
