package com.zendanor.video.home.presenter;

/** Loads the account's device list for the home screen. */
public interface MainPresenter {

    void loadDeviceList();
}
