package com.garviza.video.plugin.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a debounced tap to the activity's onClickPlan, so rapid taps trigger it once.
 */
class LocalRecordDZ01PlanClickListener extends DebouncingOnClickListener {
    final LocalRecordManageActivityDZ01_ViewBinding binding;
    final LocalRecordManageActivityDZ01 activity;

    LocalRecordDZ01PlanClickListener(LocalRecordManageActivityDZ01_ViewBinding binding, LocalRecordManageActivityDZ01 activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickPlan();
    }
}
