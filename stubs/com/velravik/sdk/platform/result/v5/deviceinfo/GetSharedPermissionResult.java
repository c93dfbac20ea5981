package com.velravik.sdk.platform.result.v5.deviceinfo;

/** Stand-in for the camera SDK's answer to reading a shared camera's permissions: the camera's id. */
public class GetSharedPermissionResult {
    private final String deviceId;

    public GetSharedPermissionResult(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
