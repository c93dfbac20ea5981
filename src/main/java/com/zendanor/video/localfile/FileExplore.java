package com.zendanor.video.localfile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.VelravikApplication;

import com.garviza.foundation.file.CaptureFileUtils;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;

import java.io.File;
import java.util.LinkedList;

/** Opens the screenshots and recordings saved on the phone, newest first. */
public class FileExplore {
    public static void launch(Activity activity) {
        VelravikApplication.mediaList = new LinkedList<>();
        LocalFile localFile = VelravikApplication.get().getLocalFile();
        File dir = localFile == null ? null : CaptureFileUtils.getCaptureDir(activity, localFile.getUserId());
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            for (File file : files) {
                Media media = new Media(Uri.fromFile(file));
                media.setMediaType(file.getName().endsWith(".mp4") ? MediaType.RECORD : MediaType.IMAGE);
                VelravikApplication.mediaList.addFirst(media);
            }
        }
        activity.startActivity(new Intent(activity, GalleryExplore.class).putExtra("currentPlayingIndex", 0));
    }
}
