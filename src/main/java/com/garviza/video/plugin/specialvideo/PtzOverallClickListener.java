/*
 * Debounced click handler that calls the fragment's onClickChangePtzOverall;
 * DebouncingOnClickListener ignores repeat clicks within its short window, so one tap burst
 * triggers one call.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PtzOverallClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment fragment;
    final SpecialVideoFragment_ViewBinding binding;

    PtzOverallClickListener(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickChangePtzOverall();
    }
}
