/*
 * Checks the application's start under Robolectric. In the plug-in's process, the start loads the
 * hq5s config and builds the SDK with the config's client id and an AuthFailureHandler. It also
 * opens a file log and relays the alarm and pre-auth broadcasts to their to_ actions. In another
 * process none of this happens.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.garviza.config.PluginConfig;
import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.Velravik;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VelravikApplicationTest {

    /**
     * Registers a receiver that records every intent for the action. The list fills only after the
     * main looper is idled, since Robolectric delivers broadcasts through it.
     */
    private static List<Intent> listen(Context context, String action) {
        List<Intent> got = new ArrayList<>();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter(action));
        return got;
    }

    @Test
    public void startsInPluginProcessWithConfigLogSdkAndRelays() {
        VelravikApplication app = VelravikApplication.getInstance();
        assertNotNull(app);
        assertEquals("hq5s", app.getPluginConfigInfo().getProductSeries());
        assertEquals("hq5s", PluginConfig.productSeries);
        assertEquals(app.getPluginConfigInfo().getClientId(), Velravik.get().getBuilder().getClientId());
        assertTrue(Velravik.get().getAuthFailureInterceptor() instanceof AuthFailureHandler);

        AppLog.i("StartTest", "line for the file log");
        // Exactly one file in filesDir/Log, named with the product series, is expected after a
        // single log line.
        File[] logs = new File(app.getFilesDir(), "Log").listFiles();
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().startsWith("garviza_hq5s_log_"));

        List<Intent> alarms = listen(app, "to_alarm_message-hq5s");
        List<Intent> preAuths = listen(app, "to_pre_auth-hq5s");
        // The relayed intent must carry over both the alarmId and messageType extras.
        app.sendBroadcast(new Intent("alarm_message-hq5s").putExtra("messageType", "1").putExtra("alarmId", "a-7"));
        app.sendBroadcast(new Intent("intent_pre_auth-hq5s"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, alarms.size());
        assertEquals("a-7", alarms.get(0).getStringExtra("alarmId"));
        assertEquals("1", alarms.get(0).getStringExtra("messageType"));
        assertEquals(1, preAuths.size());
    }

    /**
     * OtherProcess reports a process other than the plug-in's, so the start must skip setup: the
     * instance differs and the alarm relay never answers.
     */
    @Test
    @Config(application = PluginProcessApplication.OtherProcess.class)
    public void otherProcessSetsNothingUp() {
        Context app = RuntimeEnvironment.getApplication();
        assertNotSame(app, VelravikApplication.getInstance());
        List<Intent> alarms = listen(app, "to_alarm_message-hq5s");
        app.sendBroadcast(new Intent("alarm_message-hq5s").putExtra("alarmId", "a-8"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alarms.isEmpty());
    }
}
