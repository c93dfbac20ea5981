package com.velravik.player.source;

import com.velravik.sdk.platform.entity.device.Device;

/** A video recorder and the channels of it that play. */
public class NvrSource {
    private final Device device;
    private final int[] channels;

    public NvrSource(Device device, int[] channels) {
        this.device = device;
        this.channels = channels;
    }
}
