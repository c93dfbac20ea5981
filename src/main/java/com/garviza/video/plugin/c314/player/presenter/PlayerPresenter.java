package com.garviza.video.plugin.c314.player.presenter;

/** Drives the live player of the c314 screens; so far only its picture ratios. */
public class PlayerPresenter {
    /** Width over height of the player's picture. */
    public static final float SCALE_16_9 = 16f / 9f;
    public static final float SCALE_4_3 = 4f / 3f;
}
