/*
 * On each successful response, logs the quality value fixed at construction; the response itself
 * is not read, so the log shows the requested value.
 */
package com.zendanor.video.playback.control;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

/** Logs the quality the camera now sends. */
class SetVideoResultAction implements Action1<BaseCmdResponse> {
    private final VideoControlManager manager;
    private final int videoQuality;

    SetVideoResultAction(VideoControlManager manager, int videoQuality) {
        this.manager = manager;
        this.videoQuality = videoQuality;
    }

    @Override
    public void call(BaseCmdResponse response) {
        AppLog.d("VideoControlManager", "video quality set to " + videoQuality);
    }
}
