package com.zendanor.video.settings.model;

import rx.Observable;

/** The settings screen's data. */
public interface SettingModel {

    /** Whether the camera has alarm messages not yet read. */
    Observable<Boolean> getHasAlarm(String deviceId);
}
