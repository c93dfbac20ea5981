package com.velravik.sdk.platform.result.device;

/** Stand-in for the camera SDK's answer to adding a camera. */
public class AddDeviceResult {
    private final String deviceId;

    public AddDeviceResult(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
