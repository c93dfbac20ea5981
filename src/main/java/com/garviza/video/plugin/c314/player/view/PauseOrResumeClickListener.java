/*
 * Forwards each accepted click to the view's onClickPauseOrResume; the handler gets no argument,
 * so it must work out by itself whether to pause or resume.
 */
package com.garviza.video.plugin.c314.player.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PauseOrResumeClickListener extends DebouncingOnClickListener {
  final PlayerControllerView_ViewBinding binding;
  final PlayerControllerView view;

  PauseOrResumeClickListener(PlayerControllerView_ViewBinding binding, PlayerControllerView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override public void doClick(View v) {
    view.onClickPauseOrResume();
  }
}
