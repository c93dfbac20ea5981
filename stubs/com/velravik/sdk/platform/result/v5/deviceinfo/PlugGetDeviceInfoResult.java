package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v5.PlugDevStatus;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the camera SDK's answer on cameras: each camera's record, relation and owner. */
public class PlugGetDeviceInfoResult {
    final Map<String, Device> devices = new HashMap<>();
    final Map<String, PlugDevStatus> statuses = new HashMap<>();
    final Map<String, String> ownerNames = new HashMap<>();
    final Map<String, String> ownerLikeNames = new HashMap<>();

    public void put(String deviceId, Device device, PlugDevStatus status, String ownerName, String ownerLikeName) {
        if (device != null) {
            devices.put(deviceId, device);
        }
        statuses.put(deviceId, status);
        ownerNames.put(deviceId, ownerName);
        ownerLikeNames.put(deviceId, ownerLikeName);
    }

    public Device getDevice(String deviceId) {
        return devices.get(deviceId);
    }

    public PlugDevStatus getPlugDevStatus(String deviceId) {
        return statuses.get(deviceId);
    }

    public String getDeviceThirdOwnerName(String deviceId) {
        return ownerNames.get(deviceId);
    }

    public String getOwnerLikeName(String deviceId) {
        return ownerLikeNames.get(deviceId);
    }
}
