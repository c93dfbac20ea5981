package com.velravik.sdk.platform.service;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.throwable.PlatformApiError;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Stand-in for the camera SDK's device settings service: it reads and renames a camera in the
 * in-process cloud, reads and sets the name its recordings carry, and keeps the push token with the name that push
 * messages show, and a camera's push settings: alarm type, interval and time of day, each an
 * index of the choices the plug-in offers.
 */
public class DeviceSettingService {
    private static final DeviceSettingService INSTANCE = new DeviceSettingService();
    private final Map<String, String> pushTokens = new HashMap<>();
    private final Map<String, Map<String, Integer>> pushSettings = new HashMap<>();

    public static DeviceSettingService getInstance() {
        return INSTANCE;
    }

    /** Renames the camera (recordName false) or sets its recordings' name (true). */
    public Observable<String> updateName(String token, String deviceId, String name, boolean recordName) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            Cloud.CloudDevice device = Cloud.get().device(deviceId);
            if (token == null || device == null) {
                throw new PlatformApiError(PlatformApiError.UNAUTHORIZED, "token or device invalid");
            }
            synchronized (Cloud.get()) {
                if (recordName) {
                    device.recordName = name;
                } else {
                    device.name = name;
                }
            }
            return name;
        }));
    }

    /** The camera's name (recordName false) or its recordings' name (true, "" until one is set). */
    public Observable<String> getName(String token, String deviceId, boolean recordName) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            Cloud.CloudDevice device = Cloud.get().device(deviceId);
            if (token == null || device == null) {
                throw new PlatformApiError(PlatformApiError.UNAUTHORIZED, "token or device invalid");
            }
            synchronized (Cloud.get()) {
                return recordName ? (device.recordName == null ? "" : device.recordName) : device.name;
            }
        }));
    }

    public synchronized void uploadPushToken(String token, String deviceName) {
        pushTokens.put(token, deviceName);
    }

    public synchronized String pushName(String token) {
        return pushTokens.get(token);
    }

    /** Sets "type", "interval" or "time" of a camera the cloud knows. */
    public Observable<Integer> setPushSetting(String deviceId, String key, int value) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            if (Cloud.get().device(deviceId) == null) {
                throw new PlatformApiError(PlatformApiError.UNAUTHORIZED, "device invalid");
            }
            synchronized (this) {
                getPushSettings(deviceId).put(key, value);
            }
            return value;
        }));
    }

    /** A camera's push settings; a setting never made is absent. */
    public synchronized Map<String, Integer> getPushSettings(String deviceId) {
        Map<String, Integer> settings = pushSettings.get(deviceId);
        if (settings == null) {
            settings = new HashMap<>();
            pushSettings.put(deviceId, settings);
        }
        return settings;
    }
}
