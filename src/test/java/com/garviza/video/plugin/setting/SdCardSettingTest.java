/*
 * Checks the SD card screen and the local-recording plan screen against the simulated camera.
 * Formatting runs on RxJava's computation scheduler, which setUp swaps for a TestScheduler. The
 * format steps therefore advance only when a test moves the clock, after which idle drains the
 * main looper so the results show on screen. tearDown restores the default hooks. Recording-plan
 * tests read the camera's recordPlans list before and after the screen writes it, and they hand
 * the hours screen's result back by hand.
 */
package com.garviza.video.plugin.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.SettingActivity;
import com.garviza.video.plugin.setting.activity.LocalRecordManageActivityDZ01;
import com.garviza.video.plugin.setting.activity.LocalSDRecordManageActivity;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.CommandService;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The SD card screen and the local-recording plan, started from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SdCardSettingTest {
    private CommandService.Camera camera;
    /**
     * A virtual clock: work scheduled on the computation scheduler runs only when advanceTimeBy
     * moves past its due time.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        camera = SettingsTestSupport.setUpCamera();
        // Every request for the computation scheduler returns this same test clock.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        // Without this reset, later test classes would keep the frozen clock.
        RxJavaHooks.reset();
    }

    /**
     * Text of a TextView found by id; the cast throws ClassCastException if the id belongs to some
     * other kind of view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts a view as shown only when it is exactly View.VISIBLE. INVISIBLE and GONE both count
     * as hidden, and the parent's visibility is not considered.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void sdScreenShowsCapacityAndFormatsToTheEnd() {
        // The card is inserted before the screen starts, so the screen's first read finds it.
        camera.insertSd(8192, 2048, false);
        SettingActivity settings = SettingsTestSupport.start(SettingActivity.class);
        settings.findViewById(R.id.setting_sd_rl).performClick();
        LocalSDRecordManageActivity sd = (LocalSDRecordManageActivity) SettingsTestSupport.next(settings);
        assertEquals("6 GB of 8 GB used", text(sd, R.id.used_space_text));
        assertTrue(shown(sd, R.id.sd_status_ll));

        sd.findViewById(R.id.format_sd_btn).performClick();
        // Confirming starts the format, and the camera's status changes to 3 at once, before any
        // clock time passes.
        SettingsTestSupport.confirm();
        assertEquals(3, camera.sdStatus);
        // After one virtual second the format is half done (progress 50); after the second it
        // ends.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        SettingsTestSupport.idle();
        assertEquals(50, camera.formatProgress);
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        SettingsTestSupport.idle();

        // When the format ends, the status becomes 2 and the usage label drops to 0 GB of the same
        // total.
        assertEquals(2, camera.sdStatus);
        assertEquals("0 GB of 8 GB used", text(sd, R.id.used_space_text));
        assertTrue(shown(sd, R.id.sd_status_ll));
    }

    @Test
    public void missingCardShowsTheNoCardLayout() {
        // No card was inserted in this test, so the screen loads into the no-card layout.
        LocalSDRecordManageActivity sd = SettingsTestSupport.start(LocalSDRecordManageActivity.class);
        assertTrue(shown(sd, R.id.no_sd_card_layout));
        assertFalse(shown(sd, R.id.sd_status_ll));
        assertEquals(sd.getString(R.string.no_sd_card2), text(sd, R.id.tv_no_sd));
    }

    @Test
    public void formattingAFailingCardEndsInFailureAndKeepsItsState() {
        // Setting the last argument marks a card whose format fails.
        camera.insertSd(8192, 1024, true);
        LocalSDRecordManageActivity sd = SettingsTestSupport.start(LocalSDRecordManageActivity.class);
        sd.findViewById(R.id.format_sd_btn).performClick();
        SettingsTestSupport.confirm();
        // Two seconds covers the whole format run seen in the first test.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        SettingsTestSupport.idle();

        // A failed format leaves status 4, shows the failure toast and falls back to the no-card
        // layout.
        assertEquals(4, camera.sdStatus);
        assertEquals(sd.getString(R.string.formatted_fail), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(shown(sd, R.id.no_sd_card_layout));
    }

    @Test
    public void recordingPlanIsReadSwitchedAndGivenNewHours() {
        LocalRecordManageActivityDZ01 screen = SettingsTestSupport.start(LocalRecordManageActivityDZ01.class);
        Switch toggle = screen.findViewById(R.id.toggle_local_record);
        assertFalse(toggle.isChecked());
        // No plans exist before the first toggle, so the switch starts off.
        assertTrue(camera.recordPlans.isEmpty());

        // performClick toggles the switch, which creates a first plan and opens it; with no hours
        // given, the label reads as all day.
        toggle.performClick();
        SettingsTestSupport.idle();
        assertTrue(camera.recordPlans.get(0).isStatus_open());
        assertEquals(screen.getString(R.string.allday), text(screen, R.id.tv_local_record));

        screen.findViewById(R.id.local_record_rl).performClick();
        Activity hours = SettingsTestSupport.next(screen);
        ((android.widget.NumberPicker) hours.findViewById(R.id.start_hour)).setValue(22);
        ((android.widget.NumberPicker) hours.findViewById(R.id.end_hour)).setValue(6);
        hours.findViewById(R.id.btn_save_plan).performClick();
        // The hours screen and this screen were built as separate activities. The hours screen's
        // result intent is therefore delivered by hand to run this screen's result handling.
        Intent result = org.robolectric.Shadows.shadowOf(hours).getResultIntent();
        org.robolectric.Shadows.shadowOf(screen).receiveResult(new Intent(screen, hours.getClass()), Activity.RESULT_OK, result);
        SettingsTestSupport.idle();

        // Picker hours 22 and 6 are stored in the first plan as full times, 22:00:00 and 06:00:00.
        RecordPlan plan = camera.recordPlans.get(0);
        assertEquals("22:00:00", plan.getStart_time());
        assertEquals("06:00:00", plan.getEnd_time());
        assertTrue(text(screen, R.id.tv_local_record).startsWith("22"));
    }

    /**
     * Builds a plan with times only; its open status is left at the RecordPlan default.
     */
    private static RecordPlan plan(String start, String end) {
        RecordPlan plan = new RecordPlan();
        plan.setStart_time(start);
        plan.setEnd_time(end);
        return plan;
    }

    @Test
    public void switchingACameraWithTwoPlansWritesBothBackToTheirSlots() {
        // Two plans in order, the second of which crosses midnight.
        camera.recordPlans.add(plan("08:00:00", "20:00:00"));
        camera.recordPlans.add(plan("22:00:00", "06:00:00"));
        LocalRecordManageActivityDZ01 screen = SettingsTestSupport.start(LocalRecordManageActivityDZ01.class);
        screen.findViewById(R.id.toggle_local_record).performClick();
        SettingsTestSupport.idle();

        // Toggling must keep both plans in their positions. The first plan is opened, and the
        // label follows its start time, expected without the leading zero of 08.
        assertEquals(2, camera.recordPlans.size());
        assertTrue(camera.recordPlans.get(0).isStatus_open());
        assertEquals("08:00:00", camera.recordPlans.get(0).getStart_time());
        assertEquals("22:00:00", camera.recordPlans.get(1).getStart_time());
        assertTrue(text(screen, R.id.tv_local_record).startsWith("8"));
    }
}
