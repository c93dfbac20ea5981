/*
 * Takes one preset through the dz01 live screen. Once the video runs, an empty name is refused and
 * a named preset is added at angleX 40. Tapping the preset turns the camera back to 40, and the
 * long-press popup renames and then deletes it. Results are checked both in the fragment's
 * pspPoints and in the list PspService returns for the device, read synchronously by
 * cameraPresets. A second test leaves with the presets panel open and expects the activity to be
 * destroyed.
 */
package com.garviza.video.plugin.specialvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garviza.video.plugin.R;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.service.CommandService;
import com.velravik.sdk.device.service.PspService;
import com.zendanor.video.ViewRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import launch.HostStart;

/** Preset positions of the live screen: added with a name, visited, renamed and deleted on the camera. */
@RunWith(RobolectricTestRunner.class)
public class PresetPositionsTest {
    private final OldSeriesLiveScreen live = new OldSeriesLiveScreen();

    /**
     * Fills the name field of the latest dialog, clicks the given button, and idles so the save
     * has run before the next check.
     */
    private static void name(String name, int ok) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.psp_name_input)).setText(name);
        dialog.findViewById(ok).performClick();
        HostStart.idle();
    }

    private View firstPreset(SpecialVideoFragment screen) {
        // Measuring and laying out the list at 900 by 900 makes it bind rows, so getChildAt(0)
        // returns the first preset's row.
        RecyclerView list = screen.pspRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 900);
        return list.getChildAt(0);
    }

    @Test
    public void presetIsAddedVisitedRenamedAndDeleted() {
        CommandService.Camera camera = live.setUp();
        SpecialVideoFragment screen = live.open();
        // The preset's picture is taken from the playing video.
        ViewRecorder.idleUntil(() -> screen.videoState == PlayState.RUNNING);
        live.click(R.id.favoritePositionMenu);
        // The preset must store angleX 40; the test checks this later by moving to 100 and
        // visiting it.
        camera.angleX = 40;
        live.click(R.id.img_psp_add);
        ViewRecorder.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        name("", R.id.psp_name_ok);
        // An empty name is refused with a toast and adds nothing.
        assertEquals(screen.getString(R.string.psp_set_name_min_tip), ShadowToast.getTextOfLatestToast());
        name("Gate", R.id.psp_name_ok);
        // After the add, pspPoints holds two entries with Gate at index 0; the other entry is not
        // checked.
        ViewRecorder.idleUntil(() -> screen.pspPoints.size() == 2);
        assertEquals("Gate", screen.pspPoints.get(0).getPsp_pspInfo().getPsp_name());

        camera.angleX = 100;
        firstPreset(screen).performClick();
        ViewRecorder.idleUntil(() -> camera.angleX == 40);

        popupItem(screen, R.id.ir_rename_rl);
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) rename.findViewById(android.R.id.custom)).getChildAt(0)).setText("Porch");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The names are read from PspService, so the rename must reach the camera's list, which
        // then holds only Porch.
        ViewRecorder.idleUntil(() -> "[Porch]".equals(cameraPresets()));

        popupItem(screen, R.id.ir_delete_rl);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        // The delete must empty both the camera's list and the screen's list, after which the
        // first-add view shows.
        ViewRecorder.idleUntil(() -> "[]".equals(cameraPresets()) && screen.pspPoints.isEmpty());
        assertEquals(View.VISIBLE, screen.pspFirstAdd.getVisibility());

        // The visited preset is gone: a panorama's end still finds the list as it is now.
        live.click(R.id.btn_close_psp);
        assertTrue(screen.getView().findViewById(R.id.overall_first_draw).isShown());
        // Drawing a panorama after the visited preset was deleted must still reach its end toast.
        live.click(R.id.overall_first_draw);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        ViewRecorder.idleUntil(() -> screen.getString(R.string.draw_panorama_end).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leavingWithThePresetsPanelOpenClosesTheScreen() {
        live.open();
        live.click(R.id.favoritePositionMenu);
        live.leave();
        // Back with the panel open must close the screen rather than only the panel.
        assertTrue(live.activity.isDestroyed());
    }

    private void popupItem(SpecialVideoFragment screen, int item) {
        // A long press on the first row opens the popup, which is found as the application's
        // latest popup window.
        firstPreset(screen).performLongClick();
        shadowOf(live.activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    private String cameraPresets() {
        List<String> names = new ArrayList<>();
        // toBlocking().first() waits for the first emission, so the camera's preset names are read
        // synchronously.
        for (Psp_PspInfo info : PspService.get().getPspList(live.fragment.device.getCmdDeviceInfo()).toBlocking().first()) {
            names.add(info.getPsp_name());
        }
        return names.toString();
    }
}
