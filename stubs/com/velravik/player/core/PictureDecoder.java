package com.velravik.player.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.velravik.sdk.device.bean.AvData;

/**
 * Stand-in for the player's native picture decoder: every coded picture gives a blank grey frame
 * of the camera's picture size.
 */
public class PictureDecoder {
    public static final int WIDTH = 64;
    public static final int HEIGHT = 36;

    public static Bitmap decode(AvData data) {
        Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        return frame;
    }
}
