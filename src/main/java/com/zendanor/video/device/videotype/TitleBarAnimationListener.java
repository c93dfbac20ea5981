/*
 * Shows and hides the landscape title bar around its slide animation, and keeps animationLocked
 * true while the slide runs.
 */
package com.zendanor.video.device.videotype;

import android.view.View;
import android.view.animation.Animation;

/** Shows the landscape title bar as it slides in, and removes it once it slid out. */
class TitleBarAnimationListener implements Animation.AnimationListener {
    private final WarnRecordFragment fragment;
    private final boolean hide;

    TitleBarAnimationListener(WarnRecordFragment fragment, boolean hide) {
        this.fragment = fragment;
        this.hide = hide;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The lock is set first, so it covers the whole slide, and only onAnimationEnd clears it.
        fragment.animationLocked = true;
        if (!hide) {
            fragment.rlLandTitleBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.animationLocked = false;
        // With hide true the bar stays visible during the slide-out and goes GONE only at its end.
        if (hide) {
            fragment.rlLandTitleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
