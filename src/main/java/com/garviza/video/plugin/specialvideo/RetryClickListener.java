package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced Butter Knife click listener that forwards a click to the activity's onClickRetry. The
 * DebouncingOnClickListener base drops rapid repeat clicks.
 */
class RetryClickListener extends DebouncingOnClickListener {
    final SpecialVideoActivity_ViewBinding binding;
    final SpecialVideoActivity activity;

    RetryClickListener(SpecialVideoActivity_ViewBinding specialVideoActivity_ViewBinding, SpecialVideoActivity specialVideoActivity) {
        this.binding = specialVideoActivity_ViewBinding;
        this.activity = specialVideoActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The clicked view argument is not used.
        this.activity.onClickRetry();
    }
}
