package com.velravik.sdk.platform.result.v5.deviceinfo;

/** Stand-in for the camera SDK's answer on a list of host cameras. */
public class PlugGetDeviceInfoListResult extends PlugGetDeviceInfoResult {
}
