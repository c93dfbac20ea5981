package com.zendanor.video.thumbnail.model;

/**
 * A thumbnail of a camera's SD-card recording, asked by the moment (s) and the picture's channel
 * and type. Its text form is the key images load and cache by.
 */
public class ThumbRequest {
    private int channel;
    private int type;
    private int time;
    private String deviceId;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "thumb://" + deviceId + "/" + channel + "/" + type + "/" + time;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ThumbRequest && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
