package com.velravik.video.player.module.panoramaview;

import com.zendanor.video.mvp.view.BaseView;

/**
 * The screen that shows a camera's panorama: its picture, where the camera looks on it, and how
 * drawing a new one goes.
 */
public interface IPanoramaView extends BaseView {
    /** The camera has no panorama yet. */
    void onPanoramaReset();

    /** The picture of the panorama the camera has, on the phone at path. */
    void onPanoramaPath(String path);

    /** The camera looks at this angle (0-360) across the panorama, and this height. */
    void onPanoramaPosition(int angle, int y);

    void onPanoramaStart();

    void onPanoramaProgress(String id, int progress);

    /** The camera sent every picture of the sweep. */
    void onPanoramaEnd();

    /** The new panorama was put together, at path. */
    void onPanoramaSuccess(String path);

    void onPanoramaFailure(String code);

    void onPanoramaCancel();

    /** The new panorama was shared through the cloud, so the camera's other users see it. */
    void onShareResult(String result);

    void onShareError(String error);
}
