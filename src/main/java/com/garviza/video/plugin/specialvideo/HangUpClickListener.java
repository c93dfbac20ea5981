/*
 * Sends a tap on the hang-up view to VoipCallActivity.onClickHangUp. The ButterKnife debouncing
 * base class drops a quick second tap, so one press does not hang up twice.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HangUpClickListener extends DebouncingOnClickListener {
    final VoipCallActivity_ViewBinding binding;
    final VoipCallActivity  activity;

    HangUpClickListener(VoipCallActivity_ViewBinding binding, VoipCallActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickHangUp();
    }
}
