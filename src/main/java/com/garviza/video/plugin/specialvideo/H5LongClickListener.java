package com.garviza.video.plugin.specialvideo;

import android.view.View;

/** Takes the page's long press, so no copy or save menu opens over it. */
class H5LongClickListener implements View.OnLongClickListener {
    final H5WebViewActivity activity;

    H5LongClickListener(H5WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
