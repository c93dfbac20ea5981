/*
 * Debounced click listener that calls pickDateNext on SpecialVideoFragment2; the binding passed in
 * is only stored beside the fragment.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Forwards clicks on iv_day_right to pickDateNext, dropping quick repeats. */
class PickDateNextClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment2_ViewBinding binding;
    final SpecialVideoFragment2 fragment;

    PickDateNextClickListener(SpecialVideoFragment2_ViewBinding binding, SpecialVideoFragment2 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // This runs only for clicks that DebouncingOnClickListener lets through.
        this.fragment.pickDateNext();
    }
}
