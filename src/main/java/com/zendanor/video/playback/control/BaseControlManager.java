/*
 * Holds the shared state of a player controller: the player, the camera list and current camera,
 * the on-screen target, a source of each kind, and the listeners. It declares the video, audio,
 * talk, recording, capture, sizing, pan-tilt and traffic operations a subclass implements. Outside
 * the setters, its concrete methods are empty, except closeAll with two arguments, initRecord and
 * destroy, which reset the current camera's record state to IDLE. VideoControlPlayer drives a
 * manager by setting a device, then calling prepareSource and startVideo.
 */
package com.zendanor.video.playback.control;

import com.velravik.player.SPlayer;
import com.velravik.player.callback.AudioCallback;
import com.velravik.player.screen.ScreenTarget;
import com.velravik.player.source.CloudSource;
import com.velravik.player.source.DiskSource;
import com.velravik.player.source.NvrSource;
import com.velravik.player.source.RecordSource;
import com.velravik.player.source.SplitSource;
import com.velravik.player.state.PlayState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.controller.TrafficMonitorHelper;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.playback.device.VideoDevice;
import com.zendanor.video.playback.listener.PlaybackListener;
import com.zendanor.video.playback.listener.PtzListener;
import com.zendanor.video.playback.listener.ScreenClickListener;

import java.util.List;

/**
 * What a player's controller does for its screen: the player, the cameras or records it plays,
 * the target on screen and the listeners; a subclass drives the player.
 */
public abstract class BaseControlManager {
    /**
     * Package classes such as GetFlipResultAction and VideoControlHandler call this player
     * directly through the manager.
     */
    protected SPlayer player;
    protected boolean localMode;
    protected DeviceVideoType videoType;
    protected VideoDeviceList deviceList;
    protected Device currentDevice;
    /**
     * The camera whose shown channel clearRecordState resets; it may be null, which that method
     * allows.
     */
    protected VideoDevice currentVideoDevice;
    protected ScreenTarget screenTarget;
    /**
     * setDevice and switchDevice both only store the id here; neither starts or stops playback.
     */
    protected String deviceId;
    protected String recordId;
    protected RecordSource recordSource;
    protected NvrSource nvrSource;
    /**
     * setSplitSource stores into this field; nvrSource is a separate field that it does not touch.
     */
    protected SplitSource nvrInfo;
    protected CloudSource cloudSource;
    protected DiskSource diskSource;
    protected String cloudRecordId;
    protected String diskRecordId;
    /**
     * setChannels stores the caller's array itself, not a copy.
     */
    protected int[] screenChannels;
    /**
     * destroy sets this to null, so users such as RecordStoppedTask check it before calling.
     */
    protected PlaybackListener playbackListener;
    protected ScreenClickListener clickListener;

    public void setPlaybackListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    protected void setCurrentVideoDevice(VideoDevice videoDevice) {
        this.currentVideoDevice = videoDevice;
    }

    /** The current camera is no longer recording. */
    protected void clearRecordState() {
        // With no current camera there is no state to reset.
        if (currentVideoDevice != null) {
            // Only the channel now shown goes back to IDLE; the other channels keep their record
            // states.
            currentVideoDevice.setRecordState(currentVideoDevice.getChannel(), PlayState.IDLE);
        }
    }

    public abstract void stopAll();

    public abstract void startTalk();

    public abstract void stopVideo(boolean always, boolean releaseStream, boolean shouldCallback);

    public void pause() {
    }

    public abstract void switchScreenMode();

    public void release() {
    }

    public void reset() {
    }

    public abstract void stopTalk();

    public abstract void startVideo();

    public void resume() {
    }

    public void loadFlip() {
    }

    public abstract void prepareSource();

    public abstract void stopVideo();

    public abstract void stopVideo(boolean always, boolean releaseStream);

    public void startVideo(boolean isFromUser) {
    }

    public abstract boolean isAudioPlaying();

    public abstract void clickTalk();

    public abstract void clickRecord();

    public abstract void setSilence(boolean isSilence);

    public abstract void startAudio();

    public abstract void stopRecord();

    public abstract void stopAudio();

    protected void beforeRecord() {
    }

    public abstract void capture();

    public abstract void captureTo(String path);

    public abstract void closeAll(boolean always);

    public void closeAll(boolean always, boolean shouldCallback) {
        // This base version only resets the record state; an override keeps that reset only if it
        // calls super.
        clearRecordState();
    }

    public abstract void toggleAudio();

    public void stopVideo(boolean always) {
    }

    public void setVideoQuality(int videoQuality) {
    }

    public void initRecord(String name) {
        // A new recording starts from IDLE on the shown channel.
        clearRecordState();
    }

    public abstract void updateSource(DeviceVideoType type);

    public void setDevice(String id) {
        this.deviceId = id;
    }

    public abstract void setPspImage(String id);

    public void setAudioDataCallback(AudioCallback callback) {
    }

    public void seek(int position) {
    }

    public void destroy() {
        // The record state is reset first, while the listeners are still set, and both listeners
        // are then dropped, so no later callback goes through these fields.
        clearRecordState();
        playbackListener = null;
        clickListener = null;
    }

    public abstract void resize(boolean isLandscape, float aspectRatio);

    public abstract void resize(boolean isLandscape, float aspectRatio, ScreenType screenType);

    public abstract void resize(boolean isLandscape, float aspectRatio, ScreenType screenType, List<Device> devices);

    /**
     * Like setDevice, this only stores the key.
     */
    public void switchDevice(String sourceKey) {
        this.deviceId = sourceKey;
    }

    public abstract void replaceDevice(String id);

    public abstract void selectChannel(int channel);

    public void setChannels(int[] channels) {
        this.screenChannels = channels;
    }

    public abstract void stopTrafficMonitor(String id);

    public abstract void startTrafficMonitor(String id, TrafficMonitorHelper.TrafficListener listener);

    public void setFlip(FlipType type) {
    }

    public void resizeWidth(int width, float ratio) {
    }

    public abstract void setCloudSource(CloudSource source);

    /**
     * Only the source is stored; diskRecordId is left as it was.
     */
    public void setDiskSource(DiskSource source) {
        this.diskSource = source;
    }

    public void setSplitSource(SplitSource source) {
        this.nvrInfo = source;
    }

    public abstract void clearScreen();

    public abstract void setPtzListener(String deviceId, PtzListener listener);

    public abstract int getSpeakerVolume();

    public abstract int getTalkVolume();
}
