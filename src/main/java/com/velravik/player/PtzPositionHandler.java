/*
 * Rx subscriber for the camera's pan-tilt angles: each answer is logged and passed to the screen
 * touch listener, and a failure is only logged.
 */
package com.velravik.player;

import com.velravik.sdk.device.service.response.GetDevDirectionResponse;
import com.velravik.sdk.utils.LogUtil;

import rx.Subscriber;

class PtzPositionHandler extends Subscriber<GetDevDirectionResponse> {
    final SPlayer player;

    PtzPositionHandler(SPlayer player) {
        this.player = player;
    }

    @Override
    public void onNext(GetDevDirectionResponse response) {
        LogUtil.d(player.tag, "ptz position x: " + response.getAngle_x() + " y: " + response.getAngle_y());
        // Without a touch listener, the position is only logged.
        if (player.screenTouchListener != null) {
            player.screenTouchListener.onPtzPosition(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e(player.tag, "ptz position failed: " + e);
    }

    @Override
    public void onCompleted() {
    }
}
