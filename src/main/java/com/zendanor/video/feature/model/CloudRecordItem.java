package com.zendanor.video.feature.model;

/** One cloud recording on the time line: its start and length in milliseconds. */
public class CloudRecordItem {
    private final long startTime;
    private final long timeLen;

    public CloudRecordItem(long startTime, long timeLen) {
        this.startTime = startTime;
        this.timeLen = timeLen;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTimeLen() {
        return timeLen;
    }
}
