package com.velravik.player.source;

/** The channels of a split video recorder, in their grid. */
public class SplitSource {
    private final int[][] channels;

    public SplitSource(int[][] channels) {
        this.channels = channels;
    }

    public int[][] getChannels() {
        return channels;
    }
}
