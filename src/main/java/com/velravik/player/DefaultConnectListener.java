/*
 * Handles a retry tap in the player. It clears the timed-out flag, restarts a device source on
 * screen, and then tells the outer listener.
 */
package com.velravik.player;

import com.velravik.player.core.SourceType;
import com.velravik.player.screen.ScreenTarget;
import com.velravik.sdk.platform.entity.device.Device;

/** A tap on retry starts the camera at that index again, then tells the screen's listener. */
class DefaultConnectListener implements com.velravik.player.listener.ConnectListener {
    final SPlayer player;

    DefaultConnectListener(SPlayer player) {
        this.player = player;
    }

    @Override
    public void onRetryClick(int index) {
        player.timedOut = false;
        // Only device lists are restarted here; for other source types, only the outer listener
        // hears the tap.
        if (player.sourceList != null && player.sourceList.getType() == SourceType.Device) {
            // The source at the given index must be a Device, or this cast fails.
            player.startVideoOnScreen(new ScreenTarget.DeviceTarget(((Device) player.getSourceAt(index)).getDeviceId()), true);
        }
        if (player.onConnectListener != null) {
            player.onConnectListener.onRetryClick(index);
        }
    }
}
