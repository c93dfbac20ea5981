package com.garviza.video.plugin.c314.control.view;

/**
 * User actions raised from the pane; onPspItemClick receives the list position.
 */
public interface PaneActionListener {

    void onAddPsp();

    void onPspNameChanged(String s);

    void onPspTipClick();

    void onCruiseTipClick();

    void onShareTipClick();

    void onPanoPlay();

    void onPspDelete();

    void onPspHelpClick();

    void onPspRename();

    void onPspSave();

    void onPspCancel();

    void onPspItemClick(int pos);

    void onPspLongPress();
}
