/*
 * Forwards the level chosen in a sound sensitivity dialog to the activity's alarm presenter,
 * together with the activity's device id and channel.
 */
package com.garviza.video.plugin.c314.setting.ai;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.zendanor.video.settings.security.SoundLevelDialog;

/** Sends the sensitivity picked in the dialog to the camera. */
class SoundLevelCallback implements SoundLevelDialog.Callback {
    final SettingAIActivityDZ01 activity;

    SoundLevelCallback(SettingAIActivityDZ01 activity) {
        this.activity = activity;
    }

    @Override
    public void onLevelSelected(AlarmLevel level) {
        // These fields of the activity are read at the moment a level is picked, so the values
        // current then are the ones sent.
        activity.alarmPresenter.setSoundLevel(activity.deviceId, level, activity.channel);
    }
}
