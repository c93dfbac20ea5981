/*
 * Opens the live screen through HostStart and follows its links out to host and web pages: the
 * firmware update prompt, customer service, the offline help and the mall banner. Most results are
 * read from the intents Robolectric records as started, or from the list of views the host manager
 * records as opened. The declined-firmware test skips the screen on its second look-up. There it
 * drives DeviceInfoPresenter with a ViewRecorder view, which counts and awaits its calls.
 */
package com.garviza.video.plugin.specialvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.control.view.PaneContainerViewTest;
import com.garviza.video.plugin.c314.customerservice.CustomerServiceWebViewActivity;
import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.zendanor.video.ViewRecorder;
import com.zendanor.video.device.activity.MainLiveVideoActivity;
import com.zendanor.video.loading.InfoDialog;
import com.zendanor.video.settings.frame.presenter.DeviceInfoPresenter;
import com.zendanor.video.settings.frame.view.IDeviceInfoView;

import launch.HostStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The live screen's ways to the host's and the web's pages: firmware update, customer service, offline help, mall. */
@RunWith(RobolectricTestRunner.class)
public class HostPagesTest {
    private HostStart start;
    private HostStart.Camera door;

    @Before
    public void setUp() {
        start = new HostStart("open-1", "ann@example.com");
        door = start.camera("cam-1", "Door");
        // Applies the account and camera to the host and cloud; a test that changes the camera
        // calls it again.
        start.setUp();
    }

    /**
     * Returns the last element; an empty list throws IndexOutOfBoundsException.
     */
    private static String last(java.util.List<String> list) {
        return list.get(list.size() - 1);
    }

    @Test
    public void newFirmwarePromptLeadsToTheHostsUpgradePage() throws Exception {
        // The update is set before open, so the screen's look-up finds it.
        HostRemoteControlManager.getInstance().setFirmwareUpdate(door.hostId(), "2.0", "Fixes");
        SpecialVideoActivity screen = LiveScreenStartTest.openSignedIn(start, com.zendanor.video.device.activity.dz01.MainLiveVideoActivity.class, door);

        // The prompt arrives as the latest dialog once the look-up completes.
        ViewRecorder.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof InfoDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        // Confirming starts the host's device-upgrade activity, checked by its class name.
        assertEquals("com.huawei.smarthome.about.DeviceUpgradeActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Declined on the screen, a version is not offered on the next open's look-up; a newer one is. */
    @Test
    public void aDeclinedFirmwareIsNotOfferedAgainButANewerOneIs() throws Exception {
        HostRemoteControlManager.getInstance().setFirmwareUpdate(door.hostId(), "2.0", "Fixes");
        LiveScreenStartTest.openSignedIn(start, com.zendanor.video.device.activity.dz01.MainLiveVideoActivity.class, door);
        ViewRecorder.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof InfoDialog);
        // Cancelling declines version 2.0.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_cancel).performClick();

        ViewRecorder nextOpen = new ViewRecorder();
        // A presenter on a recorded view acts as the next open's look-up, without any screen.
        DeviceInfoPresenter presenter = new DeviceInfoPresenter(nextOpen.of(IDeviceInfoView.class));
        presenter.loadDeviceSettings(DeviceCache.getInstance().getDevice(door.id));
        HostStart.idle();
        // A single view call is expected, with no prompt for the declined 2.0.
        assertEquals(1, nextOpen.calls.size());
        // A newer version after the decline is offered again through showInfoDialog, whose
        // arguments must mention 2.1.
        HostRemoteControlManager.getInstance().setFirmwareUpdate(door.hostId(), "2.1", "More fixes");
        presenter.loadDeviceSettings(DeviceCache.getInstance().getDevice(door.id));
        assertTrue(nextOpen.await("showInfoDialog").contains("2.1"));
    }

    /** On a narrow phone, where the help is nearest the player's buttons. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void customerServiceAndOfflineHelpOpenTheirPages() {
        // The camera is made offline and reapplied with setUp, so the screen shows its offline
        // help.
        door.online = false;
        start.setUp();
        SpecialVideoActivity screen = LiveScreenStartTest.openSignedIn(start, MainLiveVideoActivity.class, door);

        // Finds the customer service entry by its text inside the video area and clicks it.
        PaneContainerViewTest.withText(screen.videoMainRl, screen.getString(R.string.fn_customer_service)).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(CustomerServiceWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page address carries the camera's series as a query parameter.
        assertEquals("https://service.example.com/customer-service?series=hq5s", page.getStringExtra("url"));

        View help = screen.findViewById(R.id.tv_dev_offline_help);
        ViewRecorder.idleUntil(help::isShown);
        // a finger on the help as the window hands it on: no view over the help takes it
        int[] at = new int[2];
        // Centre of the help in window coordinates: left + width / 2 and top + height / 2.
        help.getLocationInWindow(at);
        float x = at[0] + help.getWidth() / 2f, y = at[1] + help.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The touch is dispatched through the decor view so that normal hit-testing picks the
        // receiver. performClick would reach the help even if another view covered it.
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        HostStart.idle();
        // The host records the opened help view as a code followed by the camera's host id, and
        // the last entry must be that record.
        assertEquals("10005 " + door.hostId(), last(HostRemoteControlManager.getInstance().getOpenedViews()));
    }

    @Test
    public void mallBannerOpensTheHostsMall() {
        SpecialVideoActivity screen = LiveScreenStartTest.openSignedIn(start, com.zendanor.video.device.activity.dz01.MainLiveVideoActivity.class, door);
        View banner = screen.findViewById(R.id.rl_decorate);
        long now = SystemClock.uptimeMillis();
        // The touch goes straight to the banner at (5, 5) in the banner's own coordinates; DOWN
        // and UP at the same moment make a tap.
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));

        // The mall is started from the application context, so its intent is recorded on the
        // application rather than on the screen.
        Intent mall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.huawei.smarthome.vmall.activity.VmallDetailActivityMultipleProcess", mall.getComponent().getClassName());
        // The product address is checked by its prefix alone.
        assertTrue(mall.getStringExtra("extra_vmall_url").startsWith("https://m.vmall.com/product/"));
    }
}
