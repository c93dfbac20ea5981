package com.velravik.player.source;

/** One channel of a multi-channel camera. */
public class Channel {
    private final int channelNo;

    public Channel(int channelNo) {
        this.channelNo = channelNo;
    }

    public int getChannelNo() {
        return channelNo;
    }
}
