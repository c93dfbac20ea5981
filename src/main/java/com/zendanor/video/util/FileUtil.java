package com.zendanor.video.util;

/** Keeps small per-camera choices of the phone's user. */
public class FileUtil {
    /** Whether the camera's video may play over mobile data without asking. */
    public static void saveMobileAutoPlay(String deviceId, boolean autoPlay) {
        SpUtil.putBoolean("mobile_play", "auto_play_" + deviceId, autoPlay);
    }
}
