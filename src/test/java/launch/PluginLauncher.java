/*
 * Starts one plug-in screen inside a Robolectric Android sandbox and prints what it shows,
 * including player and camera state. main turns an optional first argument into a system property,
 * then runs the single start method through JUnitCore, so RobolectricTestRunner builds the
 * sandbox. start reads a properties file and chooses the debug activity, the login view, or a
 * host-launched live activity. It then lets queued work run for three seconds, prints the screen
 * with ScreenPrinter and prints the live-view state. host stays null outside host mode, and
 * printLiveView uses that to skip the camera lines.
 */
package launch;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velravik.player.SPlayer;
import com.velravik.player.screen.ScreenTarget;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.device.service.CommandService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Starts the plug-in as the smart-home host does, under Robolectric (Android's host here), and
 * prints what the screen shows. Not a test: it asserts nothing and is not in the test run.
 * Reads src/test/java/launch/launch.properties (or -Dlaunch.settings=FILE); the argument
 * "debug" starts the debug launcher instead, "login" the standalone login with the account of the
 * settings in the cloud (no host).
 */
public final class PluginLauncher {

    public static void main(String[] args) {
        if (args.length > 0 && "debug".equals(args[0])) {
            System.setProperty("launch.debug", "true");
        }
        if (args.length > 0 && "login".equals(args[0])) {
            System.setProperty("launch.login", "true");
        }
        // Running start as a JUnit request is what makes RobolectricTestRunner set up the Android
        // sandbox; the properties set above are read inside it through Boolean.getBoolean.
        Result result = new JUnitCore().run(Request.method(Start.class, "start"));
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exits with 1 when start threw, for example on a missing settings file or a bad camera
        // index.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The start itself, run in Robolectric's sandbox. */
    @RunWith(RobolectricTestRunner.class)
    public static class Start {
        @Test
        public void start() throws IOException {
            Activity screen;
            HostStart host = null;
            Properties settings = new Properties();
            // launch.settings overrides the default path; a missing file throws here and the run
            // fails before any activity is built.
            try (InputStream in = new FileInputStream(System.getProperty("launch.settings",
                    "src/test/java/launch/launch.properties"))) {
                settings.load(in);
            }
            if (Boolean.getBoolean("launch.debug")) {
                screen = Robolectric.buildActivity(com.garviza.video.plugin.MainActivity.class).setup().get();
            } else if (Boolean.getBoolean("launch.login")) {
                HostStart.fromSettings(settings).inCloud();
                screen = Robolectric.buildActivity(com.zendanor.video.account.view.LoginViewImpl.class).setup().get();
            } else {
                host = HostStart.fromSettings(settings).setUp();
                // Any value other than "mobile", including an unset one, puts the host on Wi-Fi.
                if (!"mobile".equals(settings.getProperty("network"))) {
                    HostStart.onWifi();
                }
                // "open" is 1-based and defaults to 1: open=2 picks host.cameras.get(1), and a
                // number past the list's end throws IndexOutOfBoundsException.
                HostStart.Camera camera = host.cameras.get(Integer.parseInt(settings.getProperty("open", "1")) - 1);
                screen = host.open(launchActivity(camera.series), camera);
            }
            // Calls idle for three seconds of wall-clock time, so the activity's queued work can
            // run before anything is printed.
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) {
                HostStart.idle();
            }
            ScreenPrinter.print(screen, System.out);
            printLiveView(screen, host);
        }

        private static Class<? extends Activity> launchActivity(String series) {
            // These three series share one activity class; any other series is looked up by name
            // below.
            if ("hq5s".equals(series) || "hq3".equals(series) || "c314".equals(series)) {
                return com.zendanor.video.device.activity.MainLiveVideoActivity.class;
            }
            try {
                // The series becomes a package segment: series "x" resolves
                // com.zendanor.video.device.activity.x.MainLiveVideoActivity, and asSubclass
                // rejects a class that is not an Activity.
                return Class.forName("com.zendanor.video.device.activity." + series + ".MainLiveVideoActivity")
                        .asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("no launch activity for series " + series, e);
            }
        }

        /** The fragment's own player (a live fragment may hold one beside its base class's). */
        private static SPlayer playerOf(Fragment fragment) {
            // Walks from the fragment's own class up to Fragment. The most-derived class holding a
            // non-null splayer wins, so a subclass's player is chosen over one set in its base
            // class.
            for (Class<?> c = fragment.getClass(); c != Fragment.class; c = c.getSuperclass()) {
                try {
                    java.lang.reflect.Field field = c.getDeclaredField("splayer");
                    field.setAccessible(true);
                    if (field.get(fragment) != null) {
                        return (SPlayer) field.get(fragment);
                    }
                } catch (NoSuchFieldException e) {
                    // not declared at this level
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return null;
        }

        private static void printLiveView(Activity screen, HostStart host) {
            if (screen instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                    SPlayer player = playerOf(f);
                    // The current source is read only when the player has a source; otherwise
                    // nothing is printed for this fragment.
                    Object source = player == null || player.getSource() == null ? null : player.getCurrentSource();
                    if (source instanceof Device) {
                        ScreenTarget target = new ScreenTarget.DeviceTarget(((Device) source).getDeviceId());
                        System.out.println("Live view of " + target.getUniqueId() + ": "
                                + PlayState.values()[player.getLiveState(target)]);
                    }
                }
            }
            if (host != null) {
                for (HostStart.Camera c : host.cameras) {
                    CommandService.Camera camera = SdkManager.get().command().camera(c.id);
                    System.out.println("Camera " + c.id + " (" + c.name + "): "
                            + (camera.streaming ? "streaming" : "not streaming") + (camera.talking ? ", talk open" : ""));
                }
            }
        }
    }
}
