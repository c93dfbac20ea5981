/*
 * Turns a record-plan query result into a RecordPlanPair of at most two plans for the view. Errors
 * become onGetPlanFailed. Branches follow rec_plans_count rather than the size of the list.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.presenter;

import com.garviza.video.plugin.c314.setting.sd_manage.RecordPlanPair;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;

import rx.Subscriber;

class RecordPlanSubscriber extends Subscriber<GetRecordPlanResponse> {
    final RecordPlanManager owner;
    final String deviceId;

    RecordPlanSubscriber(RecordPlanManager owner, String deviceId) {
        this.owner = owner;
        this.deviceId = deviceId;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (this.owner.view != null) {
            this.owner.view.onGetPlanFailed();
        }
    }

    @Override
    public void onNext(GetRecordPlanResponse response) {
        // A count of 1 gives a pair whose second plan is null.
        if (response.getRec_plans_count() == 1) {
            if (this.owner.view != null) {
                this.owner.view.onPlanLoaded(new RecordPlanPair(response.getRec_plans().get(0), null));
            }
        } else if (response.getRec_plans_count() > 1) {
            if (this.owner.view != null) {
                this.owner.view.onPlanLoaded(new RecordPlanPair(response.getRec_plans().get(0), response.getRec_plans().get(1)));
            }
            // Plans beyond the first two are written back to the device one by one
            for (int i = 2; i < response.getRec_plans_count(); i++) {
                // For example, with a count of 4, the plans at index 2 and 3 each go out as a
                // separate request through RecordPlanManager.setRecordPlan.
                this.owner.setRecordPlan(this.deviceId, response.getRec_plans().get(i));
            }
        } else if (this.owner.view != null) {
            // No plan on the device: show a closed all-day default plan
            RecordPlan plan = new RecordPlan();
            // This branch covers a count of zero or below, and only runs when a view exists.
            plan.setStatus_open(false);
            plan.setStart_time("00:00:00");
            plan.setEnd_time("23:59:59");
            plan.setWeek(Weekday.everyday());
            this.owner.view.onPlanLoaded(new RecordPlanPair(plan, null));
        }
    }
}
