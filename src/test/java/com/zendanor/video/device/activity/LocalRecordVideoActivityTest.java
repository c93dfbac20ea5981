/*
 * Plays a 64-byte file through the local record screen using Robolectric's media player shadow,
 * which is told the path holds a 3000 ms clip. The test reaches the SPlayer view inside the
 * screen's LocalRecordFragment and checks that its first media player has started. It then checks
 * that muting sets the left volume to 0 and unmuting sets it to 0.5.
 */
package com.zendanor.video.device.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.velravik.player.SPlayer;
import com.velravik.player.screen.ScreenTarget;
import com.zendanor.video.device.videotype.LocalRecordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** A clip saved on the phone plays on the local record screen, muted and unmuted there. */
@RunWith(RobolectricTestRunner.class)
public class LocalRecordVideoActivityTest {

    @Test
    public void playsTheClipFileAndMutes() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File clip = new File(context.getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[64]);
        }
        // ShadowMediaPlayer needs media info for a data source before it will prepare it; 3000 is
        // the duration in ms and 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Intent intent = new Intent(context, LocalRecordVideoActivity.class)
                .putExtra("deviceId", "cam-l").putExtra("filePath", clip.getAbsolutePath());

        LocalRecordVideoActivity activity = Robolectric.buildActivity(LocalRecordVideoActivity.class, intent).setup().get();
        SPlayer player = (SPlayer) ((LocalRecordFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.garviza.video.plugin.R.id.fl_fragment)).getView();
        MediaPlayer mediaPlayer = (MediaPlayer) player.getScreenPlayer(0);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mediaPlayer).getState());

        // The mute target names the same file path the screen is playing.
        ScreenTarget target = new ScreenTarget.Record(clip.getAbsolutePath());
        player.setMute(target, true);
        assertEquals(0f, shadowOf(mediaPlayer).getLeftVolume(), 0f);
        player.setMute(target, false);
        // Unmuting restores 0.5, not full volume.
        assertEquals(0.5f, shadowOf(mediaPlayer).getLeftVolume(), 0f);
    }
}
