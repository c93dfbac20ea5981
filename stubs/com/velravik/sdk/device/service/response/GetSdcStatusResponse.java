package com.velravik.sdk.device.service.response;

/** Stand-in for the camera SDK's answer about the camera's SD card. */
public class GetSdcStatusResponse {
}
