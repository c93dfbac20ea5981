package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Collections;

/**
 * The host's part of the start under Robolectric: the Application is created in the process the
 * host runs the plug-in in (Robolectric lists no running process by itself).
 */
public class PluginProcessApplication extends VelravikApplication {
    static final String PLUGIN_PROCESS = "com.garviza.video.plugin.hq5s:garviza";

    @Override
    public void onCreate() {
        runIn(this, PLUGIN_PROCESS);
        super.onCreate();
        enableTaps();
        forgetSharedFolders();
    }

    /**
     * ButterKnife takes no tap until its "enable again" post has run on the main looper; a test
     * that ended before that post ran would leave the next tests' taps ignored.
     */
    static void enableTaps() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * FileProvider keeps the folders it shares for the whole process, and each test has folders of
     * its own: the last test's are forgotten.
     */
    static void forgetSharedFolders() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void runIn(Context context, String processName) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = android.os.Process.myPid();
        info.processName = processName;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(info));
    }

    /** Started by the host in a process of its own that is not the plug-in's. */
    public static class OtherProcess extends VelravikApplication {
        @Override
        public void onCreate() {
            runIn(this, "com.huawei.smarthome");
            super.onCreate();
        }
    }
}
