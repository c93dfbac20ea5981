/*
 * Shows each progress value from the ring as plain digits in the activity's mProgressText.
 */
package com.garviza.video.plugin.setting.activity;

import com.garviza.video.plugin.c314.setting.widget.CircleProgress;

/** Writes the ring's percentage into the text in its middle. */
class CircleProgressListener implements CircleProgress.ProgressListener {
    final LocalRecordManageActivityDZ01 activity;

    CircleProgressListener(LocalRecordManageActivityDZ01 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(int progress) {
        // For example, a progress of 42 shows "42", with no percent sign added.
        activity.mProgressText.setText(String.valueOf(progress));
    }
}
