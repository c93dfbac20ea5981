/*
 * Passes debounced clicks to the fragment's onClickOverFirstDraw handler. The ButterKnife base
 * class ignores rapid repeats and then calls doClick, while the binding reference is only stored.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OverFirstDrawClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment fragment;

    OverFirstDrawClickListener(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClickOverFirstDraw();
    }
}
