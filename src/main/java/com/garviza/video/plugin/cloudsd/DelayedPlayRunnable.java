/*
 * Starts playback on the UI thread for a time-axis position that already lies inside a recorded
 * block, as posted by VideoBlocksListener.
 */
package com.garviza.video.plugin.cloudsd;

import com.zendanor.timeaxisview.TimeBlocks.VideoBlock;

class DelayedPlayRunnable implements Runnable {

    final VideoBlocksListener outer;
    final int position;
    final long time;
    final int type;
    final VideoBlock item;

    DelayedPlayRunnable(VideoBlocksListener outer, int position, long time, int type, VideoBlock item) {
        this.outer = outer;
        this.position = position;
        this.time = time;
        this.type = type;
        this.item = item;
    }

    @Override
    public void run() {
        outer.fragment.onClipsStateChanged(-1, -1, true);
        // position is in seconds, so 125 becomes 125000 ms; time is the end in ms and is 0 unless
        // the listener saw two blocks.
        outer.fragment.onPlayVideo(position * 1000, outer.fragment.lastSeekTime, time, true, type, item.playTime);
    }
}
