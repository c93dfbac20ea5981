package com.zendanor.video.playback.control;

import com.zendanor.video.playback.listener.PlaybackListener;

/**
 * Plays one camera through a VideoControlManager, made when the camera is first set and
 * telling this player each state; the live screen's and the pip window's players build on it.
 */
public abstract class VideoControlPlayer implements PlaybackListener {
    protected VideoControlManager manager;
    protected String deviceId;

    /** The manager for the camera just set (deviceId). */
    protected abstract VideoControlManager createManager();

    public void setData(String deviceId) {
        this.deviceId = deviceId;
        if (manager == null) {
            manager = createManager();
            manager.setPlaybackListener(this);
        }
        manager.setDevice(deviceId);
    }

    public void prepare() {
        if (manager != null) {
            manager.prepareSource();
        }
    }

    public void startVideo() {
        if (manager != null) {
            manager.startVideo();
        }
    }

    public void stopVideo(boolean always) {
        if (manager != null) {
            manager.stopVideo(always);
        }
    }

    public void pause() {
        if (manager != null) {
            manager.pause();
        }
    }

    public void startAudio() {
        if (manager != null) {
            manager.startAudio();
        }
    }

    public void stopAudio() {
        if (manager != null) {
            manager.stopAudio();
        }
    }

    public void setMute(boolean mute) {
        if (manager != null) {
            manager.setSilence(mute);
        }
    }
}
