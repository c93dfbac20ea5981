package com.velravik.sdk.platform.result.v5.deviceinfo;

/** Stand-in for the camera SDK's answer to removing a camera from the account: the camera's id. */
public class UserDeviceDelResult {
    private final String deviceId;

    public UserDeviceDelResult(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
