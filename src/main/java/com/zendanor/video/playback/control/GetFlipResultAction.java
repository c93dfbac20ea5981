package com.zendanor.video.playback.control;

import com.velravik.sdk.device.constant.FlipType;

import rx.functions.Action1;

/** The player shows the picture turned as the camera reports it. */
class GetFlipResultAction implements Action1<FlipType> {
    private final VideoControlManager manager;

    GetFlipResultAction(VideoControlManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(FlipType flipType) {
        manager.player.setCameraOrientation(flipType);
    }
}
