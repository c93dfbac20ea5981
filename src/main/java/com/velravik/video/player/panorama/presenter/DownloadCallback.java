/*
 * HTTP callback for fetching the cloud panorama. A successful body is decoded and saved by the
 * presenter's static helper to the device's output path. That path is then posted to the main
 * thread for both views. Failures and non-success replies only log.
 */
package com.velravik.video.player.panorama.presenter;

import android.os.Handler;
import android.os.Looper;

import com.garviza.foundation.log.AppLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Saves the fetched panorama (Base64 text) as the picture file and shows it. */
class DownloadCallback implements Callback {
    final PanoramaPresenter owner;

    DownloadCallback(PanoramaPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppLog.e(PanoramaPresenter.TAG, "download(): failed", e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            AppLog.e(PanoramaPresenter.TAG, "download(): http " + response.code());
            // Closed here because this path never reads the body.
            response.close();
            return;
        }
        final String path = owner.getOutputImagePath(owner.deviceUid);
        // bytes() consumes the body. This runs on OkHttp's worker thread, so the views are touched
        // only through the main-thread handler below.
        PanoramaPresenter.decodeAndSaveImage(owner.getImageCachePath(owner.deviceUid), path, response.body().bytes());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (owner.playerView != null) {
                owner.playerView.showTitle(path);
            }
            if (owner.panoramaView != null) {
                owner.panoramaView.onPanoramaPath(path);
            }
        });
    }
}
