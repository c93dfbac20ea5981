package com.velravik.sdk.device.bean;

/** Stand-in for the camera SDK's address of a camera for commands. */
public class CmdDeviceInfo {
    private String device_id;
    private boolean direct;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public boolean isDirect() {
        return direct;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }
}
