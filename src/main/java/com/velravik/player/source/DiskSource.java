/*
 * Pairs a camera with its SD-card records. The list is kept by reference, so the caller's changes
 * show through getRecords.
 */
package com.velravik.player.source;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/** A camera's SD-card records that play. */
public class DiskSource {
    private final Device device;
    private final List<DiskRecord> records;

    public DiskSource(Device device, List<DiskRecord> records) {
        this.device = device;
        this.records = records;
    }

    public Device getDevice() {
        return device;
    }

    public List<DiskRecord> getRecords() {
        return records;
    }
}
