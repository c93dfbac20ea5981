package com.velravik.player.source;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/** The devices a player shows together, with the camera they come from. */
public class DeviceGroup {
    private final List<Device> list;
    private final Device device;

    public DeviceGroup(List<Device> list, Device device) {
        this.list = list;
        this.device = device;
    }

    public List<Device> getList() {
        return list;
    }

    public Device getDevice() {
        return device;
    }
}
