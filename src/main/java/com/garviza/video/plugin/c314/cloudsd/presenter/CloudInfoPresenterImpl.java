/*
 * Fetches a camera's cloud plan code and its plan records together, turns them into one
 * CloudRulerData on a worker thread, and hands it to the CloudVideoView on the main thread.
 * toOpenState maps the plan code and the first record's end time to an open state.
 * refreshCloudInfo then tells the view of the plan, of the first record and of the free-plan
 * state, or of the error when either call fails.
 */
package com.garviza.video.plugin.c314.cloudsd.presenter;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.c314.cloudsd.view.CloudVideoView;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.entity.cloud.DeviceCVRInfo;
import com.velravik.sdk.platform.service.CloudRecordService;
import com.zendanor.video.cloud.entity.CloudOpenState;
import com.zendanor.video.cloud.entity.CloudRulerData;

import rx.Observable;

import java.util.List;

/**
 * Reads a camera's cloud plan from the SDK's cloud-record service: whether it is open, near its
 * end, run out or never taken, and how it records.
 */
public class CloudInfoPresenterImpl implements CloudInfoPresenter {
    private static final String TAG = "CloudInfoPresenter";
    /** A plan that ends within this time counts as near its end. */
    static final long NEAR_EXPIRE = 7L * 24 * 60 * 60 * 1000;
    /**
     * One day in milliseconds, used to turn a record's span into whole trial days.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final CloudVideoView view;

    public CloudInfoPresenterImpl(CloudVideoView view) {
        this.view = view;
    }

    /**
     * Only the first record is read; with PLAN_OPEN and an empty list the state is OPENED_NORMAL.
     */
    static CloudOpenState toOpenState(int plan, List<DeviceCVRInfo> plans) {
        switch (plan) {
            case Cloud.PLAN_OPEN:
                // Example: a plan ending in 3 days leaves about 259,200,000 ms, under the
                // 604,800,000 ms of NEAR_EXPIRE, so the state is NEAR_EXPIRE; an end time already
                // passed gives a negative gap and lands here too.
                return !plans.isEmpty() && plans.get(0).getExpireTime() - System.currentTimeMillis() < NEAR_EXPIRE
                        ? CloudOpenState.NEAR_EXPIRE : CloudOpenState.OPENED_NORMAL;
            case Cloud.PLAN_EXPIRED:
                return CloudOpenState.HAS_EXPIRED;
            default:
                return CloudOpenState.NOT_OPEN;
        }
    }

    @Override
    public void refreshCloudInfo(String deviceId) {
        VelravikApplication app = VelravikApplication.getInstance();
        CloudRecordService service = CloudRecordService.getInstance();
        // zip emits once both calls have answered; if either fails, the error branch below runs
        // instead.
        Observable.zip(service.getCloudPlan(deviceId), service.getDeviceCVRInfo(deviceId), (plan, plans) -> {
            CloudRulerData data = new CloudRulerData(toOpenState(plan, plans));
            data.setServiceInfo(plans.isEmpty() ? null : plans.get(0));
            return data;
        }).subscribeOn(app.getWorkerScheduler()).observeOn(app.getMainScheduler()).subscribe(data -> {
            view.showCloudInfo(data);
            DeviceCVRInfo plan = data.getServiceInfo();
            if (plan == null) {
                view.showFreeCloudGetState(0, 0, 0);
            } else {
                view.onDeviceCVRInfo(java.util.Collections.singletonList(plan));
                // Trial days are whole days by truncation: a record created 30.5 days before it
                // ends gives 30.
                view.showFreeCloudGetState(plan.isExpiredWhenFetched() ? 0 : 1, plan.getExpireTime(), (int) ((plan.getExpireTime() - plan.getCreateTime()) / DAY));
            }
        }, error -> {
            AppLog.error(TAG, "cloud info failed: " + error);
            view.onDeviceCVRInfoError(error);
            // The page is still given a CloudRulerData, with a null open state.
            view.showCloudInfo(new CloudRulerData(null));
        });
    }
}
