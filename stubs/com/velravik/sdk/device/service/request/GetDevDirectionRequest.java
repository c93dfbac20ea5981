package com.velravik.sdk.device.service.request;

/** Stand-in for the camera SDK's request for the pan-tilt direction. */
public class GetDevDirectionRequest {
    private int ch_no;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }
}
