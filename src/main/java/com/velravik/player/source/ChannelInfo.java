package com.velravik.player.source;

/** A channel's cell in a multi-channel picture. */
public class ChannelInfo {
    private final int channelNo;

    public ChannelInfo(int channelNo) {
        this.channelNo = channelNo;
    }

    public int getChannelNo() {
        return channelNo;
    }
}
