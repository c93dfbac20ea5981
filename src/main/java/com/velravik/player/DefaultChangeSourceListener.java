package com.velravik.player;

import com.velravik.sdk.utils.LogUtil;

/** Notes a channel layout entering or leaving full screen. */
class DefaultChangeSourceListener implements SPlayer.ChangeSourceListener {
    final SPlayer player;

    DefaultChangeSourceListener(SPlayer player) {
        this.player = player;
    }

    @Override
    public void onSourceChanged(boolean hasChanged) {
        LogUtil.d(player.tag, "onSourceChanged integrated: " + hasChanged);
    }
}
