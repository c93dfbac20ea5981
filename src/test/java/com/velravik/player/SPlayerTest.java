package com.velravik.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.velravik.player.listener.MediaStateListener;
import com.velravik.player.screen.ScreenTarget;
import com.velravik.player.state.PlayState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.CommandService;
import com.velravik.sdk.platform.cache.DeviceCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The live player on a camera of the SDK stand-in, as the live screens drive it. */
@RunWith(RobolectricTestRunner.class)
public class SPlayerTest {
    private final List<PlayState> states = new ArrayList<>();
    private final ScreenTarget target = new ScreenTarget.DeviceTarget("cam-p");
    private SPlayer player;
    private CommandService.Camera camera;

    @Before
    public void setUp() {
        Cloud.get().reset();
        SdkManager.get().command().reset();
        Cloud.get().addDevice("cam-p", "hl-p", "u-1", "Garden");
        camera = SdkManager.get().command().camera("cam-p");
        player = new SPlayer(RuntimeEnvironment.getApplication());
        player.initWindow(ScreenType.One, true);
        player.setOnMediaStateChangedListener(new MediaStateListener() {
            @Override
            public void onMediaStateChanged(ScreenTarget screenTarget, PlayState state) {
                states.add(state);
            }
        });
        player.setSource(DeviceCache.getInstance().getDevice("cam-p"));
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsInTheQualityKeptForTheCameraThenStops() {
        RuntimeEnvironment.getApplication().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE)
                .edit().putInt(com.garviza.foundation.util.DeviceKeyUtils.videoConfigKey("cam-p"), 40).commit();
        player.startLive(target);
        await(() -> camera.quality == 40);

        assertTrue(camera.streaming);
        assertEquals(PlayState.RUNNING, states.get(states.size() - 1));
        assertEquals(PlayState.RUNNING.ordinal(), player.getLiveState(target));
        Bitmap shot = player.captureScreen(target);
        assertEquals(640, shot.getWidth());

        player.stopVideo(target);
        assertFalse(camera.streaming);
        assertEquals(PlayState.STOPPED, states.get(states.size() - 1));
    }

    @Test
    public void offlineCameraShowsTheConnectTip() {
        Cloud.get().device("cam-p").online = false;
        player.startLive(target);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PlayState.DIS_CONNECTED, states.get(states.size() - 1));
        assertFalse(camera.streaming);
        TextView tip = (TextView) player.tipView;
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.player_connect_failed), tip.getText().toString());
    }

    @Test
    public void dragAtTheEdgeTurnsTheCameraTheWayItIsMounted() {
        camera.flip = FlipType.FLIP;
        player.startLive(target);
        await(() -> player.getmCameraOrientation() == FlipType.FLIP);

        player.onLimitReached(2101, 1f);
        await(() -> camera.ptzMoves == 1);
        assertEquals(5, camera.angleX);

        player.onLimitReached(2101, 1f);
        assertEquals(1, camera.ptzMoves);
    }

    @Test
    public void talkOpensAndClosesOnTheCamera() {
        player.startLive(target);
        player.startTalk(target);
        assertTrue(camera.talking);
        assertEquals(PlayState.RUNNING.ordinal(), player.getTalkStatus(target));

        player.stopTalk(target, false, false);
        assertFalse(camera.talking);
    }
}
