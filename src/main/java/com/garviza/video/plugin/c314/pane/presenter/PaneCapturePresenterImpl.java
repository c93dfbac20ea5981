package com.garviza.video.plugin.c314.pane.presenter;

import android.content.Context;

import com.garviza.foundation.file.CaptureFileUtils;
import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.control.view.PaneActionListener;
import com.garviza.video.plugin.c314.control.view.PaneEventCallback;
import com.garviza.video.plugin.c314.control.view.PaneView;
import com.garviza.video.plugin.c314.psplist.controller.PspController;
import com.garviza.video.plugin.c314.ptz.PtzController;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.PspService;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.request.SetDevDirectionRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.localfile.LocalFile;
import com.zendanor.video.util.PrefsUtil;
import com.zendanor.video.util.ToastUtil;
import com.zendanor.video.widget.RockerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.VelravikApplication;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Drives the pan-tilt pane: rocker moves and preset positions go to the camera through the SDK,
 * and the camera's answers come back to the pane on the main thread.
 */
public class PaneCapturePresenterImpl implements PaneCapturePresenter, PaneEventCallback, PspController {
    private static final String TAG = "PaneCapturePresenter";
    /** The camera's answer to a move past the pan-tilt's limit. */
    static final int PTZ_LIMIT = 20182;

    private final Context context;
    private final PaneActionListener actionListener;
    private final PaneView paneView;
    private Device device;
    private String deviceId;
    private boolean pspEditMode;

    public PaneCapturePresenterImpl(Context context, PaneActionListener actionListener, PaneView paneView) {
        this.context = context;
        this.actionListener = actionListener;
        this.paneView = paneView;
        paneView.setEventCallBack(this);
    }

    @Override
    public void setDevice(Device device) {
        this.device = device;
        paneView.setDevice(context, this, device);
        paneView.bindRocker(false, device);
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        paneView.setDeviceId(deviceId);
    }

    private <T> void onMain(Observable<T> observable, Action1<T> onResult) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, e -> AppLog.error(TAG, "command failed: " + e));
    }

    @Override
    public void loadPsp() {
        onMain(PspService.get().getPspList(device.getCmdDeviceInfo()), paneView::updatePspList);
    }

    @Override
    public void loadPtz() {
        onMain(SdkManager.get().command().getDevDirection(device.getCmdDeviceInfo(), null),
                direction -> paneView.onPanoDirection(direction.getAngle_x(), direction.getAngle_y()));
    }

    @Override
    public void destroy() {
        paneView.setEventCallBack(null);
    }

    @Override
    public void onPtzMove(Device device, RockerView.Direction direction) {
        PTZ ptz = PtzController.toPtz(direction);
        if (ptz == null) {
            // The centre ends the gesture: the camera moves in steps, so nothing is sent.
            paneView.onPtzReleased(null);
            return;
        }
        PtzCtrlRequest request = new PtzCtrlRequest();
        request.setCh_no(1);
        request.setCode(ptz);
        onMain(SdkManager.get().command().ptzCtrl(device.getCmdDeviceInfo(), request), response -> {
            if (response.getCode() == PTZ_LIMIT) {
                paneView.onNotTurn();
            }
        });
    }

    @Override
    public void onPtzRotate(Device device, int angle, int degree) {
        SetDevDirectionRequest request = new SetDevDirectionRequest();
        request.setCh_no(1);
        request.setAngle_x(angle);
        request.setAngle_y(degree);
        onMain(SdkManager.get().command().setDevDirection(device.getCmdDeviceInfo(), request), response -> loadPtz());
    }

    /** The time and play button belong to the live screen's player controls, which show them themselves. */
    @Override
    public void onShowTimeOrPlayButton() {
    }

    @Override
    public void setPspTipShown(Device device, int shown) {
        PrefsUtil.setBoolean("PSP_TIP_SHOWN_" + device.getDeviceId(), shown == 1);
    }

    /** The pane asks for a picture of the view; the screen takes it and hands it to onScreenshotClick. */
    @Override
    public void onAddPspClick(String pspId) {
        actionListener.onAddPsp();
    }

    /** The screen's panorama presenter draws the panorama; the screen starts it. */
    @Override
    public void onNewPspImg() {
        actionListener.onPanoPlay();
    }

    /** A new preset: named by the same rules as a rename, set on the camera with the picture kept. */
    @Override
    public void onRenamePsp(Psp_PspInfo pspInfo, String name, String path) {
        if (name.length() > 8) {
            ToastUtil.show(BaseApplication.appContext, R.string.psp_set_name_tip);
        } else if (name.getBytes().length == 0) {
            ToastUtil.show(BaseApplication.appContext, R.string.set_name_min_tip);
        } else if (name.contentEquals("\n")) {
            ToastUtil.show(BaseApplication.appContext, R.string.set_name_error);
        } else {
            pspInfo.setPsp_name(name);
            String pspImagePath = pspImagePath(pspInfo);
            if (pspImagePath != null) {
                copy(path, pspImagePath);
            }
            renamePsp(device, pspInfo);
        }
    }

    /** Where the list looks for the preset's picture; null while no local file manager is set. */
    private static String pspImagePath(Psp_PspInfo pspInfo) {
        LocalFile localFile = VelravikApplication.getInstance().getLocalFileManager();
        return localFile == null ? null : CaptureFileUtils.getFilePath(BaseApplication.appContext,
                localFile.getRootPath(), pspInfo.getPsp_id() + "");
    }

    private static void copy(String from, String to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            AppLog.error(TAG, "preset picture not kept: " + e.getMessage());
        }
    }

    @Override
    public void renamePsp(Device device, Psp_PspInfo pspInfo) {
        onMain(PspService.get().setPsp(device.getCmdDeviceInfo(), pspInfo), response -> loadPsp());
    }

    @Override
    public void deletePsp(Device device, Psp_PspInfo pspInfo) {
        String pspImagePath = pspImagePath(pspInfo);
        if (pspImagePath != null) {
            new File(pspImagePath).delete();
        }
        onMain(PspService.get().deletePsp(device.getCmdDeviceInfo(), pspInfo.getPsp_id()), response -> loadPsp());
    }

    @Override
    public void goToPsp(Device device, Psp_PspInfo pspInfo) {
        onMain(PspService.get().callPsp(device.getCmdDeviceInfo(), pspInfo.getPsp_id()), response -> loadPtz());
    }

    /** Back on screen, the pane shows the camera's presets and direction again. */
    @Override
    public void onResume() {
        if (device != null) {
            loadPsp();
            loadPtz();
        }
    }

    @Override
    public void onPause() {
        setPspEditMode(false);
    }

    @Override
    public void setCaptureEnable(boolean enable) {
        paneView.onPspStateChanged(false, !enable, false);
    }

    @Override
    public void setPspEditMode(boolean editMode) {
        pspEditMode = editMode;
    }

    @Override
    public boolean isMultiCapture() {
        return pspEditMode;
    }

    /** The screenshot becomes the picture the pane offers for the new preset; edit mode ends and capture is free again. */
    @Override
    public void addCapture(String path) {
        paneView.onScreenshotClick(path);
        setPspEditMode(false);
        setCaptureEnable(true);
    }
}
