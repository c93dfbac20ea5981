/*
 * Logs the result of a setVideo request under the player's tag. Each emission logs its response
 * code at debug level, a failure logs the throwable at error level, and completion is ignored.
 */
package com.velravik.player;

import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;

import rx.Subscriber;

class SetVideoSubscriber extends Subscriber<BaseCmdResponse> {
    final SPlayer player;

    SetVideoSubscriber(SPlayer player) {
        this.player = player;
    }

    @Override
    public void onNext(BaseCmdResponse response) {
        LogUtil.d(player.tag, "setVideo code: " + response.getCode());
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e(player.tag, "setVideo failed: " + e);
    }

    @Override
    public void onCompleted() {
    }
}
