package com.zendanor.video.widget.timeline.callback;

/** A page that plays what a time line picks: a day and time, or a stretch of it. */
public interface TimelineCallback {
    /** A picked moment, ms since 1970. */
    void selectDateTime(long millis);

    /**
     * Play from startTime (ms into the picked day): isStartClipsVideo 0 plays the recording, 1 an
     * alarm's clip from its start, 2 that clip at the picked point; msgCreateTime names the clip.
     */
    void onPlayVideo(long startTime, long merginEndTime, long mextTime, boolean selectByManual, int isStartClipsVideo, long msgCreateTime);
}
