/*
 * Debounced click listener that calls the fragment's onClickPspCover handler. The
 * DebouncingOnClickListener base suppresses quick repeat clicks before doClick runs, and the
 * binding reference stays unused here.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PspCoverClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding outer;
    final SpecialVideoFragment fragment;

    PspCoverClickListener(SpecialVideoFragment_ViewBinding specialVideoFragment_viewBinding, SpecialVideoFragment specialVideoFragment) {
        outer = specialVideoFragment_viewBinding;
        fragment = specialVideoFragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClickPspCover();
    }
}
