package com.velravik.sdk.device.service.response;

/** Stand-in for the camera SDK's base information reply of a camera. */
public class GetBaseInfoResponse {
    private final String device_id;

    public GetBaseInfoResponse(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_id() {
        return device_id;
    }
}
