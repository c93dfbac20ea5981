package com.velravik.sdk.platform.result.v5.deviceinfo;

/** Stand-in for the camera SDK's answer to removing a camera from the account. */
public class UserDeviceDelResult {
}
