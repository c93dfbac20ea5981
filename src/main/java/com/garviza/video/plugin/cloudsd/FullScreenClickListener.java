/*
 * A debounced click handler built on ButterKnife's DebouncingOnClickListener that forwards a tap
 * to the fragment's onClickFullScreen; taps in quick succession trigger it only once.
 */
package com.garviza.video.plugin.cloudsd;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FullScreenClickListener extends DebouncingOnClickListener {
    final SpecialCloudAndSDFragment1_ViewBinding binding;
    final SpecialCloudAndSDFragment1 fragment;

    FullScreenClickListener(SpecialCloudAndSDFragment1_ViewBinding binding, SpecialCloudAndSDFragment1 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p) {
        fragment.onClickFullScreen();
    }
}
