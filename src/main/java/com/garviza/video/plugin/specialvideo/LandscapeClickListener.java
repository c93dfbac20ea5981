/*
 * Forwards a debounced click to SpecialVideoFragment.onClickSetLand, the same handler that
 * SetLandClickListener calls.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LandscapeClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment target;

    LandscapeClickListener(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment specialVideoFragment) {
        this.binding = binding;
        this.target = specialVideoFragment;
    }

    @Override
    public void doClick(View view) {
        // The target is fixed at construction, so the call always goes to the fragment instance
        // this listener was built for.
        this.target.onClickSetLand();
    }
}
