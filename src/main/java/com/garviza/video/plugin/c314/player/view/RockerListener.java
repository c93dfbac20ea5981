/*
 * Forwards joystick direction changes and the end of a move to the view's callback, skipping each
 * call while the callback is null; the start of a move is ignored.
 */
package com.garviza.video.plugin.c314.player.view;

import com.zendanor.video.widget.RockerView;

class RockerListener implements RockerView.OnShakeListener {
  final PlayerControllerView view;

  RockerListener(PlayerControllerView view) {
    this.view = view;
  }

  @Override public void onStart() {}

  @Override public void onDirection(RockerView.Direction value) {
    if (view.eventCallback != null) {
      view.eventCallback.onRockerChanged(value);
    }
  }

  @Override public void onFinish() {
    if (view.eventCallback != null) {
      view.eventCallback.onRockerFinish();
    }
  }
}
