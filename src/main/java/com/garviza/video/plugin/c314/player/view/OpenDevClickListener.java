/*
 * Calls the view's onClickOpenDev once per click accepted by the DebouncingOnClickListener
 * debounce, keeping the binding and view references it was constructed with.
 */
package com.garviza.video.plugin.c314.player.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpenDevClickListener extends DebouncingOnClickListener {
  final PlayerControllerView_ViewBinding binding;
  final PlayerControllerView view;

  OpenDevClickListener(PlayerControllerView_ViewBinding binding, PlayerControllerView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override public void doClick(View v) {
    view.onClickOpenDev();
  }
}
