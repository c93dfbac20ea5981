/*
 * Reads the pan-tilt calibration state once per checkCalibrating call on an IO thread and reports
 * it to the view on the main thread. Watching it over time needs repeated calls.
 */
package com.garviza.video.plugin.c314.setting.calibrate;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.service.CommandService;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the camera whether its pan-tilt calibrates and tells the view: calibrating while the
 * camera is at it, and finished (not calibrating) once it has ended.
 */
public class CalibratePresenter implements ICalibratePresenter {
    private final ICalibrateView view;

    public CalibratePresenter(ICalibrateView view) {
        this.view = view;
    }

    @Override
    public void checkCalibrating(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            // An unknown device id reports nothing to the view.
            return;
        }
        // A failed read is only logged, so the view keeps whatever it showed last.
        SdkManager.get().command().getCalibrationState(device.getCmdDeviceInfo())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    // Only CALIBRATION_DOING counts as calibrating. CALIBRATION_DONE first reports
                    // false and then calls onCalibrateFinish, while any other state reports false
                    // alone.
                    boolean calibrating = state == CommandService.CALIBRATION_DOING;
                    view.onCalibratingChanged(calibrating);
                    if (state == CommandService.CALIBRATION_DONE) {
                        view.onCalibrateFinish();
                    }
                }, e -> AppLog.error("CalibratePresenter", "calibration state not read: " + e));
    }
}
