package com.velravik.player.window;

/** What a window of the player shows of its picture: the zoom, 1 for the whole picture. */
public class ViewPort {
    private final float scale;

    public ViewPort(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }
}
