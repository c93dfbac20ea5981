package com.garviza.video.plugin.setting.activity;

import android.widget.CompoundButton;

/**
 * Switches local recording: the loaded plan is turned on or off and written to the camera.
 */
class LocalRecordCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final LocalRecordManageActivityDZ01 activity;

    LocalRecordCheckedListener(LocalRecordManageActivityDZ01 activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (activity.timePlan != null && activity.timePlan.getRecordPlan() != null) {
            activity.timePlan.getRecordPlan().setStatus_open(isChecked);
            activity.planManager.setRecordPlans(activity.timePlan, activity.deviceId, 1);
        }
    }
}
