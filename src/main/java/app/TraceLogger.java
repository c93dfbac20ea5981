/*
 * Routes the plug-in's trace calls to AppLog under one tag. The message methods only choose a
 * level: log, trace and addLog use debug; verbose uses verbose; info, traceInfo, writeLog and the
 * panorama trace use info. Every report variant ends in report's single info line. The one shared
 * instance holds no state.
 */
package app;

import com.garviza.foundation.log.AppLog;

/**
 * The plug-in's trace of the steps a screen goes through (log lines under one tag) and of the
 * timed results it reports (start and end time, token or device, user, type, step, code).
 */
public class TraceLogger {
    private static final String TAG = "PluginTrace";
    private static final TraceLogger INSTANCE = new TraceLogger();

    public static TraceLogger getInstance() {
        return INSTANCE;
    }

    public void log(String msg) {
        AppLog.d(TAG, msg);
    }

    public void trace(String msg) {
        AppLog.d(TAG, msg);
    }

    public void verbose(String msg) {
        AppLog.v(TAG, msg);
    }

    public void info(String msg) {
        AppLog.i(TAG, msg);
    }

    public void traceInfo(String msg) {
        AppLog.i(TAG, msg);
    }

    public void tracePanorama(String msg) {
        AppLog.i(TAG, "panorama " + msg);
    }

    /**
     * Cost is endTime minus startTime, so start 1000 and end 1250 give "cost=250ms"; the id and
     * user are printed as passed.
     */
    public void report(long startTime, String id, String userId, long endTime, int type, String step, int code) {
        AppLog.i(TAG, "report " + step + " type=" + type + " code=" + code + " cost=" + (endTime - startTime)
                + "ms id=" + id + " user=" + userId);
    }

    /**
     * Writes the same line as report, so the variant's name does not reach the log.
     */
    public void reportEvent(long startTime, String token, String userId, long endTime, int type, String step, int code) {
        report(startTime, token, userId, endTime, type, step, code);
    }

    public void reportHmsFailure(long startTime, String token, String userId, long endTime, int type, String step, int code) {
        report(startTime, token, userId, endTime, type, step, code);
    }

    public void reportVoipFailure(long startTime, String token, String userId, long endTime, int type, String step, int code) {
        report(startTime, token, userId, endTime, type, step, code);
    }

    public void addLog(String msg) {
        log(msg);
    }

    public void writeLog(String msg) {
        info(msg);
    }

    public void reportResult(long startTime, String token, String userId, long endTime, int type, String step, int code) {
        report(startTime, token, userId, endTime, type, step, code);
    }
}
