package com.velravik.sdk;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.http.okhttp.intercept.http.AuthFailureInterceptor;
import com.velravik.sdk.platform.service.IotBlobDeviceService;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.platform.service.v5.PushStatusService;

/** Stand-in for the camera SDK's entry: its settings, its hook and its services. */
public class Velravik {
    private static final Velravik INSTANCE = new Velravik();

    private SdkBuilder builder;
    private AuthFailureInterceptor authFailureInterceptor;

    public static Velravik get() {
        return INSTANCE;
    }

    public void install(SdkBuilder builder) {
        this.builder = builder;
    }

    public SdkBuilder getBuilder() {
        return builder;
    }

    public void setAuthFailureInterceptor(AuthFailureInterceptor interceptor) {
        this.authFailureInterceptor = interceptor;
    }

    public AuthFailureInterceptor getAuthFailureInterceptor() {
        return authFailureInterceptor;
    }

    public SdkManager getDeviceSdk() {
        return SdkManager.get();
    }

    public PlatformDeviceService getPlatformDeviceService() {
        return PlatformDeviceService.getInstance();
    }

    public PlatformDeviceService getPlatformDeviceInfoService() {
        return PlatformDeviceService.getInstance();
    }

    public IotBlobDeviceService getIotBlobDeviceService() {
        return IotBlobDeviceService.getInstance();
    }

    public DeviceInfoService getDeviceInfoService() {
        return DeviceInfoService.getDeviceInfoService();
    }

    public CloudService getCloudService() {
        return CloudService.getInstance();
    }

    public PushStatusService getPushStatusService() {
        return PushStatusService.getInstance();
    }
}
