package com.garviza.foundation.log;

import java.io.File;

/** Where the file log's lines are written. */
public interface LogSink {
    void write(File file, String line);
}
