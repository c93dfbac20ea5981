/*
 * Butter Knife click wiring for the cloud icon: the view binding creates this listener, and each
 * click that the debouncing base lets through calls the fragment's switchCloudFragment.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Forwards clicks on iv_cloud to switchCloudFragment, dropping quick repeats. */
class SwitchCloudClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment2_ViewBinding binding;
    final SpecialVideoFragment2 fragment;

    SwitchCloudClickListener(SpecialVideoFragment2_ViewBinding binding, SpecialVideoFragment2 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.switchCloudFragment();
    }
}
