package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.throwable.PlatformApiError;

import rx.Observable;

/** Stand-in for the camera SDK's cloud-service calls, answered by the in-process {@link Cloud}. */
public class CloudService {
    private static final CloudService INSTANCE = new CloudService();

    public static CloudService getInstance() {
        return INSTANCE;
    }

    /** The cloud offers open to a camera of the signed-in account. */
    public Observable<GetActivityServiceListResult> getActivityServiceList(int type, String deviceId, String stamp) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            Cloud.CloudDevice d = Cloud.get().device(deviceId);
            if (d == null) {
                throw new PlatformApiError(2002, "no such device " + deviceId);
            }
            GetActivityServiceListResult result = new GetActivityServiceListResult();
            for (String title : d.offers) {
                result.getServices().add(new GetActivityServiceListResult.ActivityService());
            }
            return result;
        }));
    }

    /** Whether cloud recording is open for a camera of the signed-in account. */
    public Observable<CloudState> getCloudState(String deviceId) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            Cloud.CloudDevice d = Cloud.get().device(deviceId);
            return d != null && d.cloudOpened ? CloudState.OPENED : CloudState.NOT_OPENED;
        }));
    }

    /** The plan of a camera of the signed-in account: open, run out or none, and when it ends. */
    public Observable<GetFreeServiceStateResult> getFreeServiceState(int type, String deviceId) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            Cloud.CloudDevice d = Cloud.get().device(deviceId);
            if (d == null) {
                throw new PlatformApiError(2002, "no such device " + deviceId);
            }
            int state = d.cloudOpened ? Cloud.PLAN_OPEN : d.cloudExpired ? Cloud.PLAN_EXPIRED : Cloud.PLAN_NONE;
            return new GetFreeServiceStateResult(state, d.planExpireTime);
        }));
    }
}
