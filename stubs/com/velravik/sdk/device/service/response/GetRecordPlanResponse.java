package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.RecordPlan;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the camera SDK's reply with a camera's recording plans. */
public class GetRecordPlanResponse {
    private final List<RecordPlan> rec_plans;

    public GetRecordPlanResponse(List<RecordPlan> rec_plans) {
        this.rec_plans = new ArrayList<>(rec_plans);
    }

    public int getRec_plans_count() {
        return rec_plans.size();
    }

    public List<RecordPlan> getRec_plans() {
        return rec_plans;
    }
}
