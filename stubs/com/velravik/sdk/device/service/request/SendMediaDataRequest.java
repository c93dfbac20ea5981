package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.AvData;

/** Stand-in for the camera SDK's media-data request: one audio or video packet. */
public class SendMediaDataRequest {
    private AvData data;

    public void setData(AvData data) {
        this.data = data;
    }
}
