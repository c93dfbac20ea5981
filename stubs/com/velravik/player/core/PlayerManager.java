package com.velravik.player.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;

import com.velravik.player.callback.AudioCallback;
import com.velravik.player.listener.MediaStateListener;
import com.velravik.player.screen.ScreenTarget;
import com.velravik.player.source.DiskRecord;
import com.velravik.player.source.LocalSource;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.SdRecord;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.CommandService;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import media.player.gl.fish.screen.FishScreen;

/**
 * Stand-in for the native player that moves a camera's media over the SDK's device session and
 * hands frames to the renderer. It opens the stream of a camera the SDK stand-in holds, asks the
 * camera for the chosen quality, gives the screen blank frames and reports the play and talk
 * states; a clip file on the phone plays in the player's media player, a cloud record while the
 * cloud holds its clip file, and an SD-card record while the camera's card holds its time. A camera
 * that is offline or unknown gives DIS_CONNECTED (stream) or START_FAIL (talk).
 */
public class PlayerManager {

    /** Hears a target start showing. */
    public interface PlayerListener {
        void onTargetChanged(ScreenTarget target);
    }

    private final List<ScreenTarget> targets = new ArrayList<>();
    /** The clip file of each cloud record of the source list, by the record's id. */
    private final Map<Object, String> clipFiles = new HashMap<>();
    private final Map<ScreenTarget, PlayState> streams = new HashMap<>();
    private final Map<ScreenTarget, PlayState> talks = new HashMap<>();
    private PlayerListener listener;
    private MediaStateListener mediaListener;
    private AudioCallback audioCallback;
    private Device device;
    private CloudRecordPlayback cloudPlayback;
    private CloudRecordStorageType storageType;
    private boolean silence;

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setMediaListener(MediaStateListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setAudioDataCallback(AudioCallback audioCallback) {
        this.audioCallback = audioCallback;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setCloudPlayback(CloudRecordPlayback cloudPlayback) {
        this.cloudPlayback = cloudPlayback;
    }

    public void setStorageType(CloudRecordStorageType storageType) {
        this.storageType = storageType;
    }

    /** No camera sound is played while silent. */
    public void setSilence(boolean silence) {
        this.silence = silence;
    }

    public boolean isSilence() {
        return silence;
    }

    /** One target per camera of the list, in its order. */
    public void initSources(SourceList<?> sources, Context context) {
        targets.clear();
        clipFiles.clear();
        if (sources == null) {
            return;
        }
        for (Object item : sources.getList()) {
            if (item instanceof Device) {
                targets.add(new ScreenTarget.DeviceTarget(((Device) item).getDeviceId()));
            } else if (item instanceof LocalSource) {
                targets.add(new ScreenTarget.Record(((LocalSource) item).getPath()));
            } else if (item instanceof CloudRecordPlayInfo) {
                targets.add(new ScreenTarget.Cloud(((CloudRecordPlayInfo) item).getId()));
                clipFiles.put(((CloudRecordPlayInfo) item).getId(), ((CloudRecordPlayInfo) item).getUrl());
            } else if (item instanceof DiskRecord) {
                targets.add(new ScreenTarget.Disk(((DiskRecord) item).getId()));
            }
        }
    }

    public int indexOf(ScreenTarget target) {
        return targets.indexOf(target);
    }

    private CommandService.Camera camera(ScreenTarget target) {
        Device device = new Device();
        device.setDeviceId(String.valueOf(target.getUniqueId()));
        try {
            return SdkManager.get().command().connect(device.getCmdDeviceInfo());
        } catch (BaseCmdResponse offline) {
            return null;
        }
    }

    private void report(ScreenTarget target, PlayState state) {
        streams.put(target, state);
        if (mediaListener != null) {
            mediaListener.onVideoStateChanged(target, state);
        }
    }

    public void startPlay(ScreenTarget target, int index, Object screen, VideoQualityConfig.Builder config) {
        report(target, PlayState.STARTING);
        if (screen instanceof MediaPlayer) {
            playFile(target, (MediaPlayer) screen);
            return;
        }
        if (target instanceof ScreenTarget.Disk) {
            playDisk(target, screen);
            return;
        }
        if (cloudPlayback != null && !(target instanceof ScreenTarget.DeviceTarget)) {
            playCloud(target, screen);
            return;
        }
        CommandService.Camera camera = camera(target);
        if (camera == null || !(screen instanceof FishScreen)) {
            report(target, PlayState.DIS_CONNECTED);
            return;
        }
        synchronized (camera) {
            camera.quality = config.getQuality();
            camera.streaming = true;
        }
        ((FishScreen) screen).render();
        report(target, PlayState.RUNNING);
        if (listener != null) {
            listener.onTargetChanged(target);
        }
    }

    /**
     * A cloud record (its clip file, or its id in the source list) plays while the cloud holds its
     * clip file; the screen gets blank frames.
     */
    private void playCloud(ScreenTarget target, Object screen) {
        String file = clipFiles.getOrDefault(target.getUniqueId(), String.valueOf(target.getUniqueId()));
        if (!new File(file).isFile() || !(screen instanceof FishScreen)) {
            report(target, PlayState.START_FAIL);
            return;
        }
        ((FishScreen) screen).render();
        report(target, PlayState.RUNNING);
        if (listener != null) {
            listener.onTargetChanged(target);
        }
    }

    /** The camera's SD card plays from the target's time (ms) while one of its records holds it. */
    private void playDisk(ScreenTarget target, Object screen) {
        long second = Long.parseLong((String) target.getUniqueId()) / 1000;
        CommandService.Camera camera = device == null ? null : camera(new ScreenTarget.DeviceTarget(device.getDeviceId()));
        boolean recorded = false;
        if (camera != null) {
            synchronized (camera) {
                for (SdRecord record : camera.sdRecords) {
                    recorded |= record.getStartTime() <= second && second < record.getEndTime();
                }
            }
        }
        if (!recorded || !(screen instanceof FishScreen)) {
            report(target, PlayState.START_FAIL);
            return;
        }
        ((FishScreen) screen).render();
        report(target, PlayState.RUNNING);
        if (listener != null) {
            listener.onTargetChanged(target);
        }
    }

    /** A clip file on the phone plays in the given media player. */
    private void playFile(ScreenTarget target, MediaPlayer mediaPlayer) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource((String) target.getUniqueId());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            report(target, PlayState.START_FAIL);
            return;
        }
        report(target, PlayState.RUNNING);
        if (listener != null) {
            listener.onTargetChanged(target);
        }
    }

    public void stopPlay(ScreenTarget target, int index, Object screen, boolean clearQuick, boolean clearSource) {
        stopPreview(target, screen);
    }

    public void stopPreview(ScreenTarget target, Object screen) {
        if (streams.get(target) != PlayState.RUNNING) {
            return;
        }
        report(target, PlayState.STOPPING);
        if (screen instanceof MediaPlayer) {
            ((MediaPlayer) screen).stop();
        } else if (target instanceof ScreenTarget.DeviceTarget) {
            SdkManager.get().command().camera(String.valueOf(target.getUniqueId())).streaming = false;
        }
        if (screen instanceof FishScreen) {
            ((FishScreen) screen).stopRender();
        }
        report(target, PlayState.STOPPED);
    }

    public void stopPlayFull(ScreenTarget target, int index, Object screen, boolean isFirst, boolean isFish, boolean clearQuickly) {
        stopPreview(target, screen);
    }

    /** The frame stays on screen; the stream stops. */
    public void pauseStream(ScreenTarget target, int index, Object screen, boolean clearQuick, boolean clearSource) {
        stopPreview(target, null);
    }

    public void resume(ScreenTarget target, Object screen) {
        startPlay(target, indexOf(target), screen, new VideoQualityConfig.Builder()
                .setQuality(SdkManager.get().command().camera(String.valueOf(target.getUniqueId())).quality));
    }

    public int getStreamState(ScreenTarget target, Object screen) {
        PlayState state = streams.get(target);
        return (state == null ? PlayState.IDLE : state).ordinal();
    }

    public Bitmap captureScreen(FishScreen screen) {
        return screen.capture();
    }

    public void startTalk(ScreenTarget target, int index, Object screen) {
        CommandService.Camera camera = camera(target);
        PlayState state = camera == null ? PlayState.START_FAIL : PlayState.RUNNING;
        if (camera != null) {
            camera.talking = true;
        }
        reportTalk(target, state);
    }

    public void stopTalkAt(ScreenTarget target, int index, boolean clearQuick, boolean clearSource) {
        if (talks.get(target) == PlayState.RUNNING) {
            SdkManager.get().command().camera(String.valueOf(target.getUniqueId())).talking = false;
            reportTalk(target, PlayState.STOPPED);
        }
    }

    public void closeTalk(ScreenTarget target, int index, Object screen) {
        stopTalkAt(target, index, false, false);
    }

    private void reportTalk(ScreenTarget target, PlayState state) {
        talks.put(target, state);
        if (mediaListener != null) {
            mediaListener.onTalkStateChanged(target, state);
        }
    }

    public int getTalkStatus(ScreenTarget target, Object screen) {
        PlayState state = talks.get(target);
        return (state == null ? PlayState.IDLE : state).ordinal();
    }

    public void removeTarget(ScreenTarget target, FishScreen screen) {
        stopPreview(target, screen);
    }

    public void clearAll() {
        streams.clear();
        talks.clear();
    }

    public void attach(ScreenTarget target, int index, FishScreen screen) {
    }

    public void detach(ScreenTarget target, int index, FishScreen screen) {
    }

    public void bindFish(ScreenTarget target, FishScreen screen) {
    }

    public void attachScreen(ScreenTarget target, int index, Object screen) {
    }

    public void showCover(ScreenTarget target, String coverPath, FishScreen screen) {
    }

    public void setCoverWith(ScreenTarget target, boolean isDevice, boolean fish, String id, FishScreen screen) {
    }

    public List<ScreenTarget> getTargets() {
        return targets;
    }

    private final Map<ScreenTarget, String> records = new HashMap<>();

    /** A playing stream records the frames the screen shows: the stand-in's blank frame, as a picture, is the file. */
    public boolean startRecord(ScreenTarget target, FishScreen screen, String path) {
        if (streams.get(target) != PlayState.RUNNING || screen == null || path == null) {
            return false;
        }
        new File(path).getParentFile().mkdirs();
        try (java.io.OutputStream out = new java.io.FileOutputStream(path)) {
            screen.capture().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
        records.put(target, path);
        return true;
    }

    /** True when the target was recording. */
    public boolean stopRecord(ScreenTarget target) {
        return records.remove(target) != null;
    }
}
