package com.garviza.video.plugin.c314.message;

import android.view.View;

/** A tap on a message row's check mark flips its selection. */
class MessageItemCheckListener implements View.OnClickListener {
    final MessageDeleteActivity activity;

    MessageItemCheckListener(MessageDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.adapter.select(view);
    }
}
