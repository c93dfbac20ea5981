/*
 * Forwards a debounced click to PushMessageSettingActivity.onClickPushInterval, and keeps the
 * creating binding next to the activity.
 */
package com.garviza.video.plugin.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PushIntervalClickListener extends DebouncingOnClickListener {
    final PushMessageSettingActivity_ViewBinding binding;
    final PushMessageSettingActivity activity;

    PushIntervalClickListener(PushMessageSettingActivity_ViewBinding binding, PushMessageSettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // Runs only when the DebouncingOnClickListener base accepts the click.
        activity.onClickPushInterval();
    }
}
