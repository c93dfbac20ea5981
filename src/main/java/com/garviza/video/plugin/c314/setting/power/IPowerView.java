package com.garviza.video.plugin.c314.setting.power;

/** The screen that wakes a sleeping camera. */
public interface IPowerView {
    /** The camera took the power state; result is the camera's answer code (0). */
    void onDeviceOpened(int result);

    /** The camera did not answer in time, or could not be reached. */
    void onOpenDeviceTimeout(String deviceId);
}
