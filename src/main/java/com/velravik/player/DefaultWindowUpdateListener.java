package com.velravik.player;

import com.velravik.player.window.WindowController;

/** When the window changes size, the selected page is scrolled into view again. */
class DefaultWindowUpdateListener implements WindowController.WindowUpdateListener {
    final SPlayer player;

    DefaultWindowUpdateListener(SPlayer player) {
        this.player = player;
    }

    @Override
    public void onWindowUpdate() {
        if (player.sourceList != null) {
            player.refreshWindow();
        }
    }
}
