package com.garviza.foundation.util;

/** Keys of the per-camera settings the phone keeps. */
public class DeviceKeyUtils {

    /** The key of the camera's chosen video quality in the "VIDEO_CONFIG" preferences. */
    public static String videoConfigKey(String deviceId) {
        return "VIDEO_QUALITY_" + deviceId;
    }

    /** The key a camera's own flags are stored under. */
    public static String getDeviceKey(String deviceId) {
        return deviceId;
    }
}
