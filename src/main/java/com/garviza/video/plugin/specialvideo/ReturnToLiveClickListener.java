/*
 * Debounced click listener for SpecialVideoFragment2 that reaches the fragment directly; the
 * binding it receives is kept only as a field.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Forwards clicks on tv_return_to_live_fab to onClickReturnToLive, dropping quick repeats. */
class ReturnToLiveClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment2_ViewBinding binding;
    final SpecialVideoFragment2 fragment;

    ReturnToLiveClickListener(SpecialVideoFragment2_ViewBinding binding, SpecialVideoFragment2 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Quick repeats are filtered by the DebouncingOnClickListener base before this call is
        // reached.
        this.fragment.onClickReturnToLive();
    }
}
