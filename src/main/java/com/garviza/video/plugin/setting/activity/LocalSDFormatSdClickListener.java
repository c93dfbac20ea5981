package com.garviza.video.plugin.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a debounced tap to the activity's onClickFormatSd, so rapid taps trigger it once.
 */
class LocalSDFormatSdClickListener extends DebouncingOnClickListener {
    final LocalSDRecordManageActivity_ViewBinding binding;
    final LocalSDRecordManageActivity activity;

    LocalSDFormatSdClickListener(LocalSDRecordManageActivity_ViewBinding binding, LocalSDRecordManageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickFormatSd();
    }
}
