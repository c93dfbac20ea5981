package com.garviza.video.plugin.c314.player.presenter;

/** Drives the live player of the c314 screens: its states and its picture ratios. */
public class PlayerPresenter {
    /** Width over height of the player's picture. */
    public static final float SCALE_16_9 = 16f / 9f;
    public static final float SCALE_4_3 = 4f / 3f;

    public enum DeviceOnlineState {
        ONLINE, OFFLINE, SLEEP
    }

    public enum PlayerMode {
        LIVE_PLAYER_MODE, CLOUD_PLAYER_MODE, SD_CARD_PLAYER_MODE
    }
}
