package com.zendanor.video.playback.listener;

import com.velravik.player.state.PlayState;

/** Hears the states of the stream, sound, talk, recording and captures that a control manager plays. */
public interface PlaybackListener {
    void onVideoState(String uniqueId, PlayState state);

    void onAudioState(PlayState state);

    void onTalkState(PlayState state);

    void onRecordState(PlayState state, int code, String path);

    void onCaptureState(PlayState state, String path);
}
