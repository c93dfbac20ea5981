/*
 * Uses the cloud's panorama record to choose one of three things: reset the panorama view,
 * download a new picture, or show the cached file.
 */
package com.velravik.video.player.panorama.presenter;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.result.v5.blob.DevicePanoramaResult;

import rx.functions.Action1;

/**
 * The cloud's panorama of the camera: fetched when its MD5 differs from the cached picture's,
 * otherwise the cached picture is shown.
 */
class PanoramaQuerySuccessAction implements Action1<DevicePanoramaResult> {
    final PanoramaPresenter owner;
    final String localMd5;
    final String deviceId;

    PanoramaQuerySuccessAction(PanoramaPresenter owner, String localMd5, String deviceId) {
        this.owner = owner;
        this.localMd5 = localMd5;
        this.deviceId = deviceId;
    }

    @Override
    public void call(DevicePanoramaResult result) {
        // A null URL means the cloud holds no panorama, so only the panorama view is reset and the
        // player's title is left as it is.
        if (result.getUrl() == null) {
            AppLog.d(PanoramaPresenter.TAG, "queryPanorama(): no panorama for " + deviceId);
            if (owner.panoramaView != null) {
                owner.panoramaView.onPanoramaReset();
            }
        } else if (!localMd5.equals(result.getMd5())) {
            owner.downloadImage(result.getUrl());
        } else {
            // Matching MD5s mean the cached output file is current, so its path is shown without a
            // fetch.
            if (owner.playerView != null) {
                owner.playerView.showTitle(owner.getOutputImagePath(deviceId));
            }
            if (owner.panoramaView != null) {
                owner.panoramaView.onPanoramaPath(owner.getOutputImagePath(deviceId));
            }
        }
    }
}
