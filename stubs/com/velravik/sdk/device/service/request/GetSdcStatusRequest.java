package com.velravik.sdk.device.service.request;

/** Stand-in for the camera SDK's SD card status query. */
public class GetSdcStatusRequest {
    private int channelNo;

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }
}
