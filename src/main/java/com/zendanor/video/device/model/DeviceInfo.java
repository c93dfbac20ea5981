package com.zendanor.video.device.model;

import com.velravik.sdk.platform.entity.device.Device;

/** The camera a player's controls belong to, as their owner hands it on. */
public class DeviceInfo {
    private final Device device;

    public DeviceInfo(Device device) {
        this.device = device;
    }
}
