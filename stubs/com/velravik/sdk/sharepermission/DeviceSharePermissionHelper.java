package com.velravik.sdk.sharepermission;

import com.velravik.sdk.platform.entity.device.Device;

/** Stand-in for the camera SDK's checks of what a shared camera's owner allows. */
public final class DeviceSharePermissionHelper {
    /** The permission to watch the camera's cloud and recorded video. */
    public static final int CLOUD_WATCH = 10006;

    private DeviceSharePermissionHelper() {
    }

    public static boolean isGivenCloudWatchPermission(Device device) {
        for (DevSharePermission permission : device.getGivenPermissions()) {
            if (permission.getPermissionValue() == CLOUD_WATCH && permission.getStatus() == 1) {
                return true;
            }
        }
        return false;
    }
}
