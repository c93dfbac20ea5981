/*
 * Forwards each debounced click to the view's onClickClipsWatchAgain; doClick ignores its View
 * argument, so the handler gets no hint of which control was tapped.
 */
package com.garviza.video.plugin.c314.player.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClipsWatchAgainClickListener extends DebouncingOnClickListener {
  final PlayerControllerView_ViewBinding binding;
  final PlayerControllerView view;

  ClipsWatchAgainClickListener(PlayerControllerView_ViewBinding binding, PlayerControllerView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override public void doClick(View v) {
    view.onClickClipsWatchAgain();
  }
}
