package com.garviza.video.plugin.c314.message;

import android.view.View;

/** A tap on a message row flips its selection. */
class MessageItemClickListener implements View.OnClickListener {
    final MessageDeleteActivity activity;

    MessageItemClickListener(MessageDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.adapter.select(view);
    }
}
