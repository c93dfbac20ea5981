/*
 * Robolectric tests for a dz01 camera, whose live screen is SpecialVideoActivity holding a
 * SpecialVideoFragment. live() registers two dz01 cameras, starts the dz01 launch activity and
 * builds the live screen from the intent that activity started. It returns the controller so that
 * tests can move the screen through its lifecycle. One test reaches the messages path through the
 * fragment's own method; the other drives picture-in-picture from the overlay-permission prompt to
 * its floating window and back.
 */
package com.garviza.video.plugin.specialvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.garviza.video.plugin.c314.pipwindow.FloatView;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.SdkManager;
import com.zendanor.video.ViewRecorder;
import com.zendanor.video.device.activity.dz01.MainLiveVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import launch.HostStart;

/** The live screen of a series other than hq5s (SpecialVideoFragment), from the host's start. */
@RunWith(RobolectricTestRunner.class)
public class LiveScreenOtherSeriesTest {
    private final HostStart start = new HostStart("open-1", "ann@example.com");

    /** Starts the dz01 camera "Hall" as the host does and waits for its stream; gives the live screen's controller. */
    private ActivityController<SpecialVideoActivity> live() {
        // Each call adds the cameras again, so each test calls live() once.
        HostStart.Camera hall = start.camera("cam-1", "Hall");
        hall.series = "dz01";
        start.camera("cam-2", "Yard").series = "dz01";
        HostStart.onWifi();
        Activity launch = Robolectric.buildActivity(MainLiveVideoActivity.class,
                start.setUp().launchIntent(MainLiveVideoActivity.class, hall)).setup().get();
        // Built from the launch activity's started intent so the test holds the live screen's
        // controller.
        ActivityController<SpecialVideoActivity> live = Robolectric.buildActivity(SpecialVideoActivity.class,
                shadowOf(launch).getNextStartedActivity()).setup();
        ViewRecorder.idleUntil(() -> SdkManager.get().command().camera("cam-1").streaming);
        return live;
    }

    @Test
    public void messagesEntryOpensTheFourScreenView() throws Exception {
        SpecialVideoActivity screen = live().get();
        // This flavour hides the entry (initLiveView) and offers no other: the four-screen view
        // starts where the entry's tap starts it.
        assertFalse(screen.findViewById(R.id.rl_msg).isShown());
        ((SpecialVideoFragment) screen.getSupportFragmentManager().getFragments().get(0)).turn2MessageActivity();
        Activity four = LiveScreenEntriesTest.next(screen);
        assertTrue(four instanceof SpecialVideoFourActivity);
    }

    @Test
    public void pipAsksForTheOverlayPermissionThenPlaysInItsWindowUntilItsButtonReturns() throws Exception {
        ActivityController<SpecialVideoActivity> live = live();
        SpecialVideoActivity screen = live.get();
        screen.findViewById(R.id.btn_huazhonghua).performClick();
        // With overlays not allowed, the first tap shows a confirm dialog whose OK starts the
        // overlay permission screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen).getNextStartedActivity().getAction());

        // Once overlays are allowed, the second tap opens the floating window.
        ShadowSettings.setCanDrawOverlays(true);
        HostStart.idle();
        screen.findViewById(R.id.btn_huazhonghua).performClick();
        // With the activity stopped, the floating window stays up and cam-1 keeps streaming in it.
        live.pause().stop();
        FloatView window = ((SpecialVideoFragment) screen.getSupportFragmentManager().getFragments().get(0)).floatView;
        assertTrue(window.isShowing());
        assertTrue(SdkManager.get().command().camera("cam-1").streaming);

        // Measure and layout at 480 × 270 give iv_pip the position its layout assigns, which the
        // touch below relies on.
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(270, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 270);
        View pip = window.findViewById(R.id.iv_pip);
        // A down event one pixel inside iv_pip's top-left corner lands on it.
        window.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pip.getLeft() + 1, pip.getTop() + 1, 0));
        // The return is started from the application, not the stopped activity, so it is read from
        // the application's shadow.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SpecialVideoActivity.class.getName(), back.getComponent().getClassName());
        // Bringing the live screen back to the foreground closes the floating window.
        live.start().resume();
        assertFalse(window.isShowing());
    }
}
