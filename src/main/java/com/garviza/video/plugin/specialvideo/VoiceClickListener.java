/*
 * Forwards a debounced click on the bound view to SpecialVideoFragment.onClickVoice, with
 * ButterKnife filtering repeat taps.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VoiceClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment target;

    VoiceClickListener(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment specialVideoFragment) {
        this.binding = binding;
        this.target = specialVideoFragment;
    }

    @Override
    public void doClick(View view) {
        // Called from View.onClick on the main thread, after the base class has cleared its shared
        // enabled flag.
        this.target.onClickVoice();
    }
}
