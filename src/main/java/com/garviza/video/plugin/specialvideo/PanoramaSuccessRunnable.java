/*
 * Applies a successful panorama composition to the fragment on the main thread. It logs, hides the
 * loading indicator and shade, toasts completion, and hides the first-panorama overlay. It then
 * loads the new cover image into the overall view and reports a drawPanorama trace. coverImageUrl
 * is fixed at construction, while panoramaStartTime is read from the fragment when the runnable
 * runs.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class PanoramaSuccessRunnable implements Runnable {
    final SpecialVideoFragment fragment;
    final String coverImageUrl;

    PanoramaSuccessRunnable(SpecialVideoFragment fragment, String coverImageUrl) {
        this.fragment = fragment;
        this.coverImageUrl = coverImageUrl;
    }

    @Override
    public void run() {
        this.fragment.traceLogger.tracePanorama("drawPanoramaregisterPanorama，onPanoramaSuccess 在主线程展示");
        AppLog.debug("registerPanorama", "into runOnUiThread");
        this.fragment.hidePanoLoading();
        this.fragment.cancelPanoShade();
        ToastUtil.showToast(BaseApplication.context, R.string.draw_panorama_end);
        // false hides the first-panorama overlay before the new cover is loaded into overall.
        this.fragment.controlFirstOverDrawShow(false);
        if (this.fragment.getActivity() != null) {
            // With memory and disk caching off, a cover at a reused URL is always refetched;
            // panorama_bg fills in while loading or on error.
            Glide.with(this.fragment.getActivity()).load(this.coverImageUrl).apply(new RequestOptions().error(R.drawable.panorama_bg).placeholder(R.drawable.panorama_bg).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(this.fragment.overall);
        }
        AppLog.debug("registerPanorama", "into runOnUiThread 2");
        // Reports the span from fragment.panoramaStartTime to now with the current device and user
        // ids; it runs even when the activity was gone and the load was skipped.
        this.fragment.traceLogger.report(this.fragment.panoramaStartTime, VelravikApplication.getInstance().getCurrentDeviceId(), UserCache.getCache().getUser().getUserDecryptId(), System.currentTimeMillis(), 1, "drawPanorama", 0);
        AppLog.debug("registerPanorama", "into runOnUiThread 3");
    }
}
