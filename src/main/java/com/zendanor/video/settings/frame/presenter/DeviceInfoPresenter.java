/*
 * For a non-null camera, sends its alias, current firmware and model to the view right away. It
 * then asks the host for firmware update info about the host's device id. The host answer is
 * parsed as JSON, and its "version" is shown in a dialog only when it is non-empty, differs from
 * the camera's current firmware, and differs from the "new_version" preference. Every call on the
 * view from the host callback goes through a main-looper handler.
 */
package com.zendanor.video.settings.frame.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.preference.PrefHelper;
import com.zendanor.video.settings.frame.view.IDeviceInfoView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the view the camera's name, firmware and model, then asks the host whether it offers a
 * newer firmware for the camera; one that differs from the camera's own and from the one the owner
 * declined ("new_version") is shown.
 */
public class DeviceInfoPresenter {
    private final IDeviceInfoView view;
    /**
     * Bound to the main looper so host callbacks, whatever thread they arrive on, reach the view
     * on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DeviceInfoPresenter(IDeviceInfoView view) {
        this.view = view;
    }

    public void loadDeviceSettings(Device device) {
        // With no camera, neither the view nor the host is contacted.
        if (device == null) {
            return;
        }
        String current = device.getDeviceRomCurVer();
        view.onDeviceInfo(device.getAlias(), current, device.getModel());
        SmarthomeManager2.getInstance(VelravikApplication.get().getClientSecret()).getDeviceFirmwareUpdateInfo(new ICallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                try {
                    // Empty or null data is parsed as "{}", so the version comes out as "" and no
                    // dialog opens, rather than raising JSONException.
                    JSONObject update = new JSONObject(TextUtils.isEmpty(data) ? "{}" : data);
                    String version = update.optString("version");
                    // For example, with the camera on "1.0.2" and the host offering "1.0.3", a
                    // stored "new_version" of "1.0.3" suppresses the dialog, while a stored "" or
                    // "1.0.1" lets it show.
                    if (!version.isEmpty() && !version.equals(current)
                            && !version.equals(PrefHelper.get(VelravikApplication.get()).getString("new_version", ""))) {
                        handler.post(() -> view.showInfoDialog(
                                VelravikApplication.get().getString(R.string.has_new_version), version,
                                update.optString("description")));
                    }
                } catch (JSONException e) {
                    // Malformed JSON reaches the view as an error carrying the parser's message.
                    handler.post(() -> view.onError(e.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                // A host failure passes the host's message on unchanged.
                handler.post(() -> view.onError(msg));
            }
        }, VelravikApplication.get().getHostDeviceId());
    }
}
