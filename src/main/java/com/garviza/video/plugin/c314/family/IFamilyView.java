package com.garviza.video.plugin.c314.family;

/** The live screen of a camera shared with this account, told what the owner lets it use. */
public interface IFamilyView {
    /** history: cloud and SD-card playback; face: the face library; cruise: the timed cruise. */
    void onSettingState(boolean history, boolean face, boolean cruise);

    void onFailure(Throwable throwable);

    /** The accounts the camera is shared with were loaded, or could not be. */
    void onShareLoaded();

    void onShareFailed();

    /** The account's cameras of the same kind, as the share list offers them. */
    void onDevicesLoaded(java.util.List<com.velravik.sdk.platform.entity.device.Device> devices);
}
