package com.zendanor.video.core.presenter;

import com.velravik.sdk.platform.entity.v3.PushMsg;

import java.util.List;

/** Loads a camera's records of a day, from the cloud or its SD card, and starts their playback. */
public interface RecordPresenter {
    void setData(String deviceId);

    /** The cloud records of a day (month 1-based) kept within the last days of the plan. */
    void loadCloudRecords(int year, int month, int day, int zoomLevel, int days, long createTime, boolean alertRecord);

    /** Asks again for the last day's cloud records. */
    void reloadCloud();

    /** Asks the camera for its SD card's state. */
    void reloadSd();

    void updateDate(int year, int month, int day);

    /** Plays the cloud records from a moment (ms). */
    void playCloudAt(long timeStamp, int zoomLevel, boolean byHand, String deviceId, int offset);

    /** Plays the SD card's records from a moment (ms). */
    void seekSd(long timeStamp, int zoomLevel);

    /** The alarms whose clips the cloud holds. */
    void onWarnMessages(List<PushMsg> msgList);

    /** Plays an alarm's clip from an offset (ms). */
    void playWarnRecord(PushMsg pushMsg, int startOffset);

    /** Finds an alarm's clip and tells the listener where it can play from. */
    void playClips(String uuid, PushMsg pushMsg, long timeOffset, boolean byHand);

    void playClipsAt(String uuid, PushMsg pushMsg, long timeOffset);
}
