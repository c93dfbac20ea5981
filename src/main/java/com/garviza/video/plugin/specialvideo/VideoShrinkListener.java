/*
 * Grows or shrinks the fragment's direction layout one animation frame at a time, by setting its
 * height from the animated value.
 */
package com.garviza.video.plugin.specialvideo;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.zendanor.video.util.DensityUtil;

class VideoShrinkListener implements ValueAnimator.AnimatorUpdateListener {
    final SpecialVideoFragment fragment;

    VideoShrinkListener(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield Integer values, which are read as dp. Any other value type fails
        // this cast.
        int currentHeightDp = ((Integer) animation.getAnimatedValue()).intValue();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.fragment.directionRl.getLayoutParams();
        layoutParams.height = DensityUtil.dp2px(fragment.directionRl.getContext(), currentHeightDp);
        // Setting the params again makes the new height take effect.
        this.fragment.directionRl.setLayoutParams(layoutParams);
    }
}
