package com.velravik.sdk.platform.result.device;

/** Stand-in for the camera SDK's answer to adding a camera. */
public class AddDeviceResult {
}
