/*
 * Debounced Butter Knife click listener that calls the fragment's onClickIR when its view is
 * clicked. The base class drops rapid repeat clicks.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IrClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment fragment;

    IrClickListener(SpecialVideoFragment_ViewBinding specialVideoFragment_ViewBinding, SpecialVideoFragment specialVideoFragment) {
        this.binding = specialVideoFragment_ViewBinding;
        this.fragment = specialVideoFragment;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The clicked view argument is not used.
        this.fragment.onClickIR();
    }
}
