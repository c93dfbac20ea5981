package com.zendanor.video.util;

import java.io.File;

/** Files on the phone. */
public class FileUtil {
    /** Deletes the file at the path, if there is one. */
    public static boolean delete(String path) {
        return path != null && new File(path).delete();
    }
}
