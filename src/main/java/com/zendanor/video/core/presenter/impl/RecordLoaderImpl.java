/*
 * Reads one day of SD-card recordings from the camera through the SDK command channel and turns
 * each into a RecordInfo in milliseconds. Each alarm recording also becomes a time-axis item
 * placed by its seconds from the day's start. Results arrive on the main scheduler and go to the
 * RecordViewListener. The last items and records are kept so playItem can filter them without a
 * new request, and the last start and count so confirmOperation can repeat the load. Every load
 * first cancels the one before it, so at most one request is live.
 */
package com.zendanor.video.core.presenter.impl;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.cloudsd.entry.WarnMsgEntry;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.SdRecord;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.timeaxisview.TimeUtil;
import com.zendanor.video.core.presenter.RecordLoader;
import com.zendanor.video.core.record.RecordInfo;
import com.zendanor.video.core.view.RecordViewListener;
import com.zendanor.video.message.model.AlarmMessage;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a day's SD-card records from the camera through the SDK's command channel: the records for
 * the time axis, and the alarm recordings among them as its events.
 */
public class RecordLoaderImpl implements RecordLoader {
    private static final String TAG = "RecordLoaderImpl";
    /**
     * 86,400 seconds: a request from startTime asks up to startTime + 86,400.
     */
    private static final long DAY_SECONDS = 24 * 60 * 60;

    private final RecordViewListener listener;
    private final Device device;
    private final int channel;
    private Subscription subscription;
    /**
     * -1 means nothing has been loaded yet, so confirmOperation has nothing to repeat.
     */
    private long lastStart = -1;
    private int lastCount;
    private int dataViewHeight;
    private List<TimeAxisItem<?>> items = new ArrayList<>();
    private ArrayList<RecordInfo> records = new ArrayList<>();

    public RecordLoaderImpl(RecordViewListener listener, Device device, int channel) {
        this.listener = listener;
        this.device = device;
        this.channel = channel;
    }

    @Override
    public void loadRecords(final long startTime, int channel, final int count) {
        // Cancels the earlier request so a late answer for another day cannot replace this day's
        // lists.
        unsubscribe();
        // Saved before the device check, so a later confirmOperation repeats the same day even
        // when this attempt stops early.
        lastStart = startTime;
        lastCount = count;
        if (device == null) {
            // With no device, no request is made and the listener hears onDeviceRemoved with a
            // null id.
            listener.onDeviceRemoved(null);
            return;
        }
        VelravikApplication app = VelravikApplication.getInstance();
        subscription = Velravik.get().getDeviceSdk().command()
                .getRecordList(device.getCmdDeviceInfo(), startTime, startTime + DAY_SECONDS)
                .subscribeOn(app.getWorkerScheduler()).observeOn(app.getMainScheduler())
                .subscribe(list -> onRecords(list, startTime, count), this::onError);
    }

    private void onRecords(List<SdRecord> list, long dayStart, int count) {
        // New lists replace the old ones instead of clearing them, so lists already handed to the
        // listener keep their contents.
        items = new ArrayList<>();
        records = new ArrayList<>();
        for (SdRecord record : list) {
            // count caps the records taken in list order, alarm or not; a count of 0 or less takes
            // none and ends in onRecordsEmpty.
            if (records.size() >= count) {
                break;
            }
            // SdRecord times are in seconds; times 1000 gives the milliseconds RecordInfo holds.
            records.add(new RecordInfo(record.getStartTime() * 1000, record.getEndTime() * 1000,
                    record.isAlarm() ? RecordType.ALARM : RecordType.NORMAL));
            if (record.isAlarm()) {
                // Seconds from the day's start, clamped at 0 for a recording that began before it:
                // a start 3600 s after dayStart gives 3600, labelled with that formatted time and
                // the alarm text.
                int second = (int) Math.max(0, record.getStartTime() - dayStart);
                AlarmMessage message = new AlarmMessage();
                message.setDeviceId(device.getDeviceId());
                message.setUtcTime(record.getStartTime() * 1000);
                items.add(new TimeAxisItem<>(second, TimeUtil.formatTime(second) + " "
                        + VelravikApplication.getInstance().getString(R.string.alarm_record), 0, message));
            }
        }
        // On success the retry state is cleared first, then empty or ready is told, then the data.
        listener.onRetryState(false);
        if (records.isEmpty()) {
            listener.onRecordsEmpty();
        } else {
            listener.onRecordsReady();
        }
        listener.onLoadDeviceRecordSuccess(items, records);
    }

    private void onError(Throwable error) {
        AppLog.error(TAG, "sd record list failed: " + error);
        // Only a BaseCmdResponse carries the camera's code, which is told before the general
        // error.
        if (error instanceof BaseCmdResponse) {
            listener.onStateCode(((BaseCmdResponse) error).getCode());
        }
        listener.onRetryState(true);
        listener.onSdJsonResultError(error);
    }

    @Override
    public void playItem(WarnMsgEntry entry) {
        // Narrows the events of the last load with no new request; the records are passed on
        // whole.
        List<TimeAxisItem<?>> shown = new ArrayList<>();
        for (TimeAxisItem<?> item : items) {
            // Every item's data is an AlarmMessage, as onRecords builds them.
            AlarmMessage message = (AlarmMessage) item.data;
            // ALL keeps every item; any other type keeps only items whose message has a PushMsg of
            // that type.
            if (entry.getMsgType() == PushMsgType.ALL
                    || (message.getPushMsg() != null && message.getPushMsg().getMsgType() == entry.getMsgType())) {
                shown.add(item);
            }
        }
        listener.onLoadDeviceRecordSuccess(shown, records);
    }

    @Override
    public void setDataViewHeight(int height) {
        dataViewHeight = height;
    }

    @Override
    public void confirmOperation() {
        // Repeats with the saved start and count and this object's channel.
        if (lastStart >= 0) {
            loadRecords(lastStart, channel, lastCount);
        }
    }

    @Override
    public void confirmWithName(String name) {
        AppLog.info(TAG, "confirmWithName " + name);
        // The name is only logged; the load is repeated as in confirmOperation.
        confirmOperation();
    }

    @Override
    public void cancelOperation() {
        unsubscribe();
    }

    @Override
    public void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Set to null so that calling unsubscribe again does nothing.
        subscription = null;
    }
}
