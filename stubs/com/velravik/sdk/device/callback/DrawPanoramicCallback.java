package com.velravik.sdk.device.callback;

import com.velravik.sdk.device.bean.AvData;

/** Stand-in for the camera SDK's listener of the pictures a panorama sweep sends. */
public interface DrawPanoramicCallback {
    void onPanoramicData(int drawId, int current, int total, AvData data);
}
