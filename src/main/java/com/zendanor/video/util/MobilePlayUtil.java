package com.zendanor.video.util;

/** Whether a camera's video starts by itself on mobile data, as the user chose once. */
public class MobilePlayUtil {
    private static final String FILE = "mobile_play";

    public static boolean isAutoPlay(String deviceId) {
        return SpUtil.getBoolean(FILE, "AUTO_PLAY_" + deviceId, false);
    }

    public static void setAutoPlay(String deviceId, boolean autoPlay) {
        SpUtil.putBoolean(FILE, "AUTO_PLAY_" + deviceId, autoPlay);
    }
}
