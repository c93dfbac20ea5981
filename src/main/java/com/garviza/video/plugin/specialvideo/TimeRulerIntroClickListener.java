/*
 * Closes the time ruler intro on click: hides the TimeRulerIntroView, makes the FrameLayout passed
 * in visible and shows the fragment's player controller view, so the usual playback controls
 * return once the intro is dismissed.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.widget.FrameLayout;

import com.garviza.video.plugin.c314.intro.TimeRulerIntroView;

class TimeRulerIntroClickListener implements View.OnClickListener {
    final SpecialVideoFragment2 fragment;
    final TimeRulerIntroView timeRulerView;
    final FrameLayout layout;
    TimeRulerIntroClickListener(SpecialVideoFragment2 fragment, TimeRulerIntroView timeRulerView, FrameLayout layout) {
        this.fragment = fragment;
        this.timeRulerView = timeRulerView;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        timeRulerView.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
        fragment.mPlayerControllerView.show();
    }
}
