package com.zendanor.video.device.videotype;

import android.graphics.Bitmap;

import app.VelravikApplication;

import com.velravik.player.SPlayer;
import com.velravik.player.entity.VideoUrlSource;
import com.velravik.player.listener.MediaStateListener;
import com.velravik.player.screen.ScreenTarget;
import com.velravik.player.source.CloudSource;
import com.velravik.player.source.DiskSource;
import com.velravik.player.source.LocalSource;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.zendanor.video.feature.view.RecordView;
import com.zendanor.video.feature.view.VideoPlayView;
import com.zendanor.video.localfile.LocalFile;
import com.zendanor.video.util.TaskTimer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The video screen's hold on its player: plays one source, keeps the sound choice, and takes
 * screenshots and recordings of what plays into the phone's capture folder. A recording is what
 * the player records of the playing source, with a screenshot as its thumbnail; each second of it
 * is reported with its length so far.
 */
public class VideoPlayHelper implements MediaStateListener, TaskTimer.OnTickListener {
    private final SPlayer player;
    private final RecordView recordView;
    private final VideoPlayView playView;
    private Object source;
    private ScreenTarget target;
    private TaskTimer recordTimer;
    private String recordPath;
    private String recordTime = formatRecordTime(0);
    private boolean muted;
    private boolean recorded;

    public VideoPlayHelper(SPlayer player, RecordView recordView, VideoPlayView playView) {
        this.player = player;
        this.recordView = recordView;
        this.playView = playView;
        player.setOnMediaStateChangedListener(this);
    }

    public void setPlaySource(CloudSource source) {
        CloudRecordPlayInfo first = source.getPlayInfos().get(0);
        this.source = source;
        target = new ScreenTarget.Cloud(first.getId());
    }

    public void setPlaySource(DiskSource source) {
        this.source = source;
        target = new ScreenTarget.Disk(source.getRecords().get(0).getId());
    }

    public void setVideoUrl(VideoUrlSource url) {
        source = new LocalSource(url.getUrl());
        target = new ScreenTarget.Record(url.getUrl());
    }

    public void prepare() {
        player.setSource(source);
    }

    public void startVideo() {
        if (target != null) {
            player.startLive(target);
        }
    }

    public void stopVideo() {
        if (target != null) {
            player.stopVideo(target);
        }
    }

    public void stopPlay(boolean clearQuick, boolean clearSource) {
        if (target != null) {
            player.stopTarget(target, clearQuick, clearSource);
        }
    }

    public void setMute(boolean mute) {
        muted = mute;
        player.setSilence(mute);
    }

    public void openAudio() {
        setMute(false);
    }

    public void stopAudio() {
        setMute(true);
    }

    public void toggleAudio() {
        setMute(!muted);
    }

    public void setScreenRatio(boolean landscape, float ratio) {
        player.setAspectRatio(ratio);
    }

    public boolean isRecording() {
        return recordTimer != null;
    }

    /** Saves a picture of what plays now into the file; false when nothing plays. */
    private boolean saveScreenshot(File file) {
        return save(target == null ? null : player.captureScreen(target), file);
    }

    private static boolean save(Bitmap frame, File file) {
        if (frame == null || file == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            if (!frame.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    private static File captureDir() {
        LocalFile localFile = VelravikApplication.get().getLocalFile();
        return localFile == null ? null : new File(localFile.getSaveDir());
    }

    /** The picture is saved off the main thread and reported on it. */
    public void takeScreenshot() {
        File dir = captureDir();
        File file = dir == null ? null : new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Bitmap frame = target == null ? null : player.captureScreen(target);
        Observable.fromCallable(() -> save(frame, file))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> {
                    if (saved) {
                        recordView.onScreenshotSaved(file.getAbsolutePath());
                    } else {
                        recordView.onCaptureFailed();
                    }
                });
    }

    public void startRecord() {
        File dir = captureDir();
        recordPath = dir == null ? null : new File(dir, "REC_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        recordTime = formatRecordTime(0);
        recordTimer = TaskTimer.create();
        recordTimer.setListener(this);
        recordTimer.start();
        if (target != null) {
            player.startRecord(target, recordPath);
        }
    }

    @Override
    public void onTimerTick(long elapsed) {
        recordTime = formatRecordTime(elapsed);
        recordView.onRecordTime(recordTime, recordPath);
    }

    /** Stops a running recording and saves its clip and thumbnail; the path is null when none was saved. */
    public void stopRecord() {
        if (recordTimer == null) {
            return;
        }
        recordTimer.stop();
        recordTimer = null;
        recorded = false;
        if (target != null) {
            player.stopRecord(target);
        }
        String path = recorded && saveScreenshot(new File(recordPath.replace(".mp4", ".jpg"))) ? recordPath : null;
        recordView.onRecordStopped(recordTime, path);
    }

    /** The player reports a recording STOPPED once it has saved it. */
    @Override
    public void onRecordStateChanged(ScreenTarget screenTarget, PlayState state) {
        recorded = state == PlayState.STOPPED;
    }

    /** A recording's length as minutes and seconds: 65000 ms gives "01:05". */
    public static String formatRecordTime(long elapsed) {
        long seconds = elapsed / 1000;
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onMediaStateChanged(ScreenTarget screenTarget, PlayState state) {
        playView.onPlayStateChanged(state);
        if (state == PlayState.RUNNING) {
            playView.onPlayStarted();
        }
    }

    /** Holds the picture where it is; startVideo goes on from there. */
    public void pause() {
        if (target != null) {
            player.pauseVideo(target);
        }
    }

    /** The video stopped or plays again; a stopped video goes silent unless its sound is kept. */
    public void updatePlayState(boolean playing, boolean keepAudio) {
        if (!playing && !keepAudio) {
            player.setSilence(true);
        } else if (playing) {
            player.setSilence(muted);
        }
    }
}
