package com.garviza.video.plugin.c314.setting.sd_manage;

import com.velravik.sdk.device.bean.RecordPlan;

/**
 * The first two recording plans of a camera. The first one is the plan the screen shows and
 * edits; the second, which may be null, is written back with it.
 */
public class RecordPlanPair {
    private final RecordPlan[] plans;

    public RecordPlanPair(RecordPlan recordPlan, RecordPlan secondPlan) {
        this.plans = new RecordPlan[]{recordPlan, secondPlan};
    }

    public RecordPlan[] getPlans() {
        return plans;
    }

    public RecordPlan getRecordPlan() {
        return plans[0];
    }

    public void setRecordPlan(RecordPlan recordPlan) {
        plans[0] = recordPlan;
    }

    public boolean isEnabled() {
        return plans[0] != null && plans[0].isStatus_open();
    }

    /** The hour of a "HH:mm:ss" start time. */
    public int getStartHour() {
        return Integer.parseInt(plans[0].getStart_time().substring(0, 2));
    }

    /** The hour of the end time; a plan ending at 23:59:59 ends at the next day's hour 0. */
    public int getEndHour() {
        String end = plans[0].getEnd_time();
        return end.startsWith("23:59") ? 0 : Integer.parseInt(end.substring(0, 2));
    }
}
