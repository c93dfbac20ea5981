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

    /** A camera of the signed-in account itself. */
    public static boolean isMyDevice(Device device) {
        return device != null && !device.isShared();
    }

    /** A camera that hangs under a hub. */
    public static boolean isSubDevice(Device device) {
        return device != null && device.getHubDeviceId() != null;
    }
}
