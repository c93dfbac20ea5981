/*
 * Sends host commands to the plug-in through HostCalls.call and checks their effect on the open
 * live screen, on the Cloud singleton and on the answers the host records. setUp gives account
 * open-1 an owned camera cam-1 and a camera cam-2 shared by another account, completes the host
 * start, and opens cam-1's live screen. Three of the tests check whether that screen is finishing.
 * HostCalls.call runs the main looper after each command, so results made on it can be asserted at
 * once, while later cloud work is polled with idleUntil.
 */
package com.zendanor.video.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.dns.manager.DnsManager;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.zendanor.video.ViewRecorder;
import com.zendanor.video.device.activity.MainLiveVideoActivity;
import com.zendanor.video.token.TokenStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.VelravikApplication;
import launch.HostStart;

/** The host tells the plug-in of unshared and deleted cameras, a logout, and the test cloud. */
@RunWith(RobolectricTestRunner.class)
public class HostSyncCommandsTest {
    private HostStart.Camera camera;
    private HostStart.Camera shared;
    private Activity screen;
    private HostRemoteControlManager host;

    @Before
    public void setUp() {
        HostStart start = new HostStart("open-1", "ann");
        camera = start.camera("cam-1", "Hall");
        shared = start.camera("cam-2", "Gate");
        // Not owned, so the host start puts cam-2 under a separate sharer account and shares it
        // with open-1.
        shared.owner = false;
        start.setUp();
        screen = start.open(MainLiveVideoActivity.class, camera);
        host = HostRemoteControlManager.getInstance();
    }

    /**
     * The key naming the cloud id differs between commands, so the caller passes it;
     * devices("vendorDevId", "cam-1") gives [{"vendorDevId":"cam-1","deviceId":"hl-cam-1"}].
     */
    private static String devices(String key, String... ids) throws Exception {
        JSONArray list = new JSONArray();
        for (String id : ids) {
            list.put(new JSONObject().put(key, id).put("deviceId", "hl-" + id));
        }
        return list.toString();
    }

    @Test
    public void unsharedCameraOnScreenClosesThePlugInAndRevokesItsTerms() throws Exception {
        // cam-1 is the camera on screen, which is what makes the plug-in close.
        HostCalls.call("deleteShareDevice", new JSONObject().put("deviceIds", devices("vendorDevId", camera.id)));

        assertTrue(screen.isFinishing());
        // The terms revocation is polled because it reaches the cloud after the command returns.
        ViewRecorder.idleUntil(() -> !Cloud.get().termsAgreement("open-1", camera.id).agreed);
    }

    @Test
    public void homeCamerasDeletedFromTheCloudAndTheHostHearsTheOutcome() throws Exception {
        HostCalls.call("deleteHomeDevice", new JSONObject().put("accessId", "access-open-1").put("deviceIds", devices("vendorDeviceId", camera.id)));
        // Answers are pipe-separated status, code, message and detail; deleting the owned camera
        // yields "success|0|success|" and removes it from the cloud.
        ViewRecorder.idleUntil(() -> host.getPluginAnswers().size() == 1);
        assertEquals("success|0|success|", host.getPluginAnswers().get(0));
        assertNull(Cloud.get().device(camera.id));

        // Three failing requests: a shared camera, an empty array, and an entry whose id is empty.
        HostCalls.call("deleteHomeDevice", new JSONObject().put("accessId", "access-open-1").put("deviceIds", devices("vendorDeviceId", shared.id)));
        HostCalls.call("deleteHomeDevice", new JSONObject().put("accessId", "access-open-1").put("deviceIds", "[]"));
        HostCalls.call("deleteHomeDevice", new JSONObject().put("accessId", "access-open-1").put("deviceIds", devices("vendorDeviceId", "")));
        ViewRecorder.idleUntil(() -> host.getPluginAnswers().size() == 4);
        // The order of the answers is not fixed, so each one is looked up with contains; note the
        // trailing space in the -1002 text.
        assertTrue(host.getPluginAnswers().contains("failure|-1001|deviceIds error|deviceIds is null"));
        assertTrue(host.getPluginAnswers().contains("failure|-1002|vendorDeviceId error|vendorDeviceId is null "));
        // The shared camera is refused with the not-owner code and stays in the cloud.
        assertTrue(host.getPluginAnswers().stream().anyMatch(a -> a.startsWith("failure|" + DeviceInfoService.ERROR_NOT_OWNER + "|delete device error|")));
        assertNotNull(Cloud.get().device(shared.id));
    }

    @Test
    public void accountLogoutDropsTheLoginAndClosesTheCamerasScreen() throws Exception {
        TokenStore.getInstance().save("ak@#,#@token@#,#@6@#,#@sk"); // a re-login's saved login
        // A logout arrives as a deviceDataChanged of type huaweiAccountLogout; it must remove the
        // saved login and close the camera's screen.
        HostCalls.call("deviceDataChanged", new JSONObject().put("deviceDataType", "huaweiAccountLogout").put("vendorDeviceId", camera.id));

        assertNull(VelravikApplication.getInstance().getSharedPreferences("token_store", Context.MODE_PRIVATE).getString("login", null));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void testCloudSwitchPointsTheSdkAtTheSetHostAndSignsOut() throws Exception {
        // cloud "1" points the SDK's DNS at cloud-test.example and clears the access token, while
        // the live screen stays open.
        HostCalls.call("initCameraDevice", new JSONObject().put("cloud", "1"));

        assertEquals("cloud-test.example", DnsManager.getInstance().getHost());
        assertNull(UserCache.getCache().getUser().getAccessToken());
        assertFalse(screen.isFinishing());
    }
}
