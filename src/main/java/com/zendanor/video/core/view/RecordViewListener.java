package com.zendanor.video.core.view;

import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.video.core.record.RecordInfo;

import java.util.ArrayList;
import java.util.List;

/** A page told by a RecordLoader of the SD-card records it read from the camera. */
public interface RecordViewListener {
    /** The day's recordings, and the alarm recordings among them as events of the time axis. */
    void onLoadDeviceRecordSuccess(List<TimeAxisItem<?>> items, ArrayList<RecordInfo> recordList);

    void onSdJsonResultError(Throwable throwable);

    void onRecordsEmpty();

    void onRecordsReady();

    void onRetryState(boolean needRetry);

    void onStateCode(int code);

    void onDeviceRemoved(String uuid);
}
