/*
 * SurfaceHolder callback that attaches the local player to the view's surface when the surface is
 * created and detaches it when the surface is destroyed.
 */
package com.velravik.player;

import android.view.SurfaceHolder;

/** Gives the local clip player the GL view's surface once it exists. */
class LocalSurfaceCallback implements SurfaceHolder.Callback {
    final SPlayer player;

    LocalSurfaceCallback(SPlayer player) {
        this.player = player;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.localPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaching before the surface goes away stops the player from drawing to a surface that
        // no longer exists.
        player.localPlayer.setDisplay(null);
    }
}
