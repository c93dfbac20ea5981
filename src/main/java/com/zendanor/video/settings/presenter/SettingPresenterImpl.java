/*
 * Drives the device settings screen. Each public method starts an asynchronous request through the
 * inherited subscribe helper and sends its result or error to a handler that updates the
 * SettingView. For deletion, deleteDevice2 records a start time and picks one of three requests
 * from whether the cached device is owned and whether it is a sub-device. The matching handler
 * then either tells the view directly or, on some paths when isBrandHuaWei holds, hands off to
 * deleteHiLinkDeviceAndNotify, whose HiLinkDeleteCallback finishes the flow. Selected devices are
 * kept in SettingsStore as one comma-terminated string of ids.
 */
package com.zendanor.video.settings.presenter;

import mvp.presenter.BasePresenter;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import app.VelravikApplication;
import app.TraceLogger;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.ClearDeviceDataResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.zendanor.video.ClientCallback;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.storage.source.CloudStorageSource;
import com.zendanor.video.cache.SettingsStore;
import com.zendanor.video.cloud.CloudStateService;
import com.zendanor.video.settings.model.SettingModel;
import com.zendanor.video.settings.model.SettingModelImpl;
import com.zendanor.video.settings.view.SettingView;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

public class SettingPresenterImpl extends BasePresenter<SettingView> implements SettingPresenter {
    private BaseFunc deviceFunc;
    /**
     * Remote clients in this list are sent results by broadcastCode and broadcastDeleteResult.
     */
    RemoteCallbackList<ClientCallback> callbacks = new RemoteCallbackList<>();
    TraceLogger logger;
    private static final String logTag = "SettingPresenterImpl";
    GetAlarmResponse alarmResponse;
    /**
     * Set by startDeleteLog and used as the start of each delete trace report, including the
     * reports HiLinkDeleteCallback makes.
     */
    long startTime;

    SettingModel settingModel;

    public SettingPresenterImpl(SettingView view) {
        super(view);
        settingModel = new SettingModelImpl();
    }

    /**
     * Has to run before any delete handler, because the handlers call logger.log and this is where
     * logger is assigned.
     */
    private void startDeleteLog(String deviceId) {
        logger = TraceLogger.getInstance();
        logger.log("deleteDevice   deviceId  :  " + deviceId);
        startTime = System.currentTimeMillis();
    }

    @Override
    public void loadHasAlarm(String deviceId) {
        // An error here is only logged, so the view keeps whatever alarm indicator it already
        // shows.
        subscribe(settingModel.getHasAlarm(deviceId),
                hasAlarm -> getView().showHasAlarm(hasAlarm),
                e -> AppLog.error(logTag, "getHasAlarm error", e));
    }


    private void broadcastCode(int code) {
        // beginBroadcast returns the number of registered callbacks and has to be paired with
        // finishBroadcast, which is why finishBroadcast comes after the try block rather than
        // inside it.
        int N = callbacks.beginBroadcast();
        // stops at the first callback that fails
        try {
            for (int i = 0; i < N; i++) {
                callbacks.getBroadcastItem(i).onResult(code);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        callbacks.finishBroadcast();
    }


    /**
     * When isBrandHuaWei is false, the failure is only logged and the view is not told.
     */
    private void onDeleteHubDeviceError(Throwable throwable) {
        AppLog.error(logTag, "onDeleteHubDeviceError", throwable);
        logger.log("DELETE  删除自己的设备DELETE throwable " + throwable.toString());
        if (VelravikApplication.isBrandHuaWei()) {
            deleteHiLinkDeviceAndNotify();
        }
    }


    /**
     * Unlike the hub and shared error paths, a non-brand failure reaches the view with the
     * throwable's text.
     */
    private void onDeleteMyDeviceError(Throwable throwable) {
        AppLog.error(logTag, "onDeleteMyDeviceError ", throwable);
        logger.log("DELETE  删除自己的设备DELETE throwable " + throwable.toString());
        if (VelravikApplication.isBrandHuaWei()) {
            deleteHiLinkDeviceAndNotify();
        } else {
            getView().onDeleteDeviceFailed(throwable.toString());
        }
    }


    private void onDeleteSharedDeviceError(Throwable throwable) {
        logger.log("DELETE  删除分享的设备  并且该设备不是hub下的子设备DELETE throwable " + throwable.toString());
        if (VelravikApplication.isBrandHuaWei()) {
            deleteHiLinkDeviceAndNotify();
        }
    }


    @Override
    public void deleteDevice2(String deviceId) {
        startDeleteLog(deviceId);
        AppLog.debug(logTag, "deleteDevice" + deviceId);

        // The cached device is looked up again in each condition. Owned non-sub devices are
        // deleted through DeviceInfoService, owned sub-devices through their hub, and any device
        // that isMyDevice rejects is deleted as a shared device.
        if (DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId)) && !DeviceHelper.isSubDevice(DeviceCache.getInstance().getDevice(deviceId))) {
            //自己的设备，非子设备
            AppLog.debug(logTag, "DELETE deleteDevice mine");
            subscribe(DeviceInfoService.getDeviceInfoService().delDevice(deviceId),
                    result -> onDeleteMyDeviceSuccess(result),
                    e -> onDeleteMyDeviceError(e));
        } else if (DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId)) && DeviceHelper.isSubDevice(DeviceCache.getInstance().getDevice(deviceId))) {
            //自己的设备，子设备
            HubFunc hubFunc = new HubFunc();
            try {
                // The hub is found by looking up the sub-device's getHubDeviceId in the cache. If
                // install throws, the error is only logged and deleteSubDevice is still called on
                // the same hubFunc.
                hubFunc.install(DeviceCache.getInstance().getDevice(DeviceCache.getInstance().getDevice(deviceId).getHubDeviceId()));
            } catch (NotSupportFuncException e) {
                AppLog.error(logTag, "HubFunc install error", e);
            }
            subscribe(hubFunc.deleteSubDevice(1, deviceId),
                    result -> onDeleteHubDeviceSuccess(result),
                    e -> onDeleteHubDeviceError(e));
        } else if (!DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId))) {
            //分享的设备
            subscribe(DeviceInfoService.getDeviceInfoService().delSharedDevice(1, deviceId),
                    result -> onDeleteSharedDeviceSuccess(result),
                    e -> onDeleteSharedDeviceError(e));
        }
    }


    /**
     * Returns at once when isFlavorHuaWei holds. Otherwise it deletes the current HiLink device id
     * with a ClearDataHiLinkCallback, so the result does not go through HiLinkDeleteCallback.
     */
    public void deleteHiLinkDevice() {
        if (VelravikApplication.isFlavorHuaWei()) {
            return;
        }

        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).deleteDevice(VelravikApplication.getInstance().getHiLinkDeviceId(), new ClearDataHiLinkCallback(this));
    }

    /**
     * There is no flavor check here, unlike deleteHiLinkDevice. The view learns the outcome only
     * when HiLinkDeleteCallback runs.
     */
    public void deleteHiLinkDeviceAndNotify() {

        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).deleteDevice(VelravikApplication.getInstance().getHiLinkDeviceId(), new HiLinkDeleteCallback(this));
    }

    private void broadcastDeleteResult(int type, int code, String statusMessage) {
        int N = callbacks.beginBroadcast();
        // stops at the first callback that fails
        try {
            for (int i = 0; i < N; i++) {
                callbacks.getBroadcastItem(i).onDeleteResult(type, code, statusMessage);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        callbacks.finishBroadcast();
    }

    @Override
    public void clearDeviceData2(String deviceId) {
        AppLog.debug(logTag, "clearDeviceData=" + deviceId);
        // On success the HiLink delete is started before the view is told. On error a platform
        // code is logged and the view is told the clear failed.
        subscribe(Velravik.get().getDeviceInfoService().clearDeviceData(deviceId, new int[]{1, 2, 3, 4, 5}),
                result -> onClearDeviceDataSuccess(result),
                e -> onClearDeviceDataError(e));
    }

    /**
     * Each call replaces deviceFunc. If install throws NotSupportFuncException, the new
     * SettingFunc is still kept.
     */
    public void installDeviceFunc(Device device) {
        deviceFunc = new SettingFunc(this, ProductType.SYLPH);
        try {
            deviceFunc.install(device);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDeviceSelected(String deviceId, boolean isSelected) {
        // Ids not in the device cache are ignored, so neither selecting nor deselecting them
        // touches the store.
        if (DeviceCache.getInstance().getDevice(deviceId) != null) {
            if (isSelected) {
                String selectedDevices = SettingsStore.getInstance(BaseApplication.appContext).getDeviceId();
                // Appends the id plus a trailing comma and treats a null stored value as empty.
                // With "a," stored, selecting b gives "a,b,". Selecting the same id twice stores
                // it twice.
                SettingsStore.getInstance(BaseApplication.appContext).setDeviceId((selectedDevices == null ? "" : selectedDevices) + deviceId + ",");
            } else {
                String selectedDevices = SettingsStore.getInstance(BaseApplication.appContext).getDeviceId();
                if (selectedDevices != null && selectedDevices.length() > 0) {
                    // The leading comma makes every stored id, the first included, appear as
                    // ",id,", so only whole ids match. With "a,b," stored, removing "a" wraps to
                    // ",a,b,", the replace gives ",b,", and substring(1) leaves "b,".
                    String wrapped = "," + selectedDevices;
                    if (wrapped.contains("," + deviceId + ",")) {
                        selectedDevices = wrapped.replace("," + deviceId + ",", ",").substring(1);
                    }
                }
                // Written back even when nothing was removed, including a null or empty value.
                SettingsStore.getInstance(BaseApplication.appContext).setDeviceId(selectedDevices);
            }
        }
    }

    private void onClearDeviceDataError(Throwable e) {
        AppLog.error(logTag, "onClearDeviceDataError ", e);
        // Errors that are not PlatformApiError are logged with code -1.
        int error = e instanceof PlatformApiError ? ((PlatformApiError) e).getPlatformErrorCode() : -1;
        AppLog.error(logTag, "onClearDeviceDataError device data clear fail code = " + error);
        getView().onClearDeviceDataFailed();
    }

    @Override
    public void loadAlarm(String deviceId, int channel) {
        // Devices missing from the cache are skipped with no log and no view update.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            return;
        }
        GetAlarmRequest getAlarmRequest = new GetAlarmRequest();
        getAlarmRequest.setCh_no(channel);
        subscribe(Velravik.get().getDeviceSdk().command().getAlarm(device.getCmdDeviceInfo(), getAlarmRequest),
                response -> showAlarmState(response),
                e -> AppLog.error(logTag, "getAlarm(device.getCmdDeviceInfo(), getAlarmRequest)", e));
    }

    private void showAlarmState(GetAlarmResponse response) {
        alarmResponse = response;
        // The response is kept in alarmResponse first. The alarm shows as off only when motion and
        // sound detection both map to the close label, and because the check compares resource
        // ids, a level that falls to the default case also counts as closed.
        if (getAlarmLevelStringRes(response.getMotion_detection()) == R.string.alarm_level_close
                && getAlarmLevelStringRes(response.getOpensound_detection()) == R.string.alarm_level_close) {
            getView().setAlarmEnabled(false);
        } else {
            getView().setAlarmEnabled(true);
        }
    }




    /**
     * The trace is reported with result 0 under the label "delSharedDevice", and the view is told
     * directly. No HiLink step follows this path, whatever the brand.
     */
    private void onDeleteSharedDeviceSuccess(UserDeviceShareDelResult result) {
        logger.log("deleteDevice  删除分享的设备，并且该设备不是hub下的子设备DELETEDELETE UserDeviceDelResult ");
        logger.report(
                startTime,
                VelravikApplication.getInstance().getCurrentDeviceId(),
                UserCache.getCache().getUser().getUserDecryptId(),
                System.currentTimeMillis(),
                1,
                "delSharedDevice",
                0);
        getView().onDeleteDeviceSuccess();
    }


    private void onDeleteMyDeviceSuccess(UserDeviceDelResult result) {
        AppLog.debug(logTag, "onDeleteMyDeviceSuccess ");
        logger.log("deleteDevice  删除自己的设备 DELETEDELETE UserDeviceDelResult ");
        // When isBrandHuaWei holds, the view hears the result only from HiLinkDeleteCallback after
        // the HiLink delete finishes, so success here is not final on that path.
        if (VelravikApplication.isBrandHuaWei()) {
            deleteHiLinkDeviceAndNotify();
        } else {
            getView().onDeleteDeviceSuccess();
        }
    }


    /**
     * Like the shared path, this reports result 0 and tells the view directly, with no HiLink
     * step.
     */
    private void onDeleteHubDeviceSuccess(DeleteSubDeviceResult result) {
        AppLog.debug(logTag, "onDeleteHubDeviceSuccess ");
        logger.log("DELETE  删除自己的设备，该设备为hub下的子设备DELETEDELETE UserDeviceDelResult");
        logger.report(
                startTime,
                VelravikApplication.getInstance().getCurrentDeviceId(),
                UserCache.getCache().getUser().getUserDecryptId(),
                System.currentTimeMillis(),
                1,
                "deleteSubDevice",
                0);
        getView().onDeleteDeviceSuccess();
    }

    @Override
    public void loadCloudState(String deviceId) {

        // The null check comes first so that CloudStateService is not called without a device. The
        // device is then fetched from the cache again for the call.
        if (DeviceCache.getInstance().getDevice(deviceId) == null) {
            AppLog.error(logTag, "getCloudState error deviceId=" + deviceId);
            return;
        }
        subscribe(CloudStateService.getCloudInfo(DeviceCache.getInstance().getDevice(deviceId), CloudStorageSource.SERVER_ONLY),
                getView()::showCloudState,
                e -> AppLog.error(logTag, "getCloudInfoByDevice error" + deviceId, e));
    }


    private void onClearDeviceDataSuccess(ClearDeviceDataResult result) {
        AppLog.debug(logTag, "onClearDeviceDataSuccess");
        // The HiLink delete is only started here. The view is told of success without waiting for
        // that delete's own callback.
        deleteHiLinkDevice();
        getView().onClearDeviceDataSuccess();
    }


    /**
     * Close and any unlisted level both map to the close label. A null alarmLevel would throw at
     * the switch.
     */
    private int getAlarmLevelStringRes(AlarmLevel alarmLevel) {
        switch (alarmLevel) {
            case Close:
                return R.string.alarm_level_close;
            case Low:
                return R.string.alarm_level_low;
            case Medium:
                return R.string.alarm_level_medium;
            case High:
                return R.string.alarm_level_high;
            default:
                return R.string.alarm_level_close;
        }
    }
}
