package com.garviza.foundation.log.file;

/** Log levels, lowest first; the file log keeps lines at or above its level. */
public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
