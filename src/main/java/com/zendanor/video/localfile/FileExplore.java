/*
 * Rebuilds the app-wide media list from the local save folder and opens the gallery at its first
 * item. Files are sorted oldest first and each is pushed to the front, so the list ends newest
 * first and index 0 is the newest. Pictures sharing a base name with an .mp4 are left out as that
 * recording's thumbnail.
 */
package com.zendanor.video.localfile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.VelravikApplication;

import com.velravik.ui.Media;
import com.velravik.ui.MediaType;

import java.io.File;
import java.util.LinkedList;

/** Opens the screenshots and recordings saved on the phone, newest first. */
public class FileExplore {
    public static void launch(Activity activity) {
        // A fresh list each launch, so files deleted since the last launch disappear.
        VelravikApplication.mediaList = new LinkedList<>();
        LocalFile localFile = VelravikApplication.get().getLocalFile();
        // A picture under a recording's name is that recording's thumbnail, not a capture.
        File[] files = localFile == null ? null : new File(localFile.getSaveDir()).listFiles(f -> f.isFile()
                && (f.getName().endsWith(".mp4") || !new File(f.getPath().replaceFirst("\\.\\w+$", ".mp4")).exists()));
        // listFiles returns null when the folder does not exist, and there is no folder when
        // localFile is null; the gallery then opens on an empty list.
        if (files != null) {
            java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            for (File file : files) {
                Media media = new Media(Uri.fromFile(file));
                media.setMediaType(file.getName().endsWith(".mp4") ? MediaType.RECORD : MediaType.IMAGE);
                VelravikApplication.mediaList.addFirst(media);
            }
        }
        // Index 0 is the newest file, given the front insertion above.
        activity.startActivity(new Intent(activity, GalleryExplore.class).putExtra("currentPlayingIndex", 0));
    }
}
