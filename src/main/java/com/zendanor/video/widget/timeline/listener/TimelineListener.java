package com.zendanor.video.widget.timeline.listener;

/**
 * Hears the playback timeline: a clip picked on it (times in ms; the flag says whether its day is
 * today, entranceTag where the pick came from), and the progress of what plays.
 */
public interface TimelineListener {
    void onTimelineChanged(long clipsStartLastMillis, long clipsEndLastMillis, long clipsPlayingMillis,
                           boolean clipsLastDateIsToday, int entranceTag, long serverClipsEndLastMillis);

    void onProgressTime(long playTime, long timeSum);
}
