/*
 * Installs a process-wide uncaught-exception handler. It logs the crash with the package name,
 * appId and thread name, then passes the throwable to the handler that was installed before,
 * chaining that behaviour rather than replacing it.
 */
package core.base.app;

import android.content.Context;

import com.garviza.foundation.log.AppLog;

/**
 * Crash reporting: an uncaught exception is logged under the report id before the previous
 * handler gets it.
 */
public final class CrashReporter {
    private static final String TAG = "CrashReporter";

    private CrashReporter() {
    }

    public static void init(Context context, String appId, boolean debug) {
        // The handler is read before it is replaced; calling init twice puts a second logger in
        // front of the first.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            AppLog.e(TAG, "crash of " + context.getPackageName() + " (" + appId + ") in " + thread.getName(), throwable);
            // With no earlier handler, handling ends after the log line.
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
        if (debug) {
            AppLog.d(TAG, "crash reporting on for " + appId);
        }
    }
}
