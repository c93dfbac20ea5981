/*
 * Drives a VideoControlManager the way a live screen does, against a real SPlayer window and the
 * SDK's command service, and checks that each control shows up as camera state or as a listener
 * event. setUp resets the Cloud and command singletons and registers two cameras for user u-1. It
 * then starts live video on cam-v and waits until that camera reports streaming, so every test
 * begins with one stream running. The events list records the audio, record and capture callbacks
 * in arrival order, so a single string assertion can check their sequence.
 */
package com.zendanor.video.playback.control;

import static com.zendanor.video.ViewRecorder.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.VelravikApplication;

import com.velravik.player.SPlayer;
import com.velravik.player.screen.ScreenTarget;
import com.velravik.player.state.PlayState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.CommandService;
import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.localfile.LocalFile;
import com.zendanor.video.playback.listener.PlaybackListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The control manager driven as a live screen would: the controls reach the player and the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoControlManagerTest {
    /**
     * Listener callbacks rendered as text in arrival order; record and capture entries end in
     * whether the reported path names an existing file, e.g. "capture STOPPED true".
     */
    private final List<String> events = new ArrayList<>();
    private CommandService.Camera camera;
    private VideoControlManager manager;

    @Before
    public void setUp() {
        // Both singletons keep their state across tests, so they are reset before devices are
        // added; otherwise flags such as streaming could leak from an earlier test.
        Cloud.get().reset();
        SdkManager.get().command().reset();
        Cloud.get().addDevice("cam-v", "hl-v", "u-1", "Hall");
        Cloud.get().addDevice("cam-y", "hl-y", "u-1", "Yard");
        // u-1 owns both cam-v and cam-y, so the signed-in user may control either camera.
        UserCache.getCache().setLogin("u-1", "ann@example.com", "Ann", "t", "ak", "sk");
        LocalFile localFile = new LocalFile();
        localFile.setDeviceId("cam-v");
        localFile.setGalleryId("g-1");
        VelravikApplication.get().setLocalFileManager(localFile);
        camera = SdkManager.get().command().camera("cam-v");
        SPlayer player = new SPlayer(RuntimeEnvironment.getApplication());
        player.initWindow(ScreenType.One, true);
        manager = new VideoControlManager(DeviceVideoType.ONLINE_IPC, player, false);
        // The video and talk callbacks are left empty, so only audio, record and capture entries
        // ever reach events.
        manager.playbackListener = new PlaybackListener() {
            public void onVideoState(String uniqueId, PlayState state) {
            }

            public void onAudioState(PlayState state) {
                events.add("audio " + state);
            }

            public void onTalkState(PlayState state) {
            }

            public void onRecordState(PlayState state, int code, String path) {
                events.add("record " + state + " " + new File(path).isFile());
            }

            public void onCaptureState(PlayState state, String path) {
                events.add("capture " + state + " " + new File(path).isFile());
            }
        };
        manager.setDevice("cam-v");
        manager.prepareSource();
        manager.startVideo();
        // Starting video completes asynchronously, so setUp polls the camera's streaming flag
        // instead of asserting it straight after startVideo.
        idleUntil(() -> camera.streaming);
    }

    @Test
    public void controlsReachThePlayerAndTheCamera() {
        assertTrue(camera.streaming);
        // talking is asserted without idling, so clickTalk is expected to reach the camera
        // synchronously.
        manager.clickTalk();
        assertTrue(camera.talking);

        // Audio toggles asynchronously: the first call leads to "audio RUNNING" and the second to
        // "audio STOPPED", each waited for before going on.
        manager.toggleAudio();
        idleUntil(manager::isAudioPlaying);
        manager.toggleAudio();
        idleUntil(() -> !manager.isAudioPlaying());

        // The first click starts a recording and the second stops it; the expected list has one
        // record entry, STOPPED with an existing file, and no entry for the start.
        manager.clickRecord();
        manager.clickRecord();
        manager.capture();
        assertEquals("[audio RUNNING, audio STOPPED, record STOPPED true, capture STOPPED true]", events.toString());

        // The quality change arrives later, so the camera's quality field is polled until it reads
        // 30.
        manager.setVideoQuality(30);
        idleUntil(() -> camera.quality == 30);
        // streaming is asserted at once, so stopAll is expected to end the stream without a looper
        // run.
        manager.stopAll();
        assertFalse(camera.streaming);
    }

    @Test
    public void aDoubleTapKeepsOnlyTheSelectedCameraOfTheScreenStreaming() {
        CommandService.Camera yard = SdkManager.get().command().camera("cam-y");
        // A second live target on the same player; both cameras must stream before the double tap
        // for the check to mean anything.
        manager.player.startLive(new ScreenTarget.DeviceTarget("cam-y"));
        idleUntil(() -> yard.streaming);
        assertTrue(camera.streaming);

        // A null view is passed; afterwards cam-v must have stopped and cam-y must still be
        // streaming.
        manager.onDoubleClick(null);
        assertFalse(camera.streaming);
        assertTrue(yard.streaming);
    }

    @Test
    public void turnsThePictureAndPollsThePanTilt() {
        // Set before the listener is registered, so the first polled position must be 40.
        camera.angleX = 40;
        List<Integer> positions = new ArrayList<>();
        // Only the horizontal angle is recorded; angleY is ignored.
        manager.setPtzListener("cam-v", (angleX, angleY) -> positions.add(angleX));
        idleUntil(() -> !positions.isEmpty());
        assertEquals(40, (int) positions.get(0));
        // destroy runs before setFlip, and the flip is still expected to reach the camera
        // afterwards.
        manager.destroy();

        manager.setFlip(FlipType.FLIP);
        idleUntil(() -> camera.flip == FlipType.FLIP);
    }
}
