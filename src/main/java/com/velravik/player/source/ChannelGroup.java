package com.velravik.player.source;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/** The channels a player shows together, with the camera they come from. */
public class ChannelGroup {
    private final List<Channel> list;
    private final Device device;

    public ChannelGroup(List<Channel> list, Device device) {
        this.list = list;
        this.device = device;
    }

    public List<Channel> getList() {
        return list;
    }

    public Device getDevice() {
        return device;
    }
}
