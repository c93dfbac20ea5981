package com.garviza.video.plugin.c314.setting.ai;

import android.widget.CompoundButton;

/**
 * Switches motion tracking on the camera. A change that only puts the switch back after a failed
 * set (motionRestore) is not sent.
 */
class MotionTrackCallback implements CompoundButton.OnCheckedChangeListener {
    final SettingAIActivityDZ01 activity;

    MotionTrackCallback(SettingAIActivityDZ01 activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (activity.motionRestore) {
            activity.motionRestore = false;
            return;
        }
        activity.motionTrackPresenter.setMotionTrack(activity.deviceId, isChecked);
    }
}
