/*
 * Click listener that forwards a click to the activity's onClickPushMessageType;
 * DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
 * double tap runs the handler once.
 */
package com.garviza.video.plugin.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PushTypeClickListener
extends DebouncingOnClickListener {
    final PushMessageSettingActivity_ViewBinding binding;
    final PushMessageSettingActivity activity;

    PushTypeClickListener(PushMessageSettingActivity_ViewBinding viewBinding, PushMessageSettingActivity pushMessageSettingActivity) {
        this.binding = viewBinding;
        this.activity = pushMessageSettingActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickPushMessageType();
    }
}
