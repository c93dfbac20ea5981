package com.velravik.sdk.iotdevice.func.hub.result;

/** Stand-in for the camera SDK's answer to removing a camera from its hub: the camera's id. */
public class DeleteSubDeviceResult {
    private final String deviceId;

    public DeleteSubDeviceResult(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
