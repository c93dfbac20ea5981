package com.garviza.video.plugin.c314.setting.calibrate;

/** The screen that shows whether the camera's pan-tilt is calibrating. */
public interface ICalibrateView {
    void onCalibratingChanged(Boolean calibrating);

    void onCalibrateFinish();
}
