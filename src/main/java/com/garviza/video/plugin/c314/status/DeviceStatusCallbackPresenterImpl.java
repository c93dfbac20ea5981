package com.garviza.video.plugin.c314.status;

import com.velravik.sdk.device.SdkManager;

/** Hands the camera's status changes, as the SDK reports them, to the screen's listener. */
public class DeviceStatusCallbackPresenterImpl {
    public void setDeviceStatusListener(DeviceStatusListener listener) {
        SdkManager.get().setOnDevStatusChangeCallback(new DeviceStatusCallback(this, listener));
    }
}
