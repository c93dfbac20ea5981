package core.base.app.di.component;

/** The application's log kept in files. */
public interface FileLogger {
}
