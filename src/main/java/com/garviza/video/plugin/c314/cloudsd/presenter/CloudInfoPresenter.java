package com.garviza.video.plugin.c314.cloudsd.presenter;

/** Asks the cloud for a camera's plan and tells the page. */
public interface CloudInfoPresenter {
    void refreshCloudInfo(String deviceId);
}
