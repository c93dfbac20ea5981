/*
 * Exercises the live screen of an older camera series through the OldSeriesLiveScreen helper. It
 * covers the timed cruise button, the host's infrared remote entry and waking a sleeping camera.
 * Each test sets cloud or host state before open and clicks through the helper. It then waits with
 * ViewRecorder.idleUntil for the asynchronous result, since the stream, talk and wake replies come
 * back over several looper turns. The wake helper is shared by the talk and preset tests, which
 * need a playing stream first.
 */
package com.garviza.video.plugin.specialvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.cruise.TimingCruiseActivity;
import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.service.CommandService;
import com.zendanor.video.ViewRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launch.HostStart;

/** The live screen's timed cruise, the host's infrared remote and a sleeping camera's wake. */
@RunWith(RobolectricTestRunner.class)
public class CruiseRemoteAndSleepTest {
    /**
     * A fresh helper for every test, since JUnit creates a new instance for each test method.
     */
    private final OldSeriesLiveScreen live = new OldSeriesLiveScreen();

    @Test
    public void cruiseOpensTheTimedCruiseScreen() {
        CommandService.Camera camera = live.setUp();
        live.open();
        live.click(R.id.rl_cruise);
        // The cruise button starts the timed cruise screen, whose intent is built into a real
        // activity so its switch can be toggled.
        Intent next = shadowOf(live.activity).getNextStartedActivity();
        assertEquals(TimingCruiseActivity.class.getName(), next.getComponent().getClassName());
        TimingCruiseActivity cruise = Robolectric.buildActivity(TimingCruiseActivity.class, next).setup().get();
        HostStart.idle();
        ((Switch) cruise.findViewById(R.id.timing_cruise_switch)).setChecked(true);
        // The switch's command reaches the simulated camera after some looper turns.
        ViewRecorder.idleUntil(() -> camera.timedCruise);
    }

    @Test
    public void cruiseWhileRecordingAsksFirst() {
        live.open();
        live.click(R.id.rl_record);
        live.click(R.id.rl_cruise);
        // While recording, cruise starts no screen and instead asks first with the break tip.
        assertNull(shadowOf(live.activity).getNextStartedActivity());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_message);
        assertEquals(live.activity.getString(R.string.record_break_tip), message.getText().toString());
    }

    @Test
    public void hostsAddRemoteOpensTheRemotePanelAndAddsItUnderTheCamera() {
        // The host's launch extra is set before setUp, so the screen opens in add-remote mode.
        live.hostExtras.putString("invoke_intent", "add_remote_control");
        live.setUp();
        SpecialVideoFragment screen = live.open();
        assertEquals(View.VISIBLE, screen.irControlRl.getVisibility());
        // Lower bound for the remote's serial, which holds the time of the add.
        long before = System.currentTimeMillis();
        live.click(R.id.rl_add_ir);
        // The add is asynchronous, so the test waits until a remote whose serial falls in the time
        // window exists.
        ViewRecorder.idleUntil(() -> remoteAddedSince(before) != null);
        assertEquals("cam-1", remoteAddedSince(before));
    }

    /** The camera a remote added since then is under: its serial is the camera's id and the time of the add. */
    private static String remoteAddedSince(long time) {
        // Tries every millisecond from time up to now as cam-1-ir-<t>. For example, with time 1000
        // and the add at 1003, the serials for 1000 to 1003 are tried and the last one matches.
        // Returns null if no match is found yet.
        for (long t = time; t <= System.currentTimeMillis(); t++) {
            String parent = HostRemoteControlManager.getInstance().getIrControllerParent("cam-1-ir-" + t);
            if (parent != null) {
                return parent;
            }
        }
        return null;
    }

    @Test
    public void sleepingCameraIsShownAndWokenToPlayWithItsControls() {
        live.setUp();
        // Marked asleep before open, so the screen starts in the sleep layout.
        Cloud.get().device("cam-1").sleeping = true;
        SpecialVideoFragment screen = live.open();
        assertEquals(View.VISIBLE, screen.sleepLayout.getVisibility());
        assertEquals(screen.getString(R.string.dev_closing2), screen.tvOpenTip.getText().toString());
        live.click(R.id.tv_open_dev);
        // The wake is answered asynchronously, and the cloud device must be awake afterwards.
        ViewRecorder.idleUntil(() -> screen.sleepLayout.getVisibility() == View.GONE);
        assertTrue(!Cloud.get().device("cam-1").sleeping);
        // the controls follow the stream as after a normal open
        assertTrue(screen.talkRl.isEnabled() && screen.recordRl.isEnabled() && screen.favoritePositionMenu.isEnabled());
    }

    /** Opens the sleeping camera and wakes it with the shown button until its stream plays. */
    private SpecialVideoFragment wake() {
        live.setUp();
        Cloud.get().device("cam-1").sleeping = true;
        SpecialVideoFragment screen = live.open();
        live.click(R.id.tv_open_dev);
        // The talk control becoming enabled is used as the sign that the stream plays.
        ViewRecorder.idleUntil(() -> screen.talkRl.isEnabled());
        return screen;
    }

    @Test
    public void aWokenCameraTalksAndLeavingAsksFirst() {
        SpecialVideoFragment screen = wake();
        // Granted first so that talking is not held up by the audio permission request.
        shadowOf(live.activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        live.click(R.id.rl_talk);
        // Talk counts as on when its label shows and the control is enabled again after the
        // request.
        ViewRecorder.idleUntil(() -> screen.tvTalking.isShown() && screen.talkRl.isEnabled());
        assertTrue(SdkManager.get().command().camera("cam-1").talking);
        // Leaving while talking asks first. Cancelling stays on the screen, so the second talk
        // click stops the talk.
        live.click(R.id.btn_back);
        TextView ask = ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_message);
        assertEquals(screen.getString(R.string.talk_break_tip), ask.getText().toString());
        LiveViewFragment2Test.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_cancel));
        live.click(R.id.rl_talk);
        ViewRecorder.idleUntil(() -> !SdkManager.get().command().camera("cam-1").talking);
    }

    @Test
    public void aWokenCameraShowsItsPresetsAndPanorama() {
        SpecialVideoFragment screen = wake();
        live.click(R.id.favoritePositionMenu);
        // Opening presets shows the first-add entry; closing the panel leads to the panorama's
        // first-draw view.
        ViewRecorder.idleUntil(() -> screen.pspFirstAdd.isShown());
        live.click(R.id.btn_close_psp);
        ViewRecorder.idleUntil(() -> screen.getView().findViewById(R.id.overall_first_draw).isShown());
    }

    @Test
    public void wakeUnansweredShowsTheSleepAgain() {
        live.setUp();
        Cloud.get().device("cam-1").sleeping = true;
        SpecialVideoFragment screen = live.open();
        // Going offline after open means the wake request gets no answer and times out.
        Cloud.get().device("cam-1").online = false;
        live.click(R.id.tv_open_dev);
        ViewRecorder.idleUntil(() -> screen.getString(R.string.timeout).equals(ShadowToast.getTextOfLatestToast()));
        // After the timeout toast, the sleep view is shown again.
        assertEquals(View.VISIBLE, screen.sleepRl.getVisibility());
    }
}
