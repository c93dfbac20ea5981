package com.velravik.player.source;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/** Channels of one camera to play, one window each. */
public class ChannelSource {
    private final List<Channel> channels;
    private final Device device;

    public ChannelSource(List<Channel> channels, Device device) {
        this.channels = channels;
        this.device = device;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public Device getDevice() {
        return device;
    }

    /** Adds a channel for each number of the row, in order. */
    public static void fill(List<Channel> channels, int[] row) {
        for (int channelNo : row) {
            channels.add(new Channel(channelNo));
        }
    }
}
