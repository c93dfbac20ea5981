package com.velravik.player;

import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.Subscriber;

/** Keeps the camera's answer code to the last move (20182: the pan-tilt is at its limit). */
class PtzCtrlHandler extends Subscriber<BaseCmdResponse> {
    final SPlayer player;

    PtzCtrlHandler(SPlayer player) {
        this.player = player;
    }

    @Override
    public void onNext(BaseCmdResponse response) {
        player.lastPtzCode = response.getCode();
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof BaseCmdResponse) {
            player.lastPtzCode = ((BaseCmdResponse) e).getCode();
        }
    }

    @Override
    public void onCompleted() {
    }
}
