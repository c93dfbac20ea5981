/*
 * Adapts the debouncing base to SpecialVideoFragment2: the base decides which taps count, and each
 * one that does reaches pickDate with the clicked view dropped.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Forwards clicks on tv_day to pickDate, dropping quick repeats. */
class PickDateClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment2_ViewBinding binding;
    final SpecialVideoFragment2 fragment;

    PickDateClickListener(SpecialVideoFragment2_ViewBinding binding, SpecialVideoFragment2 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.pickDate();
    }
}
