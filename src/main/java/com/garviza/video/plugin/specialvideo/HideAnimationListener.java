/*
 * Gives a view its final visibility when an animation on it ends: VISIBLE when built with visible
 * true, GONE otherwise. The start and repeat callbacks do nothing.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final SpecialVideoFragment fragment;
    final View view;
    /**
     * Applied only at the end of the animation, so the view keeps its current visibility while the
     * animation plays.
     */
    final boolean visible;

    HideAnimationListener(SpecialVideoFragment specialVideoFragment, View view, boolean visible) {
        this.fragment = specialVideoFragment;
        this.view = view;
        this.visible = visible;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // GONE, unlike INVISIBLE, also frees the view's layout space.
        int visibility = View.VISIBLE;
        if (!this.visible) {
            visibility = View.GONE;
        }
        this.view.setVisibility(visibility);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
