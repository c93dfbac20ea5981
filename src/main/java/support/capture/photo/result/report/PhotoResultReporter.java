package support.capture.photo.result.report;

import com.garviza.foundation.log.AppLog;

/** Reports why a picture was not taken, by its code, to the log. */
public final class PhotoResultReporter {
    private PhotoResultReporter() {
    }

    public static void report(int code) {
        AppLog.e("PhotoResultReporter", "photo not taken, code " + code);
    }
}
