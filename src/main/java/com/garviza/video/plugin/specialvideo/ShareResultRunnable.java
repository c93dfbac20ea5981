package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.log.AppLog;

/** The new panorama reached the cloud: the camera's other users see it, so their tip goes. */
class ShareResultRunnable implements Runnable {
    final SpecialVideoFragment fragment;
    final String result;

    ShareResultRunnable(SpecialVideoFragment fragment, String result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        AppLog.i("SpecialVideoFragment", "panorama shared: " + result);
        fragment.tvNoPanoShareTip.setVisibility(View.GONE);
    }
}
