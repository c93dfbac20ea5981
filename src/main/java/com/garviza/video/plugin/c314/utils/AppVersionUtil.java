package com.garviza.video.plugin.c314.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** The installed version of this app. */
public class AppVersionUtil {
    /** The app's version code, or 0 where the package manager does not know it. */
    public static long getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }
}
