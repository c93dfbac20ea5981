/*
 * Tests the history screen of a camera set up with the dz01 series, opened from the live screen's
 * history button. openHistory walks the same path a user would, from the launch activity to the
 * live screen and on to history once the stream runs, and drives the lifecycle calls in the order
 * Android uses when one screen covers another. pick moves a tab's time axis to a second of the day
 * and taps it, so the tab acts on that time. One test plays cloud and SD records from picked times
 * and returns to the live screen; the other checks the full-screen layout in both orientations.
 */
package com.garviza.video.plugin.cloudsd;

import static com.zendanor.video.ViewRecorder.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garviza.video.plugin.R;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.SdRecord;
import com.garviza.video.plugin.specialvideo.LiveViewFragment2Test;
import com.garviza.video.plugin.specialvideo.LiveViewTest;
import com.garviza.video.plugin.specialvideo.SpecialVideoActivity;
import com.zendanor.video.device.activity.dz01.MainLiveVideoActivity;
import com.zendanor.video.util.TimeUtil;

import launch.HostStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The history screen the live screen's history button opens: its cloud and SD-card tabs. */
@RunWith(RobolectricTestRunner.class)
public class HistoryPlaybackTest {

    private static SpecialCloudAndSDFragment1 shown(SpecialCloudAndSDActivity history) {
        // The shown tab's fragment is the one in the vp_fragment container; switching tabs puts a
        // different instance there.
        return (SpecialCloudAndSDFragment1) history.getSupportFragmentManager().findFragmentById(R.id.vp_fragment);
    }

    /** Scrolls the axis to the second of the day and lets it come to rest there, once the day's records are on it. */
    private static void pick(SpecialCloudAndSDFragment1 tab, int second) {
        idleUntil(() -> LivePlaybackTest.recordsOnAxis(tab.timeAxisView));
        // setCurrentTime only moves the axis; the down and up 50 ms apart at the same point form a
        // tap that makes it act on that time, and the 300 ms of looper time let it settle.
        tab.timeAxisView.setCurrentTime(second);
        long t = SystemClock.uptimeMillis();
        tab.timeAxisView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        tab.timeAxisView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private final HostStart start = new HostStart("open-1", "ann@example.com");
    private ActivityController<SpecialVideoActivity> liveScreen;
    private ActivityController<SpecialCloudAndSDActivity> historyScreen;

    @Before
    public void setUp() {
        // The series is set before setUp so the camera is built as that series.
        start.camera("cam-1", "Yard").series = "dz01";
        start.setUp();
    }

    /** Opens the classic live screen on Wi-Fi and, once it plays, the history screen from its history button. */
    private SpecialCloudAndSDActivity openHistory() {
        HostStart.onWifi();
        // The launch activity does not stay on screen; the test builds the activity it started
        // next.
        Activity launch = Robolectric.buildActivity(MainLiveVideoActivity.class, start.launchIntent(MainLiveVideoActivity.class, start.cameras.get(0))).setup().get();
        HostStart.idle();
        liveScreen = Robolectric.buildActivity(SpecialVideoActivity.class, shadowOf(launch).getNextStartedActivity()).setup();
        SpecialVideoActivity live = liveScreen.get();
        // The history button is tapped only once it exists and the camera is streaming, as the
        // live screen would be for a user.
        idleUntil(() -> live.findViewById(R.id.rl_history) != null && SdkManager.get().command().camera("cam-1").streaming);
        live.findViewById(R.id.rl_history).performClick();
        Intent intent = shadowOf(live).getNextStartedActivity();
        // Pause, then building the history screen, then stop is the order Android calls them when
        // a new activity covers the current one.
        liveScreen.pause();
        historyScreen = Robolectric.buildActivity(SpecialCloudAndSDActivity.class, intent).setup();
        liveScreen.stop();
        HostStart.idle();
        return historyScreen.get();
    }

    @Test
    public void aPickedTimePlaysTheCloudRecordingOrTheSdCardRecordFromThere() throws Exception {
        long today = TimeUtil.getTodayStart();
        Cloud.get().device("cam-1").cloudOpened = true;
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "rec.mp4");
        Files.write(clip.toPath(), new byte[]{1});
        // Alarms at 2 h and at 1 s after the start of today; the second runs from second 1 to
        // second 61.
        Cloud.get().addAlarm("cam-1", today + 7_200_000L, 120_000L, clip.getPath()); // listed first, the newest
        Cloud.get().addAlarm("cam-1", today + 1000L, 60_000L, clip.getPath());
        SpecialCloudAndSDActivity history = openHistory();

        SpecialCloudAndSDFragment1 cloud = shown(history);
        // Second 10 falls inside the alarm that starts 1 s after midnight, so its 60-second clip
        // is the one prepared.
        pick(cloud, 10);
        idleUntil(() -> cloud.isVideoReady);
        assertEquals(60_000L, cloud.playableTimeLen); // the clip that holds the picked time

        SdkManager.get().command().camera("cam-1").insertSd(1000, 500, false);
        // An SD record from 4:00:00 to 4:20:00, in seconds: 4 * 3600 = 14400 to 14400 + 1200.
        SdkManager.get().command().camera("cam-1").sdRecords.add(new SdRecord(today / 1000 + 4 * 3600, today / 1000 + 4 * 3600 + 1200, true));
        // Checking the right button switches the tab.
        history.btnRightFrag.setChecked(true);
        HostStart.idle();
        SpecialCloudAndSDFragment1 sd = shown(history);
        assertNotSame(cloud, sd);
        assertTrue(history.btnLeftFrag.isEnabled());
        // 5:00 lies outside the 4:00 to 4:20 record, so the tab only toasts and prepares no video.
        pick(sd, 5 * 3600);
        assertEquals(history.getString(R.string.no_record_here), ShadowToast.getTextOfLatestToast());
        assertFalse(sd.isVideoReady);
        // 4:05 lies inside the record, so the SD video becomes ready.
        pick(sd, 4 * 3600 + 5 * 60);
        idleUntil(() -> sd.isVideoReady);

        history.findViewById(R.id.btn_more_cmd).performClick();
        assertEquals(OrderDetailWebViewActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());

        // back on the cloud tab, Back leaves for the live screen, which plays again
        history.btnLeftFrag.performClick();
        HostStart.idle();
        history.findViewById(R.id.btn_back).performClick();
        assertTrue(history.isFinishing());
        // Back from history: the history screen pauses, the live screen restarts and resumes, then
        // history stops and is destroyed, the order Android uses when a covering activity
        // finishes.
        historyScreen.pause();
        liveScreen.restart().resume();
        historyScreen.stop().destroy();
        idleUntil(() -> SdkManager.get().command().camera("cam-1").streaming);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void fullScreenFillsTheTurnedScreenWithTheVideoAndItsControlsAndPortraitBringsTheBoxBack() {
        SpecialCloudAndSDActivity history = openHistory();
        // The camera has no cloud plan here, so opening history toasts that the cloud is not open.
        assertEquals(history.getString(R.string.cloud_not_open_tip), ShadowToast.getTextOfLatestToast()); // no plan: the cloud tab says so
        View box = history.findViewById(R.id.video_player_plugin);
        View window = history.getWindow().getDecorView();
        LiveViewFragment2Test.tap(history.findViewById(R.id.iv_full_screen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, history.getRequestedOrientation());
        // Applying the landscape qualifier stands for the phone actually turning after the
        // requested orientation.
        LiveViewTest.turn(history, "+land");
        assertEquals(window.getWidth(), box.getWidth());
        assertEquals(window.getHeight(), box.getHeight());
        assertFalse(history.findViewById(R.id.rl_portrait_cmd).isShown());

        LiveViewFragment2Test.tap(history.findViewById(R.id.iv_land_full_screen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, history.getRequestedOrientation());
        LiveViewTest.turn(history, "+port");
        assertEquals(window.getWidth(), box.getWidth());
        // Back in portrait the box keeps the window's width but is shorter than the window.
        assertTrue(box.getHeight() < window.getHeight());
        assertTrue(history.findViewById(R.id.iv_full_screen).isShown());
    }
}
