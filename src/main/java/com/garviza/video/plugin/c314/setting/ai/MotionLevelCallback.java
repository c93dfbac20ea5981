/*
 * Passes the level chosen in a motion sensitivity dialog to the activity's alarm presenter,
 * together with the activity's device id and channel.
 */
package com.garviza.video.plugin.c314.setting.ai;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.zendanor.video.settings.security.MotionLevelDialog;

/** Sends the sensitivity picked in the dialog to the camera. */
class MotionLevelCallback implements MotionLevelDialog.Callback {
    final SettingAIActivityDZ01 activity;

    MotionLevelCallback(SettingAIActivityDZ01 activity) {
        this.activity = activity;
    }

    @Override
    public void onLevelSelected(AlarmLevel level) {
        // These fields are read when a level is picked, so later changes to the activity's device
        // id or channel are used.
        activity.alarmPresenter.setMotionLevel(activity.deviceId, level, activity.channel);
    }
}
