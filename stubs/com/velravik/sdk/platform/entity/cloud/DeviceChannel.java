package com.velravik.sdk.platform.entity.cloud;

/** Stand-in for the camera SDK's camera channel, as the cloud's plan queries name it. */
public class DeviceChannel {
    private final String deviceId;
    private final int channel;

    public DeviceChannel(String deviceId, int channel) {
        this.deviceId = deviceId;
        this.channel = channel;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
