/*
 * Click listener created by SpecialVideoFragment_ViewBinding; its debouncing base lets accepted
 * clicks through to doClick, which calls the fragment's onClickPspTip3.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PspTip3ClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment fragment;

    PspTip3ClickListener(SpecialVideoFragment_ViewBinding obj, SpecialVideoFragment specialVideoFragment) {
        this.binding = obj;
        this.fragment = specialVideoFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickPspTip3();
    }
}
