package com.zendanor.video.util;

import android.content.Context;

import java.io.File;

/** Where an alarm message's thumbnail is kept, per account, under the app's cache. */
public final class ThumbPathResolver {
    private ThumbPathResolver() {
    }

    public static String getThumbPath(Context context, String pushId, String account) {
        File dir = new File(context.getCacheDir(), "msg_thumb" + File.separator + account);
        dir.mkdirs();
        return new File(dir, pushId + ".jpg").getPath();
    }
}
