/*
 * Passes every click the DebouncingOnClickListener base lets through to the view's
 * onClickPIPWindow, ignoring which View was clicked.
 */
package com.garviza.video.plugin.c314.player.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PipWindowClickListener extends DebouncingOnClickListener {
  final PlayerControllerView_ViewBinding binding;
  final PlayerControllerView view;

  PipWindowClickListener(PlayerControllerView_ViewBinding binding, PlayerControllerView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override public void doClick(View v) {
    view.onClickPIPWindow();
  }
}
