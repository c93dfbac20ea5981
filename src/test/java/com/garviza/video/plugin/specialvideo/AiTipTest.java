/*
 * Opens the live screen for a signed-in account that has not accepted the AI agreement, then
 * answers the AI tip both ways. Opening hides the tip and confirms a dialog. The test then waits
 * until the application records the agreement, which the simulated cloud account also shows.
 * Skipping hides the tip and stores a package setting of 1 without touching the account. tearDown
 * waits out the loading that both answers lead to, then puts the setting back to 0.
 */
package com.garviza.video.plugin.specialvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.velravik.sdk.cloud.Cloud;
import com.zendanor.video.ViewRecorder;
import com.zendanor.video.cache.SettingsStore;
import com.zendanor.video.device.activity.MainLiveVideoActivity;
import com.zendanor.video.loading.LoadingDialog;

import launch.HostStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The AI tip the live screen shows to an account that has not accepted the AI agreement: open or skip. */
@RunWith(RobolectricTestRunner.class)
public class AiTipTest {
    private HostStart start;
    private SpecialVideoActivity screen;

    @Before
    public void setUp() {
        // The host's open id and account email, with the camera added before setUp applies them.
        start = new HostStart("open-1", "ann@example.com");
        HostStart.Camera door = start.camera("cam-1", "Door");
        start.setUp();
        screen = LiveScreenStartTest.openSignedIn(start, MainLiveVideoActivity.class, door);
    }

    /** Both answers load the camera, ending its loading; the settings store outlives a test's application. */
    @After
    public void tearDown() {
        ViewRecorder.idleUntil(() -> !LoadingDialog.getCurrent().isShowing());
        // Puts back the 0 that the skip test changes to 1.
        SettingsStore.getInstance(screen).setPackageInt("AGREE_AI_SERVICE", 0);
    }

    @Test
    public void openingTheTipAcceptsTheAiAgreement() {
        screen.findViewById(R.id.tv_open_ai).performClick();
        // The tip hides at once, before the agreement dialog is answered.
        assertEquals(View.GONE, screen.aiTipRl.getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();

        Cloud.Account account = Cloud.get().accountByOpenId("open-1");
        // The acceptance completes asynchronously, so the test idles until the application flag
        // flips before it reads the account.
        ViewRecorder.idleUntil(() -> VelravikApplication.getInstance().isAiProtocolOpened());
        assertTrue(account.aiAgreementAccepted);
    }

    @Test
    public void skippingTheTipIsRememberedWithoutAccepting() {
        screen.findViewById(R.id.tv_skip_ai).performClick();

        assertEquals(View.GONE, screen.aiTipRl.getVisibility());
        // The skip is recorded locally as 1 in the package settings, while the cloud account stays
        // unaccepted.
        assertEquals(1, SettingsStore.getInstance(screen).getPackageInt("AGREE_AI_SERVICE", 0));
        assertFalse(Cloud.get().accountByOpenId("open-1").aiAgreementAccepted);
    }
}
