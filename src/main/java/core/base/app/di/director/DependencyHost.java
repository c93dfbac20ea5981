package core.base.app.di.director;

import android.content.Context;

import core.base.app.di.component.ErrorHandler;
import core.base.app.di.component.FileLogger;
import rx.Scheduler;

/** What the application hands to the parts it builds: context, schedulers and shared components. */
public interface DependencyHost {
    Context getContext();

    ErrorHandler getErrorHandler();

    ObjectRegistry getObjectDirector();

    FileLogger getLogger();

    Scheduler getMainScheduler();

    Scheduler getWorkerScheduler();
}
