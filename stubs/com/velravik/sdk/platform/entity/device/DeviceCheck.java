package com.velravik.sdk.platform.entity.device;

/** Stand-in for the camera SDK's mark of a camera picked in a list. */
public enum DeviceCheck {
    DEVICE_CHECKED, DEVICE_UNCHECK, DEVICE_NOT_CHECK
}
