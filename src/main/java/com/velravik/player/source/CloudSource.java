/*
 * Holds a camera and the cloud records to play from it. The list is stored as given, not copied,
 * so the caller's later changes show through getPlayInfos.
 */
package com.velravik.player.source;

import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/** A camera's cloud records to play, in time order. */
public class CloudSource {
    private final Device device;
    private final List<CloudRecordPlayInfo> playInfos;

    public CloudSource(Device device, List<CloudRecordPlayInfo> playInfos) {
        this.device = device;
        this.playInfos = playInfos;
    }

    public Device getDevice() {
        return device;
    }

    public List<CloudRecordPlayInfo> getPlayInfos() {
        return playInfos;
    }
}
