package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.PTZ;

/** Stand-in for the camera SDK's request to move the pan-tilt one step. */
public class PtzCtrlRequest {
    private int ch_no;
    private PTZ code;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public PTZ getCode() {
        return code;
    }

    public void setCode(PTZ code) {
        this.code = code;
    }
}
