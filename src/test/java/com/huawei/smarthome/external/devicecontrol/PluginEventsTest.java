/*
 * Checks the events the plug-in reports to the host while a call screen rings. Each test records
 * how many host events exist after setup and looks only at later ones. The helper builds
 * VoipCallActivity and returns those events once a given functionName and subeventid pair appears.
 * One test expects code 0 on the call events, a bounded load time cost and a hang-up event with
 * code 0. The other ages the call and expects a timeout error.
 */
package com.huawei.smarthome.external.devicecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.specialvideo.VoipCallActivity;
import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.velravik.sdk.cloud.Cloud;
import com.zendanor.video.ViewRecorder;
import com.zendanor.video.remote.HostCalls;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import launch.HostStart;

/** The plug-in tells the host how a camera's call went and how long loading the camera took. */
@RunWith(RobolectricTestRunner.class)
public class PluginEventsTest {
    private HostStart start;
    private HostStart.Camera camera;
    /**
     * Count of host events after setup; every lookup skips this many, so events from setup are
     * ignored.
     */
    private int before;
    /**
     * Set by eventsOfCall so a test can press buttons on the screen it built.
     */
    private VoipCallActivity call;

    @Before
    public void setUp() {
        start = new HostStart("open-1", "ann");
        camera = start.camera("cam-1", "Hall");
        start.setUp();
        before = HostRemoteControlManager.getInstance().getPluginEvents().size();
    }

    /** The call screen rings; gives the events the host heard from then on, once it heard the named one. */
    private List<JSONObject> eventsOfCall(Intent ring, String functionName, String subEvent) {
        call = Robolectric.buildActivity(VoipCallActivity.class, ring).setup().get();
        ViewRecorder.idleUntil(() -> {
            // Advances time 50 ms per pass so delayed steps of the call run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return HostRemoteControlManager.getInstance().getPluginEvents().stream().skip(before)
                    .anyMatch(e -> functionName.equals(e.optString("functionName")) && subEvent.equals(e.optString("subeventid")));
        });
        // The list is taken after the wait, so it may hold more events than the one awaited.
        return HostRemoteControlManager.getInstance().getPluginEvents().stream().skip(before).collect(Collectors.toList());
    }

    @Test
    public void ringingCallReportsItsStepsTheCamerasLoadTimeAndTheHangUp() throws Exception {
        List<JSONObject> events = eventsOfCall(HostCalls.ring(start, camera), "pluginEvent", "1004");

        assertTrue(events.stream().filter(e -> "pluginVoipEvent".equals(e.optString("functionName"))).allMatch(e -> e.optInt("errorcode") == 0));
        JSONObject load = events.stream().filter(e -> "1004".equals(e.optString("subeventid"))).findFirst().get();
        assertEquals(0, load.optInt("errorcode"));
        // Time cost must be non-negative and under 60000, a loose bound on the measured load.
        assertTrue(load.optLong("timecost") >= 0 && load.optLong("timecost") < 60000);

        call.findViewById(R.id.hang_up).performClick();
        ViewRecorder.idleUntil(() -> HostRemoteControlManager.getInstance().getPluginEvents().stream().skip(before)
                .anyMatch(e -> "1006".equals(e.optString("subeventid")) && e.optInt("errorcode") == 0));
    }

    @Test
    public void callTheCameraPlacedOverTwoMinutesAgoIsReportedAsTimedOut() throws Exception {
        Intent ring = HostCalls.ring(start, camera);
        // Moving the cloud call's creation time back by 121 makes it older than the two minutes
        // the test name speaks of, before the screen asks about it.
        Cloud.get().voipCall(camera.id).createTime -= 121;

        // First waits for the call event with sub-event "0", then for a later error event with
        // code 2 and the timeout text.
        eventsOfCall(ring, "pluginVoipEvent", "0");
        ViewRecorder.idleUntil(() -> HostRemoteControlManager.getInstance().getPluginEvents().stream().skip(before)
                .anyMatch(e -> e.optInt("errorcode") == 2 && "-50001:voip msg timeout".equals(e.optString("eventString"))));
    }
}
