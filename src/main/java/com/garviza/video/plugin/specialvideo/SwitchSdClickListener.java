/*
 * Butter Knife click wiring for the SD icon: the view binding creates this listener, and each
 * click that the debouncing base lets through calls the fragment's switchSdFragment.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Forwards clicks on iv_sd to switchSdFragment, dropping quick repeats. */
class SwitchSdClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment2_ViewBinding binding;
    final SpecialVideoFragment2 fragment;

    SwitchSdClickListener(SpecialVideoFragment2_ViewBinding binding, SpecialVideoFragment2 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.switchSdFragment();
    }
}
