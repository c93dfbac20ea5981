/*
 * Error handler for sharing the panorama: it logs the failure and, when the panorama view is
 * attached, passes it the throwable's toString text.
 */
package com.velravik.video.player.panorama.presenter;

import com.garviza.foundation.log.AppLog;

import rx.functions.Action1;

class UploadErrorAction implements Action1<Throwable> {
    final PanoramaPresenter owner;

    UploadErrorAction(PanoramaPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(Throwable throwable) {
        AppLog.e(PanoramaPresenter.TAG, "uploadPanorama(): failed", throwable);
        if (owner.panoramaView != null) {
            owner.panoramaView.onShareError(throwable.toString());
        }
    }
}
