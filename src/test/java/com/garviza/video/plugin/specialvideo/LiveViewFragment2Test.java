/*
 * Robolectric tests of the hq5s live view, SpecialVideoFragment2, opened through the default
 * launch activity for cam-1, named Porch. setUp clears the talk and capture tip flags and grants
 * the microphone. open() starts the screen and keeps the fragment found in video_main, and play()
 * adds Wi-Fi and waits until the camera streams and the fragment plays. Tests tap the portrait
 * function bar and the landscape controls, then read the result back from the SDK camera's state,
 * saved files, started intents and view state. tap() requires a shown view, and
 * refuseTheMicrophone() requires that a refusal leads to the app's settings page.
 */
package com.garviza.video.plugin.specialvideo;

import static com.garviza.video.plugin.specialvideo.LiveViewTest.camera;
import static com.zendanor.video.ViewRecorder.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garviza.video.plugin.R;
import com.velravik.sdk.cloud.Cloud;
import com.zendanor.video.cache.SettingsStore;
import com.zendanor.video.device.activity.MainLiveVideoActivity;
import com.zendanor.video.localfile.GalleryExplore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.VelravikApplication;
import launch.HostStart;

/** The live view of an hq5s camera (SpecialVideoFragment2 and its controls) as the host's start opens it. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewFragment2Test {
    private HostStart start;
    private HostStart.Camera porch;
    private Activity screen;
    private SpecialVideoFragment2 fragment;

    @Before
    public void setUp() {
        start = new HostStart("open-1", "alice");
        porch = start.camera("cam-1", "Porch");
        start.setUp();
        // a fresh install: the talk and capture tips not seen yet
        SettingsStore.getInstance(VelravikApplication.getInstance()).setPackageInt(SpecialVideoFragment2.KEY_SHOW_TALK_TIPS, 0);
        SettingsStore.getInstance(VelravikApplication.getInstance()).setPackageInt("capture_record_tips", 0);
        // The microphone is granted up front so talk starts without a prompt; the refusal test
        // denies it again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    private void open() {
        screen = start.open(MainLiveVideoActivity.class, porch);
        // The fragment field is assigned inside the wait's condition and holds the fragment once
        // the wait ends; a second open() replaces both screen and fragment.
        idleUntil(() -> (fragment = (SpecialVideoFragment2) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.video_main)) != null);
    }

    private void play() {
        HostStart.onWifi();
        open();
        // Controls are tapped only once both the SDK stream and the fragment's player report
        // playback.
        idleUntil(() -> camera("cam-1").streaming && fragment.isPlaying());
    }

    /** Taps a view the user sees. */
    public static void tap(View view) {
        // A hidden or detached view fails the test instead of taking a click no user could give.
        assertTrue(view.isShown());
        view.performClick();
        HostStart.idle();
    }

    /** The function bar's buttons: screenshot, record, talk. */
    private View function(int index) {
        return ((ViewGroup) screen.findViewById(R.id.function_controller_view)).getChildAt(index);
    }

    @Test
    public void livePlaysGoesFullScreenAndBack() {
        play();
        tap(screen.findViewById(R.id.btn_fullscreen));
        // Full screen only requests landscape; turn() then applies the landscape configuration.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.getRequestedOrientation());
        LiveViewTest.turn(screen, "+land");
        // the video is as high as the turned screen, its controls over it
        assertEquals(screen.getWindow().getDecorView().getHeight(), screen.findViewById(R.id.splayer).getHeight());
        assertTrue(screen.findViewById(R.id.rl_land_video_cmd).isShown());
        tap(screen.findViewById(R.id.btn_land_back));
        // Back from full screen requests portrait again and keeps the activity open.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertFalse(screen.isFinishing());
    }

    private void openAsleep() {
        HostStart.onWifi();
        // The camera is marked sleeping in the cloud before the open, so no stream starts.
        Cloud.get().deviceByAnyId("cam-1").sleeping = true;
        open();
        idleUntil(() -> screen.findViewById(R.id.tv_open_dev).isShown());
        assertFalse(camera("cam-1").streaming);
    }

    @Test
    public void aSleepingCameraShowsItsStateAndWakesToPlay() {
        openAsleep();
        tap(screen.findViewById(R.id.tv_open_dev));
        idleUntil(() -> camera("cam-1").streaming && fragment.isPlaying());
        // Waking clears the cloud's sleeping flag and hides the sleep layout.
        assertFalse(Cloud.get().deviceByAnyId("cam-1").sleeping);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_sleep).getVisibility());
    }

    @Test
    public void aWakeTheCameraDoesNotAnswerShowsTheWakeButtonAgain() {
        openAsleep();
        // With the camera offline, the wake gets no answer and ends in the timeout toast.
        Cloud.get().deviceByAnyId("cam-1").online = false;
        tap(screen.findViewById(R.id.tv_open_dev));
        idleUntil(() -> screen.getString(R.string.timeout).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sleep_rl).getVisibility());
    }

    @Test
    public void talkOpensAndClosesOnTheCameraAfterItsTip() {
        play();
        // The first tap only shows the one-time tip whose flag setUp cleared; the second starts
        // talking and the third stops it.
        tap(function(2));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.intro_talk_tip).getVisibility());
        tap(function(2));
        idleUntil(() -> camera("cam-1").talking);
        tap(function(2));
        idleUntil(() -> !camera("cam-1").talking);
    }

    @Test
    public void talkWithoutTheMicrophoneAsksAndARefusalOpensTheAppsSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        play();
        // As in the talk test, the first tap shows the tip and the second asks for the microphone.
        tap(function(2));
        tap(function(2));
        refuseTheMicrophone();
        // the landscape talk button asks the same way
        tap(screen.findViewById(R.id.btn_fullscreen));
        LiveViewTest.turn(screen, "+land");
        tap(screen.findViewById(R.id.icon_land_talk));
        refuseTheMicrophone();
        assertFalse(camera("cam-1").talking);
    }

    /** The phone's dialog answers the request for the microphone as the system does: refused; the app's settings page opens. */
    private void refuseTheMicrophone() {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        // The answer carries the asked names and a denied result under the extras the platform's
        // permission request returns.
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED});
        // Dispatched under the requestPermissions marker, it reaches onRequestPermissionsResult as
        // a real refusal would.
        shadowOf(screen).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, answer);
        Intent settings;
        // Started intents are drained until the app-details settings one; if none comes, the queue
        // yields null and the loop throws.
        do {
            settings = shadowOf(screen).getNextStartedActivity();
        } while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction()));
    }

    @Test
    public void aScreenshotIsSavedAfterTheTipAndItsThumbnailOpensIt() {
        play();
        // The first capture tap shows a tip dialog, confirmed here; the second tap takes the
        // screenshot.
        tap(function(0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok));
        ShadowChoreographer.setPaused(true); // no frames pass: the thumbnail is tapped before it fades
        tap(function(0));
        // The file must exist with bytes in it, not merely have a path.
        idleUntil(() -> fragment.capturePath != null && new File(fragment.capturePath).length() > 0);
        tap(screen.findViewById(R.id.capture_thumb_rl_ver));
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(GalleryExplore.class.getName(), gallery.getComponent().getClassName());
        // The gallery is given the screenshot as the first entry of the application's mediaList.
        assertEquals(fragment.capturePath, VelravikApplication.mediaList.get(0).getUri().getPath());
    }

    @Test
    public void aLandscapeScreenshotOpensFromItsThumbnailInAViewerThatMayReadIt() {
        play();
        tap(screen.findViewById(R.id.btn_fullscreen));
        LiveViewTest.turn(screen, "+land");
        tap(screen.findViewById(R.id.icon_land_screenshot));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok));
        ShadowChoreographer.setPaused(true);
        // As in portrait, the first tap showed the tip and this one captures.
        tap(screen.findViewById(R.id.icon_land_screenshot));
        idleUntil(() -> screen.findViewById(R.id.capture_thumb).isShown());
        tap(screen.findViewById(R.id.capture_thumb));
        Intent view = shadowOf(screen).getNextStartedActivity();
        // The viewer receives a content URI with read permission granted, not a file path.
        assertEquals("image/png", view.getType());
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aRecordingIsSavedAsMp4OpensFromItsThumbnailAndLeavingWhileRecordingAsksFirst() throws Exception {
        play();
        tap(function(1));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok));
        tap(function(1));
        // Back during a recording asks first, with the record_break_tip message.
        screen.onBackPressed();
        TextView ask = ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_message);
        assertEquals(screen.getString(R.string.record_break_tip), ask.getText().toString());
        // Dismissing the question leaves the recording running.
        ShadowDialog.getLatestDialog().dismiss();
        // A real 1.1 s sleep lets the recording run over a second of wall-clock time before it
        // stops.
        Thread.sleep(1100);
        ShadowChoreographer.setPaused(true);
        tap(function(1));
        idleUntil(() -> fragment.capturePath != null);
        // Stopping leaves a non-empty mp4 at capturePath.
        assertFalse(fragment.isRecording());
        assertTrue(fragment.capturePath.endsWith(".mp4"));
        assertTrue(new File(fragment.capturePath).length() > 0);
        // its thumbnail opens the saved recording in another app's viewer, which may read it
        tap(screen.findViewById(R.id.capture_thumb_rl_ver));
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals("video/mp4", view.getType());
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The content URI serves the whole file: its stream's available bytes equal the length of
        // captureFilePath.
        assertEquals(new File(fragment.captureFilePath).length(), screen.getContentResolver().openInputStream(view.getData()).available());
    }

    private int icon(int id) {
        // Gives the resource id that the ImageView's current drawable was created from.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theSoundButtonsShowThePlayersMuteFromTheOpen() {
        play();
        // The player opens muted; one tap on the portrait button unmutes it, and the landscape
        // icon follows.
        assertEquals(R.drawable.icon_sound_off, icon(R.id.btn_voice));
        assertEquals(R.drawable.icon_sound_off, icon(R.id.icon_land_mute));
        tap(screen.findViewById(R.id.btn_voice));
        assertEquals(R.drawable.icon_sound_on, icon(R.id.btn_voice));
        assertEquals(R.drawable.icon_sound_on, icon(R.id.icon_land_mute));
    }

    @Test
    public void aRunningRecordingShowsItsTimeOverTheVideoAndOnBothRecordButtons() {
        play();
        tap(function(1));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok));
        tap(function(1));
        // Advancing the main looper's clock by two seconds drives the timer to 00:02 without a
        // real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(screen.findViewById(R.id.clips_watch_again_stub).isShown());
        TextView time = screen.findViewById(R.id.tv_record_time);
        assertTrue(time.isShown());
        assertEquals("00:02", time.getText().toString());
        assertTrue(function(1).isSelected());
        tap(screen.findViewById(R.id.btn_fullscreen));
        LiveViewTest.turn(screen, "+land");
        // The running state carries over to the landscape record button after the turn.
        assertTrue(screen.findViewById(R.id.icon_land_record).isSelected());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.findViewById(R.id.tv_land_record_time).isShown());
        tap(screen.findViewById(R.id.icon_land_record));
        idleUntil(() -> !fragment.isRecording());
        // Stopping from landscape hides the landscape timer and clears the selection.
        assertFalse(screen.findViewById(R.id.tv_land_record_time).isShown());
        assertFalse(screen.findViewById(R.id.icon_land_record).isSelected());
    }

    @Test
    public void theLandscapeRockerTurnsTheCamera() {
        play();
        tap(screen.findViewById(R.id.btn_fullscreen));
        LiveViewTest.turn(screen, "+land");
        tap(screen.findViewById(R.id.land_direction));
        View rocker = screen.findViewById(R.id.direction_control_rockerview);
        // The rocker must be shown and laid out before a touch can land on it.
        idleUntil(() -> rocker.isShown() && rocker.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        // A press and release at the middle of the top edge leave the camera at angleY 5.
        rocker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rocker.getWidth() / 2f, 0, 0));
        rocker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, rocker.getWidth() / 2f, 0, 0));
        idleUntil(() -> camera("cam-1").angleY == 5);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the phone's own text measure
    public void theFunctionLabelsReadWholeOnANarrowPhone() {
        play();
        ViewGroup row = screen.findViewById(R.id.function_controller_view);
        for (int i = 0; i < row.getChildCount(); i++) {
            // At 360 dp wide each label fits on one line, measured with native graphics.
            assertEquals(1, ((TextView) row.getChildAt(i)).getLineCount());
        }
    }

    @Test
    public void thePickedQualityReachesTheCamera() {
        play();
        tap(screen.findViewById(R.id.btn_video_quality));
        LiveViewTest.pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), "Standard");
        // Picking Standard sets the camera's quality to 25.
        idleUntil(() -> camera("cam-1").quality == 25);
    }

    @Test
    public void mobileDataAsksBeforePlayingAndAutoPlayIsRemembered() {
        // Without onWifi the open is on mobile data, so the play prompt shows and nothing streams.
        open();
        idleUntil(() -> screen.findViewById(R.id.layout_mobile_play_control).getVisibility() == View.VISIBLE);
        assertFalse(camera("cam-1").streaming);
        // Ticking auto-play before tapping play stores the choice.
        tap(screen.findViewById(R.id.iv_item_auto));
        tap(screen.findViewById(R.id.layout_mobile_play_control));
        idleUntil(() -> camera("cam-1").streaming);
        // The second open plays without the prompt, the stored choice applied.
        open();
        idleUntil(() -> fragment.isPlaying());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_mobile_play_control).getVisibility());
    }
}
