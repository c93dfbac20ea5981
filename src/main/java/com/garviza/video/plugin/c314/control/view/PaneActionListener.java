package com.garviza.video.plugin.c314.control.view;

/**
 * User actions raised from the pane: a new preset wants a picture of the view, and a panorama
 * is to be drawn.
 */
public interface PaneActionListener {
    void onAddPsp();

    void onPanoPlay();
}
