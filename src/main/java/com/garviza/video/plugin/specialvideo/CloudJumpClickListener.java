/*
 * Butter Knife click listener that forwards a click to the fragment's onClickCloudJump. The
 * DebouncingOnClickListener base class drops rapid repeat clicks.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloudJumpClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment2_ViewBinding binding;
    final SpecialVideoFragment2 fragment;

    CloudJumpClickListener(SpecialVideoFragment2_ViewBinding specialVideoFragment2_ViewBinding, SpecialVideoFragment2 specialVideoFragment2) {
        this.binding = specialVideoFragment2_ViewBinding;
        this.fragment = specialVideoFragment2;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The clicked view argument is ignored, so the fragment reference alone decides what runs.
        this.fragment.onClickCloudJump();
    }
}
