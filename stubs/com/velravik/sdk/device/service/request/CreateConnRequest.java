package com.velravik.sdk.device.service.request;

/** Stand-in for the camera SDK's request to open the connection to a camera ahead of its stream. */
public class CreateConnRequest {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
