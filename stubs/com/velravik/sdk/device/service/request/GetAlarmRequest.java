package com.velravik.sdk.device.service.request;

/** Stand-in for the camera SDK's request for a camera channel's alarm settings. */
public class GetAlarmRequest {
    private int ch_no;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }
}
