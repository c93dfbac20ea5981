/*
 * Forwards a click on the bound view to SpecialVideoFragment.onClickFullscreen through
 * ButterKnife's debounced click listener.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FullscreenClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment target;

    FullscreenClickListener(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment specialVideoFragment) {
        this.binding = binding;
        this.target = specialVideoFragment;
    }

    @Override
    public void doClick(View view) {
        // Skipped by the base class if another debounced click was handled before its posted
        // re-enable ran.
        this.target.onClickFullscreen();
    }
}
