/*
 * A debounced click handler built on ButterKnife's DebouncingOnClickListener that forwards a tap
 * to the fragment's onClickMute; taps in quick succession count once.
 */
package com.garviza.video.plugin.cloudsd;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MuteClickListener extends DebouncingOnClickListener {
    final SpecialCloudAndSDFragment1_ViewBinding binding;
    final SpecialCloudAndSDFragment1 fragment;

    MuteClickListener(SpecialCloudAndSDFragment1_ViewBinding binding, SpecialCloudAndSDFragment1 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p) {
        fragment.onClickMute();
    }
}
