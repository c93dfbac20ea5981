package com.garviza.foundation.file;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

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

    /** The capture's address for another app's viewer, which may read it while the intent lasts. */
    public static Uri getShareUri(Context context, String path) {
        return FileProvider.getUriForFile(context, "com.garviza.video.plugin.fileprovider", new File(path));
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

    /** A new capture's file name for the channel, such as "CH1_1700000000000.mp4". */
    public static String getFileName(int channelNum, String extension) {
        return "CH" + channelNum + "_" + System.currentTimeMillis() + "." + extension;
    }

    /** The recording's file in the save folder, or in the app's files when there is none. */
    public static String getRecordPath(Context context, String saveDir, String fileName) {
        return getFilePath(context, saveDir != null ? saveDir : context.getFilesDir().getPath(), fileName);
    }

    /** The recording's thumbnail: the same name, as a picture. */
    public static String getRecordThumbPath(Context context, String saveDir, String fileName) {
        return getRecordPath(context, saveDir, fileName.substring(0, fileName.lastIndexOf('.')) + ".png");
    }

    /** The thumbnail of the recording at filePath, beside it; rootPath is the gallery it belongs to. */
    public static String getVideoThumbPath(Context context, String rootPath, String filePath) {
        File file = new File(filePath);
        return getRecordThumbPath(context, file.getParent() != null ? file.getParent() : rootPath, file.getName());
    }

    public static String getSnapshotPath(Context context, String saveDir, int channelNum, String extension) {
        return getRecordPath(context, saveDir, getFileName(channelNum, extension));
    }

    /** The picture of a preset position, by its id. */
    public static String getPspImagePath(Context context, String saveDir, String id) {
        return getRecordPath(context, saveDir, "psp_" + id + ".png");
    }

    /** The thumbnail a window's stream keeps on the phone, by its id. */
    public static File getLocalThumbFile(Context context, String id) {
        return getCaptureFile(context, id);
    }
}
