/*
 * Error handler for the cloud panorama query: it only logs the failure, so neither view is told.
 */
package com.velravik.video.player.panorama.presenter;

import com.garviza.foundation.log.AppLog;

import rx.functions.Action1;

class PanoramaQueryErrorAction implements Action1<Throwable> {
    final PanoramaPresenter owner;

    PanoramaQueryErrorAction(PanoramaPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(Throwable throwable) {
        AppLog.e(PanoramaPresenter.TAG, "queryPanorama(): failed", throwable);
    }
}
