package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.c314.pipwindow.FloatView;

/**
 * Picture-in-picture callbacks, of which only delete acts: onClosed and onDoubleClick do nothing
 * here.
 */
class PipFloatViewCallback implements FloatView.FloatViewCallback {
    final SpecialVideoFragment fragment;

    PipFloatViewCallback(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onDelete() {
        fragment.pipManager.closePip();
    }

    @Override
    public void onDoubleClick() {
    }
}
