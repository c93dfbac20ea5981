package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;

import java.util.List;

/** Stand-in for the camera SDK's answer on whether cameras are added and online. */
public class GetDeviceAddedOnlineResult {
    private final List<DeviceAddedOnlineInfoV4> infos;

    public GetDeviceAddedOnlineResult(List<DeviceAddedOnlineInfoV4> infos) {
        this.infos = infos;
    }

    public List<DeviceAddedOnlineInfoV4> getInfos() {
        return infos;
    }
}
