/*
 * Success handler for the request that starts a panorama draw: it only writes a trace line, and
 * the pictures and the result arrive through other callbacks.
 */
package com.velravik.video.player.panorama.presenter;

import app.TraceLogger;

import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

class DrawPanoramaSuccessAction implements Action1<BaseCmdResponse> {
    final PanoramaPresenter owner;
    final TraceLogger logger;

    DrawPanoramaSuccessAction(PanoramaPresenter owner, TraceLogger logger) {
        this.owner = owner;
        this.logger = logger;
    }

    @Override
    public void call(BaseCmdResponse response) {
        logger.log("drawPanorama 调用 设备 drawPanormic成功");
    }
}
