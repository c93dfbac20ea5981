/*
 * Declares what a panorama screen offers its presenter: messages, dialogs, progress, button state,
 * device details, a device list, and ready and empty states.
 */
package com.velravik.video.player.panorama.view;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

public interface PanoramaView {

    void showError(String msg);

    void showWarning2(String msg);

    void showDeviceInfo(String name, String did, String deviceModel);

    void hideLoading3();

    void showDialog(String title, String message);

    void setProgress(int progress, int result);

    void setButtonEnabled(boolean enabled);

    void onPanoramaReady();

    void showDeviceList(List<Device> devices);

    void showEmpty();
}
