package com.zendanor.video.playback.control;

import com.velravik.player.state.PlayState;

/** Tells the manager's listener that a recording ended because its stream stopped. */
class RecordStoppedTask implements Runnable {
    private final VideoControlManager manager;

    RecordStoppedTask(VideoControlManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.playbackListener != null) {
            manager.playbackListener.onRecordState(PlayState.STOP_FAIL, 1, null);
        }
    }
}
