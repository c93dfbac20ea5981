/*
 * Closes the panel in the end callback, so the panel stays laid out while its height animates
 * down.
 */
package com.garviza.video.plugin.specialvideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The preset panel has shrunk away: it leaves the screen. */
class PspPanelHideListener extends AnimatorListenerAdapter {
    final SpecialVideoFragment fragment;

    PspPanelHideListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also runs after a cancel, so the panel goes GONE in that case too.
        fragment.pspControlRl.setVisibility(View.GONE);
    }
}
