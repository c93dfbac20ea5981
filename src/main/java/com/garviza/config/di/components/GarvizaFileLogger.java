package com.garviza.config.di.components;

import core.base.app.di.component.FileLogger;

/** The plug-in's file log component; the files are written by the installed log writer. */
public class GarvizaFileLogger implements FileLogger {
}
