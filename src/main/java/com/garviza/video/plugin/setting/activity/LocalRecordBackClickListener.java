package com.garviza.video.plugin.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a debounced tap to the activity's onClickBack, so rapid taps trigger it once.
 */
class LocalRecordBackClickListener extends DebouncingOnClickListener {
    final LocalRecordManageActivity_ViewBinding binding;
    final LocalRecordManageActivity activity;

    LocalRecordBackClickListener(LocalRecordManageActivity_ViewBinding binding, LocalRecordManageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickBack();
    }
}
