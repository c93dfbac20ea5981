/*
 * Forwards a tap on the accept-call view to VoipCallActivity.onClickAccept. The ButterKnife
 * debouncing base class ignores a repeat tap that arrives before the first one has been handled.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AcceptCallClickListener extends DebouncingOnClickListener {
    final VoipCallActivity_ViewBinding binding;
    final VoipCallActivity activity;

    AcceptCallClickListener(VoipCallActivity_ViewBinding binding, VoipCallActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickAccept();
    }
}
