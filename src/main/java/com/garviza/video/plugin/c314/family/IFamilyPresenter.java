package com.garviza.video.plugin.c314.family;

/** Loads what a shared camera's owner lets this account use. */
public interface IFamilyPresenter {
    void getPermission(int type, String deviceId);
}
