/*
 * Drives one camera's VideoControlManager and turns its callbacks into view calls. The `playing`
 * flag gates the traffic readout: startVideo sets it, and a failed or stopped video state clears
 * it, which also stops the traffic monitor. A video state that comes before bindVideoListener is
 * held and replayed, while talk states before bindTalkListener are dropped. A record tap starts a
 * TaskTimer that ticks the length to the view until onRecordState ends it. A capture keeps its
 * path in `capturePath` for onCaptureState. After destroy, each manager-guarded call is a no-op.
 */
package com.zendanor.video.player.presenter;

import android.content.Context;

import app.VelravikApplication;

import com.garviza.foundation.file.CaptureFileUtils;
import com.garviza.foundation.util.DeviceKeyUtils;
import com.garviza.video.plugin.specialvideo.IVideoControlView;
import com.velravik.player.SPlayer;
import com.velravik.player.state.PlayState;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.device.videotype.VideoPlayHelper;
import com.zendanor.video.localfile.LocalFile;
import com.zendanor.video.playback.control.VideoControlManager;
import com.zendanor.video.playback.control.VideoControlPlayer;
import com.zendanor.video.util.TaskTimer;

import java.util.Locale;

/**
 * Plays one camera in the live screen's SPlayer through a VideoControlManager, and tells the
 * screen each state of the stream, its sound, talk, recording and screenshots. A recording's
 * length is told each second while it runs.
 */
public class LivePlayerPresenter extends VideoControlPlayer implements IPlayerPresenter, TaskTimer.OnTickListener {
    /**
     * Name of the private preferences file that holds each camera's saved quality, keyed by
     * DeviceKeyUtils.videoConfigKey.
     */
    private static final String VIDEO_CONFIG = "VIDEO_CONFIG";
    private static final int DEFAULT_QUALITY = 75;
    private final SPlayer player;
    private final IVideoControlView view;
    private boolean videoListening;
    /**
     * Only the latest state is kept, so two states before binding leave just the second to replay.
     */
    private PlayState unheardState;
    private boolean talkListening;
    /**
     * Only refreshConnection reads this flag, so traffic is shown only while it is true.
     */
    private boolean playing;
    /**
     * Held from the capture request to onCaptureState, which reports this path instead of the one
     * the manager passes; a second capture before the first answers replaces it.
     */
    private String capturePath;
    /**
     * Non-null exactly while a recording started from switchRecord is being timed; it also tells
     * switchRecord whether a tap starts or stops.
     */
    private TaskTimer recordTimer;

    public LivePlayerPresenter(SPlayer player, IVideoControlView view) {
        this.player = player;
        this.view = view;
    }

    @Override
    protected VideoControlManager createManager() {
        return new VideoControlManager(DeviceVideoType.ONLINE_IPC, player, false);
    }

    @Override
    public void startVideo() {
        // The flag is set only when a manager already exists, so a start without one leaves
        // traffic hidden.
        if (manager != null) {
            playing = true;
        }
        super.startVideo();
    }

    @Override
    public void pauseVideo() {
        pause();
    }

    @Override
    public void stopVideo(String deviceId) {
        // A stop for another camera, or a null id, is ignored.
        if (manager != null && deviceId != null && deviceId.equals(this.deviceId)) {
            manager.stopVideo();
        }
    }

    @Override
    public void stopPlay() {
        stopVideo(true);
    }

    @Override
    public void setPlayState(boolean playing) {
        this.playing = playing;
        if (!playing) {
            stopTraffic();
        }
    }

    @Override
    public void release() {
        // Traffic monitoring is stopped and hidden before the manager closes its streams.
        setPlayState(false);
        if (manager != null) {
            manager.closeAll(true);
        }
    }

    @Override
    public void destroy() {
        release();
        if (manager != null) {
            manager.destroy();
            manager = null;
        }
    }

    @Override
    public void setScreenMode(boolean landscape, float ratio) {
        if (manager != null) {
            manager.resize(landscape, ratio);
        }
    }

    @Override
    public boolean isAudioOpened() {
        return manager != null && manager.isAudioPlaying();
    }

    @Override
    public void switchAudio() {
        if (manager != null) {
            manager.toggleAudio();
        }
    }

    @Override
    public void switchTalk() {
        if (manager != null) {
            manager.clickTalk();
        }
    }

    @Override
    public void switchRecord() {
        if (manager != null) {
            // A tap while the timer runs is the stopping tap, so it only forwards clickRecord, and
            // onRecordState clears the timer.
            if (recordTimer == null) {
                // the manager tells only a recording's end: its time counts from the tap that starts it
                view.onRecordStart();
                recordTimer = TaskTimer.create();
                recordTimer.setListener(this);
                recordTimer.start();
            }
            manager.clickRecord();
        }
    }

    /** A screenshot goes into the phone's capture folder as a png. */
    @Override
    public void captureScreen() {
        LocalFile localFile = VelravikApplication.get().getLocalFileManager();
        if (manager != null && localFile != null) {
            capture(CaptureFileUtils.getSnapshotPath(VelravikApplication.get(), localFile.getSaveDir(), 1, "png"));
        }
    }

    /** The picture of a preset position is saved under the position's id. */
    @Override
    public void capturePspImage(String pspId) {
        LocalFile localFile = VelravikApplication.get().getLocalFileManager();
        if (manager != null && localFile != null) {
            capture(CaptureFileUtils.getPspImagePath(VelravikApplication.get(), localFile.getSaveDir(), pspId));
        }
    }

    private void capture(String path) {
        capturePath = path;
        manager.captureTo(path);
    }

    /** The quality the stream is asked for: the camera's saved choice, 75 when none is saved. */
    @Override
    public void requestQuality() {
        // For example, a camera never given a quality reads 75; after setQuality(50) it reads 50.
        view.onQualityChanged(VelravikApplication.get().getSharedPreferences(VIDEO_CONFIG, Context.MODE_PRIVATE)
                .getInt(DeviceKeyUtils.videoConfigKey(deviceId), DEFAULT_QUALITY));
    }

    /** Saves the camera's quality for later streams and sets it on the camera. */
    @Override
    public void setQuality(int quality) {
        // The choice is saved even with no manager, so the next stream's requestQuality sees it,
        // and the view is told the bitrate either way.
        VelravikApplication.get().getSharedPreferences(VIDEO_CONFIG, Context.MODE_PRIVATE).edit()
                .putInt(DeviceKeyUtils.videoConfigKey(deviceId), quality).apply();
        if (manager != null) {
            manager.setVideoQuality(quality);
        }
        view.onBitrateChanged(quality);
    }

    /** Shows the stream's traffic while it plays. */
    @Override
    public void refreshConnection(String deviceId) {
        if (manager != null && playing) {
            view.showTraffic();
            // Bytes per second become KB with one decimal, in the US locale so the separator is a
            // dot: 2048 gives "2.0 KB/s".
            manager.startTrafficMonitor(deviceId, (id, bytesPerSecond) ->
                    view.updateTraffic(String.format(Locale.US, "%.1f KB/s", bytesPerSecond / 1024F)));
        }
    }

    private void stopTraffic() {
        if (manager != null && deviceId != null) {
            manager.stopTrafficMonitor(deviceId);
        }
        // The view hides traffic even when there is no manager or camera id to stop.
        view.hideTraffic();
    }

    /** The screen listens from now on, and hears the stream's state if one came before. */
    @Override
    public void bindVideoListener() {
        videoListening = true;
        if (unheardState != null) {
            // The replay uses the current deviceId, as a live call would.
            onVideoState(deviceId, unheardState);
            unheardState = null;
        }
    }

    @Override
    public void bindTalkListener() {
        talkListening = true;
        view.onTalkPrepared();
    }

    @Override
    public void onVideoState(String uniqueId, PlayState state) {
        if (!videoListening) {
            unheardState = state;
            return;
        }
        view.showVideoState(deviceId, state);
        // STARTING and STARTED only update the shown state; any other state but RUNNING, such as
        // STOPPED or START_FAIL, ends play and its traffic display.
        if (state == PlayState.RUNNING) {
            view.showVideoPlayRunning();
        } else if (state != PlayState.STARTING && state != PlayState.STARTED) {
            setPlayState(false);
        }
    }

    @Override
    public void onAudioState(PlayState state) {
        // The raw state always reaches the view first, and the cases below add one specific call.
        view.onAudioState(state, deviceId);
        switch (state) {
            case RUNNING:
                view.onAudioOpened();
                break;
            case START_FAIL:
                view.onAudioStartFailed(deviceId);
                break;
            case STOP_FAIL:
                view.onAudioStopFailed(deviceId);
                break;
            case STOPPED:
            case IDLE:
                view.onAudioClosed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTalkState(PlayState state) {
        // Unlike video states, talk states before bindTalkListener are lost, not held.
        if (!talkListening) {
            return;
        }
        switch (state) {
            case RUNNING:
            case TALKING:
                view.onTalkRunning();
                break;
            case TALK_ALREADY:
                view.showTalkAlready(deviceId);
                break;
            case START_FAIL:
                view.onTalkStartFailed(deviceId);
                break;
            case STOP_FAIL:
                view.onTalkStopFailed(deviceId);
                break;
            case STOPPED:
            case IDLE:
                view.onTalkStopped();
                break;
            default:
                break;
        }
    }

    /** A recording's end stops its clock and tells the file, or no file when it failed. */
    @Override
    public void onRecordState(PlayState state, int code, String path) {
        if (recordTimer != null) {
            recordTimer.stop();
            recordTimer = null;
        }
        view.onRecordStop();
        // The state's enum name is passed as text; START_FAIL sends a null path, and every other
        // state sends the manager's path.
        view.onRecordFinished(state.name(), state == PlayState.START_FAIL ? null : path);
    }

    @Override
    public void onTimerTick(long elapsed) {
        view.updateRecordTime(VideoPlayHelper.formatRecordTime(elapsed), deviceId);
    }

    @Override
    public void onCaptureState(PlayState state, String path) {
        // Only STOPPED counts as a finished screenshot; any other state is reported as a failure
        // under its enum name.
        if (state == PlayState.STOPPED) {
            view.onScreenshotTaken(capturePath);
        } else {
            view.onCaptureFailed(deviceId, state.name());
        }
    }
}
