package com.garviza.video.plugin.c314.pspcontrol.presenter;

import app.VelravikApplication;

import com.garviza.foundation.file.CaptureFileUtils;
import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.c314.psplist.controller.PspController;
import com.garviza.video.plugin.c314.pspcontrol.view.IPspView;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.service.PspService;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.localfile.LocalFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The camera's preset positions through the SDK: lists them, saves a new one with the picture
 * taken for it, renames, deletes and turns to one, and tells the view on the main thread. A
 * preset's picture is kept where the preset list looks for it.
 */
public class PspPresenter implements PspController {
    private static final String TAG = "PspPresenter";
    private final IPspView view;

    public PspPresenter(IPspView view) {
        this.view = view;
    }

    private <T> void onMain(Observable<T> observable, Action1<T> onResult) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, e -> view.onPspError(String.valueOf(e)));
    }

    public void getPspPoints(Device device, int channel) {
        if (device == null) {
            return;
        }
        view.onPspStart();
        onMain(PspService.get().getPspList(device.getCmdDeviceInfo()), list -> {
            view.onGetPspPoint(list);
            view.onPspFinish();
        });
    }

    /** Sets the preset on the camera and keeps its picture from imagePath. */
    public void savePsp(String deviceId, int channel, Psp_PspInfo pspInfo, boolean isShow, boolean isPanoDone,
                        boolean isLover, String imagePath) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            view.onPspError("no device " + deviceId);
            return;
        }
        String kept = pspImagePath(pspInfo.getPsp_id());
        if (kept != null && imagePath != null && !imagePath.equals(kept)) {
            copy(imagePath, kept);
        }
        onMain(PspService.get().setPsp(device.getCmdDeviceInfo(), pspInfo),
                response -> view.onSetPspSuccess(isShow, isPanoDone, isLover));
    }

    /** An action of the preset list: 2 deletes the preset, 1 with isSave keeps its new name. */
    public void performPspAction(String deviceId, int actionMode, Psp_PspInfo pspInfo, boolean isPspMove,
                                 boolean isOpenSet, boolean isSave, String gate) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            view.onPspError("no device " + deviceId);
            return;
        }
        if (actionMode == 2) {
            deletePsp(device, pspInfo);
        } else if (actionMode == 1 && isSave) {
            renamePsp(device, pspInfo);
        }
    }

    /** Turns the camera to the preset with that id. */
    public void callPsp(String deviceId, int channel, int pspId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device != null) {
            onMain(PspService.get().callPsp(device.getCmdDeviceInfo(), pspId), response -> view.onCallPspSuccess());
        }
    }

    @Override
    public void renamePsp(Device device, Psp_PspInfo pspInfo) {
        onMain(PspService.get().setPsp(device.getCmdDeviceInfo(), pspInfo), response -> getPspPoints(device, 1));
    }

    @Override
    public void deletePsp(Device device, Psp_PspInfo pspInfo) {
        String kept = pspImagePath(pspInfo.getPsp_id());
        if (kept != null) {
            new File(kept).delete();
        }
        onMain(PspService.get().deletePsp(device.getCmdDeviceInfo(), pspInfo.getPsp_id()), response -> {
            view.onPspDeleted();
            getPspPoints(device, 1);
        });
    }

    @Override
    public void goToPsp(Device device, Psp_PspInfo pspInfo) {
        callPsp(device.getDeviceId(), 1, pspInfo.getPsp_id());
    }

    /** Where the preset list looks for the preset's picture; null while no local file manager is set. */
    private static String pspImagePath(int pspId) {
        LocalFile localFile = VelravikApplication.getInstance().getLocalFileManager();
        return localFile == null ? null : CaptureFileUtils.getFilePath(VelravikApplication.getInstance(),
                localFile.getRootPath(), pspId + "");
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
}
