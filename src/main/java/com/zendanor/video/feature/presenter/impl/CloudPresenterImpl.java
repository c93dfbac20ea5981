/*
 * getCloudInfo stores the camera and alarm message so retry can repeat it. getCloudRecordPlayInfo
 * reads the deviceId stored by setData or getCloudInfo, so one of them must run first. Both
 * queries run on the IO scheduler and report to the view on the main thread. A failed plan query
 * shows the plan as NOT_SUPPORT, and a failed or empty record query shows no recording at the
 * alarm time.
 */
package com.zendanor.video.feature.presenter.impl;

import com.velravik.player.source.CloudSource;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.service.CloudRecordService;
import com.zendanor.video.cloud.entity.CloudOpenState;
import com.zendanor.video.cloud.entity.CloudRulerData;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.feature.model.CloudRecordItem;
import com.zendanor.video.feature.presenter.CloudPresenter;
import com.zendanor.video.feature.view.CloudPlayView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the SDK's cloud-record service for the camera's plan and for the clips recorded from an
 * alarm on (at most two minutes of them), and hands the answers to the screen: the first ask
 * (MODE_ALARM_INFO) tells it the clips' start and length, and it asks again to play them.
 */
public class CloudPresenterImpl implements CloudPresenter {
    /** How far past the alarm the clips to play reach. */
    static final long ALARM_SPAN = 2 * 60 * 1000;
    /**
     * The view receives MODE_PLAY through onAlarmInfo, so its next getCloudRecordPlayInfo call
     * takes the play branch.
     */
    static final int MODE_ALARM_INFO = 0;
    static final int MODE_PLAY = 1;

    private final CloudPlayView view;
    private String deviceId;
    private PushMsg pushMsg;

    public CloudPresenterImpl(CloudPlayView view, DeviceVideoType videoType) {
        this.view = view;
    }

    @Override
    public void setData(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void getCloudInfo(String deviceId, PushMsg pushMsg, long time) {
        // Stored so that retry can run the same query again.
        this.deviceId = deviceId;
        this.pushMsg = pushMsg;
        CloudRecordService.getInstance().getCloudPlan(deviceId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(plan -> view.onCloudState(new CloudRulerData(toOpenState(plan))),
                        error -> view.onCloudState(new CloudRulerData(CloudOpenState.NOT_SUPPORT)));
    }

    /**
     * PLAN_OPEN maps to OPENED_NORMAL and PLAN_EXPIRED to HAS_EXPIRED; every other plan value,
     * including unknown ones, maps to NOT_OPEN.
     */
    static CloudOpenState toOpenState(int plan) {
        switch (plan) {
            case Cloud.PLAN_OPEN:
                return CloudOpenState.OPENED_NORMAL;
            case Cloud.PLAN_EXPIRED:
                return CloudOpenState.HAS_EXPIRED;
            default:
                return CloudOpenState.NOT_OPEN;
        }
    }

    @Override
    public void getCloudRecordPlayInfo(PushMsg pushMsg, int mode) {
        // Records are asked for from the alarm's creation time through the following ALARM_SPAN,
        // which is 120000 ms.
        final long alarmTime = pushMsg.getCreateTime();
        CloudRecordService.getInstance().getRecords(deviceId, alarmTime, ALARM_SPAN)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(records -> onRecords(pushMsg, records, alarmTime, mode), error -> view.onNoCloudRecord(alarmTime));
    }

    private void onRecords(PushMsg pushMsg, List<CloudRecordPlayInfo> records, long alarmTime, int mode) {
        // An empty answer is handled like an error: the view is told there is no recording at the
        // alarm time.
        if (records.isEmpty()) {
            view.onNoCloudRecord(alarmTime);
            return;
        }
        if (mode == MODE_ALARM_INFO) {
            CloudRecordPlayInfo first = records.get(0);
            CloudRecordPlayInfo last = records.get(records.size() - 1);
            // The first record's start and the last record's end set the span, which assumes the
            // list is in time order; starts 1000 and 61000 with the last lasting 30000 give 61000
            // + 30000 - 1000 = 90000 ms.
            view.onAlarmInfo(pushMsg, first.getStartTime(), last.getStartTime() + last.getTimeLen() - first.getStartTime(), MODE_PLAY);
            return;
        }
        // In play mode each record becomes a CloudRecordItem for the time line, and playback
        // starts at index 0 of a CloudSource built over the same list.
        ArrayList<CloudRecordItem> items = new ArrayList<>();
        for (CloudRecordPlayInfo record : records) {
            items.add(new CloudRecordItem(record.getStartTime(), record.getTimeLen()));
        }
        view.onRecordList(items);
        view.onPlaySource(new CloudSource(DeviceCache.getInstance().getDevice(deviceId), records), 0);
    }

    @Override
    public void retry() {
        // Repeats the plan query for the stored camera and message.
        getCloudInfo(deviceId, pushMsg, 0L);
    }
}
