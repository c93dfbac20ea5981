package com.zendanor.video.settings.security.presenter;

import com.velravik.sdk.device.constant.AlarmLevel;

/** Reads and changes the camera's alarm settings for AlarmSettingView. */
public interface AlarmPresenter {

    void queryAlarm(String deviceId, int channel);

    void setHumanDetect(String deviceId, boolean open, int channel);

    void setBabyCryDetect(String deviceId, boolean open, int channel);

    void setMotionLevel(String deviceId, AlarmLevel level, int channel);

    void setSoundLevel(String deviceId, AlarmLevel level, int channel);
}
