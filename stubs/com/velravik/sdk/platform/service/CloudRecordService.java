package com.velravik.sdk.platform.service;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Stand-in for the camera SDK's cloud-record service: it answers from the in-process cloud with a
 * camera's cloud-storage plan and the clips recorded around an alarm.
 */
public class CloudRecordService {
    private static final CloudRecordService INSTANCE = new CloudRecordService();

    public static CloudRecordService getInstance() {
        return INSTANCE;
    }

    /** The camera's plan, one of Cloud.PLAN_*; an unknown camera has none. */
    public Observable<Integer> getCloudPlan(final String deviceId) {
        return Observable.fromCallable(() -> {
            Cloud.CloudDevice device = Cloud.get().device(deviceId);
            if (device == null) {
                return Cloud.PLAN_NONE;
            }
            return device.cloudOpened ? Cloud.PLAN_OPEN : device.cloudExpired ? Cloud.PLAN_EXPIRED : Cloud.PLAN_NONE;
        });
    }

    /** The camera's clips that end after the given time and start before the span past it ends; none without an open plan. */
    public Observable<List<CloudRecordPlayInfo>> getRecords(final String deviceId, final long time, final long span) {
        return Observable.fromCallable(() -> {
            List<CloudRecordPlayInfo> found = new ArrayList<>();
            Cloud.CloudDevice device = Cloud.get().device(deviceId);
            if (device != null && device.cloudOpened) {
                synchronized (Cloud.get()) {
                    for (CloudRecordPlayInfo record : device.records) {
                        if (record.getStartTime() + record.getTimeLen() > time && record.getStartTime() < time + span) {
                            found.add(record);
                        }
                    }
                }
            }
            return found;
        });
    }
}
