package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.RecordPlan;

/** Stand-in for the camera SDK's request that writes one recording plan. */
public class SetRecordPlanRequest extends GetRecordPlanRequest {
    private RecordPlan recordPlan;

    public RecordPlan getRecordPlan() {
        return recordPlan;
    }

    public void setRecordPlan(RecordPlan recordPlan) {
        this.recordPlan = recordPlan;
    }
}
