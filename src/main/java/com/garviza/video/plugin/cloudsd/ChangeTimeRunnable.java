/*
 * Starts playback at the moment of a tapped alarm item once the timeline has scrolled there. It
 * reads and writes state on the fragment held by the TimeAxisItemListener that created it. It
 * chooses where the alarm timestamp comes from by the fragment's data type.
 */
package com.garviza.video.plugin.cloudsd;

import com.garviza.foundation.log.AppLog;
import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.timeaxisview.TimeUtil;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.message.model.AlarmMessage;

class ChangeTimeRunnable implements Runnable {

    final TimeAxisItemListener outer;
    final TimeAxisItem item;

    ChangeTimeRunnable(TimeAxisItemListener outer, TimeAxisItem item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void run() {
        AppLog.log(outer.fragment.logTag, "onClickItemImage changeTimeSmoothly current = " + TimeUtil.formatTime(outer.fragment.timeAxisView.getCurrentTime()));

        outer.fragment.onClipsStateChanged(-1, -1, true);
        // Set to true here, while VideoBlocksListener.onPlayVideo clears it, so it stays true only
        // until block-driven playback next begins.
        outer.fragment.retryOnNextSign = true;
        if (outer.fragment.dataType == DeviceVideoType.CLOUD) {
            // item.time 单位秒，onPlayVideo 入参单位毫秒
            outer.fragment.onPlayVideo(item.time * 1000, outer.fragment.lastSeekTime, 0, true, 1, ((AlarmMessage) item.data).getPushMsg().getCreateTime());
        } else {
            // For non-cloud data the alarm's own UTC time is passed in place of the push message's
            // creation time.
            outer.fragment.onPlayVideo(item.time * 1000, outer.fragment.lastSeekTime, 0, true, 1, ((AlarmMessage) item.data).getUtcTime());
        }
    }
}
