/*
 * Sends each accepted click to the view's onClickVideoQuality; no quality value travels here,
 * unlike VideoQualityPopupListener, which passes the picked value on.
 */
package com.garviza.video.plugin.c314.player.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoQualityClickListener extends DebouncingOnClickListener {
  final PlayerControllerView_ViewBinding binding;
  final PlayerControllerView view;

  VideoQualityClickListener(PlayerControllerView_ViewBinding binding, PlayerControllerView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override public void doClick(View v) {
    view.onClickVideoQuality();
  }
}
