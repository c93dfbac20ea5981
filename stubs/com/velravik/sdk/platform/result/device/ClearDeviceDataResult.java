package com.velravik.sdk.platform.result.device;

/** Stand-in for the camera SDK's answer to clearing a camera's data: the camera's id. */
public class ClearDeviceDataResult {
    private final String deviceId;

    public ClearDeviceDataResult(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
