/*
 * Ties the alarm seek bar's visibility to a slide animation: built with hide false, it shows
 * alarmControlView as the slide-in starts so the bar is seen moving; with hide true, it sets the
 * view GONE only once the slide-out ends.
 */
package com.zendanor.video.device.videotype;

import android.view.View;
import android.view.animation.Animation;

/** Shows the alarm seek bar as it slides in, and removes it once it slid out. */
class AlarmControlAnimationListener implements Animation.AnimationListener {
    private final WarnRecordFragment fragment;
    private final boolean hide;

    AlarmControlAnimationListener(WarnRecordFragment fragment, boolean hide) {
        this.fragment = fragment;
        this.hide = hide;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (!hide) {
            fragment.alarmControlView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (hide) {
            fragment.alarmControlView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
