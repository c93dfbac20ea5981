package core.base.app.di.component;

/** The application's handler of errors that reach no caller. */
public interface ErrorHandler {
}
