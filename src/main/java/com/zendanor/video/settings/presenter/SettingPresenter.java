/*
 * Declares the settings-screen actions: loading cloud and alarm state, selecting a device,
 * deleting a device and clearing its data.
 */
package com.zendanor.video.settings.presenter;

public interface SettingPresenter {
    void loadCloudState(String deviceId);

    void loadAlarm(String deviceId, int channel);

    void setDeviceSelected(String deviceId, boolean isSelected);

    void deleteDevice2(String deviceId);

    void clearDeviceData2(String deviceID);

    void loadHasAlarm(String deviceId);
}
