/*
 * Rx subscriber for the camera's flip type: each value is stored on the player as its orientation.
 */
package com.velravik.player;

import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.utils.LogUtil;

import rx.Subscriber;

/** Keeps the orientation the camera reports, which maps the pan-tilt moves. */
class FlipSubscriber extends Subscriber<FlipType> {
    final SPlayer player;

    FlipSubscriber(SPlayer player) {
        this.player = player;
    }

    @Override
    public void onNext(FlipType flipType) {
        player.setCameraOrientation(flipType);
    }

    @Override
    public void onError(Throwable e) {
        // On failure the orientation keeps its earlier value; the error is only logged.
        LogUtil.e(player.tag, "loadFlip failed: " + e);
    }

    @Override
    public void onCompleted() {
    }
}
