package com.garviza.video.plugin.c314.pane.presenter;

import com.velravik.sdk.platform.entity.device.Device;

/** The pan-tilt pane's presenter, as the live screen drives it. */
public interface PaneCapturePresenter {
    void setDevice(Device device);

    void setDeviceId(String deviceId);

    void loadPsp();

    void loadPtz();

    void destroy();

    void onResume();

    void onPause();

    /** Whether the capture button may take another screenshot. */
    void setCaptureEnable(boolean enable);

    /** In preset edit mode the next screenshot is the new preset's picture. */
    void setPspEditMode(boolean editMode);

    boolean isMultiCapture();

    /** A screenshot taken in preset edit mode. */
    void addCapture(String path);
}
