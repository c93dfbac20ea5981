package com.velravik.sdk.device.service;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.bean.Psp_PspInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Stand-in for the camera SDK's preset position commands: each camera keeps its presets with the
 * pan-tilt direction it faced when the preset was set, and turns back there on a call. A camera
 * the cloud holds offline refuses them, and an unknown preset is an error.
 */
public class PspService {
    private static final PspService INSTANCE = new PspService();

    /** One preset and the direction it keeps. */
    static class Preset {
        final Psp_PspInfo info = new Psp_PspInfo();
        int angleX;
        int angleY;
    }

    private final Map<String, Map<Integer, Preset>> presets = new HashMap<>();

    public static PspService get() {
        return INSTANCE;
    }

    public synchronized void reset() {
        presets.clear();
    }

    private synchronized Map<Integer, Preset> of(CmdDeviceInfo info) {
        Map<Integer, Preset> map = presets.get(info.getDevice_id());
        if (map == null) {
            map = new LinkedHashMap<>();
            presets.put(info.getDevice_id(), map);
        }
        return map;
    }

    /** The camera's presets, by id. */
    public Observable<List<Psp_PspInfo>> getPspList(final CmdDeviceInfo info) {
        return Observable.fromCallable(() -> {
            SdkManager.get().command().connect(info);
            List<Psp_PspInfo> list = new ArrayList<>();
            synchronized (this) {
                for (Preset preset : of(info).values()) {
                    Psp_PspInfo copy = new Psp_PspInfo();
                    copy.setPsp_id(preset.info.getPsp_id());
                    copy.setPsp_name(preset.info.getPsp_name());
                    copy.setIs_set(true);
                    list.add(copy);
                }
            }
            return list;
        });
    }

    /** Sets a new preset where the camera faces now, or renames one it has. */
    public Observable<BaseCmdResponse> setPsp(final CmdDeviceInfo info, final Psp_PspInfo pspInfo) {
        return Observable.fromCallable(() -> {
            CommandService.Camera camera = SdkManager.get().command().connect(info);
            synchronized (this) {
                Preset preset = of(info).get(pspInfo.getPsp_id());
                if (preset == null) {
                    preset = new Preset();
                    preset.info.setPsp_id(pspInfo.getPsp_id());
                    preset.angleX = camera.angleX;
                    preset.angleY = camera.angleY;
                    of(info).put(pspInfo.getPsp_id(), preset);
                }
                preset.info.setPsp_name(pspInfo.getPsp_name());
            }
            return new BaseCmdResponse(0);
        });
    }

    public Observable<BaseCmdResponse> deletePsp(final CmdDeviceInfo info, final int pspId) {
        return Observable.fromCallable(() -> {
            SdkManager.get().command().connect(info);
            synchronized (this) {
                if (of(info).remove(pspId) == null) {
                    throw new BaseCmdResponse(-1);
                }
            }
            return new BaseCmdResponse(0);
        });
    }

    /** Turns the camera to the preset's direction; an unknown preset is an error. */
    public Observable<BaseCmdResponse> callPsp(final CmdDeviceInfo info, final int pspId) {
        return Observable.fromCallable(() -> {
            CommandService.Camera camera = SdkManager.get().command().connect(info);
            Preset preset;
            synchronized (this) {
                preset = of(info).get(pspId);
            }
            if (preset == null) {
                throw new BaseCmdResponse(-1);
            }
            synchronized (camera) {
                camera.angleX = preset.angleX;
                camera.angleY = preset.angleY;
            }
            return new BaseCmdResponse(0);
        });
    }
}
