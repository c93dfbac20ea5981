/*
 * Calls the message screens make on the presenter: loads by day, by page or with the cloud state,
 * a subscription over a time span, resetting the minimum time, marking messages read, and
 * deleting.
 */
package com.garviza.video.plugin.c314.message.presenter;

import java.util.List;

import rx.Subscription;

/** What the message screens ask of WarningMessagePresenter. */
public interface WarningMessageContract {
    void loadOneDayWarningMessage(String uuid, int msgType, long endTime, int pageSize);

    void loadWarningMessagesWithCloud(String deviceId, int channel, long endTime);

    void loadLegacyWarningMessage(String deviceId, int channel, long endTime, int pageSize);

    Subscription subscribeWarningMessages(String deviceId, int msgType, long fromTime, long toTime);

    void resetMinTime(long minTime);

    void markDeviceMsgRead(String uuid, long maxTime);

    void deleteMessages(String uuid, List<Long> times);
}
