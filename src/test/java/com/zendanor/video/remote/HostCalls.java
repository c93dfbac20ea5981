package com.zendanor.video.remote;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.velravik.sdk.cloud.Cloud;
import com.zendanor.video.device.activity.MainLiveVideoActivity;

import org.json.JSONObject;

import app.VelravikApplication;
import launch.HostStart;

/** The host's side of its calls to the plug-in's RemoteControlService, which the host's start bound. */
public final class HostCalls {
    private HostCalls() {
    }

    /**
     * The plug-in was opened on the camera; then the camera's call button is pressed and the host
     * passes the call on. Gives the screen the plug-in starts, or null.
     */
    public static Intent ring(HostStart start, HostStart.Camera camera) throws Exception {
        start.open(MainLiveVideoActivity.class, camera);
        return placeCall(start, camera);
    }

    /** The camera's call button is pressed and the host passes the call on. Gives the screen the plug-in starts, or null. */
    public static Intent placeCall(HostStart start, HostStart.Camera camera) throws Exception {
        shadowOf(VelravikApplication.getInstance()).clearNextStartedActivities();
        Cloud.get().placeVoipCall(camera.id);
        call("voipCall", new JSONObject().put("accessId", "access-" + start.openId).put("devSn", camera.id.toUpperCase())
                .put("devName", camera.name));
        return shadowOf(VelravikApplication.getInstance()).getNextStartedActivity();
    }

    public static void call(String functionName, JSONObject args) throws Exception {
        HostRemoteControlManager.getInstance().callPlugin(functionName, args);
        HostStart.idle();
    }
}
