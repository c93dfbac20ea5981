/*
 * Hands each click that passes the DebouncingOnClickListener debounce to
 * PlayerControllerView.onClickBackBtn, holding the view binding and the target view it was built
 * with.
 */
package com.garviza.video.plugin.c314.player.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackBtnClickListener extends DebouncingOnClickListener {
  final PlayerControllerView_ViewBinding binding;
  final PlayerControllerView view;

  BackBtnClickListener(PlayerControllerView_ViewBinding binding, PlayerControllerView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override public void doClick(View v) {
    view.onClickBackBtn();
  }
}
