/*
 * TextureView listener that wraps the texture in a Surface for the local player; on teardown it
 * detaches the player and releases that Surface.
 */
package com.velravik.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/** Gives the local clip player the window's surface once it exists. */
class LocalSurfaceTextureListener implements TextureView.SurfaceTextureListener {
    final SPlayer player;
    /**
     * Owned here: it is created when the texture becomes available and released when the texture
     * is destroyed.
     */
    private Surface localSurface;

    LocalSurfaceTextureListener(SPlayer player) {
        this.player = player;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        localSurface = new Surface(surface);
        player.localPlayer.setSurface(localSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The player lets go of the Surface before the Surface is released.
        player.localPlayer.setSurface(null);
        if (localSurface != null) {
            localSurface.release();
            localSurface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
