/*
 * Robolectric tests that start the plug-in as the host would, with the camera Hall and a second
 * camera Yard, then follow the live screen's entries to settings, face management, guard settings,
 * the multi-screen, pan-tilt and the survey invitation. Each test calls setUp() on the shared
 * HostStart field before opening a screen. The public static helpers live, settings, tap and next
 * are open to other classes, and LiveScreenOtherSeriesTest reuses next. live opens a screen and
 * waits for its stream, tap clicks by visible text, and next builds whichever activity the
 * previous one started. What reached each camera is read back from the SDK's command object.
 */
package com.garviza.video.plugin.specialvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.SettingActivity2;
import com.garviza.video.plugin.c314.setting.ai.SettingAIActivityDZ01;
import com.garviza.video.plugin.c314.setting.face_manage.FaceManangeActivity;
import com.garviza.video.plugin.c314.multichannelsamescreen.MultiChannelSameScreenActivity;
import com.garviza.video.plugin.c314.multichannelsamescreen.view.MultiChanelSameScreenDialog;
import com.garviza.video.plugin.nps.NpsQAActivity;
import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.device.SdkManager;
import com.zendanor.video.ViewRecorder;
import com.zendanor.video.device.activity.MainLiveVideoActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;

import app.VelravikApplication;
import launch.HostStart;

/** The live screen's entries to the camera's other screens, from the host's start of an hq5s camera. */
@RunWith(RobolectricTestRunner.class)
public class LiveScreenEntriesTest {
    /**
     * JUnit builds a new test instance for each test, so this field and its cameras start afresh
     * every time.
     */
    private final HostStart start = new HostStart("open-1", "ann@example.com");

    @Before
    public void setUp() {
        // Hall is added first and is the cameras.get(0) that live() opens; Yard follows it.
        start.camera("cam-1", "Hall");
        start.camera("cam-2", "Yard");
    }


    /** Opens the live screen of "Hall" over Wi-Fi and waits for its stream. */
    public static Activity live(HostStart start) {
        // Wi-Fi is set before the open so playback is not held behind the mobile-data prompt that
        // LiveViewFragment2Test exercises.
        HostStart.onWifi();
        Activity screen = start.open(MainLiveVideoActivity.class, start.cameras.get(0));
        // Returns only after the SDK reports cam-1 streaming, so callers can act on a playing
        // screen.
        ViewRecorder.idleUntil(() -> SdkManager.get().command().camera("cam-1").streaming);
        return screen;
    }

    /** Opens the camera's classic live screen (a gd01 camera) and its settings from the visible "More". */
    public static Activity settings(HostStart start, HostStart.Camera camera) throws Exception {
        HostStart.onWifi();
        // The gd01 launch class is opened here, and the wait below is on the camera passed in, not
        // always Hall.
        Activity screen = start.open(com.zendanor.video.device.activity.gd01.MainLiveVideoActivity.class, camera);
        ViewRecorder.idleUntil(() -> SdkManager.get().command().camera(camera.id).streaming);
        // More starts the settings activity, and next() turns that started intent into a running
        // activity.
        screen.findViewById(R.id.btn_more_cmd).performClick();
        return next(screen);
    }

    /** Taps the view under root that shows the text. */
    public static void tap(View root, String text) {
        // Every matching TextView in the subtree is clicked, not just the first; text must not be
        // null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tap(((ViewGroup) root).getChildAt(i), text);
            }
        }
        // idle runs after every call, each recursive one included, so the looper is settled when
        // the caller goes on.
        HostStart.idle();
    }

    /** Starts the screen the given one started. */
    public static Activity next(Activity from) throws Exception {
        // getNextStartedActivity consumes the oldest unread started intent; with none it is null,
        // and the next line throws and fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class named in the intent is loaded and checked to be an Activity; setup() takes it
        // through create, start and resume with that intent as its getIntent().
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        HostStart.idle();
        return screen;
    }

    @Test
    public void moreOpensTheSettingsAndGuardOpensTheGuardSettings() throws Exception {
        Activity screen = live(start.setUp());
        View more = screen.findViewById(R.id.btn_more_cmd);
        assertTrue(more.isShown());
        more.performClick();
        Activity settings = next(screen);
        assertTrue(settings instanceof SettingActivity2);
        assertEquals("Hall", ((TextView) settings.findViewById(R.id.tv_titlebar_title)).getText().toString());
        // Face management is found by its label in the current locale, not by a view id.
        tap(settings.getWindow().getDecorView(), settings.getString(R.string.face_manange));
        Activity faces = next(settings);
        assertTrue(faces instanceof FaceManangeActivity);
        // The device_id extra carries the camera id, cam-1, not its name.
        assertEquals("cam-1", faces.getIntent().getStringExtra("device_id"));

        // The guard entry is on the live screen itself; next(screen) reads that screen's remaining
        // started intents, the settings intent having been consumed already.
        screen.findViewById(R.id.rl_guard_jump).performClick();
        Activity guard = next(screen);
        assertTrue(guard instanceof SettingAIActivityDZ01);
    }

    /** Renamed in the general settings, the camera's new name titles the hub on Back and after a turn. */
    @Test
    public void settingsHubShowsTheRenamedCameraAfterATurn() throws Exception {
        Activity screen = live(start.setUp());
        screen.findViewById(R.id.btn_more_cmd).performClick();
        // The hub is kept as a controller so it can be driven through its lifecycle below.
        ActivityController<SettingActivity2> hub = Robolectric.buildActivity(SettingActivity2.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        tap(hub.get().getWindow().getDecorView(), hub.get().getString(R.string.setting_general));
        Activity general = next(hub.get());
        // This tap asserts the view is shown before clicking, unlike the text search of this
        // class.
        LiveViewFragment2Test.tap(general.findViewById(R.id.rename_item));
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_name_input)).setText("Porch");
        LiveViewFragment2Test.tap(name.findViewById(R.id.btn_input_ok));
        // The title bar's left button leaves the general settings, the Back that the doc comment
        // refers to.
        LiveViewFragment2Test.tap(general.findViewById(R.id.img_titlebar_left));
        // Pause through resume replays the hub coming back to the foreground once the general
        // settings close.
        hub.pause().stop().restart().start().resume();
        // setQualifiers adds landscape; configurationChange() then applies it, recreating the hub
        // unless it handles the change itself, and hub.get() returns whichever instance results.
        RuntimeEnvironment.setQualifiers("+land");
        hub.configurationChange();
        assertEquals("Porch", ((TextView) hub.get().findViewById(R.id.tv_titlebar_title)).getText().toString());
    }

    @Test
    public void multiScreenOpensWithTheAccountsCamerasThisOneFirstAndATapWatchesOneAlone() throws Exception {
        start.cameras.get(1).owner = false; // "Yard" is shared with the account
        SpecialVideoActivity screen = watchYardFromTheMultiScreen();
        // Once Yard is watched alone, Hall's stream is stopped.
        assertFalse(SdkManager.get().command().camera("cam-1").streaming);
        // With Yard not owned, the application's role is family, and the cloud entry is not shown.
        assertEquals("family", VelravikApplication.getInstance().getRole());
        assertFalse(screen.findViewById(R.id.rl_cloud_jump).isShown());
    }

    /** The pan-tilt of the camera watched from the multi-screen turns that camera. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aCameraWatchedFromTheMultiScreenIsTheOneItsPaneTurns() throws Exception {
        SpecialVideoActivity screen = watchYardFromTheMultiScreen();
        // The pan-tilt controls belong to the fragment in video_main, so the search starts at its
        // view.
        View root = screen.getSupportFragmentManager().findFragmentById(R.id.video_main).getView();
        tap(root, screen.getString(R.string.fn_ptz));
        root.findViewById(R.id.btn_left_frag).performClick();
        View rocker = root.findViewById(R.id.direction_control_vertical_rockerview);
        // Until the rocker is laid out its height is 0, and a touch would land on no area.
        ViewRecorder.idleUntil(() -> rocker.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        // A press and release at the middle of the top edge, x = width / 2 and y = 0.
        rocker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rocker.getWidth() / 2f, 0, 0));
        rocker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, rocker.getWidth() / 2f, 0, 0));
        // cam-2 reaching angleY 5 while cam-1 stays at 0 shows the command went only to the
        // watched camera.
        ViewRecorder.idleUntil(() -> SdkManager.get().command().camera("cam-2").angleY == 5);
        assertEquals(0, SdkManager.get().command().camera("cam-1").angleY);
    }

    /** Hall's live screen, its multi-screen, and a tap there on Yard's tile: the live screen watches Yard alone. */
    private SpecialVideoActivity watchYardFromTheMultiScreen() {
        HostStart.onWifi();
        // The launch activity takes the host's intent and starts SpecialVideoActivity; the test
        // builds that started intent itself so it keeps the controller.
        Activity launch = Robolectric.buildActivity(MainLiveVideoActivity.class,
                start.setUp().launchIntent(MainLiveVideoActivity.class, start.cameras.get(0))).setup().get();
        ActivityController<SpecialVideoActivity> live = Robolectric.buildActivity(SpecialVideoActivity.class,
                shadowOf(launch).getNextStartedActivity()).setup();
        SpecialVideoActivity screen = live.get();
        ViewRecorder.idleUntil(() -> SdkManager.get().command().camera("cam-1").streaming);
        // Before the multi-screen opens, only Hall plays.
        assertFalse(SdkManager.get().command().camera("cam-2").streaming);
        tap(screen.getWindow().getDecorView(), screen.getString(R.string.fn_multi_screen));
        // The multi-screen is not started on its own; its intent is checked here, then built with
        // Robolectric.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(MultiChannelSameScreenActivity.class.getName(), intent.getComponent().getClassName());
        // Both of the account's cameras are passed, with Hall, the current one, first.
        assertEquals(Arrays.asList("cam-1", "cam-2"), intent.getStringArrayListExtra("device_ids"));
        // The live screen is paused and stopped as if covered, and kept alive for its return.
        live.pause().stop();
        ActivityController<MultiChannelSameScreenActivity> multi = Robolectric.buildActivity(MultiChannelSameScreenActivity.class, intent).setup();
        ViewRecorder.idleUntil(() -> SdkManager.get().command().camera("cam-2").streaming);

        ViewGroup tiles = multi.get().findViewById(R.id.recycle_view);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            ViewGroup tile = (ViewGroup) tiles.getChildAt(i);
            // Each tile's second child holds the camera name, and only Yard's tile is clicked.
            if ("Yard".contentEquals(((TextView) tile.getChildAt(1)).getText())) {
                tile.performClick();
            }
        }
        // A tile tap starts the live screen again rather than playing inside the multi-screen.
        Intent back = shadowOf(multi.get()).getNextStartedActivity();
        assertEquals(SpecialVideoActivity.class.getName(), back.getComponent().getClassName());
        multi.pause().stop().destroy();
        // newIntent delivers the tile's intent to the same live screen instance, so the screen
        // returned below is that instance; restart, start and resume bring it forward.
        live.newIntent(back).restart().start().resume();
        ViewRecorder.idleUntil(() -> SdkManager.get().command().camera("cam-2").streaming);
        // The same instance's deviceUuid moved from cam-1 to cam-2.
        assertEquals("cam-2", screen.deviceUuid);
        return screen;
    }

    @Test
    public void multiScreenOfMoreThanFourCamerasOnlySaysSo() {
        // cam-3 to cam-5 make five cameras, one more than four.
        for (int i = 3; i <= 5; i++) {
            start.camera("cam-" + i, "Room " + i);
        }
        Activity screen = live(start.setUp());
        tap(screen.getWindow().getDecorView(), screen.getString(R.string.fn_multi_screen));
        // No activity was started; a dialog stands in for the multi-screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof MultiChanelSameScreenDialog);
    }

    /** The live screen of a week-old camera, with the host's survey: its invitation shows. */
    private Activity invitedToTheSurvey() throws Exception {
        // org.json accepts unquoted keys and single-quoted strings; the questionnaire here holds a
        // single essay question.
        HostRemoteControlManager.getInstance().setNps(new JSONObject("{npsId:'nps-1',batch:'7,30'}"),
                new JSONObject("{id:'q-1',npsContent:{title:'How are we doing?',questions:[{id:'1',qNextId:'-1',type:'essay',question:'Anything?'}]}}"));
        start.setUp();
        // Eight days back in milliseconds, as a long: 8 × 24 × 3600 × 1000 = 691,200,000, so the
        // camera is more than a week old.
        Cloud.get().device("cam-1").bindTime = System.currentTimeMillis() - 8L * 24 * 3600 * 1000;
        Activity screen = live(start);
        // The tip is waited on separately from the stream that live() already waited for.
        ViewRecorder.idleUntil(() -> screen.findViewById(R.id.layout_nps_tip).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void npsTipOfAWeekOldCameraLeadsToTheQuestionnaire() throws Exception {
        Activity screen = invitedToTheSurvey();
        View now = screen.findViewById(R.id.tv_nps_now);
        assertTrue(now.isShown());
        now.performClick();
        Activity questionnaire = next(screen);
        assertTrue(questionnaire instanceof NpsQAActivity);
        // The questionnaire receives the camera id under the sn extra.
        assertEquals("cam-1", questionnaire.getIntent().getStringExtra("sn"));
    }

    /** After "Later" the invitation is not due again that week; its icon still leads to the questionnaire. */
    @Test
    public void afterLaterTheNextOpenOfTheWeekShowsTheSurveysIcon() throws Exception {
        Activity screen = invitedToTheSurvey();
        LiveViewFragment2Test.tap(screen.findViewById(R.id.tv_nps_later));
        // A second open in the same test, through live() with the same HostStart, stands for the
        // next open that week.
        Activity again = live(start);
        View icon = again.findViewById(R.id.btn_nps);
        ViewRecorder.idleUntil(icon::isShown);
        // Only the icon shows now; the tip stays hidden.
        assertFalse(again.findViewById(R.id.layout_nps_tip).isShown());
        icon.performClick();
        assertTrue(next(again) instanceof NpsQAActivity);
    }
}
