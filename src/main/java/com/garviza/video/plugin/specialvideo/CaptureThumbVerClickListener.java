/*
 * Click target created by SpecialVideoFragment2_ViewBinding; it keeps the binding, but doClick
 * uses only the fragment.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Forwards clicks on capture_thumb_rl_ver to onClickCaptureThumbVer, dropping quick repeats. */
class CaptureThumbVerClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment2_ViewBinding binding;
    final SpecialVideoFragment2 fragment;

    CaptureThumbVerClickListener(SpecialVideoFragment2_ViewBinding binding, SpecialVideoFragment2 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Reached only for clicks that DebouncingOnClickListener lets through.
        this.fragment.onClickCaptureThumbVer();
    }
}
