package com.garviza.video.plugin.specialvideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.ViewRecorder;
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
        SpecialVideoActivity screen = (SpecialVideoActivity) start.open(launch, camera);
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
        assertEquals("Hall", app.getRegion());
        assertArrayEquals(new String[]{"Hall", "Living room"}, app.getRoomNames());
        assertEquals("owner", app.getRole());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void startWithoutCameraIdSaysSoAndOpensNothing() {
        Intent intent = start.launchIntent(MainLiveVideoActivity.class, door).putExtra("uuid", "");
        MainLiveVideoActivity launch = Robolectric.buildActivity(MainLiveVideoActivity.class, intent).setup().get();

        assertEquals("未获取到设备ID", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(launch).getNextStartedActivity());
        assertFalse(launch.isFinishing());
    }

    @Test
    public void signInLoadsCameraIntoTheSeriesLiveFragment() {
        SpecialVideoActivity hq5s = openSignedIn(start, MainLiveVideoActivity.class, door);
        assertTrue(hq5s.getSupportFragmentManager().findFragmentById(R.id.video_main) instanceof SpecialVideoFragment2);
        assertEquals(View.VISIBLE, hq5s.videoMainRl.getVisibility());
        assertEquals(View.GONE, hq5s.noNetRl.getVisibility());

        SpecialVideoActivity dz = openSignedIn(start, com.zendanor.video.device.activity.dz01.MainLiveVideoActivity.class, door);
        assertTrue(dz.getSupportFragmentManager().findFragmentById(R.id.video_main) instanceof SpecialVideoFragment);
        assertFalse(dz.isFinishing());
    }
}
