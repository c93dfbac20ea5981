/*
 * Debounced ButterKnife click listener from SpecialVideoFragment_ViewBinding that passes each
 * accepted click to the fragment's onClickLandVideoQuality and ignores which view was clicked.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LandVideoQualityClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment fragment;

    LandVideoQualityClickListener(SpecialVideoFragment_ViewBinding obj, SpecialVideoFragment specialVideoFragment) {
        this.binding = obj;
        this.fragment = specialVideoFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickLandVideoQuality();
    }
}
