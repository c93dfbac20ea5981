/*
 * Click handler that sets both overlay layouts given at construction to GONE, so neither is drawn
 * nor takes layout space, whichever view the listener is attached to.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

class HideOverlayClickListener implements View.OnClickListener {
    final SpecialVideoFragment2 fragment;
    final RelativeLayout layout;
    final FrameLayout layout1;
    HideOverlayClickListener(SpecialVideoFragment2 fragment, RelativeLayout layout, FrameLayout layout1) {
        this.fragment = fragment;
        this.layout = layout;
        this.layout1 = layout1;
    }

    @Override
    public void onClick(View v) {
        layout.setVisibility(View.GONE);
        layout1.setVisibility(View.GONE);
    }
}
