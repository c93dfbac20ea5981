package com.velravik.sdk.platform.entity.deviceinfo;

/** Stand-in for the camera SDK's answer whether a camera is added (by anyone) and online. */
public class DeviceAddedOnlineInfoV4 {
    private final int addedState;
    private final int existedState;
    private final int onlineType;

    public DeviceAddedOnlineInfoV4(int addedState, int existedState, int onlineType) {
        this.addedState = addedState;
        this.existedState = existedState;
        this.onlineType = onlineType;
    }

    public int getAddedState() {
        return addedState;
    }

    public int getExistedState() {
        return existedState;
    }

    public int getOnlineType() {
        return onlineType;
    }
}
