/*
 * Robolectric tests of the host's launch of the plug-in for the camera Door, in room Hall, with a
 * second camera Garden. setUp builds a fresh HostStart before each test and calls its setUp().
 * openSignedIn opens a launch activity, casts its screen to SpecialVideoActivity and waits until
 * the user cache holds the cloud account's decrypted id and the AI tip is visible. The tests check
 * what the launch extras put in the application and which fragment each series gets. They also
 * cover the no-network retry path, with and without an earlier AI answer, and the failures for an
 * empty camera id and for a camera the cloud lacks.
 */
package com.garviza.video.plugin.specialvideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import android.view.View;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.ViewRecorder;
import com.zendanor.video.cache.SettingsStore;
import com.zendanor.video.loading.LoadingDialog;
import com.zendanor.video.device.activity.MainLiveVideoActivity;

import launch.HostStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The host's start of the plug-in for one camera: the launch extras, the sign-in and the live fragment of the series. */
@RunWith(RobolectricTestRunner.class)
public class LiveScreenStartTest {
    private HostStart start;
    private HostStart.Camera door;

    @Before
    public void setUp() {
        start = new HostStart("open-1", "ann@example.com");
        door = start.camera("cam-1", "Door");
        door.room = "Hall";
        start.camera("cam-2", "Garden");
        start.setUp();
    }

    /** Opens the series' launch activity and waits until the live screen signed in and shows the AI tip it asks first. */
    static SpecialVideoActivity openSignedIn(HostStart start, Class<? extends android.app.Activity> launch, HostStart.Camera camera) {
        // The result of start.open is cast to SpecialVideoActivity, so the launch class given must
        // end on that screen.
        SpecialVideoActivity screen = (SpecialVideoActivity) start.open(launch, camera);
        // The cloud's user id for this open id is what the cache's decrypted id must equal.
        String me = Cloud.get().accountByOpenId(start.openId).userId;
        ViewRecorder.idleUntil(() -> me.equals(UserCache.getCache().getUser().getUserDecryptId())
                && screen.aiTipRl.getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void hostExtrasReachApplicationAndLiveScreenStaysOnCamera() {
        SpecialVideoActivity screen = openSignedIn(start, MainLiveVideoActivity.class, door);

        VelravikApplication app = VelravikApplication.getInstance();
        assertEquals("cam-1", app.getCurrentDeviceId());
        assertEquals("hl-cam-1", app.getPushToken());
        // The region matches door.room from setUp; the token, the room list and the role come from
        // the launch that HostStart builds.
        assertEquals("Hall", app.getRegion());
        assertArrayEquals(new String[]{"Hall", "Living room"}, app.getRoomNames());
        assertEquals("owner", app.getRole());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void startWithoutCameraIdSaysSoAndOpensNothing() {
        // The launch intent's uuid extra is overwritten with an empty string.
        Intent intent = start.launchIntent(MainLiveVideoActivity.class, door).putExtra("uuid", "");
        MainLiveVideoActivity launch = Robolectric.buildActivity(MainLiveVideoActivity.class, intent).setup().get();

        // The toast is compared as the exact literal the launch activity shows.
        assertEquals("未获取到设备ID", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(launch).getNextStartedActivity());
        // The launch activity starts nothing and does not finish.
        assertFalse(launch.isFinishing());
    }

    @Test
    public void signInLoadsCameraIntoTheSeriesLiveFragment() {
        SpecialVideoActivity hq5s = openSignedIn(start, MainLiveVideoActivity.class, door);
        assertTrue(hq5s.getSupportFragmentManager().findFragmentById(R.id.video_main) instanceof SpecialVideoFragment2);
        assertEquals(View.VISIBLE, hq5s.videoMainRl.getVisibility());
        assertEquals(View.GONE, hq5s.noNetRl.getVisibility());

        // The same camera opened through the dz01 launch class gets SpecialVideoFragment instead
        // of SpecialVideoFragment2.
        SpecialVideoActivity dz = openSignedIn(start, com.zendanor.video.device.activity.dz01.MainLiveVideoActivity.class, door);
        assertTrue(dz.getSupportFragmentManager().findFragmentById(R.id.video_main) instanceof SpecialVideoFragment);
        assertFalse(dz.isFinishing());
    }

    /**
     * The network drops after the host's pre-authorisation: the retry tip shows; with the network
     * back, a retry signs in with it and asks about AI first, and the camera then plays.
     */
    @Test
    public void withoutNetworkTheRetryTipShowsAndRetryLoadsTheCamera() {
        ConnectivityManager network = (ConnectivityManager) VelravikApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the screen opens.
        shadowOf(network).setActiveNetworkInfo(null);
        SpecialVideoActivity screen = (SpecialVideoActivity) start.open(MainLiveVideoActivity.class, door);
        ViewRecorder.idleUntil(() -> screen.noNetRl.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.videoMainRl.getVisibility());
        // No loading dialog may stay up beside the retry tip; a missing dialog counts as not
        // showing.
        assertFalse(LoadingDialog.getCurrent() != null && LoadingDialog.getCurrent().isShowing());

        HostStart.onWifi();
        screen.tvRetry.performClick();
        ViewRecorder.idleUntil(() -> screen.aiTipRl.getVisibility() == View.VISIBLE);
        // Skipping the AI tip lets the camera load.
        screen.findViewById(R.id.tv_skip_ai).performClick();
        SettingsStore.getInstance(screen).setPackageInt("AGREE_AI_SERVICE", 0);
        ViewRecorder.idleUntil(() -> screen.videoMainRl.getVisibility() == View.VISIBLE && !LoadingDialog.getCurrent().isShowing());
        assertEquals(View.GONE, screen.noNetRl.getVisibility());
        assertTrue(SdkManager.get().command().camera(door.id).streaming);
    }

    /** An account that accepted AI in the cloud before: with the network back, a retry plays the camera. */
    @Test
    public void retryLoadsTheCameraForAnAccountThatAnsweredTheAiTipBefore() {
        // With an accepted agreement already in the cloud, the retry plays with no AI tip to
        // answer.
        Cloud.get().accountByOpenId(start.openId).aiAgreementAccepted = true;
        ConnectivityManager network = (ConnectivityManager) VelravikApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        SpecialVideoActivity screen = (SpecialVideoActivity) start.open(MainLiveVideoActivity.class, door);
        ViewRecorder.idleUntil(() -> screen.tvRetry.isShown());

        HostStart.onWifi();
        screen.tvRetry.performClick();
        ViewRecorder.idleUntil(() -> screen.videoMainRl.isShown() && !LoadingDialog.getCurrent().isShowing());
        assertEquals(View.GONE, screen.noNetRl.getVisibility());
        assertTrue(SdkManager.get().command().camera(door.id).streaming);
    }

    /** The cloud holds no such camera: the sign-in's lookup fails, the screen says so and leaves. */
    @Test
    public void cameraTheCloudDoesNotHoldIsReportedAndTheScreenLeaves() {
        // With the device removed from the cloud, the lookup during sign-in fails.
        Cloud.get().removeDevice(door.id);
        SpecialVideoActivity screen = (SpecialVideoActivity) start.open(MainLiveVideoActivity.class, door);
        ViewRecorder.idleUntil(screen::isFinishing);
        // Only the start of the toast is checked; whatever follows the error string may vary.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(screen.getString(R.string.error_plug_device_o)));
    }
}
