/*
 * Sends each click that clears the DebouncingOnClickListener debounce to the view's
 * onClickCaptureThumb; both the binding and the view are set once at construction and never
 * replaced.
 */
package com.garviza.video.plugin.c314.player.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CaptureThumbClickListener extends DebouncingOnClickListener {
  final PlayerControllerView_ViewBinding binding;
  final PlayerControllerView view;

  CaptureThumbClickListener(PlayerControllerView_ViewBinding binding, PlayerControllerView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override public void doClick(View v) {
    view.onClickCaptureThumb();
  }
}
