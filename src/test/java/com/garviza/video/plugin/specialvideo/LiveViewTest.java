/*
 * Exercises the hq8 live view under Robolectric. A shared setup registers two hq8 cameras, goes on
 * Wi-Fi and grants audio recording. Each test opens a camera's screen through the host's entry,
 * taps controls or turns the phone, and then reads the camera's state back from the SDK's command
 * service. The helpers share the screen field: play opens a screen and waits for its stream, tap
 * checks that a control is shown before clicking it and then idles, and icon tells which drawable
 * resource an ImageView shows. turn and camera are static so other tests can reuse them.
 */
package com.garviza.video.plugin.specialvideo;

import static com.zendanor.video.ViewRecorder.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.service.CommandService;
import com.zendanor.video.device.activity.hq8.MainLiveVideoActivity;
import com.zendanor.video.localfile.GalleryExplore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.VelravikApplication;

import launch.HostStart;

/** The live view of an hq8 camera (SpecialVideoFragment) as the host's start opens it, on Wi-Fi unless a test says mobile data. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {
    private HostStart start;
    private HostStart.Camera porch;
    /**
     * This is the activity of the most recently opened live screen; play and start.open replace
     * it, and tap, icon and the assertions read it.
     */
    private Activity screen;

    @Before
    public void setUp() {
        start = new HostStart("open-1", "alice");
        porch = start.camera("cam-1", "Porch");
        porch.series = "hq8";
        // The second camera lets soundIsKeptPerCamera open cameras.get(1) and show that the sound
        // setting belongs to each camera.
        start.camera("cam-2", "Yard").series = "hq8";
        // setUp pushes both cameras to the host's start; a test that changes a camera afterwards,
        // like the offline one, calls it again.
        start.setUp();
        HostStart.onWifi();
        // RECORD_AUDIO is granted up front for the tests that talk or record.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }


    /**
     * This returns the SDK's view of the camera, whose streaming, talking and quality fields
     * change as the screen sends commands.
     */
    static CommandService.Camera camera(String id) {
        return SdkManager.get().command().camera(id);
    }

    /** Opens the camera's live screen and waits until its stream plays (the talk button is enabled). */
    private void play(HostStart.Camera c) {
        screen = start.open(MainLiveVideoActivity.class, c);
        // Waiting on both the stream and the enabled talk button keeps tests from tapping controls
        // before playback has started.
        idleUntil(() -> camera(c.id).streaming && screen.findViewById(R.id.rl_talk).isEnabled());
    }

    private void tap(int id) {
        // Asserting isShown first makes a test fail on a hidden control instead of clicking a view
        // no user could reach; the idle afterwards runs the work the click posted.
        assertTrue(screen.findViewById(id).isShown());
        screen.findViewById(id).performClick();
        HostStart.idle();
    }

    /** The phone is turned: the screen, which handles the change itself, and its views hear of it. */
    public static void turn(Activity screen, String orientation) {
        // Setting qualifiers only changes the resources and sends no callback, so the screen and
        // its decor view are told by hand, and the looper is then idled to run the resulting
        // layout.
        RuntimeEnvironment.setQualifiers(orientation);
        Configuration configuration = screen.getResources().getConfiguration();
        screen.onConfigurationChanged(configuration);
        screen.getWindow().getDecorView().dispatchConfigurationChanged(configuration);
        HostStart.idle();
    }

    private int icon(int id) {
        // Icons are compared by the resource id the drawable was created from, not by pixels.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void livePlaysGoesFullScreenAndBack() {
        play(porch);
        tap(R.id.btn_fullscreen);
        // Full screen only requests sensor landscape; the turn call that follows applies the
        // rotation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.getRequestedOrientation());
        turn(screen, "+land");
        // the video's box fills the turned screen, and is the screen's width again back in portrait
        View box = screen.findViewById(R.id.video_player_plugin);
        View window = screen.getWindow().getDecorView();
        assertEquals(window.getWidth(), box.getWidth());
        assertEquals(window.getHeight(), box.getHeight());
        tap(R.id.btn_land_back);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        // Back in full screen returns the screen to portrait instead of finishing it.
        assertFalse(screen.isFinishing());
        turn(screen, "+port");
        assertEquals(window.getWidth(), box.getWidth());
        // In portrait the box keeps the full width but is shorter than the window.
        assertTrue(box.getHeight() < window.getHeight());
    }

    @Test
    public void anOfflineCameraShowsItsStateOverTheVideoBox() {
        porch.online = false;
        // setUp runs again so the offline flag reaches the cloud; play is not used because it
        // would wait for a stream that never starts.
        start.setUp();
        screen = start.open(MainLiveVideoActivity.class, porch);
        View panel = screen.findViewById(R.id.dev_offline_layout);
        View box = screen.findViewById(R.id.video_player_plugin);
        assertTrue(panel.isShown());
        assertFalse(camera("cam-1").streaming);
        // the panel covers the whole video box
        assertEquals(box.getTop(), panel.getTop());
        assertEquals(box.getBottom(), panel.getBottom());
    }

    @Test
    public void soundIsKeptPerCamera() {
        play(porch);
        tap(R.id.btn_voice);
        idleUntil(() -> icon(R.id.btn_voice) == R.drawable.icon_sound_on);
        // Reopening the same camera must restore sound on, while the second camera, never touched,
        // opens with sound off.
        play(porch);
        idleUntil(() -> icon(R.id.btn_voice) == R.drawable.icon_sound_on);
        play(start.cameras.get(1));
        assertEquals(R.drawable.icon_sound_off, icon(R.id.btn_voice));
    }

    /** Recording with the sound off opens the sound silently; once the recording ends the sound button works as before. */
    @Test
    public void soundTurnedOnAfterAMutedRecordingIsKept() throws Exception {
        play(porch);
        tap(R.id.rl_record);
        // The 1.1 s real pause gets past the one-second guard between record taps, so the next tap
        // stops the recording.
        Thread.sleep(1100);
        tap(R.id.rl_record);
        // Sound turned on after the muted recording must still be on when the screen opens again.
        tap(R.id.btn_voice);
        play(porch);
        idleUntil(() -> icon(R.id.btn_voice) == R.drawable.icon_sound_on);
    }

    @Test
    public void aMutedRecordingKeepsItsSoundWhenATalkEnds() {
        play(porch);
        tap(R.id.rl_record);
        tap(R.id.rl_talk);
        idleUntil(() -> camera("cam-1").talking);
        tap(R.id.rl_talk);
        idleUntil(() -> !camera("cam-1").talking);
        SpecialVideoFragment live = (SpecialVideoFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.video_main);
        // Ending the talk must leave open the audio the recording had opened, as the fragment's
        // player reports.
        assertTrue(live.videoPlayer.isAudioOpened());
    }

    @Test
    public void eachSoundTapTurnsItOnOrOffAndTheButtonIsReadyForTheNext() {
        play(porch);
        View voice = screen.findViewById(R.id.btn_voice);
        tap(R.id.btn_voice);
        // After each tap and idle, the button must be enabled again and show the new state, so the
        // next tap is taken.
        assertTrue(voice.isEnabled());
        assertEquals(R.drawable.icon_sound_on, icon(R.id.btn_voice));
        tap(R.id.btn_voice);
        assertTrue(voice.isEnabled());
        assertEquals(R.drawable.icon_sound_off, icon(R.id.btn_voice));
    }

    @Test
    public void talkOpensAndClosesOnTheCameraAndLeavingAsksFirst() {
        play(porch);
        tap(R.id.rl_talk);
        idleUntil(() -> camera("cam-1").talking);
        // Leaving while talking asks first with talk_break_tip instead of finishing the screen.
        tap(R.id.btn_back);
        TextView ask = ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_message);
        assertEquals(screen.getString(R.string.talk_break_tip), ask.getText().toString());
        assertFalse(screen.isFinishing());
        // Dismissing the question keeps the screen, and the next talk tap ends the talk on the
        // camera.
        ShadowDialog.getLatestDialog().dismiss();
        tap(R.id.rl_talk);
        idleUntil(() -> !camera("cam-1").talking);
    }

    @Test
    public void aScreenshotIsSavedAndItsThumbnailOpensIt() {
        play(porch);
        ShadowChoreographer.setPaused(true); // no frames pass: the thumbnail is tapped before it fades
        tap(R.id.rl_screenshot);
        idleUntil(() -> screen.findViewById(R.id.capture_thumb).isShown());
        tap(R.id.capture_thumb);
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(GalleryExplore.class.getName(), gallery.getComponent().getClassName());
        // The file of the first entry in the application's media list must hold data.
        assertTrue(new File(VelravikApplication.mediaList.getFirst().getUri().getPath()).length() > 0);
    }

    @Test
    public void aRecordingIsSavedAsMp4AndASecondTapWithinASecondIsRefused() throws Exception {
        play(porch);
        tap(R.id.rl_record);
        // This second tap comes within a second of the first, so it only raises the please_slow
        // toast and the recording keeps running.
        tap(R.id.rl_record);
        assertEquals(screen.getString(R.string.please_slow), ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100);
        // The choreographer is paused only after the pause, so the thumbnail of the stopped
        // recording stays up for the tap.
        ShadowChoreographer.setPaused(true);
        tap(R.id.rl_record);
        idleUntil(() -> screen.findViewById(R.id.capture_thumb).isShown());
        tap(R.id.capture_thumb);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals("video/mp4", view.getType());
        // another app's viewer gets a content address that it may read
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The content behind the address must be readable and non-empty through the screen's own
        // resolver.
        assertTrue(screen.getContentResolver().openInputStream(view.getData()).available() > 0);
    }

    @Test
    public void theRecordingTimeCountsWhileItRunsInPortraitAndLandscape() {
        play(porch);
        tap(R.id.rl_record);
        // One second of looper time moves the counter to 00:01; another second after the turn
        // shows 00:02 in the landscape label, so the count carries across the rotation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView time = screen.findViewById(R.id.tv_record_time);
        assertTrue(time.isShown());
        assertEquals("00:01", time.getText().toString());
        tap(R.id.btn_fullscreen);
        turn(screen, "+land");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView land = screen.findViewById(R.id.tv_land_record_time);
        assertTrue(land.isShown());
        assertEquals("00:02", land.getText().toString());
    }

    @Test
    public void onMobileDataTheScreenAsksBeforeItPlaysAndAlwaysPlayIsRemembered() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is made mobile data after setUp's Wi-Fi, which puts the screen into
        // its ask-first state.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // play is not used here because the stream must not start before the user agrees.
        screen = start.open(MainLiveVideoActivity.class, porch);
        // signed in: the cloud's gallery of the camera is kept for its pictures
        idleUntil(() -> VelravikApplication.getInstance().getLocalFileManager() != null);
        // The mobile-data panel shows and the camera is not streaming until the user answers.
        assertTrue(screen.findViewById(R.id.layout_mobile_play_control).isShown());
        assertFalse(camera("cam-1").streaming);
        // Checking the auto item before tapping play is what is remembered: play(porch) then opens
        // a new screen on the same mobile network, and that screen must skip the panel.
        tap(R.id.iv_item_auto);
        tap(R.id.mobile_play);
        idleUntil(() -> camera("cam-1").streaming);
        play(porch);
        assertFalse(screen.findViewById(R.id.layout_mobile_play_control).isShown());
    }

    @Test
    public void thePickedQualityReachesTheCamera() {
        play(porch);
        tap(R.id.btn_video_quality);
        pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), "Standard");
        // Picking Standard must reach the camera as quality 25 and switch the button to the
        // standard icon.
        idleUntil(() -> camera("cam-1").quality == 25);
        assertEquals(R.drawable.icon_quality_standard, icon(R.id.btn_video_quality));
    }

    /** Taps the row of a popup list that shows the text. */
    static void pick(PopupWindow popup, String text) {
        // The popup's content is read as a flat list of TextView rows; each row whose text matches
        // is clicked, no match clicks nothing, and the looper is idled either way.
        ViewGroup rows = (ViewGroup) popup.getContentView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }
        HostStart.idle();
    }
}
