package com.garviza.video.plugin.specialvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.service.CommandService;
import com.zendanor.video.ViewRecorder;
import com.zendanor.video.device.activity.dz01.MainLiveVideoActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.VelravikApplication;
import launch.HostStart;

/** The live screen of a series other than hq5s (SpecialVideoFragment), opened by the host's start. */
final class OldSeriesLiveScreen {
    final HostStart start = new HostStart("open-ann", "ann@example.com");
    final HostStart.Camera camera = start.camera("cam-1", "Door");
    /** What the host adds to its start, such as invoke_intent and extras. */
    final Bundle hostExtras = new Bundle();
    SpecialVideoActivity activity;
    private ActivityController<SpecialVideoActivity> controller;
    SpecialVideoFragment fragment;
    private boolean setUp;

    OldSeriesLiveScreen() {
        camera.series = "dz01";
    }

    /** Puts the account and camera into the cloud and the host, on Wi-Fi; gives the camera's stand-in. */
    CommandService.Camera setUp() {
        start.setUp();
        HostStart.onWifi();
        setUp = true;
        return SdkManager.get().command().camera(camera.id);
    }

    /** Starts the plug-in and waits until the camera is signed in and its screen has loaded it. */
    SpecialVideoFragment open() {
        return open(MainLiveVideoActivity.class, camera);
    }

    /** Starts the plug-in for camera c through the host's entry of its series. */
    SpecialVideoFragment open(Class<? extends Activity> entry, HostStart.Camera c) {
        if (!setUp) {
            setUp();
        }
        Activity launch = Robolectric.buildActivity(entry, start.launchIntent(entry, c).putExtras(hostExtras)).setup().get();
        HostStart.idle();
        controller = Robolectric.buildActivity(SpecialVideoActivity.class, shadowOf(launch).getNextStartedActivity()).setup();
        activity = controller.get();
        ViewRecorder.idleUntil(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        fragment = (SpecialVideoFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Signed in once the cloud's gallery of the camera is kept for its pictures.
        ViewRecorder.idleUntil(() -> fragment.pspPresenter != null && VelravikApplication.getInstance().getLocalFileManager() != null);
        return fragment;
    }

    /** Taps the screen's Back; Android then destroys the finished screen, its animations running on. */
    void leave() {
        click(R.id.btn_back);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    void click(int id) {
        LiveViewFragment2Test.tap(fragment.getView().findViewById(id));
    }
}
