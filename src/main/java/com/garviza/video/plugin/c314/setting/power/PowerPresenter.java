/*
 * Sends a power state to a camera looked up in the device cache and reports the outcome to the
 * view on the main thread. A camera missing from the cache, an error, or no answer within
 * TIMEOUT_SECONDS each ends in onOpenDeviceTimeout; any answer passes its code to onDeviceOpened.
 */
package com.garviza.video.plugin.c314.setting.power;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Wakes a camera (state 0) or puts it to sleep (1), giving it 15 seconds to answer. */
public class PowerPresenter {
    private static final long TIMEOUT_SECONDS = 15L;
    private final IPowerView view;

    public PowerPresenter(IPowerView view) {
        this.view = view;
    }

    public void setPowerState(String deviceId, int state) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            view.onOpenDeviceTimeout(deviceId);
            return;
        }
        // The command runs on the io scheduler and the callbacks run on the main thread, so the
        // view may touch its widgets; timeout turns a silent camera into an error after 15 s.
        SdkManager.get().command().setPowerState(device.getCmdDeviceInfo(), state)
                .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onDeviceOpened(response.getCode()),
                        e -> view.onOpenDeviceTimeout(deviceId));
    }
}
