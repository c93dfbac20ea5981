package com.velravik.video.player.module.ir.view;

/** The live screen's infrared remote panel. */
public interface IIrView {
    void onIrEmpty(boolean empty);

    void onIrPosition(int x, int y);

    void onIrKeys(int type, String[] keys);

    void onIrAdded();

    void onIrAddFailed(int code);
}
