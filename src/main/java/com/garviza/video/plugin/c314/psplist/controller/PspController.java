package com.garviza.video.plugin.c314.psplist.controller;

import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.device.Device;

/** The camera's preset positions, as the pane's list changes them. */
public interface PspController {
    void renamePsp(Device device, Psp_PspInfo pspInfo);

    void deletePsp(Device device, Psp_PspInfo pspInfo);

    void goToPsp(Device device, Psp_PspInfo pspInfo);
}
