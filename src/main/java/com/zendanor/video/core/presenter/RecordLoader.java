package com.zendanor.video.core.presenter;

import com.garviza.video.plugin.c314.cloudsd.entry.WarnMsgEntry;

/** Reads a day's records from a camera's SD card. */
public interface RecordLoader {
    /** The records of the day that starts at startTime (s), at most count of them. */
    void loadRecords(long startTime, int channel, int count);

    /** Shows only the alarm recordings of the entry's kind among those read. */
    void playItem(WarnMsgEntry entry);

    void setDataViewHeight(int height);

    /** Runs again the load that was held back. */
    void confirmOperation();

    void confirmWithName(String name);

    void cancelOperation();

    void unsubscribe();
}
