/*
 * Sets a view's visibility when its view animation ends, so the view stays shown or hidden after
 * the animation finishes.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener {
    final SpecialVideoFragment fragment;
    final View view;
    final boolean visible;
    ShowAnimationListener(SpecialVideoFragment fragment, View view, boolean visible) {
        this.fragment = fragment;
        this.view = view;
        this.visible = visible;
    }

    @Override
    public void onAnimationStart(Animation animationStart) {
    }

    @Override
    public void onAnimationEnd(Animation animationEnd) {
        // A hidden view becomes GONE, not INVISIBLE, so it also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animationRepeat) {
    }
}
