/*
 * Logs, then switches sleepRl to GONE and straight back to VISIBLE, so it ends visible whatever
 * state it had before.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.log.AppLog;

class OpenTipRunnable implements Runnable {
  final SpecialVideoFragment fragment;

  OpenTipRunnable(SpecialVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    AppLog.debug("SpecialVideoFragment", "onClickOpenTip  500");
    this.fragment.sleepRl.setVisibility(View.GONE);
    this.fragment.sleepRl.setVisibility(View.VISIBLE);
  }
}
