/*
 * Tests the general settings screen (device name, room, record name) and the push settings screen,
 * reached from the settings hub or started directly. Each test uses the shared camera fixture with
 * the product name set to Door. Renames are checked end to end: the cloud device, the host's
 * device name, the application's product name and the push name must all change together, or none
 * of them when input is rejected or the network is down. Push choices are checked in the device
 * settings service and after reopening the screen. Push switch tests cover refusal by the cloud,
 * where the switch is put back, and by the host, where a failure toast is shown.
 */
package com.garviza.video.plugin.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.SettingActivity;
import com.garviza.video.plugin.c314.setting.SettingActivity2;
import com.garviza.video.plugin.setting.activity.GeneralSettingActivity;
import com.garviza.video.plugin.setting.activity.PushMessageSettingActivity;
import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.service.DeviceSettingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.VelravikApplication;

/** The general settings (name, room) and the push settings, started from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class GeneralAndPushSettingTest {
    /**
     * Host singleton, read back to check which names, rooms and notification states reached the
     * host.
     */
    private HostRemoteControlManager host;

    @Before
    public void setUp() {
        SettingsTestSupport.setUpCamera();
        host = HostRemoteControlManager.getInstance();
        VelravikApplication.getInstance().setProductName("Door");
    }

    /** Types the name into the open name dialog and presses OK. */
    private static Dialog enterName(String name) {
        // The dialog is returned so callers can assert it stays open when the input is rejected
        // and closes when accepted.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name_input)).setText(name);
        dialog.findViewById(R.id.btn_input_ok).performClick();
        SettingsTestSupport.idle();
        return dialog;
    }

    private static String title() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_input_title)).getText().toString();
    }

    private static String status(android.app.Activity screen, int item) {
        // The status text is the second child of each setting row.
        return ((TextView) ((android.view.ViewGroup) screen.findViewById(item)).getChildAt(1)).getText().toString();
    }

    @Test
    public void generalScreenShowsTheCloudsNamesRenamesTheCameraAndSetsItsRoom() {
        // Cloud names are set before the screens open so the rows show them rather than the
        // product name.
        Cloud.get().device(SettingsTestSupport.DEVICE).name = "Front Gate";
        Cloud.get().device(SettingsTestSupport.DEVICE).recordName = "Gate clips";
        VelravikApplication.getInstance().setDeviceId(SettingsTestSupport.DEVICE);
        // The controller is kept so the hub's lifecycle can be cycled at the end to check that it
        // reloads its title.
        ActivityController<SettingActivity2> hub = Robolectric.buildActivity(SettingActivity2.class,
                new Intent(VelravikApplication.getInstance(), SettingActivity2.class).putExtra("alias", "Door")).setup();
        SettingActivity settings = hub.get();
        settings.findViewById(R.id.setting_general_rl).performClick();
        // The screen opened by the click is fetched and cast to the general settings screen.
        GeneralSettingActivity general = (GeneralSettingActivity) SettingsTestSupport.next(settings);
        assertEquals("Front Gate", status(general, R.id.rename_item));
        assertEquals("Gate clips", status(general, R.id.record_name_item));

        general.findViewById(R.id.rename_item).performClick();
        assertEquals(general.getString(R.string.setting_device_name), title());
        // An accepted name closes the dialog and is written to the cloud, the host, the
        // application and the push service; the toast appends the new name.
        assertFalse(enterName("Garden").isShowing());
        assertEquals("Garden", Cloud.get().device(SettingsTestSupport.DEVICE).name);
        assertEquals("Garden", host.getDeviceName(SettingsTestSupport.HOST_DEVICE));
        assertEquals("Garden", VelravikApplication.getInstance().getProductName());
        assertEquals("Garden", DeviceSettingService.getInstance().pushName(SettingsTestSupport.HOST_DEVICE));
        assertEquals(general.getString(R.string.setting_name_saved) + " Garden", ShadowToast.getTextOfLatestToast());

        general.findViewById(R.id.position_item).performClick();
        assertEquals(general.getString(R.string.setting_position), title());
        // The room entered goes to the host and to the application's region and is shown on the
        // row.
        enterName("Kitchen");
        assertEquals("Kitchen", host.getRoomName(SettingsTestSupport.HOST_DEVICE));
        assertEquals("Kitchen", VelravikApplication.getInstance().getRegion());
        assertEquals("Kitchen", status(general, R.id.position_item));

        general.findViewById(R.id.record_name_item).performClick();
        assertEquals(general.getString(R.string.setting_record_name), title());
        // Pausing through resuming the hub makes it show the renamed device in its title bar.
        hub.pause().stop().restart().start().resume();
        assertEquals("Garden", ((TextView) settings.findViewById(R.id.tv_titlebar_title)).getText().toString());
    }

    @Test
    public void emptyTooLongOrUnchangedNamesAreNotSent() {
        // Kept to prove that no rejected or failed rename reached the host.
        String hostName = host.getDeviceName(SettingsTestSupport.HOST_DEVICE);
        GeneralSettingActivity general = SettingsTestSupport.start(GeneralSettingActivity.class);
        general.findViewById(R.id.rename_item).performClick();
        // An empty name keeps the dialog open and shows the minimum-length tip.
        assertTrue(enterName("").isShowing());
        assertEquals(general.getString(R.string.set_name_min_tip), ShadowToast.getTextOfLatestToast());
        // This 37-character name is rejected with the maximum-length toast.
        assertTrue(enterName("a name that is longer than thirty-two").isShowing());
        assertEquals(general.getString(R.string.device_name_max_char), ShadowToast.getTextOfLatestToast());
        // DOOR only differs from the current name Door in case, so the dialog closes but nothing
        // is sent.
        assertFalse(enterName("DOOR").isShowing());
        general.findViewById(R.id.rename_item).performClick();
        // With no active network the rename fails with the set-failure toast.
        shadowOf((ConnectivityManager) general.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        enterName("Garden");
        assertEquals(general.getString(R.string.set_fail), ShadowToast.getTextOfLatestToast());

        // After all four attempts the cloud name is still the fixture's Door.
        assertEquals("Door", Cloud.get().device(SettingsTestSupport.DEVICE).name);
        assertEquals(hostName, host.getDeviceName(SettingsTestSupport.HOST_DEVICE));
    }

    @Test
    public void pushScreenSetsTypeIntervalAndTime() {
        SettingActivity settings = SettingsTestSupport.start(SettingActivity.class);
        settings.findViewById(R.id.setting_push_rl).performClick();
        PushMessageSettingActivity push = (PushMessageSettingActivity) SettingsTestSupport.next(settings);

        int[] items = {R.id.push_type_item, R.id.push_interval_item, R.id.push_time_item};
        // Each row opens a list dialog; the third entry, index 2, is clicked in each, so all three
        // settings should store 2.
        for (int item : items) {
            push.findViewById(item).performClick();
            ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            choices.performItemClick(choices.getChildAt(2), 2, 2);
            SettingsTestSupport.idle();
        }
        assertEquals(Integer.valueOf(2), DeviceSettingService.getInstance().getPushSettings(SettingsTestSupport.DEVICE).get("type"));
        assertEquals(Integer.valueOf(2), DeviceSettingService.getInstance().getPushSettings(SettingsTestSupport.DEVICE).get("interval"));
        assertEquals(Integer.valueOf(2), DeviceSettingService.getInstance().getPushSettings(SettingsTestSupport.DEVICE).get("time"));
        String[] times = push.getResources().getStringArray(R.array.push_times);
        // The time row shows the array entry at the stored index.
        assertEquals(times[2], status(push, R.id.push_time_item));

        PushMessageSettingActivity reopened = SettingsTestSupport.start(PushMessageSettingActivity.class);
        // A freshly started screen shows the same time, so the choice is read back from storage
        // rather than held by the first screen.
        assertEquals(times[2], status(reopened, R.id.push_time_item));
    }

    @Test
    public void pushSwitchRefusedByTheCloudIsPutBack() {
        PushMessageSettingActivity push = SettingsTestSupport.start(PushMessageSettingActivity.class);
        // Expiring tokens with no auth-failure interceptor makes the cloud refuse the switch
        // change.
        Cloud.get().expireTokens();
        Velravik.get().setAuthFailureInterceptor(null);
        Switch pushSwitch = push.findViewById(R.id.push_switch);
        pushSwitch.setChecked(true);
        SettingsTestSupport.idle();

        // The refused switch is put back unchecked, and neither the cloud nor the host records a
        // push state.
        assertFalse(pushSwitch.isChecked());
        assertNull(Cloud.get().device(SettingsTestSupport.DEVICE).msgPush);
        assertNull(host.getNotification(SettingsTestSupport.HOST_DEVICE));
    }

    @Test
    public void pushSwitchTheHostRefusesSaysSo() {
        PushMessageSettingActivity push = SettingsTestSupport.start(PushMessageSettingActivity.class);
        // Set after the screen has started, just before the switch is turned on.
        host.setHost(true, "open-1");
        ((Switch) push.findViewById(R.id.push_switch)).setChecked(true);
        SettingsTestSupport.idle();

        // The cloud accepts the change but the host notification stays unset, and the
        // host-specific failure toast is shown.
        assertEquals(Boolean.TRUE, Cloud.get().device(SettingsTestSupport.DEVICE).msgPush);
        assertNull(host.getNotification(SettingsTestSupport.HOST_DEVICE));
        assertEquals(push.getString(R.string.set_huawei_push_msg_status_fail), ShadowToast.getTextOfLatestToast());
    }
}
