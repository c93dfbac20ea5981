package com.zendanor.video.settings.view;

import com.velravik.sdk.platform.constant.cloud.CloudState;

/** The camera's settings screen, as SettingPresenterImpl answers it. */
public interface SettingView {

    void showHasAlarm(boolean hasAlarm);

    void onDeleteDeviceSuccess();

    void onDeleteDeviceFailed(String message);

    void onClearDeviceDataSuccess();

    void onClearDeviceDataFailed();

    void setAlarmEnabled(boolean enabled);

    void showCloudState(CloudState cloudState);
}
