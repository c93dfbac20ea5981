package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the bound voice button to SpecialVideoFragment.onClickVoice, the
 * handler VoiceClickListener also calls.
 */
class VoiceButtonClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment target;

    VoiceButtonClickListener(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment specialVideoFragment) {
        this.binding = binding;
        this.target = specialVideoFragment;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is dropped here; onClickVoice takes no arguments.
        this.target.onClickVoice();
    }
}
