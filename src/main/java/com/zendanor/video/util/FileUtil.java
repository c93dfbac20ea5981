package com.zendanor.video.util;

import java.io.File;

/** Files on the phone, and small per-camera choices of the phone's user. */
public class FileUtil {
    /** Deletes the file at the path, if there is one. */
    public static boolean delete(String path) {
        return path != null && new File(path).delete();
    }

    /** Whether the camera's video may play over mobile data without asking. */
    public static void saveMobileAutoPlay(String deviceId, boolean autoPlay) {
        SpUtil.putBoolean("mobile_play", "auto_play_" + deviceId, autoPlay);
    }
}
