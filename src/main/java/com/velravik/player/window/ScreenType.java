package com.velravik.player.window;

/** The player's window layouts and how many screens each has. */
public enum ScreenType {
    One(1), Four(4), Channel(1), MultiChannel(1), MultiChannelSameScreen(1), LocalRecord(1);

    private final int screenNum;

    ScreenType(int screenNum) {
        this.screenNum = screenNum;
    }

    public int getScreenNum() {
        return screenNum;
    }
}
