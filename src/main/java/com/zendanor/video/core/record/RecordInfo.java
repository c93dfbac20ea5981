package com.zendanor.video.core.record;

import com.velravik.sdk.platform.constant.cloud.RecordType;

/** One recording of a camera, in the cloud or on its SD card: from when to when (ms), and of what kind. */
public class RecordInfo {
    private final long startTime;
    private final long endTime;
    private final RecordType recordType;

    public RecordInfo(long startTime, long endTime, RecordType recordType) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.recordType = recordType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public RecordType getRecordType() {
        return recordType;
    }
}
