package com.zendanor.video.settings.configure.listener;

import com.zendanor.video.settings.configure.model.CalibrationState;

/** Hears a pan-tilt calibration start, then how it goes each time it is asked. */
public interface CalibrationCallback {
    void onCalibrationStarted(CalibrationState state);

    void onCalibrationProgress(CalibrationState state);
}
