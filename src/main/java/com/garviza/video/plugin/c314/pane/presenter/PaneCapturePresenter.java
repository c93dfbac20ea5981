package com.garviza.video.plugin.c314.pane.presenter;

import com.velravik.sdk.platform.entity.device.Device;

/** The pan-tilt pane's presenter, as the live screen drives it. */
public interface PaneCapturePresenter {
    void setDevice(Device device);

    void setDeviceId(String deviceId);

    void loadPsp();

    void loadPtz();

    void destroy();
}
