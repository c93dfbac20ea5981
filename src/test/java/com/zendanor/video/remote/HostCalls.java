package com.zendanor.video.remote;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.zendanor.video.ViewRecorder;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import app.VelravikApplication;
import launch.HostStart;
import rx.schedulers.Schedulers;

/** The host's side of its calls to the plug-in: Android binds RemoteControlService, the host calls it. */
final class HostCalls {
    private HostCalls() {
    }

    /** The plug-in signed in to the camera's cloud on an earlier open, as its re-login does it. */
    static void signedIn(HostStart.Camera camera) {
        VelravikApplication.getInstance().setCloudToken(camera.hostId());
        PlatformDeviceService.getInstance().getDeviceGalleryId(1, camera.id).subscribeOn(Schedulers.io()).subscribe(r -> { }, e -> { });
        ViewRecorder.idleUntil(() -> UserCache.getCache().getUser().getAccessToken() != null);
    }

    /** Android binds the plug-in's service for the host (the binder its onBind gives). */
    static HostRemoteControlManager bind() {
        VelravikApplication app = VelravikApplication.getInstance();
        Intent intent = new Intent().setClassName(app, RemoteControlService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, RemoteControlService.class),
                Robolectric.buildService(RemoteControlService.class, intent).create().get().onBind(intent));
        HostRemoteControlManager host = HostRemoteControlManager.getInstance();
        host.bindPlugin(app, RemoteControlService.class.getName());
        HostStart.idle();
        return host;
    }

    static void call(String functionName, JSONObject args) throws Exception {
        HostRemoteControlManager.getInstance().callPlugin(functionName, args);
        HostStart.idle();
    }
}
