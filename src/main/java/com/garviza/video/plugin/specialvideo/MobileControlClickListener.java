/*
 * Debounced click listener that sends a click to the fragment's onClcikMobileControl handler.
 * DebouncingOnClickListener drops rapid repeat clicks and calls doClick for the one it accepts.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MobileControlClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding outer;
    final SpecialVideoFragment fragment;

    MobileControlClickListener(SpecialVideoFragment_ViewBinding specialVideoFragment_viewBinding, SpecialVideoFragment specialVideoFragment) {
        outer = specialVideoFragment_viewBinding;
        fragment = specialVideoFragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClcikMobileControl();
    }
}
