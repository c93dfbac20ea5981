package com.garviza.video.plugin.c314.status;

/**
 * status is the raw value from the device status callback, passed through unchanged.
 */
public interface DeviceStatusListener {
    /**
     * called when the device's status changes
     */
    void onStatusChanged(int status);
}
