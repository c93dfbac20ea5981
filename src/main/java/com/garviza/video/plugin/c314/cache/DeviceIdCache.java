/*
 * Keeps, in one process-wide instance, the cloud ids of cameras keyed by their host ids and the
 * camera records keyed by cloud id. Every method locks the instance, so the two maps change one
 * call at a time.
 */
package com.garviza.video.plugin.c314.cache;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.HashMap;
import java.util.Map;

/** The cloud's ids of the host's cameras and their records, kept between lookups until cleared. */
public class DeviceIdCache {
    private static final DeviceIdCache INSTANCE = new DeviceIdCache();

    private final Map<String, String> correctIds = new HashMap<>();
    private final Map<String, Device> devices = new HashMap<>();

    public static DeviceIdCache getInstance() {
        return INSTANCE;
    }

    public synchronized String getCorrectDeviceId(String hostDeviceId) {
        return correctIds.get(hostDeviceId);
    }

    public synchronized void putCorrectDeviceId(String hostDeviceId, String deviceId) {
        // Both ids map to the cloud id, so putCorrectDeviceId("h1", "c9") makes a lookup of either
        // "h1" or "c9" answer "c9".
        correctIds.put(hostDeviceId, deviceId);
        correctIds.put(deviceId, deviceId);
    }

    public synchronized Device getDevice(String deviceId) {
        return devices.get(deviceId);
    }

    public synchronized void putDevice(Device device) {
        devices.put(device.getDeviceId(), device);
    }

    public synchronized void clear() {
        correctIds.clear();
        devices.clear();
    }
}
