package com.zendanor.video.home.view;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/** The account's device list screen, as MainPresenter drives it. */
public interface MainView {

    void showDeviceList(List<Device> list);

    void showError(String message);

    void showMessage(String message);

    void hideLoading();

    void showEmpty();

    void onRetry();

    void onLoginSuccess();
}
