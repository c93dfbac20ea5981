package com.zendanor.timeaxisview;

import java.util.LinkedList;
import java.util.List;

/** The recorded stretches of the axis's day, in time order, and the ones to play from a second. */
public class TimeBlocks {
    private final LinkedList<TimeBlock.Segment> segments = new LinkedList<>();

    /** A stretch handed to the player. */
    public static class VideoBlock extends TimeBlock.Segment {
        VideoBlock(TimeBlock.Segment segment) {
            super(segment.startTime, segment.endTime, segment.playTime, segment.recordType);
        }

        /** Whether the second lies in the first of the blocks. */
        public static boolean isCurrentTimeInRange(LinkedList<VideoBlock> blocks, int second) {
            return blocks != null && !blocks.isEmpty() && blocks.getFirst().contains(second);
        }

        @Override
        public String toString() {
            return TimeUtil.formatTime(startTime) + "-" + TimeUtil.formatTime(endTime);
        }
    }

    public void set(List<TimeBlock.Segment> list) {
        segments.clear();
        if (list != null) {
            segments.addAll(list);
            segments.sort((a, b) -> Integer.compare(a.startTime, b.startTime));
        }
    }

    public List<TimeBlock.Segment> get() {
        return segments;
    }

    /**
     * The stretch holding the second, or else the first one after it, then the stretch after that
     * one; null when nothing is recorded from that second on.
     */
    public LinkedList<VideoBlock> blocksFrom(int second) {
        for (int i = 0; i < segments.size(); i++) {
            TimeBlock.Segment segment = segments.get(i);
            if (segment.endTime >= second) {
                LinkedList<VideoBlock> blocks = new LinkedList<>();
                blocks.add(new VideoBlock(segment));
                if (i + 1 < segments.size()) {
                    blocks.add(new VideoBlock(segments.get(i + 1)));
                }
                return blocks;
            }
        }
        return null;
    }
}
