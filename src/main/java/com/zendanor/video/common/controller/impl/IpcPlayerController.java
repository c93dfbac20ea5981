/*
 * Adapts a VideoControlPlayer to the PlayerController interface for one camera's live stream. Its
 * VideoControlManager is built from the SPlayer, the video type and the cached Device for
 * deviceId. Player callbacks go to one listener that serves as both the video and the audio
 * listener: stream states, sound and talk states, and finished snapshots.
 */
package com.zendanor.video.common.controller.impl;

import com.velravik.player.SPlayer;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.common.controller.PlayerController;
import com.zendanor.video.common.listener.AudioStateListener;
import com.zendanor.video.common.listener.VideoStateListener;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.playback.control.VideoControlManager;
import com.zendanor.video.playback.control.VideoControlPlayer;

import java.util.Collections;

/**
 * Plays one camera's live stream in an SPlayer through a VideoControlManager, made when the
 * camera is set, and tells its listener each state of the stream, its sound and talk.
 */
public class IpcPlayerController extends VideoControlPlayer implements PlayerController {
    private final VideoStateListener videoListener;
    private final AudioStateListener audioListener;
    private final DeviceVideoType videoType;
    private final SPlayer player;

    /**
     * The intersection bound makes the caller pass one object that is both listener types; it is
     * stored once under each type.
     */
    public <T extends VideoStateListener & AudioStateListener> IpcPlayerController(T listener,
            DeviceVideoType videoType, SPlayer player) {
        this.videoListener = listener;
        this.audioListener = listener;
        this.videoType = videoType;
        this.player = player;
    }

    @Override
    protected VideoControlManager createManager() {
        // If the cache has no camera for this id, the manager gets an empty device list rather
        // than null.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        return new VideoControlManager(videoType, player, false,
                device == null ? Collections.<Device>emptyList() : Collections.singletonList(device));
    }

    @Override
    public void resume() {
        // The manager may not exist yet, and resume then does nothing.
        if (manager != null) {
            manager.resume();
        }
    }

    @Override
    public void onVideoState(String uniqueId, PlayState state) {
        // The player's uniqueId is dropped; the listener always gets this controller's deviceId.
        videoListener.showVideoState(deviceId, state);
    }

    @Override
    public void onAudioState(PlayState state) {
        audioListener.showAudioState(state);
    }

    @Override
    public void onTalkState(PlayState state) {
        audioListener.showTalkState(state);
        // A STOPPED talk state is told twice: first as a state, then as the separate talk-stopped
        // event.
        if (state == PlayState.STOPPED) {
            audioListener.onTalkStopped();
        }
    }

    /**
     * Recording results are ignored.
     */
    @Override
    public void onRecordState(PlayState state, int code, String path) {
    }

    @Override
    public void onCaptureState(PlayState state, String path) {
        // Only the STOPPED capture state counts as a finished snapshot, and the file path is not
        // passed on.
        if (state == PlayState.STOPPED) {
            videoListener.onSnapshotDone();
        }
    }
}
