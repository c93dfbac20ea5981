/*
 * Waits for the window view's first layout pass, so the grid is sized from the view's real width
 * and height. It then hands the built channels to the window controller and loads window 0.
 */
package com.velravik.player;

import android.view.ViewTreeObserver;

/** Once the window is laid out, lays the channel grid over it, the first time only. */
class SourceSetter implements ViewTreeObserver.OnGlobalLayoutListener {
    final SPlayer player;
    final int[][] channels;
    final boolean canPlay;

    SourceSetter(SPlayer player, int[][] channels, boolean canPlay) {
        this.player = player;
        this.channels = channels;
        this.canPlay = canPlay;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so later layout passes do not rebuild the grid and load again.
        player.windowController.getWindowView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        player.windowController.setDeviceList(ScreenUtils.buildChannels(channels,
                player.windowController.getWindowView().getWidth(), player.windowController.getWindowView().getHeight()));
        player.windowController.loadVideo(0, null, canPlay);
    }
}
