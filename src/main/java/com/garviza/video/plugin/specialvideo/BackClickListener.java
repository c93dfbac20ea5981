/*
 * Forwards a click on the bound back view to SpecialVideoFragment.onClickBack, with ButterKnife's
 * debouncing base class filtering rapid repeat taps.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment target;

    BackClickListener(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment specialVideoFragment) {
        this.binding = binding;
        this.target = specialVideoFragment;
    }

    @Override
    public void doClick(View view) {
        // Reached only while the base class's shared enabled flag is set, so a second tap before
        // its posted reset is dropped.
        this.target.onClickBack();
    }
}
