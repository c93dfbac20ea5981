/*
 * Keeps rlLandVideoCmd's visibility in step with a slide animation; hide is fixed per instance, so
 * showing and hiding each use their own listener.
 */
package com.zendanor.video.device.videotype;

import android.view.View;
import android.view.animation.Animation;

/** Shows the landscape controls as it slides in, and removes it once it slid out. */
class VideoCmdAnimationListener implements Animation.AnimationListener {
    private final WarnRecordFragment fragment;
    private final boolean hide;

    VideoCmdAnimationListener(WarnRecordFragment fragment, boolean hide) {
        this.fragment = fragment;
        this.hide = hide;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Made visible at the start so the slide-in can be seen.
        if (!hide) {
            fragment.rlLandVideoCmd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Removed only at the end, so the bar stays drawn while it slides away.
        if (hide) {
            fragment.rlLandVideoCmd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
