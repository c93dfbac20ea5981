package com.velravik.sdk.iotdevice.func.hub.result;

/** Stand-in for the camera SDK's answer to removing a camera from its hub. */
public class DeleteSubDeviceResult {
}
