/*
 * Runs from the host's start with two cameras, Porch on the default live screen and Hall on the
 * hq8 one. open waits until the fake SDK reports the camera streaming, and tap clicks a view and
 * then lets queued work run. saved lists the non-empty files of one extension in gallery/<gallery
 * id>/<device id> under external files. After captures on both screens, the local-files entry on
 * Hall's screen opens the gallery, whose media list holds Hall's clip and then its picture.
 * Tapping the clip plays it.
 */
package com.zendanor.video.localfile;

import static com.zendanor.video.ViewRecorder.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.specialvideo.LiveScreenEntriesTest;
import com.velravik.player.SPlayer;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.device.SdkManager;
import com.zendanor.video.device.activity.LocalRecordVideoActivity;
import com.zendanor.video.device.activity.MainLiveVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import launch.HostStart;

/**
 * From the host's start: each camera's live screen saves its screenshots and recordings into that
 * camera's folder, and the local-files entry shows them newest first; a recording plays.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryExploreTest {
    /**
     * Shared by the helpers and the test; cameras are added to it before setUp.
     */
    private final HostStart start = new HostStart("open-1", "ann@example.com");

    private Activity open(Class<? extends Activity> launch, HostStart.Camera camera) {
        Activity screen = start.open(launch, camera);
        // Each screen is handed back only once the fake SDK marks its camera as streaming.
        idleUntil(() -> SdkManager.get().command().camera(camera.id).streaming);
        return screen;
    }

    private static void tap(View view) {
        view.performClick();
        HostStart.idle();
    }

    private static File[] saved(String deviceId, String extension) {
        File dir = new File(VelravikApplication.get().getExternalFilesDir(null),
                "gallery/" + Cloud.get().deviceByAnyId(deviceId).galleryId + "/" + deviceId);
        // Only files with content are counted.
        return dir.listFiles(f -> f.getName().endsWith(extension) && f.length() > 0);
    }

    @Test
    public void eachCamerasCapturesShowNewestFirstForItAloneAndTheRecordingPlays() throws Exception {
        HostStart.Camera porch = start.camera("cam-1", "Porch");
        HostStart.Camera hall = start.camera("cam-2", "Hall");
        // Hall is marked with series hq8, to match the hq8 live screen the test opens for it.
        hall.series = "hq8";
        start.setUp();
        HostStart.onWifi();
        // Audio recording permission is granted before any screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        FragmentActivity first = (FragmentActivity) open(MainLiveVideoActivity.class, porch);
        // The first child of the function bar is the screenshot button. Its first tap brings up a
        // dialog whose OK is tapped, and the second tap saves one picture.
        View shot = ((ViewGroup) first.findViewById(R.id.function_controller_view)).getChildAt(0);
        tap(shot);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok));
        tap(shot);
        idleUntil(() -> saved("cam-1", ".png").length == 1);

        Activity second = open(com.zendanor.video.device.activity.hq8.MainLiveVideoActivity.class, hall);
        tap(second.findViewById(R.id.rl_screenshot));
        idleUntil(() -> saved("cam-2", ".png").length == 1);
        File picture = saved("cam-2", ".png")[0];
        tap(second.findViewById(R.id.rl_record));
        // About a second of real time passes between starting and stopping the recording.
        Thread.sleep(1100);
        tap(second.findViewById(R.id.rl_record));
        idleUntil(() -> saved("cam-2", ".mp4").length == 1);
        File clip = saved("cam-2", ".mp4")[0];
        // Gives the shadow player a 3000 ms duration for the recorded file so it can be prepared
        // when the gallery plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));

        tap(second.findViewById(R.id.rl_phone_file));
        Activity gallery = LiveScreenEntriesTest.next(second);
        ViewPager pager = (ViewPager) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(0, pager.getCurrentItem());
        // Newest first: the clip, saved after the picture, comes ahead of it, and Porch's picture
        // is not listed.
        assertArrayEquals(new String[]{clip.getPath(), picture.getPath()}, VelravikApplication.mediaList.stream()
                .map(media -> media.getUri().getPath()).toArray());
        // The clip's page is a TextView, and clicking it opens the local record screen with the
        // clip's path.
        assertTrue(pager.getChildAt(0) instanceof TextView);
        pager.getChildAt(0).performClick();
        LocalRecordVideoActivity player = (LocalRecordVideoActivity) LiveScreenEntriesTest.next(gallery);
        assertEquals(clip.getPath(), player.getIntent().getStringExtra("filePath"));
        SPlayer view = (SPlayer) player.getSupportFragmentManager().findFragmentById(R.id.fl_fragment).getView();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf((MediaPlayer) view.getScreenPlayer(0)).getState());
    }
}
