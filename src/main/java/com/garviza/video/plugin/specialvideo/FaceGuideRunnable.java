package com.garviza.video.plugin.specialvideo;

import android.view.View;

/** Shows the face library's guide over the screen; a tap on it hides it. */
class FaceGuideRunnable implements Runnable {
    final SpecialVideoFragment fragment;

    FaceGuideRunnable(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.guideFramLayout.setVisibility(View.VISIBLE);
        fragment.imgFaceGuide.setVisibility(View.VISIBLE);
        fragment.guideFramLayout.setOnClickListener(v -> v.setVisibility(View.GONE));
    }
}
