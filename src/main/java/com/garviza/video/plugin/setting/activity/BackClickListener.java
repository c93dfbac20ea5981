/*
 * Forwards a debounced click to PushMessageSettingActivity.onClickBack, and holds the view binding
 * that created it next to the target activity.
 */
package com.garviza.video.plugin.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final PushMessageSettingActivity_ViewBinding binding;
    final PushMessageSettingActivity activity;

    BackClickListener(PushMessageSettingActivity_ViewBinding binding, PushMessageSettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // Runs only for clicks that the DebouncingOnClickListener base lets through.
        activity.onClickBack();
    }
}
