package com.velravik.sdk.platform.result.v5.deviceinfo;

/** Stand-in for the camera SDK's answer to removing a shared camera from the account: the camera's id. */
public class UserDeviceShareDelResult {
    private final String deviceId;

    public UserDeviceShareDelResult(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
