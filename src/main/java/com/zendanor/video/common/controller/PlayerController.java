package com.zendanor.video.common.controller;

/** Plays one camera in a player: its stream and its sound. */
public interface PlayerController {
    void setData(String deviceId);

    void prepare();

    void startVideo();

    void stopVideo(boolean always);

    void pause();

    void resume();

    void startAudio();

    void stopAudio();

    void setMute(boolean mute);
}
