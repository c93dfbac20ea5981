package com.velravik.libanalytics.crash;

import android.app.ActivityThread;
import android.util.Log;

import java.io.File;

/**
 * Stand-in for the analytics library's crash handler (the crash-report service is not rebuilt):
 * crash stacks saved as files under the app's "crash" folder are reported to the log once, then
 * deleted.
 */
public class XCrashHandlerUtils {
    private static final String TAG = "XCrashHandler";
    private static final XCrashHandlerUtils INSTANCE = new XCrashHandlerUtils();

    public static XCrashHandlerUtils getInstance() {
        return INSTANCE;
    }

    public void reportSavedCrashStack() {
        File[] saved = new File(ActivityThread.currentApplication().getFilesDir(), "crash").listFiles();
        if (saved == null) {
            return;
        }
        for (File stack : saved) {
            Log.i(TAG, "report saved crash " + stack.getName() + ", " + stack.length() + " bytes");
            stack.delete();
        }
    }
}
