package com.velravik.sdk.platform.result.v5.deviceinfo;

/** Stand-in for the camera SDK's answer to reading a shared camera's permissions. */
public class GetSharedPermissionResult {
}
