package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.constant.deviceinfo.ExistedState;

/** Stand-in for the camera SDK's answer whether a camera is added (by anyone) and online. */
public class DeviceAddedOnlineInfoV4 {
    private final AddedState addedState;
    private final ExistedState existedState;
    private final OnlineType onlineType;

    public DeviceAddedOnlineInfoV4(AddedState addedState, ExistedState existedState, OnlineType onlineType) {
        this.addedState = addedState;
        this.existedState = existedState;
        this.onlineType = onlineType;
    }

    public AddedState getAddedState() {
        return addedState;
    }

    public ExistedState getExistedState() {
        return existedState;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }
}
