package com.zendanor.video.constant.device;

import com.velravik.sdk.device.constant.DeviceType;

/** A camera's kind as the cloud-plan order pages name it. */
public final class DeviceTypeMapper {
    private DeviceTypeMapper() {
    }

    public static String toCloudDeviceType(DeviceType deviceType) {
        return deviceType == null ? "" : deviceType.name();
    }
}
