package com.velravik.sdk.platform.result.v5.deviceinfo;

import java.util.Map;

/** Stand-in for the camera SDK's answer mapping each host camera id to the cloud's camera id. */
public class GetHilinkCorrectDeviceIdResult {
    public Map<String, String> response;
}
