/*
 * ErrorHandler that keeps the dependency host it is built with and declares no methods of its own.
 */
package com.garviza.config.di.components;

import core.base.app.di.component.ErrorHandler;
import core.base.app.di.director.DependencyHost;

/** The application's error handler. */
public class AppErrorHandler implements ErrorHandler {
    private final DependencyHost host;

    public AppErrorHandler(DependencyHost host) {
        this.host = host;
    }
}
