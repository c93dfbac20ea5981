/*
 * Retry handler: each tap calls loadLocalRecordPlan on the activity again, with no debounce, so
 * repeated taps each call it.
 */
package com.garviza.video.plugin.setting.activity;

import android.view.View;

/** Loads the recording plan again after loading failed. */
class ReloadClickListener implements View.OnClickListener {
    final LocalRecordManageActivityDZ01 activity;

    ReloadClickListener(LocalRecordManageActivityDZ01 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadLocalRecordPlan();
    }
}
