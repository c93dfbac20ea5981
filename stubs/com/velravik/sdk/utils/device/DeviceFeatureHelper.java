package com.velravik.sdk.utils.device;

import com.velravik.sdk.platform.entity.device.Device;

/** Stand-in for the camera SDK's checks of what a camera does. */
public final class DeviceFeatureHelper {
    private DeviceFeatureHelper() {
    }

    /** A camera that sleeps while nobody watches: one that is offline in the cloud. */
    public static boolean isSuspend(Device device) {
        return device != null && device.getOnlineType() == com.velravik.sdk.platform.constant.device.OnlineType.OFFLINE;
    }
}
