package com.velravik.sdk.platform.result.device;

/** Stand-in for the camera SDK's answer to clearing a camera's data. */
public class ClearDeviceDataResult {
}
