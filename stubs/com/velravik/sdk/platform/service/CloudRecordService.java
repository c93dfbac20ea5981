package com.velravik.sdk.platform.service;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.throwable.PlatformApiError;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Stand-in for the camera SDK's cloud-record service: it answers from the in-process cloud with a
 * camera's cloud-storage plan and the clips recorded around an alarm, reached over the phone's network
 * as its other services are.
 */
public class CloudRecordService {
    private static final CloudRecordService INSTANCE = new CloudRecordService();

    public static CloudRecordService getInstance() {
        return INSTANCE;
    }

    /** The camera's plan, one of Cloud.PLAN_*; an unknown camera has none. */
    public Observable<Integer> getCloudPlan(final String deviceId) {
        return Observable.fromCallable(() -> {
            Cloud.reachable();
            Cloud.CloudDevice device = Cloud.get().device(deviceId);
            if (device == null) {
                return Cloud.PLAN_NONE;
            }
            return device.cloudOpened ? Cloud.PLAN_OPEN : device.cloudExpired ? Cloud.PLAN_EXPIRED : Cloud.PLAN_NONE;
        });
    }

    /** A camera without an open plan: the cloud serves none of its clips. */
    public static final int ERROR_NO_PLAN = 3001;

    /** The camera's clips that end after the given time and start before the span past it ends; refused without an open plan. */
    public Observable<List<CloudRecordPlayInfo>> getRecords(final String deviceId, final long time, final long span) {
        return Observable.fromCallable(() -> {
            Cloud.reachable();
            List<CloudRecordPlayInfo> found = new ArrayList<>();
            Cloud.CloudDevice device = Cloud.get().device(deviceId);
            if (device != null && !device.cloudOpened) {
                throw new PlatformApiError(ERROR_NO_PLAN, "no open cloud-storage plan");
            }
            if (device != null) {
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

    /** The camera's plan as the cloud describes it; none for a camera that never had one. */
    public Observable<List<com.velravik.sdk.platform.entity.cloud.DeviceCVRInfo>> getDeviceCVRInfo(final String deviceId) {
        return Observable.fromCallable(() -> {
            Cloud.reachable();
            List<com.velravik.sdk.platform.entity.cloud.DeviceCVRInfo> plans = new ArrayList<>();
            Cloud.CloudDevice device = Cloud.get().device(deviceId);
            if (device != null && (device.cloudOpened || device.cloudExpired)) {
                long expire = device.cloudOpened ? device.planExpireTime
                        : Math.min(device.planExpireTime, System.currentTimeMillis() - 1);
                plans.add(new com.velravik.sdk.platform.entity.cloud.DeviceCVRInfo(device.planRecordType,
                        device.planCreateTime, device.planCycleDays, expire));
            }
            return plans;
        });
    }

    /** The camera's alarms from..to (ms) whose clips the cloud holds; none without an open plan. */
    public Observable<List<com.velravik.sdk.platform.entity.v3.PushMsg>> getAlarmClips(final String deviceId, final long from, final long to) {
        return Observable.fromCallable(() -> {
            Cloud.reachable();
            List<com.velravik.sdk.platform.entity.v3.PushMsg> found = new ArrayList<>();
            Cloud.CloudDevice device = Cloud.get().device(deviceId);
            if (device != null && device.cloudOpened) {
                synchronized (Cloud.get()) {
                    for (com.velravik.sdk.platform.entity.v3.PushMsg alarm : device.alarms) {
                        if (alarm.getCreateTime() >= from && alarm.getCreateTime() < to) {
                            found.add(alarm);
                        }
                    }
                }
            }
            return found;
        });
    }
}
