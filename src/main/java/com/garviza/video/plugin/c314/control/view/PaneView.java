/*
 * Lists the calls a presenter makes on the pan-tilt pane: online state, pan-tilt calibration, the
 * panorama's start, progress, end and errors, preset lists and images, and the device and rocker
 * it works with. setEventCallBack hands the pane the PaneEventCallback it calls back into.
 */
package com.garviza.video.plugin.c314.control.view;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;
import com.garviza.video.plugin.c314.psplist.controller.PspController;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;

import java.util.List;

/** The pan-tilt pane as its presenter drives it. */
public interface PaneView {
    void onNotTurn();
    void onPtzCalibrating(PTZ type);
    void onPtzReleased(PTZ type);
    void onPanoramaStart();
    void onPanoramaCancel();
    void onPanoramaProgress(String path, int progress);
    void onPanoramaError();
    /**
     * Uses the same DeviceOnlineState type that FunctionControllerView uses to enable its buttons.
     */
    void setBtnEnable(PlayerPresenter.DeviceOnlineState state);
    void toggleFragView();
    void showPspView();
    void reportPanoEvent(String type);
    void onPanoramaFinish();
    void showPtzFromRight();
    void showPspFromLeft();
    void onPspStateChanged(boolean talking, boolean capturing, boolean reset);
    void setEventCallBack(PaneEventCallback callback);
    void setIncludeFragment(Fragment targetFragment);
    void updateVisitPoints(List<VisitPoint> visitPoints);
    void setDevice(Context context, PspController pspController, Device device);
    void onPanoDirection(int direction, int startAngle);
    void showPanoTip(String tip);
    void hidePanoTip(String tip);
    void updatePanoStatus(String status);
    void onPanoramaHide();
    void onPanoramaReady();
    /**
     * Receives the same night flag and device that a DirectionCallback takes.
     */
    void bindRocker(boolean isNight, Device device);
    void setDeviceId(String deviceId);
    void onScreenshotClick(String path);
    void onPspCancelClick();
    void updatePspList(List<Psp_PspInfo> pspInfos);
    void setPspImgUrl(int psp_id, String url);
}
