package com.zendanor.video.util;

import android.graphics.Bitmap;

import com.zendanor.video.base.context.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The thumbnails of the cameras' channels, one picture each per account, under the app's files. */
public final class ThumbnailUtil {
    private ThumbnailUtil() {
    }

    /** Where the channel's thumbnail is kept; the folder is made when missing. */
    public static String getThumbnailPath(String account, String deviceId, int channel, boolean fish) {
        File dir = new File(BaseApplication.context.getFilesDir(), "thumbnail" + File.separator + account);
        dir.mkdirs();
        return new File(dir, deviceId + "_" + channel + ".png").getPath();
    }

    /** Saves the picture as the channel's thumbnail; false when it cannot be written. */
    public static boolean saveThumbnail(String account, String deviceId, int channel, Bitmap bitmap,
                                        boolean fish, boolean notify) {
        try (OutputStream out = new FileOutputStream(getThumbnailPath(account, deviceId, channel, fish))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
