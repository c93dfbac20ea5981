package com.velravik.sdk.platform.entity.cloud;

/**
 * Stand-in for the camera SDK's cloud record to play: one clip the cloud keeps for a camera, from
 * its start time for its length (milliseconds), stored as a file the player opens.
 */
public class CloudRecordPlayInfo {
    private final String id;
    private final long startTime;
    private final long timeLen;
    private final String url;

    public CloudRecordPlayInfo(String id, long startTime, long timeLen, String url) {
        this.id = id;
        this.startTime = startTime;
        this.timeLen = timeLen;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTimeLen() {
        return timeLen;
    }

    public String getUrl() {
        return url;
    }
}
