package com.zendanor.video.remote.task;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.huawei.smarthome.plugin.communicate.ICallback;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The cameras the host deleted from its home are removed from the cloud account too, one after
 * another; the callback hears once, when all are gone or at the first one the cloud refuses.
 */
public class HomeDeviceSyncTask implements Runnable {
    final String accessId;
    final List<PlugDevInfo> devices;
    final ICallback callback;

    public HomeDeviceSyncTask(String accessId, List<PlugDevInfo> devices, ICallback callback) {
        this.accessId = accessId;
        // The service empties and refills its list on the host's next call: this task keeps its own.
        this.devices = new java.util.ArrayList<>(devices);
        this.callback = callback;
    }

    @Override
    public void run() {
        AppLog.i("HomeDeviceSyncTask", "removing " + devices.size() + " home cameras");
        Observable.from(devices)
                .concatMap(device -> DeviceInfoService.getDeviceInfoService().delDevice(device.getDevice_id()))
                .toList()
                .subscribeOn(Schedulers.io())
                .subscribe(removed -> callback.onSuccess(0, "success", ""),
                        e -> callback.onFailure(e instanceof PlatformApiError ? ((PlatformApiError) e).getPlatformErrorCode() : -1,
                                "delete device error", String.valueOf(e.getMessage())));
    }
}
