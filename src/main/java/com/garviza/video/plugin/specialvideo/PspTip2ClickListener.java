/*
 * ButterKnife debounced click listener from SpecialVideoFragment_ViewBinding that forwards each
 * accepted click to the fragment's onClickPspTip2, without looking at the view.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PspTip2ClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment fragment;

    PspTip2ClickListener(SpecialVideoFragment_ViewBinding obj, SpecialVideoFragment specialVideoFragment) {
        this.binding = obj;
        this.fragment = specialVideoFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickPspTip2();
    }
}
