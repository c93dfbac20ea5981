/*
 * Exercises the incoming-call screen for one camera. Each ringing test builds VoipCallActivity
 * from the intent a host helper returns and waits for the two call events sent to the host. It
 * then accepts, hangs up or lets 30 s pass, and checks the call status the cloud holds. The other
 * tests check whether the helpers return an intent at all, which depends on agreed terms and a
 * network. A null intent comes with a toast naming the camera.
 */
package com.garviza.video.plugin.specialvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CheckBox;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.call.CallingVideoFragment;
import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.zendanor.video.ViewRecorder;
import com.zendanor.video.device.activity.MainLiveVideoActivity;
import com.zendanor.video.loading.MissedCallDialog;
import com.zendanor.video.remote.HostCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.VelravikApplication;
import launch.HostStart;

/** The camera's call button rings the phone through the host; accept, hang up, or no answer. */
@RunWith(RobolectricTestRunner.class)
public class VoipCallTest {
    private HostStart start;
    private HostStart.Camera camera;

    /**
     * Builds only the start and its camera; each test calls setUp() itself, because one test
     * changes termsAgreed before setting up.
     */
    @Before
    public void setUp() {
        start = new HostStart("open-1", "ann");
        camera = start.camera("cam-1", "Hall");
    }

    /** After a plain start the call screen rings once it asked the cloud about the call and found it unanswered. */
    private VoipCallActivity ringing() throws Exception {
        Intent ring = HostCalls.ring(start.setUp(), camera);
        // Events already recorded are counted so that only those sent by this call screen are
        // looked at below.
        int events = HostRemoteControlManager.getInstance().getPluginEvents().size();
        VoipCallActivity call = Robolectric.buildActivity(VoipCallActivity.class, ring).setup().get();
        ViewRecorder.idleUntil(() -> {
            // Advancing the clock 50 ms per pass lets delayed work of the call screen run, which a
            // plain idle would leave queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Exactly two pluginVoipEvent entries must follow the count; a third or a missing one
            // keeps the wait going until the 10 s limit fails the test.
            return HostRemoteControlManager.getInstance().getPluginEvents().stream().skip(events)
                    .filter(e -> "pluginVoipEvent".equals(e.optString("functionName"))).count() == 2;
        });
        return call;
    }

    @Test
    public void acceptShowsTheCameraWithTalkOpen() throws Exception {
        VoipCallActivity call = ringing();
        // Permission is granted before accepting because the test then expects the camera's
        // talking flag to come on.
        shadowOf(VelravikApplication.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        call.findViewById(R.id.img_accept).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        HostStart.idle();

        // Accepting replaces the call view with CallingVideoFragment in the video_main container.
        assertTrue(call.getSupportFragmentManager().findFragmentById(R.id.video_main) instanceof CallingVideoFragment);
        ViewRecorder.idleUntil(() -> SdkManager.get().command().camera(camera.id).talking);
        ViewRecorder.idleUntil(() -> Cloud.get().voipCall(camera.id).status == MsgStatus.ACCEPT);
    }

    @Test
    public void hangUpRefusesTheCall() throws Exception {
        VoipCallActivity call = ringing();
        call.findViewById(R.id.hang_up).performClick();

        assertTrue(call.isFinishing());
        ViewRecorder.idleUntil(() -> Cloud.get().voipCall(camera.id).status == MsgStatus.REFUSE);
    }

    @Test
    public void noAnswerIn30sEndsTheCallAndTheLiveScreenTellsOfItUntilAskedNotTo() throws Exception {
        VoipCallActivity call = ringing();
        // Advancing the main looper's clock by 30 s fires the no-answer timeout without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(call.isFinishing());
        assertEquals(MsgStatus.NO_ANSWER, Cloud.get().voipCall(camera.id).status);

        // Opening the live screen for the same camera afterwards must show the missed call.
        start.open(MainLiveVideoActivity.class, camera);
        ViewRecorder.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MissedCallDialog);
        // "do not remind me again" holds for the next open
        MissedCallDialog missed = (MissedCallDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) missed.findViewById(R.id.missed_call_no_remind)).setChecked(true);
        missed.findViewById(R.id.missed_call_left).performClick();
        // After the box is ticked and the left button pressed, reopening must show no new dialog,
        // so the latest dialog is still the same instance; the sleep and idle give any background
        // work time to post one.
        start.open(MainLiveVideoActivity.class, camera);
        Thread.sleep(300);
        HostStart.idle();
        assertSame(missed, ShadowDialog.getLatestDialog());
        call.msgStatusController.release();
    }

    /** The host pre-authorised the plug-in and passes a call before any screen of it opened. */
    @Test
    public void callBeforeAnyScreenRingsOnlyForAnAccountThatAgreedToTheTerms() throws Exception {
        // With terms agreed, placeCall returns an intent aimed at VoipCallActivity even though no
        // plug-in screen was open.
        Intent ring = HostCalls.placeCall(start.setUp(), camera);
        assertEquals(VoipCallActivity.class.getName(), ring.getComponent().getClassName());

        // Recording a refusal at the current terms version makes the same call come back null.
        Cloud.get().setTermsAgreement(start.openId, camera.id, false, Cloud.get().termsVersion);
        assertNull(HostCalls.placeCall(start, camera));
    }

    /** With no network the terms' answer can't be had: the call is refused as not agreed, and rings once the network is back. */
    @Test
    public void callWithNoNetworkIsRefusedAndRingsOnceTheNetworkIsBack() throws Exception {
        start.setUp();
        // Clearing the active network info makes the device look offline to ConnectivityManager.
        shadowOf((ConnectivityManager) VelravikApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(HostCalls.placeCall(start, camera));
        assertEquals(VelravikApplication.getInstance().getString(R.string.voip_tos_not_agreed, camera.name), ShadowToast.getTextOfLatestToast());

        // Back on Wi-Fi the same call yields the call screen's intent, so the refusal during the
        // outage did not stick.
        HostStart.onWifi();
        assertEquals(VoipCallActivity.class.getName(), HostCalls.placeCall(start, camera).getComponent().getClassName());
    }

    @Test
    public void callOfACameraWhoseTermsAreNotAgreedDoesNotRing() throws Exception {
        // Changed before setUp() is called, so the setup sees an account that has not agreed.
        start.termsAgreed = false;
        assertNull(HostCalls.ring(start.setUp(), camera));
        assertEquals(VelravikApplication.getInstance().getString(R.string.voip_tos_not_agreed, camera.name), ShadowToast.getTextOfLatestToast());
    }
}
