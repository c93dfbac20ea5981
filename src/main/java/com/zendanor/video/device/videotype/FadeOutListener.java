/*
 * Hides a preview view once its fade-out ends, and leaves it shown if the fade is cancelled.
 */
package com.zendanor.video.device.videotype;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Removes a preview once it faded out; a cancelled fade leaves it shown. */
class FadeOutListener extends AnimatorListenerAdapter {
    private final WarnRecordFragment fragment;
    private final View view;
    /**
     * Needed because an Animator calls onAnimationEnd after onAnimationCancel; without it a
     * cancelled fade would still hide the view.
     */
    private boolean cancelled;

    FadeOutListener(WarnRecordFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
        // Alpha goes back to 1 on both paths so the view is opaque when next shown.
        view.setAlpha(1f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            view.setVisibility(View.GONE);
            view.setAlpha(1f);
        }
    }
}
