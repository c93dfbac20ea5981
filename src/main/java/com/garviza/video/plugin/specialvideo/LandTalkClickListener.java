/*
 * Passes a tap on the landscape talk control to SpecialVideoFragment.clickTalk. The ButterKnife
 * debouncing base class discards a rapid repeat tap.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LandTalkClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment fragment;

    LandTalkClickListener(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.clickTalk();
    }
}
