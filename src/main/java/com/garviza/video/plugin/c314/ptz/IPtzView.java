package com.garviza.video.plugin.c314.ptz;

/** The screen a pan-tilt controller turns the camera for. */
public interface IPtzView {
    /** The camera is at the limit of its pan-tilt in the asked direction. */
    void showCannotTurn();
}
