/*
 * Handles the share result: the Boolean is logged and handed to the panorama view as text, so
 * false arrives as "false" and null as "null".
 */
package com.velravik.video.player.panorama.presenter;

import com.garviza.foundation.log.AppLog;

import rx.functions.Action1;

class UploadSuccessAction implements Action1<Boolean> {
    final PanoramaPresenter owner;

    UploadSuccessAction(PanoramaPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(Boolean uploaded) {
        AppLog.d(PanoramaPresenter.TAG, "uploadPanorama(): upload end " + uploaded);
        if (owner.panoramaView != null) {
            owner.panoramaView.onShareResult(String.valueOf(uploaded));
        }
    }
}
