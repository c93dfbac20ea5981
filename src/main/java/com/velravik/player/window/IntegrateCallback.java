package com.velravik.player.window;

/** Enlarges one screen to the whole window, and back to the grid. */
public interface IntegrateCallback {
    void integrateScreen(int index);

    void cancelIntegrate();
}
