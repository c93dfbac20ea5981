package com.velravik.player;

import android.view.View;

import com.velravik.player.listener.OnSingleClickListener;

/** Passes a tap on a window to the screen's listener. */
class DefaultSingleClickListener implements OnSingleClickListener {
    final SPlayer player;

    DefaultSingleClickListener(SPlayer player) {
        this.player = player;
    }

    @Override
    public void onSingleClick(View view) {
        if (player.singleClickListener != null) {
            player.singleClickListener.onSingleClick(view);
        }
    }
}
