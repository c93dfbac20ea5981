package com.garviza.video.plugin.c314.setting.presenter;

/** The live screen as the settings presenter tells it of a camera shared with this account,
 * or that its settings could not be loaded. */
public interface SettingCallback {
    void showShareDialog(String headUrl, String deviceName, String videoType);

    void onRequestFailed(Throwable e);
}
