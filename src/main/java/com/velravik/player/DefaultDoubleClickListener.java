package com.velravik.player;

import android.view.View;

import com.velravik.player.listener.DoubleClickListener;

/** Passes a double tap on a window to the screen's listener. */
class DefaultDoubleClickListener implements DoubleClickListener {
    final SPlayer player;

    DefaultDoubleClickListener(SPlayer player) {
        this.player = player;
    }

    @Override
    public void onDoubleClick(View view) {
        if (player.getOnDoubleClickListener() != null) {
            player.getOnDoubleClickListener().onDoubleClick(view);
        }
    }
}
