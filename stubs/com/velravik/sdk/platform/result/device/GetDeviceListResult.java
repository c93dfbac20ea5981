package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/** Stand-in for the camera SDK's list of the account's cameras. */
public class GetDeviceListResult {
    private final List<Device> devices;

    public GetDeviceListResult(List<Device> devices) {
        this.devices = devices;
    }

    public List<Device> getDevices() {
        return devices;
    }
}
