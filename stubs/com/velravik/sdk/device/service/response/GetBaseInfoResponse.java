package com.velravik.sdk.device.service.response;

/** Stand-in for the camera SDK's base information reply of a camera. */
public class GetBaseInfoResponse {
}
