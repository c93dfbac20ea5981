/*
 * On each animator frame the Integer value, taken as dp, becomes pspControlRl's height in pixels,
 * so the panel grows or shrinks with the animation. For example, 120 dp is about 240 px on a 2x
 * density screen.
 */
package com.garviza.video.plugin.specialvideo;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.zendanor.video.util.DensityUtil;

class PspPanelExpandListener implements ValueAnimator.AnimatorUpdateListener {
    final SpecialVideoFragment fragment;
    PspPanelExpandListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an integer animator; other value types throw ClassCastException.
        int val = (Integer) animation.getAnimatedValue();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.pspControlRl.getLayoutParams();
        params.height = DensityUtil.dp2px(fragment.pspControlRl.getContext(), val);
        fragment.pspControlRl.setLayoutParams(params);
    }
}
