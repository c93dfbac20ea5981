package com.garviza.foundation.file;

import android.content.Context;

import java.io.File;

/**
 * Where captures, recordings and their thumbnails are kept on the phone: one folder per gallery
 * under the app's external files.
 */
public class CaptureFileUtils {

    /** The gallery's capture folder, made when missing; null when it cannot be made. */
    public static File getCaptureDir(Context context, String userId) {
        File dir = new File(context.getExternalFilesDir(null), "gallery" + File.separator + userId);
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    /** The file a name is kept under in the folder at rootPath, the folder made when missing. */
    public static String getFilePath(Context context, String rootPath, String name) {
        File dir = new File(rootPath);
        dir.mkdirs();
        return new File(dir, name).getPath();
    }

    /** Where the camera's latest thumbnail is kept; null when its folder cannot be made. */
    public static File getCaptureFile(Context context, String deviceId) {
        File dir = new File(context.getExternalFilesDir(null), "thumb");
        return dir.isDirectory() || dir.mkdirs() ? new File(dir, deviceId + ".jpg") : null;
    }
}
