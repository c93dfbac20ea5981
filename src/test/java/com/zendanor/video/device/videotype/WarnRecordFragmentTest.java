/*
 * Exercises WarnRecordFragment, the fragment hosted by the alarm record screen, by reading its
 * fields and calling its callbacks directly. setUp resets the fake cloud and SDK, adds a camera
 * with a cloud plan, writes a one-byte clip and turns Wi-Fi on. open starts the screen with the
 * device id and alarm as extras and returns the fragment found in fl_fragment. The tests cover how
 * play states fold into RUNNING or IDLE, the screenshot rate limit, opening a recording and the
 * clock and seek bar. They also cover the dialogs for a missing clip or plan, and the wait on
 * mobile data.
 */
package com.zendanor.video.device.videotype;

import static com.zendanor.video.ViewRecorder.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.device.activity.AlarmRecordVideoActivity;
import com.zendanor.video.feature.dialog.CloudNotOpenDialog;
import com.zendanor.video.localfile.LocalFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The alarm record screen's rules: play states, its clock and seek bar, and why a clip cannot play. */
@RunWith(RobolectricTestRunner.class)
public class WarnRecordFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so tests can turn the cloud plan off or expire it before opening the screen.
     */
    private Cloud.CloudDevice camera;
    private File clip;

    @Before
    public void setUp() throws Exception {
        Cloud.get().reset();
        SdkManager.get().command().reset();
        camera = Cloud.get().addDevice("cam-w", "hl-w", "u-1", "Yard");
        camera.cloudOpened = true;
        clip = new File(context.getFilesDir(), "warn.mp4");
        Files.write(clip.toPath(), new byte[]{7});
        network(ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Replaces the active network with a connected one of the given type; setUp uses Wi-Fi and one
     * test switches to mobile data.
     */
    private void network(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Builds the intent by hand instead of through launch, so the two extras are set directly.
     */
    private WarnRecordFragment open(PushMsg alarm) {
        Intent intent = new Intent(context, AlarmRecordVideoActivity.class)
                .putExtra(AlarmRecordVideoActivity.EXTRA_DEVICE_ID, "cam-w")
                .putExtra(AlarmRecordVideoActivity.EXTRA_PUSH_MSG, alarm);
        AlarmRecordVideoActivity activity = Robolectric.buildActivity(AlarmRecordVideoActivity.class, intent).setup().get();
        return (WarnRecordFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
    }

    private PushMsg alarmMinutesAgo(int minutes) {
        // The clip lasts 60000 ms, so 30 seconds in is half of it; the long literal keeps the
        // minute arithmetic in long.
        return Cloud.get().addAlarm("cam-w", System.currentTimeMillis() - minutes * 60 * 1000L, 60000, clip.getPath());
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.confirm_dialog_message)).getText().toString();
    }

    @Test
    public void startingStatesCountAsRunningAStartFailureKeepsTheStateOthersIdle() {
        WarnRecordFragment fragment = open(alarmMinutesAgo(5));
        idleUntil(() -> fragment.playState == PlayState.RUNNING);

        // START_FAIL leaves the state as it was (RUNNING here), STOPPED maps to IDLE, and STARTING
        // counts as RUNNING.
        fragment.onPlayStateChanged(PlayState.START_FAIL);
        assertEquals(PlayState.RUNNING, fragment.playState);
        fragment.onPlayStateChanged(PlayState.STOPPED);
        assertEquals(PlayState.IDLE, fragment.playState);
        fragment.onPlayStateChanged(PlayState.STARTING);
        assertEquals(PlayState.RUNNING, fragment.playState);
    }

    @Test
    public void aSecondScreenshotWithinASecondIsRefused() {
        LocalFile localFile = new LocalFile();
        localFile.setGalleryId("g-w");
        VelravikApplication.get().setLocalFileManager(localFile);
        WarnRecordFragment fragment = open(alarmMinutesAgo(5));
        idleUntil(() -> fragment.playState == PlayState.RUNNING);

        fragment.ivScreenshotBtn.performClick();
        // The looper runs between the clicks. The second click still falls within a second of the
        // first, so it only shows the please-slow toast.
        shadowOf(Looper.getMainLooper()).idle();
        fragment.ivScreenshotBtn.performClick();
        assertEquals(context.getString(R.string.please_slow), ShadowToast.getTextOfLatestToast());
        File dir = new File(localFile.getSaveDir());
        idleUntil(() -> dir.list().length > 0);
        // Only the first click wrote a file.
        assertEquals(1, dir.list().length);
    }

    @Test
    public void aRecordedClipOpensFromItsThumbnailInAViewerThatMayReadIt() {
        VelravikApplication.get().setLocalFileManager(new LocalFile());
        WarnRecordFragment fragment = open(alarmMinutesAgo(5));
        idleUntil(() -> fragment.playState == PlayState.RUNNING);

        // Frame callbacks are held back from here until the end of the test.
        ShadowChoreographer.setPaused(true);
        View record = fragment.rootView.findViewById(R.id.btn_record_bg);
        record.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        record.performClick();
        // The thumbnail row appears once recording stops, and a tap on it starts a viewer.
        idleUntil(() -> fragment.screenshotRl.isShown());
        shadowOf(Looper.getMainLooper()).idle();
        fragment.screenshotRl.performClick();
        Intent view = shadowOf(fragment.getActivity()).getNextStartedActivity();
        // The recording is handed over as a content URI with read permission granted, not as a
        // file path.
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void clockShowsTheOffsetIntoTheAlarmAndClosesThePageAtItsEnd() {
        WarnRecordFragment fragment = open(alarmMinutesAgo(5));
        idleUntil(() -> fragment.alarmLength > 0);
        // Negative offsets clamp to 00:00, and minutes are not folded into hours: 3700000 ms is
        // 3700 s, which is 61 minutes 40 seconds.
        assertEquals("00:00", fragment.formatTime(-5000));
        assertEquals("61:40", fragment.formatTime(3700000));

        // A tick 30000 ms after the alarm start shows 00:30 and puts the seek bar at 50, half of
        // the 60000 ms clip.
        fragment.onTimerTick(fragment.alarmTimestamp + 30000);
        assertEquals("00:30", fragment.alarmProgressText.getText().toString());
        assertEquals(50, fragment.alarmSeekBar.getProgress());
        assertFalse(fragment.getActivity().isFinishing());
        // A tick at alarmEndTime finishes the activity.
        fragment.onTimerTick(fragment.alarmEndTime);
        assertTrue(fragment.getActivity().isFinishing());
    }

    @Test
    public void anAlarmUnderTwoMinutesOldHasNoSeekBar() {
        // One minute old is under the two-minute mark, so the seek bar is flagged hidden and its
        // control view is gone.
        WarnRecordFragment fragment = open(alarmMinutesAgo(1));
        assertTrue(fragment.seekBarHidden);
        assertEquals(View.GONE, fragment.alarmControlView.getVisibility());
    }

    @Test
    public void aMissingClipIsExplainedByTheAlarmsAge() {
        // These alarms are built directly rather than through addAlarm, so no clip is registered
        // for them. The dialog text then follows their age: one minute old gets record_prepare,
        // ten minutes old gets cloud_no_save.
        PushMsg recent = new PushMsg("p-new", "cam-w", System.currentTimeMillis() - 60 * 1000);
        open(recent);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(context.getString(R.string.record_prepare), message(ShadowDialog.getLatestDialog()));

        PushMsg old = new PushMsg("p-old", "cam-w", System.currentTimeMillis() - 10 * 60 * 1000);
        open(old);
        idleUntil(() -> message(ShadowDialog.getLatestDialog()).equals(context.getString(R.string.cloud_no_save)));
    }

    @Test
    public void withoutACloudPlanNothingPlays() {
        // With the plan off, a CloudNotOpenDialog shows and playState stays null, because playback
        // never started.
        camera.cloudOpened = false;
        WarnRecordFragment fragment = open(alarmMinutesAgo(5));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CloudNotOpenDialog);
        assertNull(fragment.playState);

        // cloudExpired is set while cloudOpened stays false, and the fragment's stub then shows
        // the expiry tip.
        camera.cloudExpired = true;
        WarnRecordFragment expired = open(alarmMinutesAgo(5));
        idleUntil(() -> expired.noCloudStub.getVisibility() == View.VISIBLE);
        assertEquals(context.getString(R.string.cloud_expire_tip),
                ((TextView) expired.noCloudStub.findViewById(R.id.cloud_not_open)).getText().toString());
    }

    @Test
    public void overMobileDataTheClipWaitsForTheUsersTap() {
        // On mobile data, playback waits behind a layout with a play button; even after idling,
        // the state is still null.
        network(ConnectivityManager.TYPE_MOBILE);
        WarnRecordFragment fragment = open(alarmMinutesAgo(5));
        idleUntil(() -> fragment.mobilePlayControlLayout.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragment.playState);

        // The tap starts playback and hides the waiting layout.
        fragment.rootView.findViewById(R.id.mobile_play).performClick();
        idleUntil(() -> fragment.playState == PlayState.RUNNING);
        assertEquals(View.GONE, fragment.mobilePlayControlLayout.getVisibility());
    }
}
