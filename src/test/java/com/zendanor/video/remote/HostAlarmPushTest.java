/*
 * Checks what the plug-in opens when the host forwards a tapped alarm through
 * notifyPluginAlarmMessage. setUp builds the host start for account open-1 with camera cam-1 and
 * stores one alarm for it in the Cloud singleton. push sends the host's JSON for a given alarm id,
 * and next waits for the activity the plug-in then starts. The three cases are a live screen still
 * open, a plug-in that was already left, and an alarm id the cloud does not hold.
 */
package com.zendanor.video.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garviza.video.plugin.specialvideo.SpecialVideoActivity;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.ViewRecorder;
import com.zendanor.video.device.activity.AlarmRecordVideoActivity;
import com.zendanor.video.device.activity.MainLiveVideoActivity;
import com.zendanor.video.message.MsgPicActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.VelravikApplication;
import launch.HostStart;

/** The host forwards a tapped alarm; the plug-in looks it up and opens its clip or picture. */
@RunWith(RobolectricTestRunner.class)
public class HostAlarmPushTest {
    private HostStart start;
    private HostStart.Camera camera;
    private PushMsg alarm;

    @Before
    public void setUp() {
        start = new HostStart("open-1", "ann");
        camera = start.camera("cam-1", "Hall");
        start.setUp();
        // The alarm is dated now, runs 30_000 ms and names the clip file; its push id is what push
        // sends as alarmId.
        alarm = Cloud.get().addAlarm(camera.id, System.currentTimeMillis(), 30_000L, "clip.mp4");
    }

    private void push(String alarmId) throws Exception {
        // deviceId is the host's id (hl-cam-1) while uuid is the cloud id; roomList travels as a
        // JSON array serialised to a string.
        HostCalls.call("notifyPluginAlarmMessage", new JSONObject().put("uuid", camera.id).put("messageType", "1")
                .put("alarmId", alarmId).put("deviceId", camera.hostId()).put("accessId", "access-open-1").put("sdkVersion", "1")
                .put("mac", "00:11:22:33:44:00").put("deviceName", camera.name).put("role", "owner").put("invoke_intent", "")
                .put("roomList", new JSONArray().put(camera.room).toString()));
    }

    /** The screen the plug-in starts next (the live screen opens a pushed alarm 300 ms after loading). */
    private static Intent next() {
        // A plain idle would not run posts that are delayed, so each poll also moves the looper
        // clock 100 ms; a 300 ms delay fires after about three polls.
        ViewRecorder.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // peek leaves the intent queued, so the getNextStartedActivity call below returns that
            // same intent.
            return shadowOf(VelravikApplication.getInstance()).peekNextStartedActivity() != null;
        });
        return shadowOf(VelravikApplication.getInstance()).getNextStartedActivity();
    }

    @Test
    public void alarmOfCameraRecordingToCloudOpensItsClipOnTheLiveScreen() throws Exception {
        // With cloud recording on, the alarm is expected to open its clip in
        // AlarmRecordVideoActivity.
        Cloud.get().device(camera.id).cloudOpened = true;
        start.open(MainLiveVideoActivity.class, camera);
        // Drops the activities started while opening the screen, so next sees only what the alarm
        // starts.
        shadowOf(VelravikApplication.getInstance()).clearNextStartedActivities();

        push(alarm.getPushId());
        Intent clip = next();

        assertEquals(AlarmRecordVideoActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals(alarm.getPushId(), ((PushMsg) clip.getSerializableExtra(AlarmRecordVideoActivity.EXTRA_PUSH_MSG)).getPushId());
    }

    @Test
    public void alarmAfterThePlugInWasLeftOpensTheLiveScreenThenThePicture() throws Exception {
        // The live screen is finished first, so the alarm has to start the plug-in's live screen
        // again, passing the camera in the uuid extra.
        start.open(MainLiveVideoActivity.class, camera).finish();
        shadowOf(VelravikApplication.getInstance()).clearNextStartedActivities();
        push(alarm.getPushId());
        Intent live = next();
        assertEquals(camera.id, live.getStringExtra("uuid"));

        // Builds SpecialVideoActivity from the intent the plug-in started; without cloud
        // recording, it in turn opens the alarm's picture in MsgPicActivity.
        Robolectric.buildActivity(SpecialVideoActivity.class, live).setup();
        Intent picture = next();

        assertEquals(MsgPicActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(alarm.getPushId(), ((PushMsg) picture.getSerializableExtra(MsgPicActivity.EXTRA_PUSH_MSG)).getPushId());
    }

    @Test
    public void alarmTheCloudDoesNotHoldOpensNothing() throws Exception {
        start.open(MainLiveVideoActivity.class, camera);
        shadowOf(VelravikApplication.getInstance()).clearNextStartedActivities();

        push("p-gone");
        // A full second is longer than the 300 ms open delay, so a late start would already be
        // queued by the time of the null check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(shadowOf(VelravikApplication.getInstance()).getNextStartedActivity());
    }
}
