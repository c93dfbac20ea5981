/*
 * Exercises PaneContainerView in two settings. In the first, it sits in a bare activity, wired to
 * PaneCapturePresenterImpl with a proxy listener. In the second, it is part of the hq5s live
 * screen opened through HostStart. Rocker and panorama input arrives as raw touch events. Preset
 * editing goes through the add button, the long-press popup and the name dialogs. Results are read
 * back from PspService or from the camera's command record (angleX, angleY, ptzMoves).
 */
package com.garviza.video.plugin.c314.control.view;

import static com.garviza.video.plugin.specialvideo.LiveViewFragment2Test.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.pane.presenter.PaneCapturePresenterImpl;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.service.CommandService;
import com.velravik.sdk.device.service.PspService;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.ViewRecorder;
import com.zendanor.video.device.activity.MainLiveVideoActivity;
import com.zendanor.video.localfile.LocalFile;
import com.zendanor.video.widget.RockerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import launch.HostStart;

/** The pan-tilt pane turns the stand-in camera and keeps its preset positions. */
@RunWith(RobolectricTestRunner.class)
public class PaneContainerViewTest {
    private Activity activity;
    private PaneContainerView pane;
    private PaneCapturePresenterImpl presenter;
    /**
     * Command record for "cam-1"; tests set its angles and read them back. openLivePane fetches it
     * again after HostStart.setUp.
     */
    private CommandService.Camera camera;
    private Device device;
    /**
     * Counts onAddPsp calls reaching the proxied listener, the only listener call the tests
     * observe.
     */
    private int addRequests;

    @Before
    public void setUp() {
        // These are process-wide singletons reached through get(). Clearing them first keeps one
        // test's cameras and presets out of the next.
        Cloud.get().reset();
        SdkManager.get().command().reset();
        PspService.get().reset();
        Cloud.Account owner = Cloud.get().addAccount(null, "ann@example.com", "Ann");
        Cloud.get().addDevice("cam-1", null, owner.userId, "Door");
        device = new Device();
        device.setDeviceId("cam-1");
        camera = SdkManager.get().command().camera("cam-1");
        // As the login sets it: the phone's folder of pictures.
        VelravikApplication.getInstance().setLocalFileManager(new LocalFile());

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        pane = new PaneContainerView(activity);
        activity.setContentView(pane);
        // The proxy answers every PaneActionListener call with null and counts only onAddPsp. The
        // tests can then see when the pane asks the screen to add a preset, with no real screen
        // behind it.
        PaneActionListener screen = (PaneActionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PaneActionListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onAddPsp")) {
                        addRequests++;
                    }
                    return null;
                });
        presenter = new PaneCapturePresenterImpl(activity, screen, pane);
        presenter.setDevice(device);
        // Runs what setDevice and the pane posted to the main looper, so each test starts from a
        // settled pane.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a single-pointer event at (x, y) in the view's own coordinates, with down time and
     * event time both now and no meta state. The event is dispatched straight to the view, not
     * through the window.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * A press is a down then an up at the same point. (width / 2, 0) is the rocker's top middle.
     */
    private void pressRocker(float x, float y) {
        RockerView rocker = pane.findViewById(R.id.direction_control_vertical_rockerview);
        touch(rocker, MotionEvent.ACTION_DOWN, x, y);
        touch(rocker, MotionEvent.ACTION_UP, x, y);
    }

    /** The view under the given one whose text is the given text. */
    public static View withText(View view, String text) {
        // Searches depth first, in child order, checking the view itself before its children, and
        // returns the first match or null. contentEquals compares the CharSequence content, so
        // styled text still matches its plain characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof check sits in the loop condition, so a leaf view runs no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The hq5s live screen from the host's start, its function button of the given label tapped. */
    private View openLivePane(int label) {
        // HostStart registers Ann and the "Door" camera, and setUp applies them. The camera record
        // is fetched afterwards so the test observes the one the live screen commands.
        HostStart start = new HostStart("open-ann", "ann@example.com");
        HostStart.Camera door = start.camera("cam-1", "Door");
        start.setUp();
        camera = SdkManager.get().command().camera("cam-1");
        FragmentActivity screen = (FragmentActivity) start.open(MainLiveVideoActivity.class, door);
        // The live screen adds its fragment later, so the test waits for it before reading its
        // view. The pane's device is likewise set later, so the test waits for it before tapping.
        ViewRecorder.idleUntil(() -> !screen.getSupportFragmentManager().getFragments().isEmpty());
        View root = screen.getSupportFragmentManager().getFragments().get(0).getView();
        PaneContainerView livePane = root.findViewById(R.id.pane_container_view);
        ViewRecorder.idleUntil(() -> livePane.device != null);
        // The function button is found by its label text in the current locale, not by id.
        withText(root, screen.getString(label)).performClick();
        return root;
    }

    /** On a phone tall enough to show the pane under the player. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void liveScreensPaneRockerTurnsCameraAndReportsLimit() {
        View root = openLivePane(R.string.fn_ptz);
        Activity screen = (Activity) root.getContext();
        root.findViewById(R.id.btn_left_frag).performClick();
        RockerView rocker = root.findViewById(R.id.direction_control_vertical_rockerview);
        // The rocker has no size until layout runs after the click, and its width is needed to aim
        // at the top middle.
        ViewRecorder.idleUntil(() -> rocker.getHeight() > 0);
        float mid = rocker.getWidth() / 2f;

        // One tap at the top middle raises angleY to 5.
        touch(rocker, MotionEvent.ACTION_DOWN, mid, 0);
        touch(rocker, MotionEvent.ACTION_UP, mid, 0);
        ViewRecorder.idleUntil(() -> camera.angleY == 5);
        // With the camera already at 90, the next upward tap hits the limit: the not_turn toast
        // appears and angleY stays at 90.
        camera.angleY = 90;
        touch(rocker, MotionEvent.ACTION_DOWN, mid, 0);
        touch(rocker, MotionEvent.ACTION_UP, mid, 0);
        ViewRecorder.idleUntil(() -> screen.getString(R.string.not_turn).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(90, camera.angleY);
    }

    /** The presets pane from the live screen's shown button shows no header control that does nothing. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void liveScreensPresetsPaneShowsOnlyControlsThatWork() {
        View root = openLivePane(R.string.fn_psp);
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), root.getContext().getString(R.string.know))); // the presets guide, once
        // Once the guide is dismissed, the presets label is tapped again before the header is
        // checked.
        tap(withText(root, root.getContext().getString(R.string.fn_psp)));
        // isShown is true only when the view and every ancestor are visible, so these checks match
        // what the user sees, not each view's own flag.
        assertTrue(root.findViewById(R.id.img_psp_help).isShown());
        assertFalse(root.findViewById(R.id.btn_psp_done).isShown());
        assertFalse(root.findViewById(R.id.btn_close_psp).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void liveScreensPanoramaIsDrawnAndATapTurnsTheCameraThere() {
        View root = openLivePane(R.string.fn_ptz);
        TextView draw = root.findViewById(R.id.tv_overall_first_draw);
        assertTrue(draw.isShown());
        // Drawing asks for confirmation first; OK on the confirm dialog goes ahead.
        draw.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        ImageView picture = root.findViewById(R.id.overall);
        // Waits for the panorama image. Once it is set, the button reads reset_panorama and the
        // no-panorama tip is gone.
        ViewRecorder.idleUntil(() -> picture.getDrawable() != null);
        assertEquals(root.getContext().getString(R.string.reset_panorama), draw.getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.tv_nopano_tip).getVisibility());

        // Taps at a quarter and at three quarters of the picture's width turn the camera to angleX
        // 90 and 270, both fitting x / width × 360. The y of 10 keeps the taps inside the picture.
        touch(picture, MotionEvent.ACTION_DOWN, picture.getWidth() / 4f, 10);
        touch(picture, MotionEvent.ACTION_UP, picture.getWidth() / 4f, 10);
        ViewRecorder.idleUntil(() -> camera.angleX == 90);
        touch(picture, MotionEvent.ACTION_DOWN, picture.getWidth() * 3 / 4f, 10);
        touch(picture, MotionEvent.ACTION_UP, picture.getWidth() * 3 / 4f, 10);
        ViewRecorder.idleUntil(() -> camera.angleX == 270);
    }

    @Test
    public void rockerOnOfflineCameraSendsNothing() {
        // The device goes offline after setUp, so the pane already holds it when the press comes.
        Cloud.get().device("cam-1").online = false;
        pane.findViewById(R.id.btn_left_frag).performClick();
        idle();
        RockerView rocker = pane.findViewById(R.id.direction_control_vertical_rockerview);
        pressRocker(rocker.getWidth() / 2f, 0);
        idle();
        // ptzMoves stays at 0, so no move command went out, and the offline tip is shown instead.
        assertEquals(0, camera.ptzMoves);
        assertEquals(activity.getString(R.string.dev_offline_tip), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A RecyclerView has no child views until it is measured and laid out. Forcing an exact
     * 1000×1000 pass makes the preset items exist, so getChildAt(0) can be clicked.
     */
    private RecyclerView list() {
        RecyclerView list = pane.findViewById(R.id.psp_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    /**
     * The same depth-first search as withText, returning the first EditText, such as the name
     * field of a dialog.
     */
    static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps add, takes the screenshot the pane asked for, and names the preset. */
    private void addPreset(String name) throws Exception {
        // After the add tap, the test stands in for the screenshot step. It writes a three-byte
        // file to the cache and passes its path to onScreenshotClick, after which the name dialog
        // is the latest dialog.
        tap(pane.findViewById(R.id.img_psp_add));
        File picture = new File(activity.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        pane.onScreenshotClick(picture.getPath());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(name);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void presetsAreAddedRenamedVisitedAndDeleted() throws Exception {
        // With an empty preset list, loading shows the add slot rl_add_psp.
        pane.showPspView();
        presenter.loadPsp();
        ViewRecorder.idleUntil(() -> pane.findViewById(R.id.rl_add_psp).getVisibility() == View.VISIBLE);

        // The preset keeps the camera's angle at save time: 40 here. The test later moves to 100
        // and visits the preset.
        camera.angleX = 40;
        // An empty name still reaches onAddPsp, so addRequests becomes 1, but it is refused with
        // set_name_min_tip. Only "Door" is stored.
        addPreset("");
        assertEquals(1, addRequests);
        assertEquals(activity.getString(R.string.set_name_min_tip), ShadowToast.getTextOfLatestToast());
        addPreset("Door");
        ViewRecorder.idleUntil(() -> pane.pspPoints.size() == 2);
        // The preset and the add slot after it.
        assertEquals("Door", pane.pspPoints.get(0).getPsp_pspInfo().getPsp_name());
        assertEquals("", pane.pspPoints.get(1).getPsp_pspInfo().getPsp_name());
        // The preset's id names its picture file under the local file root, so the screenshot is
        // expected at root/id.
        int id = pane.pspPoints.get(0).getPsp_pspInfo().getPsp_id();
        assertTrue(new File(VelravikApplication.getInstance().getLocalFileManager().getRootPath(), id + "").isFile());

        RecyclerView list = list();
        // The camera is moved to 100 first, so returning to 40 can only come from visiting the
        // preset.
        camera.angleX = 100;
        View item = list.getChildAt(0);
        item.performClick();
        ViewRecorder.idleUntil(() -> camera.angleX == 40);
    }

    /**
     * Long-pressing the first preset opens a popup window. Clicking the given item there opens a
     * dialog, and its decor view is returned so its fields and buttons can be reached.
     */
    private View longPressFirst(int popupItem) {
        list().getChildAt(0).performLongClick();
        View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(popupItem).performClick();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void presetRenameKeepsNameRulesAndDeleteAsks() {
        // Seeds preset 7, "Gate", straight into PspService, blocking until it is stored. The pane
        // then loads one preset plus the add slot, a size of 2.
        Psp_PspInfo held = new Psp_PspInfo();
        held.setPsp_id(7);
        held.setPsp_name("Gate");
        PspService.get().setPsp(device.getCmdDeviceInfo(), held).toBlocking().first();
        pane.showPspView();
        presenter.loadPsp();
        ViewRecorder.idleUntil(() -> pane.pspPoints.size() == 2);

        EditText name = editText(longPressFirst(R.id.ir_rename_rl));
        name.setText("Front gate");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // "Front gate" is refused with psp_set_name_tip and the same field is edited again.
        assertEquals(activity.getString(R.string.psp_set_name_tip), ShadowToast.getTextOfLatestToast());
        name.setText("Porch");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The rename is read back from PspService, not from the pane, so this checks the stored
        // name.
        ViewRecorder.idleUntil(() -> presetNames().equals("[Porch]"));

        // Delete asks for confirmation. After OK, the stored list is empty and the add slot shows
        // again.
        longPressFirst(R.id.ir_delete_rl).findViewById(R.id.confirm_dialog_ok).performClick();
        ViewRecorder.idleUntil(() -> presetNames().equals("[]") && pane.findViewById(R.id.rl_add_psp).getVisibility() == View.VISIBLE);
    }

    /**
     * Lists the stored names in service order, blocking on the first emission. Its toString, such
     * as "[Porch]", is compared directly.
     */
    private String presetNames() {
        List<String> names = new ArrayList<>();
        for (Psp_PspInfo info : PspService.get().getPspList(device.getCmdDeviceInfo()).toBlocking().first()) {
            names.add(info.getPsp_name());
        }
        return names.toString();
    }

    @Test
    public void sharedCameraOffersNoPresetEditing() {
        // setDevice runs again so the presenter sees the shared flag. A shared camera gets no add
        // button and shows the no-preset tip.
        device.setShared(true);
        presenter.setDevice(device);
        pane.showPspView();
        assertEquals(View.GONE, pane.findViewById(R.id.img_psp_add).getVisibility());
        assertEquals(activity.getString(R.string.tv_no_psp),
                ((android.widget.TextView) pane.findViewById(R.id.psp_tip1)).getText().toString());
    }
}
