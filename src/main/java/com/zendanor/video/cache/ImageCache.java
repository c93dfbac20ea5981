package com.zendanor.video.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/** Pictures kept in the app's cache folder, by key. */
public class ImageCache {
    private final File dir;

    private ImageCache(File dir) {
        this.dir = dir;
    }

    public static ImageCache getInstance(Context context) {
        return new ImageCache(new File(context.getCacheDir(), "images"));
    }

    /** The picture under the key, or null when none is kept. */
    public Bitmap getBitmap(String key) {
        return BitmapFactory.decodeFile(new File(dir, key).getPath());
    }
}
