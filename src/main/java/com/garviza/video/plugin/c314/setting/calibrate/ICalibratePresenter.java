package com.garviza.video.plugin.c314.setting.calibrate;

/** Finds out whether a camera's pan-tilt is calibrating now. */
public interface ICalibratePresenter {
    void checkCalibrating(String deviceId);
}
