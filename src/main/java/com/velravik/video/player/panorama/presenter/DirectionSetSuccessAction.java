/*
 * Success handler for setting the camera's direction: it only writes a debug log, without reading
 * the response or updating any view.
 */
package com.velravik.video.player.panorama.presenter;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

class DirectionSetSuccessAction implements Action1<BaseCmdResponse> {
    final PanoramaPresenter owner;

    DirectionSetSuccessAction(PanoramaPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(BaseCmdResponse response) {
        AppLog.d(PanoramaPresenter.TAG, "setDevDirection(): done");
    }
}
