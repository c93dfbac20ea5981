/*
 * Routes a debounced click to the fragment's auto-play handler. The DebouncingOnClickListener base
 * calls doClick, and the view-binding reference is stored but not read here.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AutoPlayClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment fragment;

    AutoPlayClickListener(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClickAutoPlay();
    }
}
