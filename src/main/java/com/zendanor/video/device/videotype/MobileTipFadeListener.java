/*
 * Hides the mobile-data tip row when its fade-out ends.
 */
package com.zendanor.video.device.videotype;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Removes the mobile-data tip once it faded out. */
class MobileTipFadeListener extends AnimatorListenerAdapter {
    private final WarnRecordFragment fragment;

    MobileTipFadeListener(WarnRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This also runs after a cancelled fade, since an Animator ends a cancelled animation too,
        // so the tip goes away either way.
        fragment.mobileTipRl.setVisibility(View.GONE);
    }
}
