/*
 * Drives the guard settings screen under Robolectric against a simulated camera. Tests reach the
 * screen either through the settings screen or by starting it directly. Before every test, setUp
 * resets the shared cloud and command state through SettingsTestSupport.setUpCamera and seeds a
 * few camera fields. Tests then click or toggle views, drain the main looper with idle, and check
 * both the views and the camera fields the screen wrote. Failure paths come from marking the cloud
 * device offline, either before the screen starts or after it has loaded.
 */
package com.garviza.video.plugin.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.SettingActivity;
import com.garviza.video.plugin.c314.setting.ai.SettingAIActivityDZ01;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.device.service.CommandService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The guard (AI) settings screen, started from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class GuardSettingTest {
    /**
     * The command service's camera for the test device. Tests seed it before the screen loads and
     * read it back afterwards to see what the screen sent.
     */
    private CommandService.Camera camera;

    @Before
    public void setUp() {
        // The reset must come before the seeding, because the cloud and command singletons carry
        // state over from earlier tests.
        camera = SettingsTestSupport.setUpCamera();
        // Seeded so that on load the screen has a non-default sound level to show and a baby-cry
        // switch that starts checked.
        camera.soundLevel = AlarmLevel.Low;
        camera.babyCryDetection = true;
    }

    @Test
    public void guardScreenShowsAndChangesEachSwitchAndLevel() {
        SettingActivity settings = SettingsTestSupport.start(SettingActivity.class);
        // Clicking the AI row only records a started intent; next builds the guard screen from
        // that intent.
        settings.findViewById(R.id.setting_ai_rl).performClick();
        SettingAIActivityDZ01 guard = (SettingAIActivityDZ01) SettingsTestSupport.next(settings);
        assertEquals(guard.getString(R.string.sound_alarm_level_low), ((TextView) guard.findViewById(R.id.security_sound_tv)).getText().toString());
        assertTrue(((Switch) guard.findViewById(R.id.toggle_baby_cry)).isChecked());

        ((Switch) guard.findViewById(R.id.human_move_recognize)).setChecked(true);
        ((Switch) guard.findViewById(R.id.toggle_baby_cry)).setChecked(false);
        ((Switch) guard.findViewById(R.id.velravik_setting_motion_track_stb)).setChecked(true);
        // Opens the motion level picker, which is then read back as the latest dialog and its
        // list.
        guard.findViewById(R.id.physics_move_rl).performClick();
        ListView levels = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks the row at position 3, which the asserts below expect to map to AlarmLevel.High
        // and to the high-level label.
        levels.performItemClick(levels.getChildAt(3), 3, 3);
        // The switch changes and the list pick send commands whose results are posted to the main
        // looper, so the looper is drained before the camera is read.
        SettingsTestSupport.idle();

        assertTrue(camera.humanDetection);
        assertFalse(camera.babyCryDetection);
        assertEquals(MotionTrackStatus.OPEN, camera.motionTrack);
        assertEquals(AlarmLevel.High, camera.motionLevel);
        assertEquals(guard.getString(R.string.alarm_level_high), ((TextView) guard.findViewById(R.id.physics_move_tv)).getText().toString());
    }

    @Test
    public void refusedCommandsPutTheSwitchesBack() {
        // Started directly while the device is still online, so the switches load normally before
        // the device goes offline.
        SettingAIActivityDZ01 guard = SettingsTestSupport.start(SettingAIActivityDZ01.class);
        // Going offline after the load makes the following commands fail, rather than the initial
        // reads.
        Cloud.get().device(SettingsTestSupport.DEVICE).online = false;
        Switch human = guard.findViewById(R.id.human_move_recognize);
        Switch track = guard.findViewById(R.id.velravik_setting_motion_track_stb);
        human.setChecked(true);
        SettingsTestSupport.idle();
        // A refused command puts the switch back to its previous state and shows the failure
        // toast.
        assertFalse(human.isChecked());
        assertEquals(guard.getString(R.string.set_status_failed), ShadowToast.getTextOfLatestToast());

        track.setChecked(true);
        SettingsTestSupport.idle();
        assertFalse(track.isChecked());
        assertEquals(guard.getString(R.string.set_status_failed), ShadowToast.getTextOfLatestToast());
        // Neither failed command reached the camera: human detection stays off and motion tracking
        // stays closed.
        assertFalse(camera.humanDetection);
        assertEquals(MotionTrackStatus.CLOSE, camera.motionTrack);
    }

    @Test
    public void aCameraOfflineInTheCloudLeavesTheDetectionRowsToReload() {
        // Going offline before the start makes the initial reads fail, leaving reload rows in
        // place of the switches.
        Cloud.get().device(SettingsTestSupport.DEVICE).online = false;
        SettingAIActivityDZ01 guard = SettingsTestSupport.start(SettingAIActivityDZ01.class);
        assertEquals(View.VISIBLE, guard.findViewById(R.id.huamna_decton_reload).getVisibility());
        assertEquals(View.VISIBLE, guard.findViewById(R.id.baby_decton_reload).getVisibility());

        Cloud.get().device(SettingsTestSupport.DEVICE).online = true;
        // Only the baby-cry row is reloaded, and now that the device is back online its read
        // succeeds.
        guard.findViewById(R.id.baby_decton_reload).performClick();
        SettingsTestSupport.idle();
        assertEquals(View.GONE, guard.findViewById(R.id.baby_decton_reload).getVisibility());
        assertEquals(View.GONE, guard.findViewById(R.id.baby_decton_progress).getVisibility());
        // The switch comes back showing the seeded babyCryDetection value of true.
        assertEquals(View.VISIBLE, guard.findViewById(R.id.toggle_baby_cry).getVisibility());
        assertTrue(((Switch) guard.findViewById(R.id.toggle_baby_cry)).isChecked());
    }

    @Test
    public void timedCruiseIsSwitchedFromTheGuardScreenOfAPanTiltCamera() {
        // The product code decides whether the cruise row is shown; with this code it is hidden.
        Cloud.get().device(SettingsTestSupport.DEVICE).productCode = "gd01";
        assertFalse(SettingsTestSupport.start(SettingAIActivityDZ01.class).findViewById(R.id.timing_cruise_rl).isShown());
        // A pan-tilt product code, with a second screen started after the code changes.
        Cloud.get().device(SettingsTestSupport.DEVICE).productCode = "hq5s";
        SettingAIActivityDZ01 guard = SettingsTestSupport.start(SettingAIActivityDZ01.class);
        assertTrue(guard.findViewById(R.id.timing_cruise_rl).isShown());
        guard.findViewById(R.id.timing_cruise_rl).performClick();
        android.app.Activity cruise = SettingsTestSupport.next(guard);
        ((Switch) cruise.findViewById(R.id.timing_cruise_switch)).setChecked(true);
        // Toggling the cruise switch sends the command, and idle lets its result land on the
        // camera.
        SettingsTestSupport.idle();
        assertTrue(camera.timedCruise);
    }

    @Test
    public void guardHoursAreSetFromTheGuardScreen() {
        SettingAIActivityDZ01 guard = SettingsTestSupport.start(SettingAIActivityDZ01.class);
        // Opens the guard-hours screen, which next builds from the started intent.
        guard.findViewById(R.id.lock_home_manage_rl).performClick();
        android.app.Activity hours = SettingsTestSupport.next(guard);
        ((android.widget.NumberPicker) hours.findViewById(R.id.start_hour)).setValue(22);
        ((android.widget.NumberPicker) hours.findViewById(R.id.end_hour)).setValue(7);
        // The hours 22 to 7 cross midnight, and the camera is expected to keep the two hours
        // exactly as set.
        hours.findViewById(R.id.btn_save_plan).performClick();
        SettingsTestSupport.idle();
        assertEquals(22, camera.guardStartHour);
        assertEquals(7, camera.guardEndHour);
        // Saving also closes the hours screen.
        assertTrue(hours.isFinishing());
    }
}
