package com.zendanor.video.util;

import com.garviza.foundation.util.DeviceKeyUtils;

/** The settings the phone keeps for one camera, under the camera's key. */
public final class DeviceCacheUtils {

    private DeviceCacheUtils() {
    }

    /** Forgets a camera's zoom, sound, quality, intro and mobile-data choices. */
    public static void clearCache(String deviceKey) {
        SpUtil.remove("video_settings", "SCALE_" + deviceKey);
        SpUtil.remove("video_settings", "IS_MUTING_" + deviceKey);
        SpUtil.remove("VIDEO_CONFIG", DeviceKeyUtils.videoConfigKey(deviceKey));
        SpUtil.remove("lanuch_file", deviceKey);
        MobilePlayUtil.setAutoPlay(deviceKey, false);
    }
}
