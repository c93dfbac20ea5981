package com.zendanor.video.device.videotype;

import android.view.View;

/** The cloud plan has expired: its button leaves the alarm's page. */
class CloudExpiredClickListener implements View.OnClickListener {
    private final WarnRecordFragment fragment;

    CloudExpiredClickListener(WarnRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.finishPage();
    }
}
