/*
 * Applies a panorama cover URL. A non-empty one is kept as panoramaUrl, passes false to
 * controlFirstOverDrawShow and is loaded into the overall view; a null or empty one passes true
 * instead.
 */
package com.garviza.video.plugin.specialvideo;

import android.text.TextUtils;

import com.garviza.video.plugin.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zendanor.video.base.context.BaseApplication;

class PanoramaPathRunnable implements Runnable {
    final SpecialVideoFragment fragment;
    final String coverImageUrl;

    PanoramaPathRunnable(SpecialVideoFragment fragment, String coverImageUrl) {
        this.fragment = fragment;
        this.coverImageUrl = coverImageUrl;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(this.coverImageUrl)) {
            this.fragment.panoramaUrl = this.coverImageUrl;
            this.fragment.controlFirstOverDrawShow(false);
            // With memory and disk caching off, the image is fetched anew on every run, and
            // first_panorama fills in while loading or on error.
            Glide.with(BaseApplication.context).load(this.coverImageUrl).apply(new RequestOptions().error(R.drawable.first_panorama).placeholder(R.drawable.first_panorama).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(this.fragment.overall);
            return;
        }
        this.fragment.controlFirstOverDrawShow(true);
    }
}
