/*
 * Lets DebouncingOnClickListener filter taps on the bound view; every tap it accepts calls the
 * fragment's pickDateLast, and the clicked view itself is not passed on.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Forwards clicks on iv_day_left to pickDateLast, dropping quick repeats. */
class PickDateLastClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment2_ViewBinding binding;
    final SpecialVideoFragment2 fragment;

    PickDateLastClickListener(SpecialVideoFragment2_ViewBinding binding, SpecialVideoFragment2 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.pickDateLast();
    }
}
