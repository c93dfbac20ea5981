package com.velravik.sdk.device.service.request;

/** Stand-in for the camera SDK's request for the pan-tilt position. */
public class PtzPositionRequest {
    private int ch_no;

    public PtzPositionRequest(int ch_no) {
        this.ch_no = ch_no;
    }
}
