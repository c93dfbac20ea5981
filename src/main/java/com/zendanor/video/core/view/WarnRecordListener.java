package com.zendanor.video.core.view;

import com.velravik.sdk.platform.entity.v3.PushMsg;

import java.util.List;

/** Told by a RecordPresenter where an alarm's clip stands in the cloud. */
public interface WarnRecordListener {
    /** The alarms whose clips the cloud holds. */
    void onWarnMsgNormal(List<PushMsg> normalMsgList);

    /** No clip to play at the time asked (ms); -2 when the cloud knows no record there. */
    void onCloudOffset(long baseTime);

    /** The alarm's clip can play: its length, how much of it plays, and where to start (ms). */
    void onWarnPlayable(PushMsg pushMsg, long clipsLen, long playableLen, int startOffset);
}
