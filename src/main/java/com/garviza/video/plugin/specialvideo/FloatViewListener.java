/*
 * Of the floating window's callbacks only delete acts, closing the fragment's float view; close
 * and double-click do nothing.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.c314.pipwindow.FloatView;

class FloatViewListener implements FloatView.FloatViewCallback {
    final SpecialVideoFragment fragment;

    FloatViewListener(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onDelete() {
        fragment.floatView.closeView();
    }

    @Override
    public void onDoubleClick() {
    }
}
