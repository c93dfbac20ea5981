/*
 * Drives the alarm record screen end to end against the fake cloud and SDK. setUp clears both
 * fakes, registers a camera with a cloud plan and writes a four-byte clip. It also installs a
 * LocalFile whose save folder collects the captures, and turns Wi-Fi on. open starts the screen
 * through its launch helper, and two helpers list saved captures and media-scan broadcasts. One
 * test plays the clip, takes a screenshot and a two-second recording, then opens the gallery; the
 * other checks the seek bar's place in portrait and the controls in full-screen landscape.
 */
package com.zendanor.video.device.activity;

import static com.zendanor.video.ViewRecorder.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.specialvideo.LiveViewFragment2Test;
import com.garviza.video.plugin.specialvideo.LiveViewTest;
import com.velravik.player.window.ScreenBit;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.localfile.GalleryExplore;
import com.zendanor.video.localfile.LocalFile;

import media.player.gl.fish.screen.FishScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** An alarm's cloud clip plays on the alarm record screen, which takes screenshots and recordings of it. */
@RunWith(RobolectricTestRunner.class)
public class AlarmRecordVideoActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private File clip;
    private File captureDir;

    @Before
    public void setUp() throws Exception {
        // Both fakes are shared singletons, so they are reset first to drop cameras, alarms and
        // command state left by earlier tests.
        Cloud.get().reset();
        SdkManager.get().command().reset();
        Cloud.get().addDevice("cam-a", "hl-a", "u-1", "Porch").cloudOpened = true;
        clip = new File(context.getFilesDir(), "alarm.mp4");
        Files.write(clip.toPath(), new byte[]{1, 2, 3, 4});
        // This LocalFile decides the folder that captureDir points at; its device id matches the
        // camera under test.
        LocalFile localFile = new LocalFile();
        localFile.setDeviceId("cam-a");
        localFile.setGalleryId("g-a");
        VelravikApplication.get().setLocalFileManager(localFile);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Read only after the ids are set, since the save folder comes from this same LocalFile.
        captureDir = new File(localFile.getSaveDir());
    }

    /**
     * Goes through launch from a plain host activity and replays the intent it started, so the
     * test also covers how launch packs the device id and alarm into extras.
     */
    private AlarmRecordVideoActivity open(PushMsg alarm) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AlarmRecordVideoActivity.launch(host, "cam-a", alarm);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(AlarmRecordVideoActivity.class, intent).setup().get();
    }

    /**
     * listFiles returns null when the folder does not exist yet, for example before any capture;
     * an empty array takes its place so callers can read length directly.
     */
    private File[] captures(String prefix, String suffix) {
        File[] files = captureDir.listFiles((dir, name) -> name.startsWith(prefix) && name.endsWith(suffix));
        return files == null ? new File[0] : files;
    }

    /**
     * Keeps only the media-scanner broadcasts from everything the application has sent, in the
     * order they were sent.
     */
    private List<Intent> scanned() {
        List<Intent> scans = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction())) {
                scans.add(intent);
            }
        }
        return scans;
    }

    @Test
    public void playsTheAlarmClipAndSavesAScreenshotAndARecording() throws Exception {
        // Five minutes old keeps the alarm past the two-minute mark under which
        // WarnRecordFragmentTest expects no seek bar; the clip lasts 30000 ms.
        PushMsg alarm = Cloud.get().addAlarm("cam-a", System.currentTimeMillis() - 5 * 60 * 1000, 30000, clip.getPath());
        AlarmRecordVideoActivity activity = open(alarm);
        View record = activity.findViewById(R.id.btn_record_bg);
        idleUntil(record::isEnabled);
        assertTrue(record.isEnabled());
        assertEquals("00:30", ((TextView) activity.findViewById(R.id.alarm_total)).getText().toString());

        activity.findViewById(R.id.btn_screenshot_bg).performClick();
        // The test waits for both the picture file and its scan broadcast before counting either.
        idleUntil(() -> captures("IMG_", ".jpg").length > 0 && !scanned().isEmpty());
        File[] shots = captures("IMG_", ".jpg");
        assertEquals(1, shots.length);
        // The scan broadcast carries a file URI for exactly the picture that was saved.
        assertEquals(Uri.fromFile(shots[0]), scanned().get(0).getData());

        record.performClick();
        // 2100 ms of fake time covers two whole seconds, which the recording clock shows as 00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("00:02", ((TextView) activity.findViewById(R.id.tv_record_time)).getText().toString());
        record.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The finished recording is one REC_ file that decodes as a bitmap FishScreen.FRAME_WIDTH
        // wide, with a .jpg of the same base name beside it.
        File[] clips = captures("REC_", ".mp4");
        assertEquals(1, clips.length);
        assertEquals(FishScreen.FRAME_WIDTH, BitmapFactory.decodeFile(clips[0].getPath()).getWidth());
        assertTrue(new File(clips[0].getPath().replace(".mp4", ".jpg")).isFile());
        // Stopping the recording hides its clock again.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_record_time).getVisibility());

        TextView localFiles = activity.findViewById(R.id.tv_localfile);
        assertTrue(localFiles.getText().toString().endsWith(activity.getString(R.string.localfile)));
        LiveViewFragment2Test.tap(localFiles);
        assertEquals(GalleryExplore.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The gallery receives its items through the application's static media list, here the two
        // captures made above.
        assertEquals(2, VelravikApplication.mediaList.size());
    }

    /** The video's picture in its box, where a tap on the video lands. */
    private static View screen(View view) {
        // Depth-first search: a ScreenBit is returned as it is, any other leaf gives null, and a
        // group returns the first ScreenBit found among its children in order.
        if (view instanceof ScreenBit || !(view instanceof ViewGroup)) {
            return view instanceof ScreenBit ? view : null;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = screen(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theSeekBarRunsAlongTheVideosFootAndFullScreenFillsTheTurnedScreenWithTheControlsOnIt() {
        AlarmRecordVideoActivity activity = open(Cloud.get().addAlarm("cam-a", System.currentTimeMillis() - 5 * 60 * 1000, 30000, clip.getPath()));
        idleUntil(activity.findViewById(R.id.btn_record_bg)::isEnabled);
        View box = activity.findViewById(R.id.video_player_plugin);
        // The seek bar's parent row is measured rather than the bar itself.
        View seekBar = (View) activity.findViewById(R.id.video_quality_progressbar).getParent();
        assertEquals(box.getWidth(), seekBar.getWidth());
        // The row is as wide as the box, and its bottom, in its parent's coordinates, equals the
        // box height, so it sits along the video's lower edge.
        assertEquals(box.getHeight(), seekBar.getBottom());

        LiveViewFragment2Test.tap(activity.findViewById(R.id.btn_fullscreen));
        // turn is given the +land qualifier so the screen is laid out as on a turned device.
        LiveViewTest.turn(activity, "+land");
        View window = activity.getWindow().getDecorView();
        // In landscape full screen the video box takes the whole window height.
        assertEquals(window.getHeight(), box.getHeight());
        LiveViewFragment2Test.tap(screen(box)); // the video, tapped for its controls
        // One second of fake time lets the controls appear before their position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] at = new int[2];
        activity.findViewById(R.id.btn_land_back).getLocationInWindow(at);
        // A non-negative top means the back button lies inside the window, not above it.
        assertTrue(at[1] >= 0);
        LiveViewFragment2Test.tap(activity.findViewById(R.id.btn_land_back));
        // Leaving full screen requests portrait again.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }
}
