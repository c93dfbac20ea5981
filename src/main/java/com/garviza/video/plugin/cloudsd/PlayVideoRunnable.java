/*
 * Starts playback once the time axis has scrolled smoothly to a block's start, passing the block's
 * start and end in milliseconds along with its play time.
 */
package com.garviza.video.plugin.cloudsd;

import com.garviza.foundation.log.AppLog;
import com.zendanor.timeaxisview.TimeBlocks.VideoBlock;
import com.zendanor.timeaxisview.TimeUtil;

class PlayVideoRunnable implements Runnable {

    final VideoBlocksListener outer;
    final long startTime;
    final long endTime;
    final int type;
    final VideoBlock item;

    PlayVideoRunnable(VideoBlocksListener outer, long startTime, long endTime, int type, VideoBlock item) {
        this.outer = outer;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.item = item;
    }

    @Override
    public void run() {
        AppLog.log(outer.fragment.logTag, "onPlayVideo current=" + TimeUtil.formatTime(outer.fragment.timeAxisView.getCurrentTime()));
        outer.fragment.onClipsStateChanged(-1, -1, true);
        // lastSeekTime is read when this runs, so it holds whatever VideoBlocksListener had stored
        // at that moment.
        outer.fragment.onPlayVideo(startTime, outer.fragment.lastSeekTime, endTime, true, type, item.playTime);
    }
}
