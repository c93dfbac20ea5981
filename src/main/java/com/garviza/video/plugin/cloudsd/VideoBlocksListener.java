/*
 * Decides how playback starts when the time axis reports the video blocks at its position. Disk
 * video plays at once from the current time, which is pulled into the first block when it lies
 * outside. Cloud video either plays in place through DelayedPlayRunnable, or scrolls the axis to
 * the first block's start and plays through PlayVideoRunnable. Both cloud paths record
 * lastSeekTime in milliseconds.
 */
package com.garviza.video.plugin.cloudsd;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.zendanor.timeaxisview.TimeBlocks.VideoBlock;
import com.zendanor.timeaxisview.TimeUtil;
import com.zendanor.timeaxisview.VideoTimeAxisView;
import com.zendanor.video.device.constant.DeviceVideoType;

import java.util.LinkedList;

class VideoBlocksListener implements VideoTimeAxisView.OnPlayVideoListener {

    final SpecialCloudAndSDFragment2 fragment;

    VideoBlocksListener(SpecialCloudAndSDFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayVideo(LinkedList<VideoBlock> videoBlocks) {
        // Cleared on every call, including the null case; ChangeTimeRunnable is what sets it to
        // true.
        fragment.retryOnNextSign = false;
        if (videoBlocks == null) {
            return;
        }

        // getFirst throws on an empty list, so callers must pass at least one block.
        VideoBlock first = videoBlocks.getFirst();
        int startPosition = first.startTime;
        long startMillis = first.startTime * 1000;
        long endMillis = 0L;
        // An end is taken only when exactly two blocks arrive; with one block, endMillis stays 0.
        if (videoBlocks.size() == 2) {
            endMillis = videoBlocks.getLast().startTime * 1000;
        }

        int current = fragment.timeAxisView.getCurrentTime();
        if (fragment.dataType == DeviceVideoType.DISK) {
            AppLog.log(fragment.logTag, "onPlayVideo DISK isCurrentTimeInRange time = " + current);
            if (!VideoBlock.isCurrentTimeInRange(videoBlocks, current)) {
                int newCurrent;
                // For example, a block from 100 to 300 with current 400 gives 285, while a block
                // from 100 to 110 with current 200 gives 95, which is raised to 100.
                if (current > first.endTime) { // 当前时间秒数大于时间块的结束秒数
                    newCurrent = first.endTime - 15; // 取前 15 秒
                    // 新的时间不小于开始时间
                    newCurrent = Math.max(newCurrent, first.startTime);
                } else {
                    // A time before the block starts jumps to the block's start.
                    newCurrent = first.startTime;
                }

                current = newCurrent;
                fragment.timeAxisView.setCurrentTime(current);
            }

            // Disk playback takes milliseconds, so 285 seconds becomes 285000, and it passes no
            // end or type.
            fragment.onPlayVideo(current * 1000, 0, 0, true, 0, 0);
            return;
        }

        AppLog.log(fragment.logTag, "onPlayVideo videoBlocks=" + videoBlocks + ",current=" + TimeUtil.formatTime(current));

        if (fragment.isCloudOpened && VideoBlock.isCurrentTimeInRange(videoBlocks, current)) {
            AppLog.log(fragment.logTag, "onPlayVideo isCurrentTimeInRange playTime=" + first.playTime);

            // The type codes differ from the scroll branch: this branch uses 2 or -1 and that one
            // uses 1 or 0, split by whether the block is a CLIPS record.
            int type = first.recordType == RecordType.CLIPS ? 2 : -1;

            if (fragment.getActivity() != null) {
                // runOnUiThread runs the runnable at once when already on the UI thread, and in
                // that case it reads lastSeekTime before the update below. Without an activity
                // nothing plays, but lastSeekTime is still updated.
                fragment.getActivity().runOnUiThread(new DelayedPlayRunnable(this, current, endMillis, type, first));
            }

            fragment.lastSeekTime = current * 1000;

        } else {
            int type = first.recordType == RecordType.CLIPS ? 1 : 0;
            AppLog.log(fragment.logTag, "onPlayVideo scroll to playTime=" + first.playTime); // 滑动到播放时间开始的时间
            // The axis scrolls to the block start given in seconds, and then the runnable plays
            // from startMillis.
            fragment.timeAxisView.changeTimeSmoothly(startPosition, new PlayVideoRunnable(this, startMillis, endMillis, type, first));
            fragment.lastSeekTime = startMillis;
        }
    }
}
