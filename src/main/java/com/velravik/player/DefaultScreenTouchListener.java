/*
 * Relays the player's pan-tilt events, both the moves and their feedback, to the screen touch
 * listener set on the player.
 */
package com.velravik.player;

import com.velravik.player.listener.OnScreenTouchListener;
import com.velravik.sdk.device.constant.PTZ;

/** Passes the pan-tilt moves made on the picture to the screen's listener. */
class DefaultScreenTouchListener implements OnScreenTouchListener {
    final SPlayer player;

    DefaultScreenTouchListener(SPlayer player) {
        this.player = player;
    }

    @Override
    public void onPtz(PTZ ptz) {
        // With no listener set, the event is dropped.
        if (player.screenTouchListener != null) {
            player.screenTouchListener.onPtz(ptz);
        }
    }

    @Override
    public void onPtzFeedback(PTZ ptz) {
        if (player.screenTouchListener != null) {
            player.screenTouchListener.onPtzFeedback(ptz);
        }
    }
}
