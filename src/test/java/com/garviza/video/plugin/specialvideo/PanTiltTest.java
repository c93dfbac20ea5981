/*
 * Drives the dz01 live screen's pan-tilt controls through OldSeriesLiveScreen and checks the
 * camera state held by the command service. Rocker presses raise angleY, or are refused at a limit
 * or during a calibration. Calibration disables the presets button until it completes. A drawn
 * panorama turns angleX according to where it is tapped. Touches are built by hand at the current
 * uptime and dispatched straight to the views. Tests that check camera state call setUp before
 * open so that they hold the camera object.
 */
package com.garviza.video.plugin.specialvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.service.CommandService;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.zendanor.video.ViewRecorder;
import com.zendanor.video.device.activity.dz01.MainLiveVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import launch.HostStart;

/** The live screen's pan-tilt: rocker, calibration and panorama turn the camera of the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PanTiltTest {
    private final OldSeriesLiveScreen live = new OldSeriesLiveScreen();

    /**
     * A down and an up at the same point and time make one press; the coordinates are in the
     * rocker's own space, so y 0 is its top edge.
     */
    private static void press(View rocker, float x, float y) {
        long now = SystemClock.uptimeMillis();
        rocker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rocker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void rockerTurnsTheCameraAndReportsItsLimit() {
        CommandService.Camera camera = live.setUp();
        SpecialVideoFragment screen = live.open();
        live.click(R.id.img_change_ptz_overall);
        View rocker = screen.getView().findViewById(R.id.direction_control_vertical_rockerview);
        // Half the width keeps the press on the rocker's vertical centre line, at the top, which
        // must bring angleY to 5.
        float mid = rocker.getWidth() / 2f;
        press(rocker, mid, 0);
        ViewRecorder.idleUntil(() -> camera.angleY == 5);
        // With angleY put at 90, another press must only toast not_turn and leave the angle
        // unchanged.
        camera.angleY = 90;
        press(rocker, mid, 0);
        ViewRecorder.idleUntil(() -> screen.getString(R.string.not_turn).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(90, camera.angleY);
    }

    @Test
    public void theRockerCanStillBeChosenAfterFullScreen() {
        live.setUp();
        SpecialVideoFragment screen = live.open();
        // Turning to landscape and back must leave the rocker selectable again in portrait.
        LiveViewTest.turn(screen.getActivity(), "+land");
        LiveViewTest.turn(screen.getActivity(), "+port");
        live.click(R.id.img_change_ptz_overall);
        assertTrue(screen.getView().findViewById(R.id.direction_control_vertical_rockerview).isShown());
    }

    @Test
    public void calibrationRunsToItsResult() {
        live.open();
        live.click(R.id.favoritePositionMenu);
        live.click(R.id.psp_tip3);
        ViewRecorder.idleUntil(() -> live.activity.getString(R.string.setting_calibrating).equals(ShadowToast.getTextOfLatestToast()));
        View presets = live.fragment.getView().findViewById(R.id.favoritePositionMenu);
        // While the calibration runs, the presets button is disabled.
        assertFalse(presets.isEnabled());
        // The screen asks the camera again every 15 s while it calibrates; the stand-in takes 10 s.
        ViewRecorder.idleUntil(() -> {
            // Each poll advances the main looper by one second, so the screen's repeated queries
            // and the camera's 10 s calibration both progress until the completed toast appears.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return live.activity.getString(R.string.setting_calibrating_completed).equals(ShadowToast.getTextOfLatestToast());
        });
        assertTrue(presets.isEnabled());
    }

    @Test
    public void aRunningCalibrationRefusesTheRocker() {
        CommandService.Camera camera = live.setUp();
        // The camera's calibration is marked as started now, so the screen finds it running when
        // it opens.
        camera.calibrationStart = SystemClock.uptimeMillis();
        DeviceHelper.setCalibrating(false); // the SDK's flag as an earlier test's screen left it
        SpecialVideoFragment screen = live.open();
        ViewRecorder.idleUntil(DeviceHelper::isCalibrating);
        live.click(R.id.img_change_ptz_overall);
        View rocker = screen.getView().findViewById(R.id.direction_control_vertical_rockerview);
        press(rocker, rocker.getWidth() / 2f, 0);
        assertEquals(screen.getString(R.string.setting_pan_tilt_calibrating_calibrating), ShadowToast.getTextOfLatestToast());
        // The refused press must send no ptz move to the camera.
        assertEquals(0, camera.ptzMoves);
    }

    @Test
    public void panoramaIsDrawnAndATapTurnsTheCamera() {
        CommandService.Camera camera = live.setUp();
        SpecialVideoFragment screen = live.open();
        live.click(R.id.overall_first_draw);
        // The confirm dialog's OK starts drawing the panorama.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        ViewRecorder.idleUntil(() -> screen.getString(R.string.draw_panorama_end).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.overFirstDraw.getVisibility());
        assertFalse(screen.getView().findViewById(R.id.pano_loading).isShown());
        HostStart.idle();
        // A quarter of the drawn strip sets the two tap points; for example, with start 0 and end
        // 400 the taps land at x 300 and then x 100, and the second must give a smaller angleX.
        int quarter = (screen.overallEndX - screen.overallStartX) / 4;
        tap(screen.overall, screen.overallEndX - quarter);
        ViewRecorder.idleUntil(() -> camera.angleX != 0);
        int right = camera.angleX;
        tap(screen.overall, screen.overallStartX + quarter);
        ViewRecorder.idleUntil(() -> camera.angleX != right);
        assertTrue(camera.angleX < right);
    }

    @Test
    public void aPanoramaIsKeptForItsOwnCameraOnly() {
        HostStart.Camera first = live.start.camera("pano-a", "Gate");
        first.series = "dz01";
        HostStart.Camera other = live.start.camera("pano-b", "Hall");
        other.series = "hq9s";
        ShadowSettings.setCanDrawOverlays(true);
        live.open(MainLiveVideoActivity.class, first);
        live.click(R.id.btn_huazhonghua);
        SpecialVideoFragment screen = live.open(com.zendanor.video.device.activity.hq9s.MainLiveVideoActivity.class, other);
        live.click(R.id.overall_first_draw);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        ViewRecorder.idleUntil(() -> screen.getString(R.string.draw_panorama_end).equals(ShadowToast.getTextOfLatestToast()));
        // Leaving destroys the hq9s screen; reopening the dz01 camera must still show its own draw
        // button, so the other camera's panorama was not kept for it.
        live.leave();
        SpecialVideoFragment again = live.open(MainLiveVideoActivity.class, first);
        ViewRecorder.idleUntil(() -> again.getView().findViewById(R.id.overall_first_draw).isShown());
    }

    /**
     * Only an ACTION_UP at y 10 is sent; the test relies on that alone making the panorama view
     * act.
     */
    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
    }
}
