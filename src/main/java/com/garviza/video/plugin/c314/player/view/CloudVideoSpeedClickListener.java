/*
 * Turns each click that DebouncingOnClickListener lets through into a call to the view's
 * onClickCloudVideoSpeed, with the view and binding fixed by the constructor.
 */
package com.garviza.video.plugin.c314.player.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloudVideoSpeedClickListener extends DebouncingOnClickListener {
  final PlayerControllerView_ViewBinding binding;
  final PlayerControllerView view;

  CloudVideoSpeedClickListener(PlayerControllerView_ViewBinding binding,
      PlayerControllerView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override public void doClick(View v) {
    view.onClickCloudVideoSpeed();
  }
}
