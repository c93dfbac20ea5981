/*
 * Pairs a generated view binding with its fragment; DebouncingOnClickListener filters the raw
 * clicks and calls doClick, which passes each accepted one to the fragment's onClickGuardJump
 * without the clicked view.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Forwards clicks on rl_guard_jump to onClickGuardJump, dropping quick repeats. */
class GuardJumpClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment2_ViewBinding binding;
    final SpecialVideoFragment2 fragment;

    GuardJumpClickListener(SpecialVideoFragment2_ViewBinding binding, SpecialVideoFragment2 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickGuardJump();
    }
}
