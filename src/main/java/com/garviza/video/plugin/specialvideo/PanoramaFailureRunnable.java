/*
 * Runs the fragment's on-screen reaction to a failed panorama composition. It logs, hides the
 * loading indicator and the shade, and shows a failure toast. It then either falls back to the
 * first-panorama overlay or reloads the image at the fragment's stored panoramaUrl into its
 * overall view. It touches views and uses Glide's into(), so it must run on the main thread.
 */
package com.garviza.video.plugin.specialvideo;

import android.text.TextUtils;

import com.garviza.video.plugin.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class PanoramaFailureRunnable implements Runnable {
    final SpecialVideoFragment fragment;

    PanoramaFailureRunnable(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.traceLogger.tracePanorama("drawPanoramaregisterPanorama，onPanoramaFailure 绘制结束，合成图片失败  在主线程展示");
        this.fragment.hidePanoLoading();
        this.fragment.cancelPanoShade();
        ToastUtil.showToast(BaseApplication.context, R.string.draw_panorama_failure);
        // TextUtils.isEmpty is true for both null and "", so either case shows the overlay and
        // loads nothing.
        if (TextUtils.isEmpty(this.fragment.panoramaUrl)) {
            this.fragment.controlFirstOverDrawShow(true);
            return;
        }
        // getActivity() is null once the fragment is detached; the load is then skipped, but the
        // overlay is still hidden below.
        if (this.fragment.getActivity() != null) {
            // Both Glide caches are bypassed, so the stored URL is fetched fresh each time;
            // first_panorama is shown while loading and on error.
            Glide.with(this.fragment.getActivity()).load(this.fragment.panoramaUrl).apply(new RequestOptions().error(R.drawable.first_panorama).placeholder(R.drawable.first_panorama).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(this.fragment.overall);
        }
        this.fragment.controlFirstOverDrawShow(false);
    }
}
