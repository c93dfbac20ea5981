package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.platform.entity.device.Device;

/** Stand-in for the camera SDK's device function: installed on one device, whose calls it then makes. */
public class BaseFunc {
    protected Device device;

    /** Installs on the device; a missing device does not have the function. */
    public void install(Device device) throws NotSupportFuncException {
        if (device == null) {
            throw new NotSupportFuncException("no device to install on");
        }
        this.device = device;
    }
}
