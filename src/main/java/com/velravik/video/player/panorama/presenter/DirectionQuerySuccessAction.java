/*
 * Passes the queried camera direction to whichever of the presenter's two views are attached.
 */
package com.velravik.video.player.panorama.presenter;

import com.velravik.sdk.device.service.response.GetDevDirectionResponse;

import rx.functions.Action1;

/** Shows where the camera faces, as degrees of the panorama's 360. */
class DirectionQuerySuccessAction implements Action1<GetDevDirectionResponse> {
    final PanoramaPresenter owner;

    DirectionQuerySuccessAction(PanoramaPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(GetDevDirectionResponse response) {
        // Either view may be detached, so each one is checked for null on its own.
        if (owner.playerView != null) {
            // The horizontal angle is shown as progress out of a maximum of 360, so 90 fills a
            // quarter.
            owner.playerView.updateProgress(response.getAngle_x(), 360);
        }
        if (owner.panoramaView != null) {
            owner.panoramaView.onPanoramaPosition(response.getAngle_x(), response.getAngle_y());
        }
    }
}
