package com.velravik.sdk.device.service.request;

/** Stand-in for the camera SDK's request of the same name, for one channel. */
public class GetRecordPlanRequest {
    private int ch_no;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }
}
