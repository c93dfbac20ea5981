package com.garviza.video.plugin.specialvideo;

import android.widget.PopupWindow;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.c314.widget.BitratePopupWindow;

class VideoQualityItemListener implements BitratePopupWindow.Listener {
    final SpecialVideoFragment fragment;

    VideoQualityItemListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(PopupWindow popupWindow, int index) {
        AppLog.info("SpecialVideoFragment", "showVideoQualityWindow, onItemClick, q=" + index);
        if (index <= 100 && index >= 0) {
            fragment.qualityPresenter.setVideoQuality(fragment.deviceId, index, true);
        }
        popupWindow.dismiss();
    }
}
