/*
 * Applies a quality picked from the bitrate popup to the fragment's player, then closes the popup.
 */
package com.garviza.video.plugin.specialvideo;

import android.widget.PopupWindow;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.c314.widget.BitratePopupWindow;

class BitrateSelectListener implements BitratePopupWindow.Listener {
    final SpecialVideoFragment fragment;

    BitrateSelectListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(PopupWindow popupWindow, int index) {
        AppLog.info("SpecialVideoFragment", "showVideoQualityWindow, onItemClick, q=" + index);
        // Indexes outside 0 to 100 are logged but not applied; the popup is dismissed in either
        // case.
        if (index <= 100 && index >= 0) {
            fragment.videoPlayer.setQuality(index);
        }
        popupWindow.dismiss();
    }
}
