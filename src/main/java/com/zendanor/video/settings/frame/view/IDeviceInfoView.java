package com.zendanor.video.settings.frame.view;

/** The live screen, told of the camera's firmware and of a newer one the host offers. */
public interface IDeviceInfoView {
    /** The camera's name, its firmware version and its model. */
    void onDeviceInfo(String first, String second, String third);

    /** A newer firmware: its title, its version and what it brings. */
    void showInfoDialog(String title, String content, String extra);

    void onError(String message);
}
