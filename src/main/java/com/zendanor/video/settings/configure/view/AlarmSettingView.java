package com.zendanor.video.settings.configure.view;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.MotionTrackStatus;

/** What the guard settings screen shows for AlarmPresenter and MotionTrackPresenter. */
public interface AlarmSettingView {

    void onMotionLevelChanged(AlarmLevel level);

    void onSoundLevelChanged(AlarmLevel level);

    void onHumanMoveChecked(boolean isOpen);

    void onBabyCryChecked(boolean isOpen);

    /** A failed query carries "human_decton", a failed set "setAlarm". */
    void onAlarmError(String err);

    void onMotionTrackStatus(MotionTrackStatus status);

    /** A failed query carries "get====", anything else is a failed set. */
    void onMotionSetResult(String err);
}
