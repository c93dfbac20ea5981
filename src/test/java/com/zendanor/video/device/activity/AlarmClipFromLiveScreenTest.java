/*
 * Checks where the live screen sends the user when an alarm message arrives. Each test builds the
 * same scene through openOnAlarm and changes only two things: whether the camera belongs to the
 * account, and whether the message says the cloud plan is open. It then reads the next started
 * activity from the Robolectric shadow. An owner with the plan lands on the alarm record screen. A
 * shared user is sent nowhere. A message marked without the plan opens the picture screen.
 */
package com.zendanor.video.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.ViewRecorder;
import com.zendanor.video.message.MsgPicActivity;
import com.zendanor.video.message.model.AlarmMessage;

import launch.HostStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The live screen opens the clip of the alarm the host named, for the camera's owner only. */
@RunWith(RobolectricTestRunner.class)
public class AlarmClipFromLiveScreenTest {

    /**
     * Builds a host start with one camera and writes a one-byte clip file. It registers an alarm
     * that began a minute ago, connects Wi-Fi and opens the live screen. It then hands the alarm
     * to the screen through the application's message model and a broadcast.
     */
    private Activity openOnAlarm(boolean owner, boolean cloudOpened) throws Exception {
        HostStart start = new HostStart("open-1", "ann@example.com");
        start.camera("cam-1", "Porch").owner = owner;
        start.setUp();
        // The device's plan is on in every case; the cloudOpened argument reaches only the message
        // set below.
        Cloud.get().device("cam-1").cloudOpened = true;
        File clip = new File(VelravikApplication.get().getFilesDir(), "alarm.mp4");
        Files.write(clip.toPath(), new byte[]{1});
        // The alarm starts 60000 ms back and lasts 30000 ms, which the record screen later shows
        // as 00:30.
        PushMsg alarm = Cloud.get().addAlarm("cam-1", System.currentTimeMillis() - 60_000L, 30_000L, clip.getPath());
        ConnectivityManager connectivity = (ConnectivityManager) VelravikApplication.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network keeps the clip from waiting on the mobile-data play button
        // that WarnRecordFragmentTest covers.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity screen = start.open(MainLiveVideoActivity.class, start.cameras.get(0));
        AlarmMessage message = new AlarmMessage();
        message.setPushMsg(alarm);
        message.setCloudOpened(cloudOpened);
        // The model is stored before the broadcast is sent, and HostStart.idle lets the queued
        // work run before the test reads the next started activity.
        VelravikApplication.get().setMessageModel(message);
        screen.sendBroadcast(new Intent("to_other_activity-hq5s"));
        HostStart.idle();
        return screen;
    }

    @Test
    public void theAlarmsClipPlaysOnTheAlarmRecordScreen() throws Exception {
        Intent next = shadowOf(openOnAlarm(true, true)).getNextStartedActivity();
        assertEquals(AlarmRecordVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cam-1", next.getStringExtra(AlarmRecordVideoActivity.EXTRA_DEVICE_ID));
        Activity clip = Robolectric.buildActivity(AlarmRecordVideoActivity.class, next).setup().get();
        ViewRecorder.idleUntil(() -> clip.findViewById(R.id.btn_record_bg).isEnabled());
        // 30000 ms of alarm length reads as 00:30 in minutes and seconds.
        assertEquals("00:30", ((android.widget.TextView) clip.findViewById(R.id.alarm_total)).getText().toString());
    }

    @Test
    public void aSharedUserIsNotSentToTheAlarm() throws Exception {
        // Null means the live screen started no activity at all for a shared user.
        assertNull(shadowOf(openOnAlarm(false, true)).getNextStartedActivity());
    }

    @Test
    public void anAlarmWithoutACloudPlanOpensItsPicture() throws Exception {
        Intent next = shadowOf(openOnAlarm(true, false)).getNextStartedActivity();
        assertEquals(MsgPicActivity.class.getName(), next.getComponent().getClassName());
        Activity picture = Robolectric.buildActivity(MsgPicActivity.class, next).setup().get();
        // The expected label is the alarm type, two spaces, then the alarm's creation time read
        // back from the intent's extra and formatted in the default zone with US digits.
        long time = ((PushMsg) next.getSerializableExtra(MsgPicActivity.EXTRA_PUSH_MSG)).getCreateTime();
        assertEquals("MOTION  " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time)),
                ((TextView) picture.findViewById(R.id.msg_pic_info)).getText().toString());
    }
}
