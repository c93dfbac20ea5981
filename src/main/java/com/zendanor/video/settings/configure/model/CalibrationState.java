package com.zendanor.video.settings.configure.model;

/** Where a camera's pan-tilt calibration stands. */
public enum CalibrationState {
    NONE, DOING, COMPLETED, ERROR
}
