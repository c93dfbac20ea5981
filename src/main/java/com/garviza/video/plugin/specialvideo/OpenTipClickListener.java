/*
 * Sends a debounced click to the fragment's onClickOpenTip handler. The ButterKnife base class
 * filters out repeated clicks before doClick runs, and the binding field is kept but unused here.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpenTipClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding outer;
    final SpecialVideoFragment fragment;

    OpenTipClickListener(SpecialVideoFragment_ViewBinding specialVideoFragment_viewBinding, SpecialVideoFragment specialVideoFragment) {
        this.outer = specialVideoFragment_viewBinding;
        this.fragment = specialVideoFragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClickOpenTip();
    }
}
