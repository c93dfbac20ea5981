/*
 * Wraps a platform Device and keeps four maps of play, audio, talk and record states per channel,
 * plus the channel now shown. The id and online type are read straight from the wrapped device.
 * Any channel never set reads as IDLE in each map.
 */
package com.zendanor.video.playback.device;

import com.velravik.player.state.PlayState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.HashMap;
import java.util.Map;

/** A camera as a control manager plays it: the channel shown and, per channel, the play, sound, talk and record states. */
public class VideoDevice {
    private final Device device;
    /**
     * Starts at 0 until setChannel; toString and BaseControlManager's record reset both use it.
     */
    private int channel;
    private final Map<Integer, PlayState> playStates = new HashMap<>();
    private final Map<Integer, PlayState> audioStates = new HashMap<>();
    private final Map<Integer, PlayState> talkStates = new HashMap<>();
    private final Map<Integer, PlayState> recordStates = new HashMap<>();

    public VideoDevice(Device device) {
        this.device = device;
    }

    /**
     * One lookup shared by all four maps, where a missing key gives IDLE instead of null;
     * getTalkState(3) before any setTalkState(3, ...) returns IDLE.
     */
    private static PlayState get(Map<Integer, PlayState> states, int channel) {
        PlayState state = states.get(channel);
        return state == null ? PlayState.IDLE : state;
    }

    public String getDeviceId() {
        return device.getDeviceId();
    }

    public OnlineType getOnlineType() {
        return device.getOnlineType();
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public PlayState getPlayState(int channel) {
        return get(playStates, channel);
    }

    /**
     * Overwrites any earlier state for that channel and leaves every other channel as it was.
     */
    public void setPlayState(int channel, PlayState state) {
        playStates.put(channel, state);
    }

    public PlayState getAudioState(int channel) {
        return get(audioStates, channel);
    }

    public void setAudioState(int channel, PlayState state) {
        audioStates.put(channel, state);
    }

    public PlayState getTalkState(int channel) {
        return get(talkStates, channel);
    }

    public void setTalkState(int channel, PlayState state) {
        talkStates.put(channel, state);
    }

    public PlayState getRecordState(int channel) {
        return get(recordStates, channel);
    }

    public void setRecordState(int channel, PlayState state) {
        recordStates.put(channel, state);
    }

    @Override
    public String toString() {
        // Only the current channel's record state is shown.
        return "VideoDevice(" + getDeviceId() + ", channel " + channel + ", record " + getRecordState(channel) + ")";
    }
}
