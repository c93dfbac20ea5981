package com.garviza.foundation.log.file;

import android.content.Context;
import android.util.Log;

import com.garviza.foundation.log.AppLog;
import com.garviza.foundation.log.LogSink;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sets up the file log: lines of {@link AppLog} at or above the level go, one file a day named
 * prefix + yyyyMMdd + ".log", into the directory under the app's files, through the sink.
 */
public class LoggerBuilder {
    private final Context context;
    private boolean printToConsole = true;
    private LogLevel level = LogLevel.DEBUG;
    private String directory = "Log";
    private String filePrefix = "log_";
    private LogSink sink;
    private String publicKey;

    public LoggerBuilder(Context context) {
        this.context = context;
    }

    public LoggerBuilder printToConsole(boolean printToConsole) {
        this.printToConsole = printToConsole;
        return this;
    }

    public LoggerBuilder level(LogLevel level) {
        this.level = level;
        return this;
    }

    public LoggerBuilder directory(String directory) {
        this.directory = directory;
        return this;
    }

    public LoggerBuilder filePrefix(String filePrefix) {
        this.filePrefix = filePrefix;
        return this;
    }

    public LoggerBuilder sink(LogSink sink) {
        this.sink = sink;
        return this;
    }

    /** Key of whoever reads the uploaded logs; kept with the log's settings. */
    public LoggerBuilder publicKey(String publicKey) {
        this.publicKey = publicKey;
        return this;
    }

    public FileLog build() {
        return new FileLog(this);
    }

    /** The built file log. */
    public static final class FileLog {
        private final LoggerBuilder config;
        private final File dir;

        FileLog(LoggerBuilder config) {
            this.config = config;
            this.dir = new File(config.context.getFilesDir(), config.directory);
        }

        /** Drops log files older than keepDays days and starts writing AppLog's lines. */
        public void install(int keepDays) {
            dir.mkdirs();
            long oldest = System.currentTimeMillis() - keepDays * 24L * 3600_000L;
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.getName().startsWith(config.filePrefix) && f.lastModified() < oldest) {
                        f.delete();
                    }
                }
            }
            AppLog.setFileLog(this);
        }

        public File currentFile() {
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            return new File(dir, config.filePrefix + day + ".log");
        }

        public void write(LogLevel level, String tag, String msg) {
            if (level.ordinal() < config.level.ordinal() || config.sink == null) {
                return;
            }
            String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
            config.sink.write(currentFile(), time + " " + level.name().charAt(0) + "/" + tag + ": " + msg);
        }

        public boolean printsToConsole() {
            return config.printToConsole;
        }
    }
}
