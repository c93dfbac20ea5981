package com.zendanor.video.playback.control;

import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

/** Once the camera turned its picture, the manager reads the turn back for the player. */
class SetFlipResultAction implements Action1<BaseCmdResponse> {
    private final VideoControlManager manager;

    SetFlipResultAction(VideoControlManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(BaseCmdResponse response) {
        manager.loadFlip();
    }
}
