package com.garviza.video.plugin.specialvideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The preset panel has grown to its height: its list shows. */
class PspPanelShowListener extends AnimatorListenerAdapter {
    final SpecialVideoFragment fragment;

    PspPanelShowListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.pspRecyclerView.setVisibility(View.VISIBLE);
    }
}
