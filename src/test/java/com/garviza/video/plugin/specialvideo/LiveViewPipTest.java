/*
 * Runs one picture-in-picture round trip under Robolectric. The host's launch activity is built,
 * and the intent it started opens SpecialVideoActivity. Once the camera streams, the pip button
 * leads through a confirm dialog to the overlay-permission settings screen. After ShadowSettings
 * allows overlays, a second tap, followed by pausing and stopping the screen, leaves a FloatView
 * in the window manager. The test lays that window out, feeds it touches, and sends the intent
 * from its return button back into the same controller so the fragment plays again.
 */
package com.garviza.video.plugin.specialvideo;

import static com.garviza.video.plugin.specialvideo.LiveViewTest.camera;
import static com.zendanor.video.ViewRecorder.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.pipwindow.FloatView;
import com.zendanor.video.device.activity.MainLiveVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import launch.HostStart;

/** Picture-in-picture of the hq5s live screen (SpecialVideoFragment2), from the host's start. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewPipTest {

    @Test
    public void pipAsksForTheOverlayPermissionThenPlaysInItsWindowUntilItsButtonReturns() throws InterruptedException {
        HostStart start = new HostStart("open-1", "alice");
        HostStart.Camera porch = start.camera("cam-1", "Porch");
        HostStart.onWifi();
        Activity launch = Robolectric.buildActivity(MainLiveVideoActivity.class,
                start.setUp().launchIntent(MainLiveVideoActivity.class, porch)).setup().get();
        // The started screen is kept as a controller so the test can later pause, stop, restart
        // and resume it and hand it a new intent.
        ActivityController<SpecialVideoActivity> live = Robolectric.buildActivity(SpecialVideoActivity.class,
                shadowOf(launch).getNextStartedActivity()).setup();
        SpecialVideoActivity screen = live.get();
        // camera comes from LiveViewTest and reads the camera's streaming flag from the SDK's
        // command service.
        idleUntil(() -> camera("cam-1").streaming);

        screen.findViewById(R.id.btn_pip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        // Here the pip tap only routes to Settings, so the intent the confirm button started must
        // carry the overlay-permission action.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen).getNextStartedActivity().getAction());

        // Overlays are allowed, and the looper is idled, before the second tap, which this time
        // opens the floating window.
        ShadowSettings.setCanDrawOverlays(true);
        HostStart.idle();
        screen.findViewById(R.id.btn_pip).performClick();
        // The screen is paused and stopped as on leaving the app; the window must keep showing and
        // the camera keep streaming.
        live.pause().stop();
        // The floating view is added to the window service, not to the activity's views, so it is
        // found through the shadow window manager.
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        FloatView window = (FloatView) windows.getViews().stream().filter(v -> v instanceof FloatView).findFirst().get();
        assertTrue(window.isShowing());
        idleUntil(() -> camera("cam-1").streaming);

        // Nothing lays this window out, so it is measured and placed at an exact 480 by 270 for
        // touch points and child bounds to hold.
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(270, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 270);
        // with the controls hidden by a tap, a tap where the close button was leaves the window open
        window.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 67, 0));
        View close = window.findViewById(R.id.delete_window);
        assertEquals(View.GONE, close.getVisibility());
        // These are real-time pauses of 310 ms between taps; the events themselves all carry time
        // zero.
        Thread.sleep(310);
        // A touch just inside the hidden close button's bounds must not close the window.
        window.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, close.getLeft() + 1, close.getTop() + 1, 0));
        assertTrue(window.isShowing());
        Thread.sleep(310);
        View pip = window.findViewById(R.id.iv_pip);
        window.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pip.getLeft() + 1, pip.getTop() + 1, 0));
        // The return intent is started from the application, so it is read from the application's
        // shadow rather than the activity's.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SpecialVideoActivity.class.getName(), back.getComponent().getClassName());
        // The intent goes to the same controller, which is restarted and resumed instead of
        // building a new screen, and the window must be gone.
        live.newIntent(back).restart().resume();
        assertFalse(window.isShowing());
        SpecialVideoFragment2 fragment = (SpecialVideoFragment2) screen.getSupportFragmentManager().findFragmentById(R.id.video_main);
        // Playing is checked in the main fragment as well as in the camera's stream.
        idleUntil(() -> camera("cam-1").streaming && fragment.isPlaying());
    }
}
