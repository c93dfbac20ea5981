package com.zendanor.video.current.holder;

import com.velravik.sdk.platform.entity.device.Device;

/** The camera the live screen shows, for the screens it opens. */
public enum CurrentDeviceHolder {
    INSTANCE;

    private Device currentDevice;

    public void setCurrentDevice(Device currentDevice) {
        this.currentDevice = currentDevice;
    }

    /** Forgets the camera when its screen closes. */
    public void cleanup() {
        currentDevice = null;
    }
}
