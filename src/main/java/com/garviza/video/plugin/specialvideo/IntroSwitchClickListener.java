/*
 * Moves an intro overlay from its first step to the next: a click hides the PtzIntroView and shows
 * the TimeRulerIntroView. The fragment reference is stored but not used by onClick.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.video.plugin.c314.intro.PtzIntroView;
import com.garviza.video.plugin.c314.intro.TimeRulerIntroView;

class IntroSwitchClickListener implements View.OnClickListener {

    final SpecialVideoFragment2 outer;
    final PtzIntroView ptzIntroView;
    final TimeRulerIntroView timeRulerIntroView;

    /**
     * Both views must be non-null by the time a click arrives.
     */
    IntroSwitchClickListener(SpecialVideoFragment2 specialVideoFragment2, PtzIntroView ptzIntroView, TimeRulerIntroView timeRulerIntroView) {
        super();
        this.outer = specialVideoFragment2;
        this.ptzIntroView = ptzIntroView;
        this.timeRulerIntroView = timeRulerIntroView;
    }

    @Override
    public void onClick(View v) {
        ptzIntroView.setVisibility(View.GONE);
        timeRulerIntroView.setVisibility(View.VISIBLE);
    }
}
