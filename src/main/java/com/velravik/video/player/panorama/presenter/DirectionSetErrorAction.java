/*
 * Error handler for setting the camera's direction: it only logs the failure, so no view learns
 * that the move failed.
 */
package com.velravik.video.player.panorama.presenter;

import com.garviza.foundation.log.AppLog;

import rx.functions.Action1;

class DirectionSetErrorAction implements Action1<Throwable> {
    final PanoramaPresenter owner;

    DirectionSetErrorAction(PanoramaPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(Throwable throwable) {
        AppLog.e(PanoramaPresenter.TAG, "setDevDirection(): failed", throwable);
    }
}
