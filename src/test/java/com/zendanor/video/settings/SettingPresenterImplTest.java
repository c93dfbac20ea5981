/*
 * Deletes a camera and clears its data through the settings screen reached from the camera's live
 * screen, then checks the Cloud singleton, the host's list of cameras and the open activities.
 * Both cameras are series gd01: cam-1 Door is owned by the account and cam-2 Yard is shared with
 * it. confirm taps a settings row by its text and presses OK on the latest dialog, and outcomes
 * that show only as toasts are awaited by their string resource. The last test calls
 * SettingPresenterImpl directly with a recording view, for a camera that sits under a hub.
 */
package com.zendanor.video.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.specialvideo.LiveScreenEntriesTest;
import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.ViewRecorder;
import com.zendanor.video.settings.presenter.SettingPresenterImpl;
import com.zendanor.video.settings.view.SettingView;
import com.zendanor.video.util.ExitUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launch.HostStart;

/** Deleting a camera and clearing its data from its settings, opened on its live screen: the SDK's cloud and the host. */
@RunWith(RobolectricTestRunner.class)
public class SettingPresenterImplTest {
    /**
     * Built per test instance, as JUnit makes a new instance for each test, so setUp can change
     * series and ownership before start.setUp copies them into the cloud.
     */
    private final HostRemoteControlManager host = HostRemoteControlManager.getInstance();
    private final HostStart start = new HostStart("open-1", "ann@example.com");
    private final HostStart.Camera door = start.camera("cam-1", "Door");
    private final HostStart.Camera yard = start.camera("cam-2", "Yard");

    @Before
    public void setUp() {
        door.series = "gd01";
        yard.series = "gd01";
        yard.owner = false;
        start.setUp();
    }

    /** Taps the settings row of that text and OK on the question it asks. */
    private static void confirm(Activity settings, int row) {
        // Finds the row whose text matches the string resource by searching from the window's root
        // view.
        LiveScreenEntriesTest.tap(settings.getWindow().getDecorView(), settings.getString(row));
        // Relies on the confirmation being the most recently shown dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
    }

    private static void awaitToast(Activity settings, int text) {
        // Polls until the latest toast shows exactly this text, so an earlier toast with different
        // text does not count.
        ViewRecorder.idleUntil(() -> settings.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deletedOwnCameraLeavesCloudHostAndItsScreens() throws Exception {
        // Deleting an owned camera removes it from the cloud and from the host, and every activity
        // the plug-in has open must be finishing.
        Activity settings = LiveScreenEntriesTest.settings(start, door);
        confirm(settings, R.string.setting_delete_device);

        ViewRecorder.idleUntil(settings::isFinishing);
        assertNull(Cloud.get().device("cam-1"));
        assertFalse(host.hasCamera(door.hostId()));
        assertTrue(ExitUtil.getOpenActivities().stream().allMatch(Activity::isFinishing));
    }

    @Test
    public void deleteTheHostRefusesSaysSo() throws Exception {
        Activity settings = LiveScreenEntriesTest.settings(start, door);
        // Afterwards the failure toast must appear, the settings screen stays open and the host
        // still lists the camera.
        host.setHost(true, "open-1"); // the link to the host is lost
        confirm(settings, R.string.setting_delete_device);

        awaitToast(settings, R.string.setting_delete_device_failed);
        assertFalse(settings.isFinishing());
        assertTrue(host.hasCamera(door.hostId()));
    }

    @Test
    public void sharedCameraKeepsItsDataAndLeavesTheAccountsShares() throws Exception {
        Activity settings = LiveScreenEntriesTest.settings(start, yard);
        // Clearing data on a shared camera fails with a toast; deleting it afterwards only ends
        // the share, so the cloud device remains and the host keeps it.
        confirm(settings, R.string.setting_clear_data);
        awaitToast(settings, R.string.setting_clear_data_failed);

        confirm(settings, R.string.setting_delete_device);
        ViewRecorder.idleUntil(settings::isFinishing);
        assertTrue(Cloud.get().device("cam-2").sharedWith.isEmpty());
        assertTrue(host.hasCamera(yard.hostId()));
    }

    @Test
    public void clearedDataEmptiesTheCamerasAlarmMessages() throws Exception {
        // Two alarms and an unread count of 2; clearing must empty the alarms, reset the count to
        // 0, and take the camera out of the host's list.
        Cloud.get().addAlarm("cam-1", 1000, 5000, "clip-1");
        Cloud.get().addAlarm("cam-1", 2000, 5000, "clip-2");
        Cloud.get().device("cam-1").unreadMessages = 2;
        Activity settings = LiveScreenEntriesTest.settings(start, door);
        confirm(settings, R.string.setting_clear_data);

        awaitToast(settings, R.string.setting_clear_data_done);
        assertTrue(Cloud.get().device("cam-1").alarms.isEmpty());
        assertEquals(0, Cloud.get().device("cam-1").unreadMessages);
        assertFalse(host.hasCamera(door.hostId()));
    }

    /** The presenter of a view that notes its calls, with the account signed in as the live screen signs it in. */
    private SettingPresenterImpl signedIn(ViewRecorder view) {
        // Looks the account up by open id and signs it in with a freshly issued cloud token, so
        // presenter calls act as that user.
        Cloud.Account me = Cloud.get().accountByOpenId("open-1");
        UserCache.getCache().setLogin(me.userId, me.accountName, me.userName, Cloud.get().issueToken(me.userId), "ak", "sk");
        return new SettingPresenterImpl(view.of(SettingView.class));
    }

    @Test
    public void hubCameraLeavesTheCloudAndItsHubStays() {
        ViewRecorder view = new ViewRecorder();
        SettingPresenterImpl presenter = signedIn(view);
        String me = Cloud.get().accountByOpenId("open-1").userId;
        // Neither device has a host id; cam-3 is attached to hub-1, and deleteDevice2 must remove
        // only the camera and leave the hub.
        Cloud.get().addDevice("hub-1", null, me, "Hub");
        Cloud.get().addDevice("cam-3", null, me, "Porch").hubDeviceId = "hub-1";
        presenter.deleteDevice2("cam-3");
        view.await("onDeleteDeviceSuccess");
        assertNull(Cloud.get().device("cam-3"));
        assertNotNull(Cloud.get().device("hub-1"));
    }
}
