package com.zendanor.timeaxisview;

import com.velravik.sdk.platform.constant.cloud.RecordType;

/** Recorded time on the axis. */
public final class TimeBlock {
    private TimeBlock() {
    }

    /** One recorded stretch: its first and last second of the day, when it began (ms) and its kind. */
    public static class Segment {
        public final int startTime;
        public final int endTime;
        public final long playTime;
        public final RecordType recordType;

        public Segment(int startTime, int endTime, long playTime, RecordType recordType) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.playTime = playTime;
            this.recordType = recordType;
        }

        public boolean contains(int second) {
            return second >= startTime && second <= endTime;
        }
    }
}
