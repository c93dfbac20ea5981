package com.garviza.video.plugin.c314.setting.presenter;

/** Loads the camera's settings for the live screen. */
public interface SettingPresenter {
    void loadSettings(String deviceId);

    /** The camera's firmware update of this title is not offered again. */
    void ignoreUpgrade(String deviceId, String title);
}
