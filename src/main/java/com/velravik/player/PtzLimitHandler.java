package com.velravik.player;

/** Clears the last move's answer before the next move may go. */
class PtzLimitHandler implements Runnable {
    final SPlayer player;

    PtzLimitHandler(SPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.lastPtzCode = 0;
    }
}
