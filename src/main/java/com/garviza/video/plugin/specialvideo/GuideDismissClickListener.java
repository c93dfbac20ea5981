/*
 * Steps through a chain of guide tips. Each tap hides the tapped tip: the slide guide leads to the
 * picture-in-picture tip, that tip leads to the first talk tip, and a tap on any other view clears
 * slideGuideView and ends the sequence.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

class GuideDismissClickListener implements View.OnClickListener {
  final SpecialVideoFragment fragment;

  GuideDismissClickListener(SpecialVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    view.setVisibility(View.GONE);
    if (view == this.fragment.slideGuideRl) {
      this.fragment.pipFloatViewTip.setVisibility(View.VISIBLE);
      this.fragment.slideGuideView = this.fragment.pipFloatViewTip;
    } else if (view == this.fragment.pipFloatViewTip) {
      this.fragment.firstTalkTip.setVisibility(View.VISIBLE);
      this.fragment.slideGuideView = this.fragment.firstTalkTip;
    } else {
      this.fragment.slideGuideView = null;
      this.fragment.slideGuideShowing = false;
    }
  }
}
