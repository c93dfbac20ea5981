package com.garviza.video.plugin.specialvideo;

import android.text.TextUtils;

import com.garviza.video.plugin.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zendanor.video.base.context.BaseApplication;

/**
 * Shows the stored panorama cover when a URL is present, otherwise the placeholder.
 */
class CoverImageRunnable implements Runnable {
    final SpecialVideoFragment fragment;
    final String coverImageUrl;

    CoverImageRunnable(SpecialVideoFragment fragment, String coverImageUrl) {
        this.fragment = fragment;
        this.coverImageUrl = coverImageUrl;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(this.coverImageUrl)) {
            // Kept so that a later draw failure can fall back to this image.
            this.fragment.panoramaUrl = this.coverImageUrl;
            this.fragment.setPanoramaVisible(false);
            // Uses the application context, so the load is not tied to the fragment's lifecycle.
            Glide.with(BaseApplication.context).load(this.coverImageUrl).apply(new RequestOptions().e(R.drawable.first_panorama).b(R.drawable.first_panorama).b(true).diskCacheStrategy(DiskCacheStrategy.b)).into(this.fragment.overall);
            return;
        }
        this.fragment.setPanoramaVisible(true);
    }
}
