/*
 * Registers three cameras for Ann and one for Bob, logs Ann in, and marks cam-c through
 * setCloudToken as the camera being watched. The dialog is shown on a bare activity, and its list
 * is laid out by hand so the rows exist. The test ticks the second row and presses OK. The Intent
 * this starts is replayed into MultiChannelSameScreenActivity. Its players are checked against
 * each camera's streaming flag, then again after a recreate, and last a tap on the title-bar
 * arrow.
 */
package com.garviza.video.plugin.c314.multichannelsamescreen;

import static com.zendanor.video.ViewRecorder.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.multichannelsamescreen.view.MultiChanelSameScreenDialog;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.platform.cache.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The picker lists the account's cameras, the one watched first and ticked; OK plays the ticked ones together, the arrow leaves. */
@RunWith(RobolectricTestRunner.class)
public class MultiChanelSameScreenDialogTest {
    /**
     * RecyclerView adds children only after measure and layout. An exact 1000×3000 pass makes
     * every row here a child, so getChildCount gives the number of rows shown.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    @Test
    public void pickedCamerasPlayTogether() {
        Cloud.get().reset();
        SdkManager.get().command().reset();
        Cloud.Account ann = Cloud.get().addAccount(null, "ann@example.com", "Ann");
        Cloud.get().addDevice("cam-a", null, ann.userId, "Attic");
        Cloud.get().addDevice("cam-b", null, ann.userId, "Barn");
        Cloud.get().addDevice("cam-c", null, ann.userId, "Cellar");
        // Bob's camera belongs to another account, so the list must hold only Ann's three.
        Cloud.get().addDevice("cam-x", null, Cloud.get().addAccount(null, "bob@example.com", "Bob").userId, "Other");
        UserCache.getCache().setLogin(ann.userId, ann.accountName, ann.userName,
                Cloud.get().issueToken(ann.userId), "ak", "sk");
        VelravikApplication.getInstance().setCloudToken("cam-c");

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiChanelSameScreenDialog.create(activity).show();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView list = laidOut(dialog.findViewById(R.id.recycle_view));
        // The watched camera, Cellar, comes first and ticked, followed by Attic unticked.
        assertEquals(3, list.getChildCount());
        CheckBox first = list.getChildAt(0).findViewById(R.id.mcss_device_name);
        CheckBox second = list.getChildAt(1).findViewById(R.id.mcss_device_name);
        assertEquals("Cellar", first.getText().toString());
        assertTrue(first.isChecked());
        assertEquals("Attic", second.getText().toString());
        assertEquals(false, second.isChecked());

        // Clicking Attic's row ticks it, so cam-a and cam-c are picked and cam-b is not.
        list.getChildAt(1).performClick();
        dialog.findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultiChannelSameScreenActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<MultiChannelSameScreenActivity> controller = Robolectric.buildActivity(MultiChannelSameScreenActivity.class, started).setup();
        MultiChannelSameScreenActivity screen = controller.get();
        RecyclerView players = laidOut(screen.findViewById(R.id.recycle_view));
        // Players start asynchronously, so the test waits for both picked cameras before checking
        // the rest.
        idleUntil(() -> SdkManager.get().command().camera("cam-a").streaming && SdkManager.get().command().camera("cam-c").streaming);
        assertEquals(2, players.getChildCount());
        assertTrue(SdkManager.get().command().camera("cam-a").streaming);
        assertTrue(SdkManager.get().command().camera("cam-c").streaming);
        // cam-b was never ticked, so it stays idle.
        assertEquals(false, SdkManager.get().command().camera("cam-b").streaming);

        // re-created, as after a configuration change, the screen keeps its players
        screen = controller.recreate().get();
        // Two rows after recreate show the picked set survived the configuration change.
        assertEquals(2, laidOut(screen.findViewById(R.id.recycle_view)).getChildCount());

        // The title bar's left arrow finishes the screen.
        screen.findViewById(R.id.img_titlebar_left).performClick();
        assertTrue(screen.isFinishing());
    }
}
