package com.velravik.sdk.utils.device;

import com.velravik.sdk.platform.entity.device.Device;

/** Stand-in for the camera SDK's camera checks. */
public final class DeviceHelper {
    private DeviceHelper() {
    }

    /** A camera another account shared with this one. */
    public static boolean isShareDevice(Device device) {
        return device.isShared();
    }

    public static boolean isGD01Device(Device device) {
        return "GD01".equalsIgnoreCase(device.getModel());
    }

    public static boolean isGD02Device(Device device) {
        return "GD02".equalsIgnoreCase(device.getModel());
    }

    /** Set while the pan-tilt head of the open camera calibrates. */
    public static volatile boolean calibrating;

    public static boolean isCalibrating() {
        return calibrating;
    }
}
