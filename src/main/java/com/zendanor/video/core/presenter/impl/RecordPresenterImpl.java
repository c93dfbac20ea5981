/*
 * Answers a playback page's cloud and SD-card requests from the SDK, running each call on the
 * worker scheduler and answering on the main scheduler through run. setData must give the camera
 * id before the SD or day-record loads. loadCloudRecords keeps the day's cloud records still
 * inside the plan's window, sorted by start time, and playCloudAt picks from that list, so it has
 * to run first; its arguments are saved for reloadCloud. Page methods answer a RecordView and the
 * clip methods a WarnRecordListener, and each public constructor sets only one of the two.
 */
package com.zendanor.video.core.presenter.impl;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.velravik.player.params.CloudPlayParams;
import com.velravik.player.params.SdPlayInfo;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.service.CloudRecordService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.zendanor.video.core.presenter.RecordPresenter;
import com.zendanor.video.core.record.RecordInfo;
import com.zendanor.video.core.view.RecordView;
import com.zendanor.video.core.view.WarnRecordListener;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.widget.timeline.callback.TimelineCallback;

import rx.Observable;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Answers a playback page from the SDK: the day's cloud records and where to play them, the SD
 * card's state and its playback, and the clips of alarms. A page's presenter reports to its
 * RecordView, an alarm presenter to its WarnRecordListener.
 */
public class RecordPresenterImpl implements RecordPresenter {
    private static final String TAG = "RecordPresenterImpl";
    /** Result codes of a cloud play request: played, or no record at that moment. */
    public static final int PLAY_OK = 0;
    public static final int PLAY_NO_RECORD = 2;
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final RecordView view;
    private final WarnRecordListener warnListener;
    private String deviceId;
    private int[] lastCloudLoad;
    private long lastCreateTime;
    private boolean lastAlertRecord;
    private final List<CloudRecordPlayInfo> records = new ArrayList<>();
    private final List<PushMsg> warnMessages = new ArrayList<>();

    public RecordPresenterImpl(RecordView view, DeviceVideoType videoType) {
        this(view, null, videoType);
    }

    public RecordPresenterImpl(WarnRecordListener warnListener, DeviceVideoType videoType) {
        this(null, warnListener, videoType);
    }

    private RecordPresenterImpl(RecordView view, WarnRecordListener warnListener, DeviceVideoType videoType) {
        this.view = view;
        this.warnListener = warnListener;
    }

    /**
     * Every SDK call goes through here; the subscription is not kept, so a call cannot be
     * cancelled once started.
     */
    private static <T> void run(Observable<T> call, Action1<T> onResult, Action1<Throwable> onError) {
        VelravikApplication app = VelravikApplication.getInstance();
        call.subscribeOn(app.getWorkerScheduler()).observeOn(app.getMainScheduler()).subscribe(onResult, onError);
    }

    @Override
    public void setData(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * A view that is not a TimelineCallback is not told of the new date.
     */
    @Override
    public void updateDate(int year, int month, int day) {
        // A page that plays what its time line picks loads the new day's records and alarms.
        if (view instanceof TimelineCallback) {
            ((TimelineCallback) view).selectDateTime(dayStart(year, month, day));
        }
    }

    /**
     * Midnight local time of the date, with month 1-based: month 3 sets Calendar month 2.
     */
    private static long dayStart(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time of day, so the hour, minute, second and millisecond are all
        // zero.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    @Override
    public void loadCloudRecords(int year, int month, int day, int zoomLevel, int days, long createTime, boolean alertRecord) {
        // Saved before the request, so reloadCloud repeats even a load that failed.
        lastCloudLoad = new int[]{year, month, day, zoomLevel, days};
        lastCreateTime = createTime;
        lastAlertRecord = alertRecord;
        final long start = dayStart(year, month, day);
        // The plan keeps only its last days: older records are gone from the cloud.
        final long kept = System.currentTimeMillis() - days * DAY;
        // Every record of the day gets this one type, chosen by alertRecord, not by the record
        // itself.
        final RecordType type = alertRecord ? RecordType.ALARM : RecordType.NORMAL;
        // Asks for DAY ms from the day's start and keeps records that end at or after kept: with
        // days 7, a record that ended more than 7 × 86,400,000 ms ago is dropped.
        run(CloudRecordService.getInstance().getRecords(deviceId, start, DAY), list -> {
            // The list changes only when a result arrives, so after a failed load playCloudAt
            // still uses the previous records.
            records.clear();
            ArrayList<RecordInfo> infos = new ArrayList<>();
            for (CloudRecordPlayInfo record : list) {
                if (record.getStartTime() + record.getTimeLen() >= kept) {
                    records.add(record);
                    infos.add(new RecordInfo(record.getStartTime(), record.getStartTime() + record.getTimeLen(), type));
                }
            }
            // Both lists are sorted by start time; recordAt depends on records being in this
            // order.
            Collections.sort(infos, (a, b) -> Long.compare(a.getStartTime(), b.getStartTime()));
            Collections.sort(records, (a, b) -> Long.compare(a.getStartTime(), b.getStartTime()));
            view.showTimelineValue(infos);
        }, error -> {
            AppLog.error(TAG, "cloud records failed: " + error);
            // Only the no-plan platform code brings the not-open tip; any other failure shows a
            // null record list.
            if (error instanceof PlatformApiError && ((PlatformApiError) error).getPlatformErrorCode() == CloudRecordService.ERROR_NO_PLAN) {
                view.onFetchInfoFailed(VelravikApplication.getInstance().getString(R.string.cloud_not_open_tip));
            } else {
                view.showTimelineValue(null);
            }
        });
    }

    @Override
    public void reloadCloud() {
        if (lastCloudLoad != null) {
            loadCloudRecords(lastCloudLoad[0], lastCloudLoad[1], lastCloudLoad[2], lastCloudLoad[3], lastCloudLoad[4],
                    lastCreateTime, lastAlertRecord);
        }
    }

    @Override
    public void reloadSd() {
        // The camera is looked up by the id from setData; without it the view gets a null status
        // and the camera is not asked.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            view.onSdcStatus(null);
            return;
        }
        run(Velravik.get().getDeviceSdk().command().getSdcStatus(device.getCmdDeviceInfo(), new GetSdcStatusRequest()),
                view::onSdcStatus, error -> {
                    // A BaseCmdResponse means the camera answered with a code and is passed on
                    // whole; any other error is told as no status.
                    if (error instanceof BaseCmdResponse) {
                        view.onCmdResponse((BaseCmdResponse) error);
                    } else {
                        view.onSdcStatus(null);
                    }
                });
    }

    /** The loaded record holding the moment, or else the first one after it. */
    private CloudRecordPlayInfo recordAt(long time) {
        // Returns the first record, in start order, that ends after the moment: with records
        // 1000–2000 and 5000–6000 ms, a moment of 3000 gives the second.
        for (CloudRecordPlayInfo record : records) {
            if (record.getStartTime() + record.getTimeLen() > time) {
                return record;
            }
        }
        return null;
    }

    @Override
    public void playCloudAt(long timeStamp, int zoomLevel, boolean byHand, String deviceId, int offset) {
        CloudRecordPlayInfo record = recordAt(timeStamp);
        if (record == null) {
            view.handleCloudStartVideo(null, PLAY_NO_RECORD);
        } else {
            // Playback starts at the moment, or at the record's start when the moment falls in a
            // gap, plus offset: in the example above, 5000 + offset. The deviceId argument is
            // used, not the one from setData.
            view.handleCloudStartVideo(new CloudPlayParams(deviceId, record, Math.max(timeStamp, record.getStartTime()) + offset), PLAY_OK);
        }
    }

    @Override
    public void seekSd(long timeStamp, int zoomLevel) {
        view.onSdCardStart(new SdPlayInfo(deviceId, timeStamp));
    }

    @Override
    public void onWarnMessages(List<PushMsg> msgList) {
        // Replaces the stored alarms rather than adding to them.
        warnMessages.clear();
        warnMessages.addAll(msgList);
    }

    @Override
    public void playWarnRecord(final PushMsg pushMsg, final int startOffset) {
        // A null alarm is told as no record and nothing is requested.
        if (pushMsg == null) {
            view.handleCloudStartVideo(null, PLAY_NO_RECORD);
            return;
        }
        final long time = pushMsg.getCreateTime();
        // Asks for 1 ms at the alarm's creation time and plays the first record returned from that
        // time plus startOffset; an empty answer or any error is told as no record.
        run(CloudRecordService.getInstance().getRecords(pushMsg.getDeviceId(), time, 1), list -> {
            if (list.isEmpty()) {
                view.handleCloudStartVideo(null, PLAY_NO_RECORD);
            } else {
                view.handleCloudStartVideo(new CloudPlayParams(pushMsg.getDeviceId(), list.get(0), time + startOffset), PLAY_OK);
            }
        }, error -> view.handleCloudStartVideo(null, PLAY_NO_RECORD));
    }

    @Override
    public void playClips(String uuid, final PushMsg pushMsg, final long timeOffset, boolean byHand) {
        // pushMsg must not be null here, since its time is read before any request.
        final long time = pushMsg.getCreateTime();
        // A failed request tells onCloudOffset the alarm time plus timeOffset; an empty answer
        // tells -2.
        run(CloudRecordService.getInstance().getRecords(uuid, time, 1), list -> {
            if (list.isEmpty()) {
                // -2: the cloud holds no clip at that moment.
                warnListener.onCloudOffset(-2);
                return;
            }
            CloudRecordPlayInfo clip = list.get(0);
            warnListener.onWarnMsgNormal(Collections.singletonList(pushMsg));
            // What remains of the clip from the alarm on: a clip starting at 10,000 with length
            // 30,000 and an alarm at 25,000 leaves 40,000 − 25,000 = 15,000 ms.
            long playable = clip.getStartTime() + clip.getTimeLen() - time;
            // The listener first gets the alarm alone as one whose clip the cloud holds, then its
            // clip; timeOffset is cast to int.
            warnListener.onWarnPlayable(pushMsg, clip.getTimeLen(), playable, (int) timeOffset);
        }, error -> warnListener.onCloudOffset(time + timeOffset));
    }

    @Override
    public void playClipsAt(String uuid, PushMsg pushMsg, long timeOffset) {
        // Same as playClips with byHand false.
        playClips(uuid, pushMsg, timeOffset, false);
    }
}
