package com.garviza.video.plugin.c314.player.presenter;

/** The player presenter's states. */
public class PlayerPresenter {
    public enum DeviceOnlineState {
        ONLINE, OFFLINE, SLEEP
    }

    public enum PlayerMode {
        LIVE_PLAYER_MODE, CLOUD_PLAYER_MODE, SD_CARD_PLAYER_MODE
    }
}
