package com.velravik.player.params;

/** What the player needs to play a camera's SD-card recording: the camera and the moment to start (ms). */
public class SdPlayInfo {
    private final String deviceId;
    private final long playTime;

    public SdPlayInfo(String deviceId, long playTime) {
        this.deviceId = deviceId;
        this.playTime = playTime;
    }

    public long getPlayTime() {
        return playTime;
    }
}
