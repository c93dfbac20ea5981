/*
 * Handles a pick in a BitratePopupWindow used for quality, passing the value to onQualitySelected
 * only when it is within 0 to 100 and a callback exists.
 */
package com.garviza.video.plugin.c314.player.view;

import android.widget.PopupWindow;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.c314.widget.BitratePopupWindow;

class VideoQualityPopupListener implements BitratePopupWindow.OnItemClickListener {
  final PlayerControllerView view;

  VideoQualityPopupListener(PlayerControllerView view) {
    this.view = view;
  }

  @Override public void onItemClick(final PopupWindow popupWindow, final int q) {
    AppLog.log("PlayerControllerView",
        "mVideoQualityPopupWindow, onItemClick, q=" + q);
    if (q <= 100 && q >= 0 && view.eventCallback != null) {
      view.eventCallback.onQualitySelected(q);
    }
    // Reached for every pick: q = 101 or q = -1 is dropped above, yet the popup still closes here.
    popupWindow.dismiss();
  }
}
