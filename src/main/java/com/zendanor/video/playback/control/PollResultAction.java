/*
 * Passes the x and y angles of each pan-tilt position response to the listener given at
 * construction.
 */
package com.zendanor.video.playback.control;

import com.velravik.sdk.device.service.response.GetDevDirectionResponse;
import com.zendanor.video.playback.listener.PtzListener;

import rx.functions.Action1;

/** Hands each polled pan-tilt position to the listener. */
class PollResultAction implements Action1<GetDevDirectionResponse> {
    private final VideoControlManager manager;
    private final PtzListener listener;

    PollResultAction(VideoControlManager manager, PtzListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void call(GetDevDirectionResponse response) {
        // The listener is called without a null check, so it must be set.
        listener.onPtzPosition(response.getAngle_x(), response.getAngle_y());
    }
}
