/*
 * Forwards a debounced click to the fragment's onClickSleep handler. The ButterKnife
 * DebouncingOnClickListener base skips rapid repeats and calls doClick for accepted clicks, and
 * the binding is kept unused.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SleepClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding outer;
    final SpecialVideoFragment fragment;

    SleepClickListener(SpecialVideoFragment_ViewBinding specialVideoFragment_viewBinding, SpecialVideoFragment specialVideoFragment) {
        outer = specialVideoFragment_viewBinding;
        fragment = specialVideoFragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClickSleep();
    }
}
