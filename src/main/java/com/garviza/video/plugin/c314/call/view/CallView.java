package com.garviza.video.plugin.c314.call.view;

/** The live screen that offers the overlay permission after a missed video call. */
public interface CallView {
    void showVoipPermissionDialog(int videoMode);
}
