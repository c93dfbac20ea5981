package com.velravik.sdk.platform.entity.device;

/** Stand-in for the camera SDK's record of a camera's firmware: the version it runs. */
public class RomInfo {
    public String deviceRomCurVer;
}
