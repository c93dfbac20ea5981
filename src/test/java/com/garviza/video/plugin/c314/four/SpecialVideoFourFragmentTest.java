/*
 * Registers Ann's cameras in the in-process Cloud, seeds the four saved window slots in
 * SettingsStore, and opens SpecialVideoFourActivity through the Intent its start queues. Playback
 * is read from each camera's streaming flag in the command service. The side list is driven by
 * tapping its rows. The slots are read back after the activity is destroyed, to see what it kept.
 */
package com.garviza.video.plugin.c314.four;

import static com.garviza.video.plugin.specialvideo.LiveViewFragment2Test.tap;
import static com.zendanor.video.ViewRecorder.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.specialvideo.SpecialVideoFourActivity;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.cache.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The four-screen view plays the account's cameras in its windows; the side list fills and frees them. */
@RunWith(RobolectricTestRunner.class)
public class SpecialVideoFourFragmentTest {
    private static boolean streaming(String id) {
        return SdkManager.get().command().camera(id).streaming;
    }

    /**
     * Keys join the slot number, 1 to 4, and the home id; a missing key reads as empty.
     */
    private static String slot(int i) {
        return SettingsStore.getInstance(BaseApplication.appContext)
                .getUserString("Four_video_device_id_" + i + VelravikApplication.getInstance().getHomeId(), "");
    }

    /** Ann's cameras, named by their ids, the offline one last; the first window's camera and the saved windows are given. */
    private static ActivityController<SpecialVideoFourActivity> open(String first, String[] saved, String offline, String... cameras) {
        Cloud.get().reset();
        SdkManager.get().command().reset();
        Cloud.Account ann = Cloud.get().addAccount(null, "ann@example.com", "Ann");
        for (String id : cameras) {
            Cloud.get().addDevice(id, null, ann.userId, id);
        }
        // The offline camera is added after the online ones and flagged offline.
        Cloud.get().addDevice(offline, null, ann.userId, offline).online = false;
        UserCache.getCache().setLogin(ann.userId, ann.accountName, ann.userName,
                Cloud.get().issueToken(ann.userId), "ak", "sk");
        // The given id is passed through setCloudToken as the camera for the first window.
        VelravikApplication.getInstance().setCloudToken(first);
        // Writes all four slots, giving slot i + 1 the value saved[i] and padding with empty
        // strings. No slot keeps a value from an earlier test.
        for (int i = 0; i < 4; i++) {
            SettingsStore.getInstance(BaseApplication.appContext).setUserString("Four_video_device_id_" + (i + 1)
                    + VelravikApplication.getInstance().getHomeId(), i < saved.length ? saved[i] : "");
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SpecialVideoFourActivity.start(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(SpecialVideoFourActivity.class, started).setup();
    }

    /**
     * Lays the list out at 400×3000 so every row exists as a child. Returns the first row whose
     * name starts with the id, since a name can carry a suffix such as the offline tip. Fails the
     * test if no row matches.
     */
    private static View row(Activity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.device_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.four_device_name);
            if (text.getText().toString().startsWith(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void camerasPlayAndAPickedOneFillsAWindow() {
        // cam-a goes in the first window. cam-c is saved but offline, so it must not stream, and
        // its row name ends with the offline tip.
        ActivityController<SpecialVideoFourActivity> controller = open("cam-a", new String[]{"cam-c"}, "cam-c", "cam-a", "cam-b");
        Activity screen = controller.get();
        idleUntil(() -> streaming("cam-a"));
        assertFalse(streaming("cam-c"));
        assertTrue(((TextView) row(screen, "cam-c").findViewById(R.id.four_device_name)).getText().toString()
                .endsWith(screen.getString(R.string.dev_offline_tip)));

        // Opening the list and picking cam-b starts it and shows the close button on its row.
        tap(screen.findViewById(R.id.btn_open_list));
        tap(row(screen, "cam-b"));
        idleUntil(() -> streaming("cam-b"));
        assertEquals(View.VISIBLE, row(screen, "cam-b").findViewById(R.id.four_device_close).getVisibility());

        // re-created, as after a configuration change, the screen holds one four-screen view, still in four windows
        List<Fragment> views = controller.recreate().get().getSupportFragmentManager().getFragments();
        // Exactly one fragment after recreate means the restored view was not added a second time.
        assertEquals(1, views.size());
        assertEquals(ScreenType.Four, ((SpecialVideoFourFragment) views.get(0)).splayer.getScreenType());
    }

    @Test
    public void aPickWithFourWindowsUsedTakesTheSelectedOnesPlaceAndClosingFreesIt() {
        // cam-1 comes first and the saved slots add cam-2, cam-3 and cam-4, so all four windows
        // are used; cam-6 is offline.
        ActivityController<SpecialVideoFourActivity> controller = open("cam-1",
                new String[]{"cam-2", "cam-3", "cam-4"}, "cam-6", "cam-1", "cam-2", "cam-3", "cam-4", "cam-5");
        Activity screen = controller.get();
        idleUntil(() -> streaming("cam-4"));
        tap(screen.findViewById(R.id.btn_open_list));
        // Tapping cam-3 selects its window, and picking cam-5 then takes that window. cam-3 stops
        // while the other three keep playing.
        tap(row(screen, "cam-3"));
        tap(row(screen, "cam-5"));
        idleUntil(() -> streaming("cam-5"));
        assertFalse(streaming("cam-3"));
        assertTrue(streaming("cam-1") && streaming("cam-2") && streaming("cam-4"));

        // Picking an offline camera starts nothing.
        tap(row(screen, "cam-6"));
        assertFalse(streaming("cam-6"));

        // After closing cam-5 and destroying the screen, the saved slots hold cam-1, cam-2 and
        // cam-4 and no camera in slot 4. The freed window is dropped and cam-4 moves up to slot 3.
        tap(row(screen, "cam-5").findViewById(R.id.four_device_close));
        assertFalse(streaming("cam-5"));
        controller.pause().stop().destroy();
        assertEquals("cam-1", slot(1));
        assertEquals("cam-2", slot(2));
        assertEquals("cam-4", slot(3));
        assertFalse(slot(4).startsWith("cam-"));
    }
}
