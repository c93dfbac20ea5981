/*
 * Connects the order history screen's title bar to its activity: a tap on back finishes the
 * activity, with no further check.
 */
package com.velravik.cloud.activity;

import android.view.View;

import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;

/** The title bar's back button closes the order history. */
class TitleBarClickListener implements VelravikCloudTitleBar.OnTitleViewClickListener {
    final HistoryOrdersActivity activity;

    TitleBarClickListener(HistoryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick(View view) {
        activity.finish();
    }
}
