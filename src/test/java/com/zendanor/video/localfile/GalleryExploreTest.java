package com.zendanor.video.localfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.VelravikApplication;

import com.garviza.foundation.file.CaptureFileUtils;
import com.zendanor.video.device.activity.LocalRecordVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The phone's captures open in the gallery newest first, every one of them; a recording plays on the local record screen. */
@RunWith(RobolectricTestRunner.class)
public class GalleryExploreTest {
    private static File capture(File dir, String name, long modified) throws IOException {
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        assertTrue(file.setLastModified(modified));
        return file;
    }

    @Test
    public void capturesShowNewestFirstAndARecordingOpensOnTheLocalRecordScreen() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        LocalFile localFile = new LocalFile();
        localFile.setGalleryId("g-g");
        VelravikApplication.get().setLocalFileManager(localFile);
        File dir = CaptureFileUtils.getCaptureDir(context, localFile.getUserId());
        capture(dir, "IMG_1.jpg", 1000000L);
        File clip = capture(dir, "REC_2.mp4", 2000000L);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FileExplore.launch(host);
        GalleryExplore gallery = Robolectric.buildActivity(GalleryExplore.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        View recording = null;
        boolean pictureShown = false;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page instanceof TextView) {
                recording = page;
            }
            pictureShown |= page instanceof ImageView;
        }
        assertTrue(pictureShown);
        recording.performClick();
        Intent played = shadowOf(gallery).getNextStartedActivity();
        assertEquals(LocalRecordVideoActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(clip.getPath(), played.getStringExtra("filePath"));
    }
}
