/*
 * Appends each line plus a newline to the named file, opening and closing the file on every call.
 */
package app;

import com.garviza.foundation.log.LogSink;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** Appends the file log's lines to its files, in the application's process. */
class AppLogSink implements LogSink {
    private final VelravikApplication application;

    AppLogSink(VelravikApplication application) {
        this.application = application;
    }

    /**
     * Synchronized, so two threads writing through this sink never mix their lines in one file.
     */
    @Override
    public synchronized void write(File file, String line) {
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(line);
            writer.write('\n');
        } catch (IOException e) {
            // Goes straight to the Android log, because AppLog would send the warning back into
            // this sink.
            android.util.Log.w("AppLogSink", "log file not written in " + application.getPackageName() + ": " + e.getMessage());
        }
    }
}
