package com.garviza.video.plugin.c314.config;

/**
 * The live video's box: upright it is as high as it is wide and the picture shows whole (zoom 1,
 * the zoom a camera has until the user pinches); turned, the picture fills the screen at 16:9.
 */
public class VideoScale {
    public static final float PORTRAIT_RATIO = 1.0F;
    public static final float LANDSCAPE_RATIO = 16F / 9F;
}
