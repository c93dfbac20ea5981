package com.velravik.sdk.device.helper;

import android.util.Log;

/**
 * Stand-in for the camera SDK's SD-card repair helper: the stand-in cameras need no repair, so
 * there is never a repair running for forceStop to end.
 */
public class SdRepairHelper {
    private static final SdRepairHelper INSTANCE = new SdRepairHelper();

    public static SdRepairHelper getInstance() {
        return INSTANCE;
    }

    public void forceStop() {
        Log.i("SdRepairHelper", "forceStop, no repair running");
    }
}
