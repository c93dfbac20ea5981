/*
 * Handles a pick in a BitratePopupWindow used for speed: the value reaches onSpeedSelected only if
 * it lies within 0 to 100 and a callback is set.
 */
package com.garviza.video.plugin.c314.player.view;

import android.widget.PopupWindow;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.c314.widget.BitratePopupWindow;

class SpeedPopupListener implements BitratePopupWindow.OnItemClickListener {
  final PlayerControllerView view;

  SpeedPopupListener(PlayerControllerView view) {
    this.view = view;
  }

  @Override public void onItemClick(final PopupWindow popupWindow, final int speed) {
    AppLog.log("PlayerControllerView",
        "mVideoQualityPopupWindow, onItemClick, speed=" + speed);
    if (speed <= 100 && speed >= 0 && view.eventCallback != null) {
      view.eventCallback.onSpeedSelected(speed);
    }
    // Runs on every pick, so an out-of-range value or a missing callback still closes the popup.
    popupWindow.dismiss();
  }
}
