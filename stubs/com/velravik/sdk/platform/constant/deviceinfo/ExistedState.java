package com.velravik.sdk.platform.constant.deviceinfo;

/** Stand-in for the camera SDK's answer whether the cloud knows a camera id. */
public enum ExistedState {
    ID_NOT_EXISTED, ID_EXISTED
}
