package com.velravik.sdk.device.service.request;

/** Stand-in for the camera SDK's request to close the talk channel of a camera's channel. */
public class StopTalkBackRequest {
    private int ch_no;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }
}
