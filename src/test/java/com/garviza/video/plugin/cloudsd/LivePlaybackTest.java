/*
 * Tests the live screen's three fragments, the live player and a cloud tab and an SD tab of the
 * same fragment class, by seeding cloud alarms, SD records and camera state before opening the
 * screen. open launches the camera's live screen, sorts the fragments into the fields and waits
 * for the expected number of alarm rows on the cloud axis. The tests then drive the axis with
 * touch events and the controls with taps, and check the player mode, the activities started,
 * saved files and what the cloud holds afterwards. atNoon shifts the default time zone so that
 * alarms placed minutes before now still fall on today.
 */
package com.garviza.video.plugin.cloudsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haique.calender.DatePickerDialog;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.message.AddExistUserActivity;
import com.garviza.video.plugin.c314.message.MessageDeleteActivity2;
import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter.PlayerMode;
import com.garviza.video.plugin.setting.activity.LocalSDRecordManageActivity;
import com.garviza.video.plugin.specialvideo.LiveViewFragment2Test;
import com.garviza.video.plugin.specialvideo.SpecialVideoFragment2;
import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.SdRecord;
import com.velravik.sdk.play.speed.PlaySpeedManager;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.timeaxisview.TimeBlocks;
import com.zendanor.timeaxisview.VideoTimeAxisView;
import com.zendanor.video.cache.SettingsStore;
import com.zendanor.video.device.activity.MainLiveVideoActivity;
import com.zendanor.video.util.TimeUtil;

import app.VelravikApplication;

import launch.HostStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.Consumer;

import static com.zendanor.video.ViewRecorder.idleUntil;

/** The live screen's cloud and SD tabs: a day's alarms on the time axis, their playback and what they open. */
@RunWith(RobolectricTestRunner.class)
public class LivePlaybackTest {
    /**
     * A new test instance per test means a fresh HostStart, and fresh fragment fields that open
     * fills in.
     */
    private final HostStart start = new HostStart("open-1", "ann@example.com");
    /**
     * Fixed when the test instance is made; alarms are placed at offsets from it.
     */
    private final long today = TimeUtil.getTodayStart();
    private File clip;
    private FragmentActivity screen;
    private SpecialVideoFragment2 live;
    private SpecialCloudAndSDFragment2 cloud;
    private SpecialCloudAndSDFragment2 sd;

    @Before
    public void setUp() throws Exception {
        start.camera("cam-1", "Yard");
        start.setUp();
        clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "alarm.mp4");
        // Every alarm points at this one-byte file.
        Files.write(clip.toPath(), new byte[]{1});
    }

    /** Opens the camera's live screen; waits until the cloud tab shows its alarms. */
    private void open(int alarms) {
        screen = (FragmentActivity) start.open(MainLiveVideoActivity.class, start.cameras.get(0));
        // The fragments are sorted only once all three exist.
        idleUntil(() -> screen.getSupportFragmentManager().getFragments().size() == 3);
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SpecialVideoFragment2) {
                live = (SpecialVideoFragment2) f;
            } else if (cloud == null) {
                cloud = (SpecialCloudAndSDFragment2) f;
            } else {
                sd = (SpecialCloudAndSDFragment2) f;
            }
        }
        idleUntil(() -> alarmRows() == alarms);
    }

    /** The alarm rows on the cloud axis. */
    private int alarmRows() {
        // Each child of the axis's first child is one alarm row.
        return ((ViewGroup) cloud.timeAxisView.getChildAt(0)).getChildCount();
    }

    private void click(int id) {
        LiveViewFragment2Test.tap(screen.findViewById(id));
    }

    /** Whether the records of the axis's day have reached it (they load after it shows). */
    static boolean recordsOnAxis(VideoTimeAxisView axis) {
        try {
            // recordBlocks is private to VideoTimeAxisView; if that field is renamed, the lookup
            // fails and ends the test with an AssertionError.
            Field blocks = VideoTimeAxisView.class.getDeclaredField("recordBlocks");
            blocks.setAccessible(true);
            return !((TimeBlocks) blocks.get(axis)).get().isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private Intent next() {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void anAlarmOnTheCloudAxisPlaysItsRecordingUntilReturnToLive() {
        Cloud.get().device("cam-1").cloudOpened = true;
        // One alarm from second 1 to second 61 of today.
        Cloud.get().addAlarm("cam-1", today + 1000L, 60_000L, clip.getPath());
        HostStart.onWifi();
        open(1);
        idleUntil(() -> SdkManager.get().command().camera("cam-1").streaming);
        // With a plan open, the not-open panel stays hidden.
        assertEquals(View.GONE, cloud.cloudNotOpenRl.getVisibility());
        assertEquals(PlayerMode.LIVE_PLAYER_MODE, live.getCurrentPlayMode());

        // Tapping the alarm's thumbnail switches the player from live to cloud playback.
        cloud.getView().findViewById(R.id.axis_item_thumb).performClick();
        idleUntil(() -> live.getCurrentPlayMode() == PlayerMode.CLOUD_PLAYER_MODE && live.isPlaying()
                && screen.findViewById(R.id.tv_cloud_speed).isShown());
        // The pause button toggles, so two taps pause and then resume.
        click(R.id.iv_pause_or_resume);
        idleUntil(() -> !live.isPlaying());
        click(R.id.iv_pause_or_resume);
        idleUntil(() -> live.isPlaying());
        click(R.id.tv_cloud_speed);
        ViewGroup speeds = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The second entry of the speed popup sets double speed, and the player stays in cloud
        // mode.
        speeds.getChildAt(1).performClick();
        HostStart.idle();
        assertEquals(2, PlaySpeedManager.getInstance().getSpeed());
        assertEquals(PlayerMode.CLOUD_PLAYER_MODE, live.getCurrentPlayMode());
        // Returning to live switches the mode straight away; the stream starts again afterwards.
        click(R.id.tv_return_to_live_fab);
        assertEquals(PlayerMode.LIVE_PLAYER_MODE, live.getCurrentPlayMode());
        assertTrue(screen.findViewById(R.id.btn_video_quality).isShown());
        idleUntil(() -> SdkManager.get().command().camera("cam-1").streaming);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theCloudAxisOpensAtTheLabelledTimeWithItsAlarmInView() {
        Cloud.get().device("cam-1").cloudOpened = true;
        // The alarm starts a minute before now but never before the start of today; just after
        // midnight, at 00:00:30, it would start at midnight.
        Cloud.get().addAlarm("cam-1", Math.max(today, System.currentTimeMillis() - 60_000L), 60_000L, clip.getPath());
        open(1);
        HostStart.idle();
        View row = cloud.getView().findViewById(R.id.axis_item_thumb);
        // getGlobalVisibleRect returns true only when some part of the row is on screen.
        assertTrue(row.isShown() && row.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void alarmsMinutesApartEachHaveARowOfTheirOwnOnTheCloudAxis() {
        Cloud.get().device("cam-1").cloudOpened = true;
        for (int minute = 0; minute < 5; minute++) {
            // Five one-minute alarms at minutes 0 to 4, each starting as the one before ends.
            Cloud.get().addAlarm("cam-1", today + minute * 60_000L, 60_000L, clip.getPath());
        }
        open(5);
        HostStart.idle();
        ViewGroup rows = (ViewGroup) cloud.timeAxisView.getChildAt(0);
        for (int i = 0; i < 5; i++) {
            // Each of the 10 pairs must not overlap vertically: one row ends at or above the
            // other's top.
            for (int j = i + 1; j < 5; j++) {
                View a = rows.getChildAt(i), b = rows.getChildAt(j);
                assertTrue(a.getBottom() <= b.getTop() || b.getBottom() <= a.getTop());
            }
        }
    }

    /** Runs the test with the phone's clock at noon, whatever the hour: a morning's alarms fit before it. */
    private static void atNoon(Runnable test) {
        TimeZone zone = TimeZone.getDefault();
        // With a UTC hour h, the zone becomes GMT+(12 - h), so the local hour reads 12: at 08:xx
        // UTC it is GMT+04:00, at 20:xx UTC GMT-08:00.
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", 12 - hour)));
        try {
            test.run();
        } finally {
            // The zone is put back even when the test fails, so later tests see the original zone.
            TimeZone.setDefault(zone);
        }
    }

    /** The alarm row whose middle is nearest the axis's red line. */
    private View rowByTheLine() {
        VideoTimeAxisView axis = cloud.timeAxisView;
        ViewGroup rows = (ViewGroup) axis.getChildAt(0);
        // The line is taken at the vertical middle of the visible axis, in content coordinates:
        // scroll offset plus half the height.
        int line = axis.getScrollY() + axis.getHeight() / 2;
        View nearest = rows.getChildAt(0);
        for (int i = 1; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // A row replaces the nearest only when strictly closer, so on a tie the earlier row
            // wins.
            if (Math.abs((row.getTop() + row.getBottom()) / 2 - line) < Math.abs((nearest.getTop() + nearest.getBottom()) / 2 - line)) {
                nearest = row;
            }
        }
        return nearest;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theNewestAlarmsRowStandsByTheNowLineAtOpen() {
        atNoon(() -> {
            Cloud.get().device("cam-1").cloudOpened = true;
            // Minutes 15, 13, 11, 9, 7, 5 and 3 give seven one-minute alarms, the newest 3 minutes
            // ago; at noon all of them fall on today.
            for (int minutes = 15; minutes >= 3; minutes -= 2) {
                Cloud.get().addAlarm("cam-1", System.currentTimeMillis() - minutes * 60_000L, 60_000L, clip.getPath());
            }
            open(7);
            HostStart.idle();
            ViewGroup rows = (ViewGroup) cloud.timeAxisView.getChildAt(0);
            // The last of the seven rows is the one expected by the line.
            assertEquals(rows.getChildAt(6), rowByTheLine());
        });
    }

    /** A drag that starts on an alarm's row plays the clip of the time it leaves under the red line. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aDragFromAnAlarmsRowPlaysTheClipUnderTheLine() {
        atNoon(() -> {
            Cloud.get().device("cam-1").cloudOpened = true;
            long now = System.currentTimeMillis();
            // Two ten-minute alarms, one starting 60 minutes before now and one 3 minutes before;
            // the earlier covers now minus 60 to now minus 50 minutes.
            Cloud.get().addAlarm("cam-1", now - 60 * 60_000L, 10 * 60_000L, clip.getPath());
            Cloud.get().addAlarm("cam-1", now - 3 * 60_000L, 10 * 60_000L, clip.getPath());
            open(2);
            HostStart.idle();
            VideoTimeAxisView axis = cloud.timeAxisView;
            View row = rowByTheLine();
            float x = row.getLeft() + 20;
            // Row coordinates are in the axis's content, so the scroll offset is taken off to get
            // a touch point in view coordinates.
            float y = (row.getTop() + row.getBottom()) / 2f - axis.getScrollY();
            // Down the screen by 55 minutes of the axis past the touch slop: the line lands in the
            // earlier alarm's clip.
            float dy = 55 * axis.getCurrentScale() * axis.getResources().getDisplayMetrics().density
                    + ViewConfiguration.get(screen).getScaledTouchSlop();
            long t = SystemClock.uptimeMillis();
            axis.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            // Twenty moves 20 ms apart spread dy evenly; the last move comes at 400 ms and the
            // finger stays still until the up at 1400 ms.
            for (int step = 1; step <= 20; step++) {
                axis.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x, y + dy * step / 20, 0));
            }
            axis.dispatchTouchEvent(MotionEvent.obtain(t, t + 1400, MotionEvent.ACTION_UP, x, y + dy, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Seconds from the start of today to the earlier alarm; at 12:00:00 local time that is
            // 39600, so any pick from 39601 to 40199 lies within its 600-second clip.
            int earlier = (int) ((now - 60 * 60_000L - TimeUtil.getTodayStart()) / 1000);
            int picked = axis.getCurrentTime();
            assertTrue(picked > earlier && picked < earlier + 600);
            // The cloud tab seeks in milliseconds, so the picked second times 1000 must be its
            // last seek.
            idleUntil(() -> cloud.lastSeekTime == picked * 1000L && live.getCurrentPlayMode() == PlayerMode.CLOUD_PLAYER_MODE);
        });
    }

    @Test
    public void recordAndScreenshotWhileAnAlarmsClipPlaysSaveTheClip() {
        SettingsStore.getInstance(VelravikApplication.getInstance()).setPackageInt("capture_record_tips", 0);
        Cloud.get().device("cam-1").cloudOpened = true;
        Cloud.get().addAlarm("cam-1", today + 1000L, 60_000L, clip.getPath());
        HostStart.onWifi();
        open(1);
        cloud.getView().findViewById(R.id.axis_item_thumb).performClick();
        idleUntil(() -> live.getCurrentPlayMode() == PlayerMode.CLOUD_PLAYER_MODE && live.isPlaying());
        ViewGroup functions = screen.findViewById(R.id.function_controller_view);
        LiveViewFragment2Test.tap(functions.getChildAt(0));
        // The first tap on the screenshot button shows a confirm dialog; after confirming, a
        // second tap saves the screenshot.
        LiveViewFragment2Test.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok));
        LiveViewFragment2Test.tap(functions.getChildAt(0));
        idleUntil(() -> saved(".png") == 1);
        LiveViewFragment2Test.tap(functions.getChildAt(1));
        // Two seconds of looper time while recording make the timer read 00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:02", ((TextView) screen.findViewById(R.id.tv_record_time)).getText().toString());
        // A second tap on the record button stops recording and saves the video.
        LiveViewFragment2Test.tap(functions.getChildAt(1));
        idleUntil(() -> saved(".mp4") == 1);
    }

    /** How many files with this ending the phone's gallery of the camera holds. */
    private static int saved(String ending) {
        File[] files = new File(VelravikApplication.getInstance().getLocalFileManager().getSaveDir()).listFiles();
        // Only files with content are counted, so a file that has been created but not yet written
        // does not count.
        return (int) Arrays.stream(files).filter(f -> f.getName().endsWith(ending) && f.length() > 0).count();
    }

    /** No network as the screen opens: once the screen's retry loads it, the alarm panel's tap loads the alarms. */
    @Test
    public void alarmsThatCouldNotLoadWithoutNetworkLoadOnATapOfTheirPanel() {
        Cloud.get().device("cam-1").cloudOpened = true;
        Cloud.get().addAlarm("cam-1", today + 1000L, 60_000L, clip.getPath());
        // No active network while the screen opens, so the alarms cannot load, which is why open
        // waits for zero rows.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open(0);
        idleUntil(() -> cloud.rlSdcardRetry.getVisibility() == View.VISIBLE);
        HostStart.onWifi();
        // With Wi-Fi back, tapping the no-network tip runs the screen's retry, after which the
        // alarm panel offers its own retry.
        click(R.id.tv_no_net_tip);
        idleUntil(() -> cloud.rlSdcardRetry.isShown());
        assertEquals(screen.getString(R.string.cloud_load_message_retry), ((TextView) screen.findViewById(R.id.sd_retry_tip)).getText().toString());
        // Tapping the panel's retry loads the alarm that was missing.
        LiveViewFragment2Test.tap(cloud.rlSdcardRetry);
        idleUntil(() -> alarmRows() == 1);
    }

    @Test
    public void theDayBeforeWithoutAlarmsSaysSoAndTheArrowBackShowsTodayAgain() {
        Cloud.get().device("cam-1").cloudOpened = true;
        Cloud.get().addAlarm("cam-1", today + 1000L, 60_000L, clip.getPath());
        open(1);
        // The day before has no alarms, so the empty view shows.
        click(R.id.iv_day_left);
        idleUntil(() -> cloud.mEmptyView.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.nothing_happened), cloud.mTvNothingHappend.getText().toString());

        click(R.id.iv_day_right);
        idleUntil(() -> alarmRows() == 1);
        assertEquals(View.GONE, cloud.mEmptyView.getVisibility());

        // today picked from the day list: its alarms show, and no later day can be stepped to
        click(R.id.iv_day_left);
        idleUntil(() -> cloud.mEmptyView.getVisibility() == View.VISIBLE);
        click(R.id.tv_day);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        // The day entries sit two groups down inside the picker dialog's content, and the first
        // entry is today.
        ViewGroup days = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        days.getChildAt(0).performClick();
        idleUntil(() -> alarmRows() == 1);
        // On today the arrow to the next day is disabled.
        assertEquals(false, screen.findViewById(R.id.iv_day_right).isEnabled());
    }

    @Test
    public void theTagsFilterTheAlarmsByType() {
        Cloud.get().device("cam-1").cloudOpened = true;
        Cloud.get().addAlarm("cam-1", today + 1000L, 60_000L, clip.getPath());
        open(1);
        ViewGroup tags = cloud.getView().findViewById(R.id.alertMsgTagList);
        // The third tag, labelled Sound, leaves no rows for this alarm; zero rows alone would also
        // hold while loading, so the wait also needs the loading view gone.
        tags.getChildAt(2).performClick();
        idleUntil(() -> alarmRows() == 0 && cloud.llLoadingView.getVisibility() == View.GONE);
        assertEquals("Sound", ((TextView) tags.getChildAt(2).findViewById(R.id.tag_text)).getText().toString());

        // The second tag brings the alarm back.
        tags.getChildAt(1).performClick();
        idleUntil(() -> alarmRows() == 1);
    }

    /** Long-presses the cloud axis, opens the delete screen it leads to, picks its alarms and deletes them. */
    private Activity deleteFromALongPress(Consumer<Activity> pick) {
        long t = SystemClock.uptimeMillis();
        // A down with no up, held for a second of looper time, is a long press on the axis.
        cloud.timeAxisView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = next();
        assertEquals(MessageDeleteActivity2.class.getName(), intent.getComponent().getClassName());
        Activity delete = Robolectric.buildActivity(MessageDeleteActivity2.class, intent).setup().get();
        HostStart.idle();
        // The delete screen's list loads after it opens, so rows are picked only after idling.
        pick.accept(delete);
        HostStart.idle();
        delete.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        return delete;
    }

    private static void selectAll(Activity delete) {
        delete.findViewById(R.id.select_all).performClick();
    }

    @Test
    public void aLongPressLeadsToTheDeleteScreenWhichDeletesTheDaysAlarmsFromTheCloud() {
        Cloud.get().device("cam-1").cloudOpened = true;
        Cloud.get().addAlarm("cam-1", today + 1000L, 60_000L, clip.getPath());
        Cloud.get().addAlarm("cam-1", today + 2000L, 60_000L, clip.getPath());
        open(2);
        deleteFromALongPress(LivePlaybackTest::selectAll);
        idleUntil(() -> Cloud.get().device("cam-1").alarms.isEmpty());
    }

    @Test
    public void oneAlarmTickedOnTheDeleteScreenIsDeletedAndTheOthersStay() {
        Cloud.get().device("cam-1").cloudOpened = true;
        // The alarm at 1 s is kept; the one at 2 s is newer and is the row ticked below.
        PushMsg kept = Cloud.get().addAlarm("cam-1", today + 1000L, 60_000L, clip.getPath());
        Cloud.get().addAlarm("cam-1", today + 2000L, 60_000L, clip.getPath());
        open(2);
        // The newest alarm is the first row.
        deleteFromALongPress(delete -> ((RecyclerView) delete.findViewById(R.id.delete_msg_rl)).getChildAt(0).performClick());
        idleUntil(() -> Cloud.get().device("cam-1").alarms.size() == 1);
        assertEquals(kept.getCreateTime(), Cloud.get().device("cam-1").alarms.get(0).getCreateTime());
    }

    @Test
    public void aDeleteTheCloudRefusesSaysSo() {
        Cloud.get().device("cam-1").cloudOpened = true;
        Cloud.get().addAlarm("cam-1", today + 1000L, 60_000L, clip.getPath());
        open(1);
        Activity delete = deleteFromALongPress(d -> {
            // The owner is changed only after the delete screen has loaded, so the list loads
            // normally and only the delete is refused.
            Cloud.get().device("cam-1").ownerUserId = "someone-else";
            selectAll(d);
        });
        String refused = delete.getString(R.string.delete_selected_msg_failed);
        // Every shown dialog is searched, not only the latest, for one whose message is the
        // refusal text.
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().map(d -> d.findViewById(R.id.confirm_dialog_message))
                .anyMatch(m -> m != null && refused.equals(((TextView) m).getText().toString())));
        assertEquals(1, Cloud.get().device("cam-1").alarms.size());
    }

    @Test
    public void aRunOutPlanShowsTheCloudOfferWhoseButtonOpensTheOrderPage() {
        // An expired plan shows the same not-open panel as having no plan.
        Cloud.get().device("cam-1").cloudExpired = true;
        open(0);
        idleUntil(() -> cloud.cloudNotOpenRl.getVisibility() == View.VISIBLE);
        cloud.getView().findViewById(R.id.cloud_open).performClick();
        assertEquals(OrderDetailWebViewActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void anAlarmOfACameraWithoutAPlanShowsTheNotOpenPanelWhoseButtonOpensTheOrderPage() {
        // No plan is opened here, yet the alarm still shows on the axis; tapping it leads to the
        // not-open panel.
        Cloud.get().addAlarm("cam-1", System.currentTimeMillis() - 60_000L, 60_000L, clip.getPath());
        open(1);
        LiveViewFragment2Test.tap(cloud.getView().findViewById(R.id.axis_item_thumb));
        idleUntil(() -> screen.findViewById(R.id.cloud_go_to_open).isShown());
        click(R.id.cloud_go_to_open);
        Intent order = next();
        assertEquals(OrderDetailWebViewActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("cam-1", order.getStringExtra("device_id"));
    }

    @Test
    public void anAlarmsUnknownFaceIsAddedToAKnownPersonOrNamedIntoTheFaceLibrary() {
        Cloud.get().device("cam-1").cloudOpened = true;
        // The image is registered on the camera, and the alarm's body names it as the detected
        // face.
        Cloud.get().device("cam-1").faceImages.put("img-1", "faces/img-1.jpg");
        PushMsg alarm = Cloud.get().addAlarm("cam-1", today + 1000L, 60_000L, clip.getPath());
        alarm.setMsgType(PushMsgType.FACE_DETECT);
        alarm.setMsgBody("{\"faces\":[{\"faceImageId\":\"img-1\",\"faceUrl\":\"faces/img-1.jpg\"}]}");
        open(1);
        // The face list is loaded separately from the alarms and must be in before the label is
        // tapped.
        idleUntil(() -> cloud.userFaceList != null);
        // an unknown face: its row names a stranger
        View label = cloud.getView().findViewById(R.id.axis_item_face_name);
        LiveViewFragment2Test.tap(label);
        // Tapping the dialog's content leads to choosing an existing person for the face.
        ShadowDialog.getLatestDialog().findViewById(R.id.face_dialog_content).performClick();
        assertEquals(AddExistUserActivity.class.getName(), next().getComponent().getClassName());

        HostStart.idle();
        // After the chooser, a second tap on the label opens the dialog again, this time to type a
        // new name.
        LiveViewFragment2Test.tap(label);
        Dialog named = ShadowDialog.getLatestDialog();
        ((EditText) named.findViewById(R.id.face_dialog_input)).setText("Bob");
        named.findViewById(R.id.face_dialog_ok).performClick();
        idleUntil(() -> !Cloud.get().device("cam-1").faces.isEmpty());
        assertEquals("Bob", Cloud.get().device("cam-1").faces.get(0).getUserFaceName());
    }

    @Test
    public void aTimePickedOnTheSdAxisPlaysThatSdRecording() {
        SdkManager.get().command().camera("cam-1").insertSd(1000, 500, false);
        // An SD record from second 100 to second 200 of today; 150 below lies inside it.
        SdkManager.get().command().camera("cam-1").sdRecords.add(new SdRecord(today / 1000 + 100, today / 1000 + 200, true));
        open(0);
        click(R.id.iv_sd);
        idleUntil(() -> sd.timeAxisView.getVisibility() == View.VISIBLE && recordsOnAxis(sd.timeAxisView));
        sd.timeAxisView.setCurrentTime(150);
        long t = SystemClock.uptimeMillis();
        // As in HistoryPlaybackTest.pick, a down and up after setCurrentTime make the axis act on
        // the time.
        sd.timeAxisView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sd.timeAxisView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Waits for a plugin event recorded by the host manager with subeventid "1003" and
        // errorcode 0; optInt's default of -1 keeps events without a code from matching.
        idleUntil(() -> HostRemoteControlManager.getInstance().getPluginEvents().stream()
                .anyMatch(e -> "1003".equals(e.optString("subeventid")) && e.optInt("errorcode", -1) == 0));
        assertEquals(PlayerMode.SD_CARD_PLAYER_MODE, live.getCurrentPlayMode());
    }

    @Test
    public void theSdCardErrorOpensTheSdSettingsAndTheCloudRowTheOrderPage() {
        open(0);
        click(R.id.iv_sd);
        // No SD card was inserted, so the SD tab shows its error icon.
        idleUntil(() -> sd.ivSdError.getVisibility() == View.VISIBLE);
        sd.ivSdError.performClick();
        assertEquals(LocalSDRecordManageActivity.class.getName(), next().getComponent().getClassName());
        HostStart.idle();

        // The cloud jump row passes the camera's id to the order page just as the not-open panel's
        // button does.
        click(R.id.rl_cloud_jump);
        Intent order = next();
        assertEquals(OrderDetailWebViewActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("cam-1", order.getStringExtra("device_id"));
    }
}
