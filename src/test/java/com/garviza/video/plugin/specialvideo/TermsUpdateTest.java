/*
 * Checks that switching the live screen to a second camera runs the terms check against the cloud.
 * An agreement stored for version "1" no longer counts once the cloud's current version is "2", so
 * a TermsUpdateDialog appears. Cancelling it must record the agreement as not given, finish the
 * screen and clear the multi-channel flag on the application object.
 */
package com.garviza.video.plugin.specialvideo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.velravik.sdk.cloud.Cloud;
import com.zendanor.video.ViewRecorder;
import com.zendanor.video.auth.terms.TermsUpdateDialog;
import com.zendanor.video.device.activity.MainLiveVideoActivity;

import launch.HostStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The terms check where this build runs it: the live screen takes another camera from the
 * multi-camera screen (the start itself skips it for this flavor). An answer to older terms asks
 * again; refusing leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsUpdateTest {
    @Test
    public void termsChangedSinceAgreedAskAgainAndRefusingLeaves() {
        HostStart start = new HostStart("open-1", "ann@example.com");
        HostStart.Camera door = start.camera("cam-1", "Door");
        start.camera("cam-2", "Garden");
        start.setUp();
        SpecialVideoActivity screen = LiveScreenStartTest.openSignedIn(start, MainLiveVideoActivity.class, door);
        // Order matters here: the second camera's agreement is recorded under the old version, and
        // only then is the current version raised, so the stored answer is out of date.
        Cloud.get().setTermsAgreement("open-1", "cam-2", true, "1");
        Cloud.get().termsVersion = "2";

        // The new intent is empty, so the test sets the target camera and the multi-channel origin
        // on the application object beforehand.
        VelravikApplication.getInstance().setDeviceId("cam-2");
        VelravikApplication.getInstance().setFromMultiChannel(true);
        screen.onNewIntent(new Intent());
        ViewRecorder.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof TermsUpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.confirm_dialog_cancel).performClick();

        // The cancelled agreement reaches the cloud asynchronously, so the wait comes before the
        // finishing and flag checks.
        ViewRecorder.idleUntil(() -> !Cloud.get().termsAgreement("open-1", "cam-2").agreed);
        assertTrue(screen.isFinishing());
        assertFalse(VelravikApplication.getInstance().isFromMultiChannel());
    }
}
