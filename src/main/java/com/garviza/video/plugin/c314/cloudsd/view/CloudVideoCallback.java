package com.garviza.video.plugin.c314.cloudsd.view;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

import java.util.List;

/** A page told by a ClipsPresenter of a day's alarm clips of one kind. */
public interface CloudVideoCallback {
    /** The start times (ms) of the kind's clips. */
    void onWarnListSelected(List<Long> pos, PushMsgType msgType);

    void onWarnListDeleted(List<Long> pos, PushMsgType msgType);

    void onClipsStateChanged(long duration, long timeStamp, boolean isPLayNext);
}
