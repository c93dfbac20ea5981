/*
 * Each method first looks the camera up in DeviceCache. If it is missing, the method reports ERROR
 * at once on the calling thread. Otherwise the SDK command is subscribed on the io scheduler, its
 * integer answer is mapped by toState, and the callback hears the result on the main thread; a
 * stream error becomes ERROR. startCalibration answers only through onCalibrationStarted, and
 * queryCalibrationState only through onCalibrationProgress.
 */
package com.zendanor.video.settings.configure.presenter;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.service.CommandService;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.settings.configure.listener.CalibrationCallback;
import com.zendanor.video.settings.configure.model.CalibrationState;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Sends a camera's pan-tilt calibration commands and tells the callback the camera's answer on
 * the main thread; a camera that cannot be reached answers ERROR.
 */
public class ConfigurePresenter implements IConfigurePresenter {
    private final CalibrationCallback callback;

    public ConfigurePresenter(CalibrationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void startCalibration(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // This early answer comes on the caller's thread, not through the main-thread scheduler.
        if (device == null) {
            callback.onCalibrationStarted(CalibrationState.ERROR);
            return;
        }
        onMain(SdkManager.get().command().startCalibration(device.getCmdDeviceInfo()),
                state -> callback.onCalibrationStarted(toState(state)),
                e -> callback.onCalibrationStarted(CalibrationState.ERROR));
    }

    @Override
    public void queryCalibrationState(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            callback.onCalibrationProgress(CalibrationState.ERROR);
            return;
        }
        onMain(SdkManager.get().command().getCalibrationState(device.getCmdDeviceInfo()),
                state -> callback.onCalibrationProgress(toState(state)),
                e -> callback.onCalibrationProgress(CalibrationState.ERROR));
    }

    /**
     * Only the two calibration constants map to DOING and COMPLETED; any other integer becomes
     * NONE. ERROR therefore comes only from a missing device or a failed stream, never from this
     * mapping.
     */
    static CalibrationState toState(int state) {
        switch (state) {
            case CommandService.CALIBRATION_DOING:
                return CalibrationState.DOING;
            case CommandService.CALIBRATION_DONE:
                return CalibrationState.COMPLETED;
            default:
                return CalibrationState.NONE;
        }
    }

    private static <T> void onMain(Observable<T> observable, Action1<T> onResult, Action1<Throwable> onError) {
        // subscribeOn moves the command's work off the caller's thread, and observeOn brings both
        // the result and the error to the main thread so the callbacks can touch views.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onResult, onError);
    }
}
