package com.velravik.sdk.device.constant;

/** Stand-in for the camera SDK's panorama draw commands. */
public enum DrawPanoControlType {
    DANADRAWPANORAMIC_CMD_START, DANADRAWPANORAMIC_CMD_STOP
}
