package com.garviza.video.plugin.c314.cloudsd.presenter;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

/** Finds the clips of a kind of alarm in the cloud. */
public interface ClipsPresenter {
    /** The clips of the kind's alarms from..to (ms). */
    void loadByType(String deviceId, PushMsgType msgType, long startTime, long endTime, boolean byHand);
}
