package com.garviza.video.plugin.c314.setting.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.zendanor.video.base.context.BaseApplication;

/**
 * Loads the camera's settings for the live screen. The first time a camera shared with this
 * account is opened, the screen says it was shared, with the camera's name
 * and model; a camera missing from the cache is a failed load.
 */
public class SettingPresenterImpl implements SettingPresenter {
    private static final String PREFS = "share_device_dialog";
    private static final String UPGRADE_PREFS = "ignored_upgrades";
    private final SettingCallback view;

    public SettingPresenterImpl(SettingCallback view) {
        this.view = view;
    }

    @Override
    public void loadSettings(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            view.onRequestFailed(new IllegalStateException("camera not found: " + deviceId));
            return;
        }
        SharedPreferences prefs = BaseApplication.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (DeviceHelper.isShareDevice(device) && !prefs.getBoolean(deviceId, false)) {
            prefs.edit().putBoolean(deviceId, true).apply();
            view.showShareDialog(null, device.getAlias(), device.getModel());
        }
    }

    @Override
    public void ignoreUpgrade(String deviceId, String title) {
        BaseApplication.instance.getSharedPreferences(UPGRADE_PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(deviceId + "/" + title, true).apply();
    }
}
