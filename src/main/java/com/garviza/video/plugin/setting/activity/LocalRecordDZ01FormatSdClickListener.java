package com.garviza.video.plugin.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a debounced tap to the activity's onClickFormatSd, so rapid taps trigger it once.
 */
class LocalRecordDZ01FormatSdClickListener extends DebouncingOnClickListener {
    final LocalRecordManageActivityDZ01_ViewBinding binding;
    final LocalRecordManageActivityDZ01 activity;

    LocalRecordDZ01FormatSdClickListener(LocalRecordManageActivityDZ01_ViewBinding binding, LocalRecordManageActivityDZ01 activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickFormatSd();
    }
}
