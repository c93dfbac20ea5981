package com.zendanor.video.settings.configure.presenter;

/** Starts a camera's pan-tilt calibration and asks how it goes. */
public interface IConfigurePresenter {
    void startCalibration(String deviceId);

    void queryCalibrationState(String deviceId);
}
