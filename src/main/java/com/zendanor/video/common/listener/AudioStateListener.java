package com.zendanor.video.common.listener;

import com.velravik.player.state.PlayState;

/** Hears what a player controller's sound and talk do. */
public interface AudioStateListener {
    void showAudioState(PlayState state);

    void showTalkState(PlayState state);

    void onTalkStopped();
}
