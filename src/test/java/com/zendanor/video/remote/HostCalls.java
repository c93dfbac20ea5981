package com.zendanor.video.remote;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.velravik.sdk.cloud.Cloud;
import com.zendanor.video.device.activity.MainLiveVideoActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import app.VelravikApplication;
import launch.HostStart;

/** The host's side of its calls to the plug-in: Android binds RemoteControlService, the host calls it. */
public final class HostCalls {
    private HostCalls() {
    }

    /** Android binds the plug-in's service for the host (the binder its onBind gives). */
    public static HostRemoteControlManager bind() {
        VelravikApplication app = VelravikApplication.getInstance();
        Intent intent = new Intent().setClassName(app, RemoteControlService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, RemoteControlService.class),
                Robolectric.buildService(RemoteControlService.class, intent).create().get().onBind(intent));
        HostRemoteControlManager host = HostRemoteControlManager.getInstance();
        host.bindPlugin(app, RemoteControlService.class.getName());
        HostStart.idle();
        return host;
    }

    /**
     * The plug-in was opened on the camera (its terms agreed or not); then the camera's call button
     * is pressed and the host passes the call on. Gives the screen the plug-in starts, or null.
     */
    public static Intent ring(HostStart start, HostStart.Camera camera, boolean termsAgreed) throws Exception {
        start.open(MainLiveVideoActivity.class, camera);
        shadowOf(VelravikApplication.getInstance()).clearNextStartedActivities();
        Cloud.get().setTermsAgreement(start.openId, camera.id, termsAgreed, Cloud.get().termsVersion);
        Cloud.get().placeVoipCall(camera.id);
        bind();
        call("voipCall", new JSONObject().put("accessId", "access-" + start.openId).put("devSn", camera.id.toUpperCase())
                .put("devName", camera.name));
        return shadowOf(VelravikApplication.getInstance()).getNextStartedActivity();
    }

    public static void call(String functionName, JSONObject args) throws Exception {
        HostRemoteControlManager.getInstance().callPlugin(functionName, args);
        HostStart.idle();
    }
}
