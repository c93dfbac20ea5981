/*
 * Forwards a debounced click to the fragment's onClickOverallDraw handler.
 * DebouncingOnClickListener filters out rapid repeat taps and calls doClick once, and this class
 * never reads the stored binding reference.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OverallDrawClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding outer;
    final SpecialVideoFragment fragment;

    OverallDrawClickListener(SpecialVideoFragment_ViewBinding specialVideoFragment_viewBinding, SpecialVideoFragment specialVideoFragment) {
        this.outer = specialVideoFragment_viewBinding;
        this.fragment = specialVideoFragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClickOverallDraw();
    }
}
