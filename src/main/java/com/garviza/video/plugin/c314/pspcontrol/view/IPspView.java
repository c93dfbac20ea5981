package com.garviza.video.plugin.c314.pspcontrol.view;

import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;

import java.util.List;

/** The live screen's panel of preset positions. */
public interface IPspView {
    void onPspStart();

    void onPspFinish();

    void onGetPspPoint(List<Psp_PspInfo> list);

    void onGetPspImage(int pspId, String imageUrl);

    void onGetPspFromServer(List<VisitPoint> visitPointList);

    /** A preset was saved; the flags are the ones the save was asked with. */
    void onSetPspSuccess(boolean isShow, boolean isPanoDone, boolean isLover);

    void onCallPspSuccess();

    void onPspDeleted();

    void onPspError(String error);
}
