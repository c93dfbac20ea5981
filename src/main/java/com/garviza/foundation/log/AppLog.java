package com.garviza.foundation.log;

import android.util.Log;

import com.garviza.foundation.log.file.LogLevel;
import com.garviza.foundation.log.file.LoggerBuilder;

/**
 * The plug-in's log: every level goes to the Android log under the caller's tag and, once a file
 * log is installed, to its files (the console then only when the file log prints to it).
 * The short names (d, i, w, e, v, log) and the long ones (debug, info, warn, error, verbose,
 * trace, notice) are the same levels spelled both ways by the callers.
 */
public final class AppLog {

    private static volatile LoggerBuilder.FileLog fileLog;

    private AppLog() {
    }

    public static void setFileLog(LoggerBuilder.FileLog log) {
        fileLog = log;
    }

    private static void print(LogLevel level, int priority, String tag, String msg, Throwable tr) {
        String text = tr == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(tr);
        LoggerBuilder.FileLog log = fileLog;
        if (log == null || log.printsToConsole()) {
            Log.println(priority, tag, text);
        }
        if (log != null) {
            log.write(level, tag, text);
        }
    }

    public static void v(String tag, String msg) {
        print(LogLevel.VERBOSE, Log.VERBOSE, tag, msg, null);
    }

    public static void verbose(String tag, String msg) {
        v(tag, msg);
    }

    public static void d(String tag, String msg) {
        print(LogLevel.DEBUG, Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable tr) {
        print(LogLevel.DEBUG, Log.DEBUG, tag, msg, tr);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg, Throwable tr) {
        d(tag, msg, tr);
    }

    public static void trace(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        print(LogLevel.INFO, Log.INFO, tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable tr) {
        print(LogLevel.INFO, Log.INFO, tag, msg, tr);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void notice(String tag, String msg) {
        i(tag, msg);
    }

    public static void w(String tag, String msg) {
        print(LogLevel.WARN, Log.WARN, tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable tr) {
        print(LogLevel.WARN, Log.WARN, tag, msg, tr);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void e(String tag, String msg) {
        print(LogLevel.ERROR, Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        print(LogLevel.ERROR, Log.ERROR, tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void errorWithCause(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }
}
