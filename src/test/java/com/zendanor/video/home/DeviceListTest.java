/*
 * Sets up two accounts in the fake cloud and signs Ann in with a token that the cloud issued. Ann
 * owns Door, while Bob owns Garden and shares Hall with Ann. The test opens MainActivity and
 * checks that the list holds just Ann's two cameras. It then taps each row and reads the camera
 * name and role the application stores for the screen that opens.
 */
package com.zendanor.video.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The standalone device list shows the signed-in account's cameras and opens the tapped one under its name and the account's role. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    private Cloud.Account account;

    @Before
    public void setUp() {
        Cloud.get().reset();
        account = Cloud.get().addAccount(null, "ann@example.com", "Ann");
        Cloud.get().addDevice("cam-1", null, account.userId, "Door");
        Cloud.Account other = Cloud.get().addAccount(null, "bob@example.com", "Bob");
        Cloud.get().addDevice("cam-2", null, other.userId, "Garden");
        // sharedWith makes Hall visible to Ann without her owning it.
        Cloud.get().addDevice("cam-3", null, other.userId, "Hall").sharedWith.add(account.userId);
        UserCache.getCache().setLogin(account.userId, account.accountName, account.userName,
                Cloud.get().issueToken(account.userId), "ak", "sk");
    }

    @Test
    public void listShowsAccountCamerasAndOpensTappedOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.findViewById(R.id.main_dev_list);
        // Garden is left out because it is neither Ann's nor shared with her.
        assertEquals(2, list.getAdapter().getCount());
        java.util.Set<String> shown = new java.util.HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(((Device) list.getAdapter().getItem(i)).getAlias());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Door", "Hall")), shown);
        // The set check above ignores order, but the clicks below expect Hall at position 1 and
        // Door at position 0.
        Device second = (Device) list.getAdapter().getItem(1);
        assertEquals(account.userId, VelravikApplication.getInstance().getAccountId());

        // Tapping the shared camera opens the live video activity with the device id as the uuid
        // extra and records the role as family.
        list.performItemClick(list, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.garviza.video.plugin.specialvideo.SpecialVideoActivity", opened.getComponent().getClassName());
        assertEquals(second.getDeviceId(), opened.getStringExtra("uuid"));
        assertEquals("Hall", VelravikApplication.getInstance().getDeviceName());
        assertEquals("family", VelravikApplication.getInstance().getRole());

        // Door belongs to Ann's own user id, and tapping it switches the role to owner.
        list.performItemClick(list, 0, 0);
        assertEquals("Door", VelravikApplication.getInstance().getDeviceName());
        assertEquals("owner", VelravikApplication.getInstance().getRole());
    }
}
