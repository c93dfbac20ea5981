package com.velravik.player.source;

import com.velravik.sdk.platform.entity.device.Device;

/** Channels of one camera laid out as a grid of rows, in one picture. */
public class MatrixSource {
    private final int[][] channels;
    private final Device device;

    public MatrixSource(int[][] channels, Device device) {
        this.channels = channels;
        this.device = device;
    }

    public int[][] getChannels() {
        return channels;
    }

    public Device getDevice() {
        return device;
    }
}
