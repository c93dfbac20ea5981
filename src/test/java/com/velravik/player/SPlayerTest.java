/*
 * Drives SPlayer against one camera held by the SDK's command service. Setup resets the cloud and
 * the command service, adds a device, builds a one-window player and records every play state it
 * reports. One test takes the camera offline and expects the disconnected state, no stream and the
 * connect-failed tip. The other flips the camera, then checks that an edge drag moves it once, to
 * 5 on X, and that an immediate repeat does not move it again.
 */
package com.velravik.player;

import static com.zendanor.video.ViewRecorder.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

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

/** The live player on a camera of the SDK stand-in, as the live screens drive it. */
@RunWith(RobolectricTestRunner.class)
public class SPlayerTest {
    /**
     * Each state the player reports, in order; the last entry is the current one.
     */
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
        // The source is the device as DeviceCache holds it after addDevice.
        player.setSource(DeviceCache.getInstance().getDevice("cam-p"));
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
        // Waits until the player has taken the camera's flip setting, since the drag direction
        // depends on how the camera is mounted.
        idleUntil(() -> player.getmCameraOrientation() == FlipType.FLIP);

        // 2101 is passed as the limit and 1f as the amount; the only effect checked is a single
        // PTZ move leaving angleX at 5.
        player.onLimitReached(2101, 1f);
        idleUntil(() -> camera.ptzMoves == 1);
        assertEquals(5, camera.angleX);

        // Checked at once without idling: a second drag leaves the move count at 1.
        player.onLimitReached(2101, 1f);
        assertEquals(1, camera.ptzMoves);
    }
}
