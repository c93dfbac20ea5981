package com.zendanor.video.base.context;

import android.app.Application;
import android.content.Context;

/**
 * Base of the plug-in's Application: publishes the running application under the static names
 * the rest of the code reads it by.
 */
public abstract class BaseApplication extends Application {

    public static Context appContext;
    public static Context context;
    public static BaseApplication application;
    public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        instance = this;
        appContext = getApplicationContext();
        context = appContext;
    }

    public abstract Context getContext();
}
