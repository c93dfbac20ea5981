/*
 * A second listener for the view's onClickCloudNotOpen that differs from CloudNotOpenClickListener
 * only in name, letting one more control reach the same handler after the debounce.
 */
package com.garviza.video.plugin.c314.player.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloudNotOpenSecondClickListener extends DebouncingOnClickListener {
  final PlayerControllerView_ViewBinding binding;
  final PlayerControllerView view;

  CloudNotOpenSecondClickListener(PlayerControllerView_ViewBinding binding,
      PlayerControllerView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override public void doClick(View v) {
    view.onClickCloudNotOpen();
  }
}
