/*
 * Drives one camera's player: the constructor builds a control manager over the given SPlayer, and
 * the presenter then switches that manager between the live stream, a cloud recording and an SD
 * card recording. Fields track the mode, play state, mute, talk and recording state. Taps from the
 * controls arrive through the controller callbacks and become manager calls or calls back to the
 * PlayerCallback screen. The manager's reports (video, audio, talk, record and capture states)
 * update those fields and the controls. Each switch of source runs the same order: stop,
 * updateSource, set the source, prepareSource, startVideo, then reapply the mute flag. deviceId
 * must be set first, since live play, pan-tilt and playback all look the camera up in the device
 * cache by it.
 */
package com.garviza.video.plugin.c314.player.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.garviza.foundation.file.CaptureFileUtils;
import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.c314.callback.PlayerCallback;
import com.garviza.video.plugin.c314.pipwindow.FloatView;
import com.garviza.video.plugin.c314.player.view.PlayerControllerEventCallback;
import com.garviza.video.plugin.c314.player.view.PlayerControllerView;
import com.garviza.video.plugin.c314.ptz.PtzController;
import com.garviza.video.plugin.c314.setting.power.IPowerView;
import com.garviza.video.plugin.c314.setting.power.PowerPresenter;
import com.velravik.player.SPlayer;
import com.velravik.player.message.MessageDispatcher;
import com.velravik.player.params.CloudPlayParams;
import com.velravik.player.source.CloudSource;
import com.velravik.player.source.DiskRecord;
import com.velravik.player.source.DiskSource;
import com.velravik.player.state.PlayState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.play.speed.PlaySpeedManager;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.cloud.entity.CloudRulerData;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.device.model.DeviceInfo;
import com.zendanor.video.device.videotype.VideoPlayHelper;
import com.zendanor.video.localfile.LocalFile;
import com.zendanor.video.playback.control.VideoControlManager;
import com.zendanor.video.playback.listener.PlaybackListener;
import com.zendanor.video.record.date.adapter.DateSelection;
import com.zendanor.video.sdcard.model.SdRulerData;
import com.zendanor.video.util.TaskTimer;
import com.zendanor.video.util.ToastUtil;
import com.zendanor.video.widget.RockerView;

import java.util.Calendar;
import java.util.Collections;

import app.VelravikApplication;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Drives the live screen's player: the camera's live stream, or a cloud or SD recording picked on
 * the playback pages, through the player's control manager; its sound, talk, recording,
 * screenshots, quality and pan-tilt. It hears the player's states and the controls' taps, and
 * tells the screen (its PlayerCallback) and the controls what changed.
 */
public class PlayerPresenter implements IPlayerPresenter, PlayerControllerEventCallback, PlaybackListener, IPowerView {
    private static final String TAG = "PlayerPresenter";
    /** Width over height of the player's picture. */
    public static final float SCALE_16_9 = 16f / 9f;
    /**
     * The default ratio, which the ratio field starts with until setVideoSize gives another.
     */
    public static final float SCALE_4_3 = 4f / 3f;
    /** The picture's ratio the controls size the player with. */
    public static final float VIDEO_RATIO = SCALE_4_3;

    /**
     * What setPlayerInfo is given; startLiveVideoWithChecks picks it from the cached device's
     * online type and counts a device missing from the cache as OFFLINE.
     */
    public enum DeviceOnlineState {
        ONLINE, OFFLINE, SLEEP
    }

    /**
     * Which source the player holds. Only LIVE_PLAYER_MODE is stopped on pause, restarted on
     * resume and left alone by the back key; the other two enable the pause button.
     */
    public enum PlayerMode {
        LIVE_PLAYER_MODE, CLOUD_PLAYER_MODE, SD_CARD_PLAYER_MODE
    }

    /**
     * The screen this presenter reports to: play, talk and record states, capture thumbnails,
     * dialogs and activity actions.
     */
    final PlayerCallback view;
    final PlayerControllerView playerView;
    /**
     * Every play, stop, talk, record, seek and quality call goes through this manager, built once
     * in the constructor over splayer.
     */
    final VideoControlManager player;
    /**
     * The underlying player: it supplies the context, the window, views laid over the picture and
     * the status text.
     */
    private final SPlayer splayer;
    /**
     * Registered with the dispatcher in the constructor and unregistered only in destroy, so
     * release alone leaves it registered.
     */
    private final PlayerMessageHandler messageHandler = new PlayerMessageHandler(this);
    /**
     * Key for every device cache lookup; null until setDeviceId, and while null live play and
     * pan-tilt find no device.
     */
    String deviceId;
    private DeviceVideoType videoType;
    private PlayerMode mode = PlayerMode.LIVE_PLAYER_MODE;
    /**
     * The last state from onVideoState or setPlayerState; IDLE until the first report, and
     * isPlaying and onResume read it.
     */
    private PlayState playState = PlayState.IDLE;
    /** The SD recording to play once the camera is back, as setExtra gave it. */
    Object sdCardRecord;
    /**
     * Set by onPause and cleared by onResume, so only a resume that follows a pause restarts the
     * stream, not the first one after creation.
     */
    boolean inBackground;
    private boolean visible = true;
    /**
     * Set only by onTalkState: true while the reported state is RUNNING or TALKING.
     */
    private boolean talking;
    /**
     * Set true by onRecordClick before the player starts; only onRecordState sets it back to
     * false.
     */
    private boolean recording;
    /**
     * Starts true, so the first stream plays silent until the sound is turned on; every source
     * start reapplies it.
     */
    private boolean muted = true;
    /** Counts a running recording's time in the controls' record time label. */
    private TaskTimer recordTimer;
    /**
     * The last screenshot or finished recording; onTalkToggled opens it and does nothing while it
     * is null.
     */
    private String capturePath;
    /**
     * Chooses the MIME type used to open capturePath: true after a recording, false after a
     * screenshot.
     */
    private boolean captureIsVideo;
    /**
     * Starts false, so the first mirror tap flips the picture.
     */
    private boolean flipped;
    /** The user agreed to play over mobile data (or saved auto-play). */
    private boolean mobilePlayAllowed;
    /** The player holds a recording rather than the live stream. */
    private boolean playbackSource;
    /**
     * While null, rocker moves turn the camera; once set, they go to this listener instead.
     */
    private RockerView.OnShakeListener rockerListener;
    /**
     * Kept from setVideoSize so onConfigurationChanged can size the player again; width 0 means no
     * width was given.
     */
    private float ratio = SCALE_4_3;
    private int width;
    /**
     * The last ruler data each playback page gave; onWatchAgain replays cloudInfo, and the getters
     * hand both to the controls.
     */
    private CloudRulerData cloudInfo;
    private SdRulerData sdInfo;

    /**
     * The window must be set up as one screen before the manager is built over the splayer.
     * Listeners and the message handler are registered here, so destroy must be called to
     * unregister the handler.
     */
    public PlayerPresenter(PlayerCallback view, DeviceVideoType videoType, SPlayer splayer, PlayerControllerView playerView) {
        this.view = view;
        this.videoType = videoType;
        this.splayer = splayer;
        this.playerView = playerView;
        splayer.initWindow(ScreenType.One, true);
        player = new VideoControlManager(videoType, splayer, false);
        player.setPlaybackListener(this);
        playerView.setEventCallBack(this);
        playerView.resetControls();
        MessageDispatcher.register(messageHandler);
    }

    /**
     * Every use of a context here comes from the splayer's, so an Activity check works only when
     * the player was made with one.
     */
    private Context context() {
        return splayer.getContext();
    }

    @Override
    public void setDeviceId(String deviceId) {
        // Runs only when one non-null camera replaces another; the first id, the same id again or
        // null skips updateSource.
        if (this.deviceId != null && deviceId != null && !deviceId.equals(this.deviceId)) {
            // another camera, picked on the multi-camera screen: the player puts it first
            player.updateSource(videoType);
        }
        this.deviceId = deviceId;
        // A null id is stored, but the manager and the controls keep the previous camera.
        if (deviceId != null) {
            player.setDevice(deviceId);
            playerView.setDeviceId(deviceId);
        }
    }

    @Override
    public void setVideoType(DeviceVideoType videoType) {
        this.videoType = videoType;
    }

    @Override
    public void setVideoSize(int width, float ratio) {
        this.width = width;
        this.ratio = ratio;
        player.resizeWidth(width, ratio);
    }

    @Override
    public void setBtnEnable(boolean enable) {
        playerView.setBtnEnable(enable);
    }

    @Override
    public void setPausePlayBtnEnable(boolean enable) {
        playerView.setPausePlayBtnEnable(enable);
    }

    boolean isVisible() {
        return visible;
    }

    @Override
    public PlayerMode getCurrentPlayMode() {
        return mode;
    }

    @Override
    public PlayState getPlayState() {
        return playState;
    }

    /**
     * Does nothing when the mode is unchanged, so the screen hears onPlayerModeChanged only on a
     * real change: two cloud clips in a row call it once.
     */
    private void setMode(PlayerMode mode) {
        if (this.mode != mode) {
            this.mode = mode;
            // A recording's bar shows its speed in place of quality and pip, in the row live refills.
            if (mode == PlayerMode.LIVE_PLAYER_MODE) {
                playerView.hideQualityPanel();
            } else {
                playerView.setPairEnabled(true, false);
            }
            view.onPlayerModeChanged(mode);
        }
    }

    @Override
    public void startLive() {
        setMode(PlayerMode.LIVE_PLAYER_MODE);
        startLiveVideoWithChecks();
    }

    /** Plays the live stream of an online camera; an offline or sleeping one only says so. */
    void startLiveVideoWithChecks() {
        // A camera missing from the cache is treated like an offline one, and nothing plays.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null || device.getOnlineType() == OnlineType.OFFLINE) {
            view.setPlayerInfo(DeviceOnlineState.OFFLINE);
            return;
        }
        if (device.getOnlineType() == OnlineType.SLEEP) {
            // The sleep flag given to the screen is 1 here and 0 on the online path below.
            view.setSleepState(1);
            view.setPlayerInfo(DeviceOnlineState.SLEEP);
            playerView.hideCloudControls();
            return;
        }
        // The quality panel shows before the mobile-data check, so it is visible even while play
        // waits for consent.
        playerView.showQualityPanel();
        view.setSleepState(0);
        view.setPlayerInfo(DeviceOnlineState.ONLINE);
        // mobilePlayAllowed is set only by play() and never cleared, so one consent covers later
        // starts too.
        if (!mobilePlayAllowed && isMobileNet()) {
            // On mobile data the controls ask first, or play at once when auto-play is saved.
            playerView.hideRecordPanel();
            return;
        }
        startLiveVideo();
    }

    /**
     * True only with a connected mobile network; with no active network it returns false, so the
     * start goes ahead.
     */
    private boolean isMobileNet() {
        android.net.NetworkInfo info = ((android.net.ConnectivityManager) context()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == android.net.ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Starts the stream with no online, sleep or mobile-data checks; startLiveVideoWithChecks and
     * refreshLive call it.
     */
    void startLiveVideo() {
        if (playbackSource) {
            // Back from a recording: the player plays this camera live again.
            playbackSource = false;
            player.updateSource(DeviceVideoType.ONLINE_IPC);
            splayer.setSource(Collections.singletonList(DeviceCache.getInstance().getDevice(deviceId)));
        }
        // The device is set again even when the source did not change, so the stream follows the
        // current deviceId.
        player.setDevice(deviceId);
        player.prepareSource();
        player.startVideo();
        // Mute is reapplied after startVideo, so a new stream follows the presenter's flag rather
        // than the player's default.
        player.setSilence(muted);
    }

    @Override
    public void refreshLive(boolean online) {
        player.stopVideo();
        if (online && mode == PlayerMode.LIVE_PLAYER_MODE) {
            startLiveVideo();
        } else if (!online) {
            view.setPlayerInfo(DeviceOnlineState.OFFLINE);
        }
    }

    @Override
    public void returnToLive() {
        player.stopVideo();
        startLive();
    }

    /** Plays the cloud recording the ruler data points at. */
    @Override
    public void playCloudVideo(CloudRulerData ruler) {
        // The timeline updates before the checks below, so the ruler shows the day even when
        // nothing plays.
        updateRulerData(ruler);
        CloudPlayParams params = ruler.getPlayParams();
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (params == null || params.getRecord() == null || device == null) {
            AppLog.w(TAG, "playCloudVideo, nothing to play");
            return;
        }
        // The mode changes before the stop. playbackSource lets a later startLiveVideo switch the
        // manager back to this camera's live source.
        setMode(PlayerMode.CLOUD_PLAYER_MODE);
        player.stopVideo();
        playbackSource = true;
        player.updateSource(DeviceVideoType.CLOUD);
        player.setCloudSource(new CloudSource(device, Collections.singletonList(params.getRecord())));
        player.prepareSource();
        player.startVideo();
        player.setSilence(muted);
    }

    /** Plays the camera's SD card from the time the ruler data gives. */
    @Override
    public void playSdVideo(SdRulerData ruler) {
        // The ruler is applied first, as in playCloudVideo, so the timeline updates even when
        // nothing plays.
        updateRulerData(ruler);
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (ruler.getPlayInfo() == null || device == null) {
            AppLog.w(TAG, "playSdVideo, nothing to play");
            return;
        }
        setMode(PlayerMode.SD_CARD_PLAYER_MODE);
        // The ruler is kept in sdCardRecord as the record to play.
        sdCardRecord = ruler;
        player.stopVideo();
        playbackSource = true;
        player.updateSource(DeviceVideoType.DISK);
        // The disk record is keyed by the play time written in decimal, so a play time of 3600
        // becomes "3600".
        player.setDiskSource(new DiskSource(device,
                Collections.singletonList(new DiskRecord(String.valueOf(ruler.getPlayInfo().getPlayTime())))));
        player.prepareSource();
        player.startVideo();
        player.setSilence(muted);
    }

    /** Plays an SD recording given back after the camera woke. */
    @Override
    public void setExtra(Object extra) {
        // Any other object, null included, is ignored.
        if (extra instanceof SdRulerData) {
            playSdVideo((SdRulerData) extra);
        }
    }

    /** Shows a playback page's day on the ruler and the date list. */
    @Override
    public void updateRulerData(Object rulerData) {
        // playTime is local midnight of the ruler's day plus the current time in seconds turned
        // into ms. For example, a current time of 3600 gives midnight plus 3,600,000 ms. Objects
        // of any other type, and null, change nothing.
        if (rulerData instanceof CloudRulerData) {
            cloudInfo = (CloudRulerData) rulerData;
            cloudInfo.playTime = dayStart(cloudInfo.year, cloudInfo.month, cloudInfo.day) + cloudInfo.getCurrentTime() * 1000L;
            if (cloudInfo.getRecordList() != null) {
                // The cloud timeline is based at the day's midnight and carries the cloud-opened
                // flag; the SD one below passes base 0 and false.
                playerView.setTimelineData(cloudInfo.getRecordList(), dayStart(cloudInfo.year, cloudInfo.month, cloudInfo.day),
                        cloudInfo.isCloudOpened(), cloudInfo.getScale(), cloudInfo.getCurrentTime());
            }
        } else if (rulerData instanceof SdRulerData) {
            sdInfo = (SdRulerData) rulerData;
            sdInfo.playTime = dayStart(sdInfo.year, sdInfo.month, sdInfo.day) + sdInfo.getCurrentTime() * 1000L;
            if (sdInfo.getRecordList() != null) {
                playerView.setTimelineData(sdInfo.getRecordList(), 0L, false, sdInfo.getScale(), sdInfo.getCurrentTime());
            }
        }
    }

    /**
     * clear() zeroes the hour, minute, second and ms, so the result is local midnight. month is
     * 1-based, so 3 becomes Calendar index 2, March.
     */
    private static long dayStart(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    /** A page's message sign: -3 says the camera has no cloud plan. */
    @Override
    public void onCloudMessageSign(Long msgSign) {
        AppLog.d(TAG, "onCloudMessageSign, " + msgSign);
        // The null check comes first because the comparison unboxes msgSign; any other sign is
        // only logged.
        if (msgSign != null && msgSign == -3L) {
            playerView.hideLiveControls();
        }
    }

    /** Another playback page stops what the last one played. */
    @Override
    public void onPageSelected(int position) {
        // Stops whatever plays, whatever the position, and leaves the mode as it was.
        player.stopVideo();
    }

    @Override
    public void stopPlay(boolean always, boolean releaseStream) {
        player.stopVideo(always, releaseStream);
    }

    @Override
    public void stopVideo(String deviceId) {
        // Only a stop for this presenter's own camera takes effect; null or other ids are ignored.
        if (deviceId != null && deviceId.equals(this.deviceId)) {
            player.stopVideo();
        }
    }

    @Override
    public void release() {
        // Closes the streams but does not destroy the manager or unregister the message handler;
        // destroy does both.
        player.closeAll(true);
    }

    @Override
    public void destroy(boolean always) {
        // After this the handler gets no further dispatched messages; the manager is then closed
        // and destroyed.
        MessageDispatcher.unregister(messageHandler);
        player.closeAll(always);
        player.destroy();
    }

    @Override
    public boolean isTalking() {
        return talking;
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public void onTalkClick() {
        // The talking flag is not changed here; it follows the next onTalkState.
        player.clickTalk();
    }

    @Override
    public void startTalk() {
        player.startTalk();
    }

    @Override
    public void setTalkState(PlayState state) {
        // The screen and the controls both show the talk state; onTalkState and setTalkingState
        // route through here.
        view.setTalkingState(state);
        playerView.setTalkingState(state);
    }

    @Override
    public void onRecordClick() {
        // A tap while already recording only reaches clickRecord, and the flag clears when
        // onRecordState reports a state other than RUNNING.
        if (!recording) {
            // The player tells a recording's end only: its start is this tap's.
            recording = true;
            view.setRecordingState(true);
            showRecording(true);
        }
        player.clickRecord();
    }

    @Override
    public void capture(String path) {
        // With no path, a png path is made in the local file manager's save directory. Without a
        // manager nothing is captured and capturePath stays as it was.
        if (path == null) {
            LocalFile localFile = VelravikApplication.get().getLocalFileManager();
            if (localFile == null) {
                return;
            }
            path = CaptureFileUtils.getSnapshotPath(VelravikApplication.get(), localFile.getSaveDir(), 1, "png");
        }
        // Stored before the capture starts, because onCaptureState shows this path rather than the
        // one the player reports.
        capturePath = path;
        player.captureTo(path);
    }

    /** Turns the camera one step the way the rocker points; the centre sends nothing. */
    @Override
    public void onRockerDirection(RockerView.Direction direction) {
        PTZ ptz = PtzController.toPtz(direction);
        if (ptz != null) {
            sendPtz(ptz);
        }
    }

    private void sendPtz(PTZ ptz) {
        // The request always targets channel 1. The command runs on the io scheduler and answers
        // on the main thread. Success tells the screen which move was sent; an error is only
        // logged. Nothing is sent for a camera missing from the cache.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            return;
        }
        PtzCtrlRequest request = new PtzCtrlRequest();
        request.setCh_no(1);
        request.setCode(ptz);
        SdkManager.get().command().ptzCtrl(device.getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onPtzStateChanged(ptz),
                        throwable -> AppLog.e(TAG, "ptz, " + throwable.getMessage()));
    }

    /** A pan-tilt command by its name (MOVE_LEFT, ...); other names are only logged. */
    @Override
    public void handleCommand(String command) {
        // The match is exact and case-sensitive against the constant names, and the first match
        // sends and returns.
        for (PTZ ptz : PTZ.values()) {
            if (ptz.name().equals(command)) {
                sendPtz(ptz);
                return;
            }
        }
        AppLog.w(TAG, "handleCommand, unknown command " + command);
    }

    /**
     * Entering picture-in-picture plays the camera in the floating window (which needs the overlay
     * permission) and moves the screen back; leaving it closes the window and plays here again.
     */
    @Override
    public void setPipMode(boolean pip, boolean enter) {
        // The combination pip with enter false does nothing.
        if (pip && enter) {
            // The overlay check runs only on API 23 and above; below that the window opens at
            // once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context())) {
                view.showPipPermissionDialog();
                return;
            }
            // Talk, recording and the stream here stop before the floating window plays the same
            // camera.
            onLeave();
            // The window is stored in the field so isPipShowing can see it; only its delete
            // callback acts.
            floatView = FloatView.getInstance(context()).setCallback(new FloatView.FloatViewCallback() {
                @Override
                public void onClosed() {
                }

                @Override
                public void onDoubleClick() {
                }

                @Override
                public void onDelete() {
                    floatView.closeView();
                }
            });
            floatView.show();
            floatView.startVideo(deviceId);
            VelravikApplication.getInstance().setBackFromPip(true);
            view.moveTaskToBack(true);
        } else if (!pip) {
            VelravikApplication.getInstance().setBackFromPip(false);
            // The window closes only if it still shows, and live restarts through the checks only
            // in live mode.
            if (isPipShowing()) {
                floatView.closeView();
            }
            if (mode == PlayerMode.LIVE_PLAYER_MODE) {
                startLiveVideoWithChecks();
            }
        }
    }

    /** The pip window, while it is open; its delete button closes it. */
    private FloatView floatView;

    /**
     * onPause and onResume use this to leave the floating window's stream alone.
     */
    private boolean isPipShowing() {
        return floatView != null && floatView.isShowing();
    }

    @Override
    public void handleConfirm() {
        view.startActivityIntent(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context().getPackageName())));
    }

    /** Leaving the screen ends talk and recording and stops the stream. */
    @Override
    public void onLeave() {
        // Talk and recording stop before the stream is stopped.
        if (talking) {
            player.stopTalk();
        }
        if (recording) {
            player.stopRecord();
        }
        player.stopVideo(true);
    }

    /** Back from a recording goes back to live; on live the screen handles it. */
    @Override
    public boolean onBackPressed() {
        // True tells the caller the key was used; onTitleBackClicked finishes the activity only on
        // false.
        if (mode != PlayerMode.LIVE_PLAYER_MODE) {
            returnToLive();
            return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The player resizes for the new orientation with the stored ratio; in portrait a width
        // from setVideoSize is applied again, and width 0 skips that.
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        player.resize(landscape, ratio);
        if (!landscape && width > 0) {
            player.resizeWidth(width, ratio);
        }
    }

    @Override
    public void onPause() {
        // Only a live stream stops, and only when the floating window is not playing it; a
        // recording is left as it is.
        inBackground = true;
        visible = false;
        if (mode == PlayerMode.LIVE_PLAYER_MODE && !isPipShowing()) {
            player.stopVideo();
        }
    }

    @Override
    public void onResume() {
        // Restarts only after a pause, in live mode, with a device set, a stream not RUNNING and
        // no floating window.
        boolean wasPaused = inBackground;
        inBackground = false;
        visible = true;
        if (wasPaused && mode == PlayerMode.LIVE_PLAYER_MODE && playState != PlayState.RUNNING && deviceId != null
                && !isPipShowing()) {
            startLiveVideoWithChecks();
        }
    }

    // ---- what the player reports

    @Override
    public void onVideoState(String uniqueId, PlayState state) {
        // uniqueId is not read. The state is stored and shown. RUNNING enables the controls and
        // shows sound as on when not muted; the pause button is enabled only for recordings.
        playState = state;
        view.showVideoState(deviceId, state);
        if (state == PlayState.RUNNING) {
            view.setPlayerInfo(DeviceOnlineState.ONLINE);
            playerView.setBtnEnable(true);
            playerView.setAudioState(true, !muted);
            playerView.setPausePlayBtnEnable(mode != PlayerMode.LIVE_PLAYER_MODE);
            if (mode != PlayerMode.LIVE_PLAYER_MODE) {
                playerView.setPairState(true, false);
            }
        } else if (state == PlayState.START_FAIL || state == PlayState.DIS_CONNECTED) {
            playerView.setBtnEnable(false);
        }
    }

    @Override
    public void onAudioState(PlayState state) {
        // The sound button shows on only while audio reports RUNNING.
        playerView.setAudioState(true, state == PlayState.RUNNING);
    }

    @Override
    public void onTalkState(PlayState state) {
        // TALKING counts as talking as well as RUNNING.
        talking = state == PlayState.RUNNING || state == PlayState.TALKING;
        setTalkState(state);
    }

    @Override
    public void onRecordState(PlayState state, int code, String path) {
        // Any state other than RUNNING ends the recording. A path from a stop that was not a start
        // failure becomes the thumbnail; code is not read.
        recording = state == PlayState.RUNNING;
        view.setRecordingState(recording);
        showRecording(recording);
        if (!recording && path != null && state != PlayState.START_FAIL) {
            captureIsVideo = true;
            capturePath = path;
            view.showCaptureView(path, path);
        }
    }

    /** Both record buttons show a running recording, and its time counts until it stops. */
    private void showRecording(boolean on) {
        playerView.setRecordSelected(on);
        if (on && recordTimer == null) {
            recordTimer = TaskTimer.create();
            recordTimer.setListener(elapsed -> playerView.setDateText(VideoPlayHelper.formatRecordTime(elapsed)));
            recordTimer.start();
            playerView.setDateText(VideoPlayHelper.formatRecordTime(0));
        } else if (!on && recordTimer != null) {
            recordTimer.stop();
            recordTimer = null;
            playerView.hideRecordTime();
        }
    }

    @Override
    public void onCaptureState(PlayState state, String path) {
        // STOPPED is the success case here: the stored path becomes the thumbnail, and in
        // landscape the title shows it too. Any other state is only logged.
        if (state == PlayState.STOPPED) {
            captureIsVideo = false;
            view.showCaptureView(capturePath, capturePath);
            if (playerView.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                playerView.setTitleWithFlag(capturePath, true);
            }
        } else {
            AppLog.e(TAG, "capture failed, " + state);
        }
    }

    // ---- the controls' taps

    @Override
    public PlayerMode getMode() {
        return mode;
    }

    @Override
    public CloudRulerData getCloudPlayInfo() {
        return cloudInfo;
    }

    @Override
    public SdRulerData getTimelineInfo() {
        return sdInfo;
    }

    @Override
    public boolean isActive() {
        return recording;
    }

    @Override
    public boolean hasVideo() {
        return talking;
    }

    @Override
    public boolean isPlaying() {
        return playState == PlayState.RUNNING;
    }

    /** The sound buttons turn the camera's sound on or off. */
    @Override
    public void onBackClicked() {
        onClickVoice();
    }

    @Override
    public void onClickVoice() {
        muted = !muted;
        player.setSilence(muted);
        playerView.setAudioState(true, !muted);
    }

    @Override
    public void onClickMute() {
        onClickVoice();
    }

    @Override
    public void onSwitchVoice(boolean open) {
        muted = !open;
        player.setSilence(muted);
    }

    @Override
    public void onTitleBackClicked() {
        // While a recording plays, this returns to live; on live it closes the screen.
        if (!onBackPressed()) {
            view.finishActivity();
        }
    }

    @Override
    public void onCaptureClicked() {
        // Opens settings with the camera's alias, or null when the camera is not in the cache.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        view.openSetting(device != null ? device.getAlias() : null);
    }

    @Override
    public void onPlayFailed() {
        view.onCaptureClick();
    }

    @Override
    public void onClickSnapshot() {
        view.onCaptureClick();
    }

    @Override
    public void reset() {
        view.onTalkClick();
    }

    @Override
    public void setTalking(boolean talking) {
        // The screen is asked to toggle only when the wanted state differs from the flag; the flag
        // changes later through onTalkState.
        if (talking != this.talking) {
            view.onTalkClick();
        }
    }

    @Override
    public void onTalkChanged(boolean talking) {
        setTalking(talking);
    }

    @Override
    public void onResumeClicked() {
        view.onRecordClick();
    }

    @Override
    public void onClickRecord() {
        view.onRecordClick();
    }

    @Override
    public void onSwitchRecord(boolean open) {
        // The screen is asked to toggle only when the switch differs from the recording flag.
        if (open != recording) {
            view.onRecordClick();
        }
    }

    @Override
    public void onPauseClicked() {
        view.onPipChanged(true);
    }

    /** Pauses or resumes a recording's playback; the player tells the result by message. */
    @Override
    public void onPtzToggled(boolean pause) {
        // Ignored on live. Pause and resume each post their own message, and the pause button's
        // state follows the request.
        if (mode == PlayerMode.LIVE_PLAYER_MODE) {
            return;
        }
        if (pause) {
            player.pause();
            MessageDispatcher.post(72903);
        } else {
            player.resume();
            MessageDispatcher.post(72901);
        }
        playerView.setPairState(true, pause);
    }

    /** Opens what the thumbnail shows, a picture or a video. */
    @Override
    public void onTalkToggled(boolean saveLocal) {
        // A finished recording opens as mp4 and a screenshot as png, through a content URI with
        // read permission granted to the viewer.
        if (capturePath == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(CaptureFileUtils.getShareUri(VelravikApplication.get(), capturePath), captureIsVideo ? "video/mp4" : "image/png");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        view.startActivityIntent(intent);
    }

    @Override
    public void onSoundToggled(boolean now) {
        view.onClickNpsTip(now);
    }

    @Override
    public void onClickNps() {
        view.onClickNpsTip(true);
    }

    @Override
    public void onMoreClicked() {
        play();
    }

    /** Plays, over mobile data too. */
    @Override
    public void play() {
        // Consent is kept for later starts. Only live mode restarts; while a recording plays, only
        // the flag changes.
        mobilePlayAllowed = true;
        if (mode == PlayerMode.LIVE_PLAYER_MODE) {
            startLiveVideoWithChecks();
        }
    }

    @Override
    public void onClickReplay() {
        returnToLive();
    }

    @Override
    public void onClickRetry() {
        // Restarts live without the online and mobile-data checks.
        refreshLive(true);
    }

    /** The wake button: the camera is told to wake, and the stream starts again once it has. */
    @Override
    public void switchDeviceSleep(boolean sleep) {
        // The asked state is kept for the answer, which arrives through onDeviceOpened or
        // onOpenDeviceTimeout, this presenter being the power view.
        powerState = sleep ? 1 : 0;
        new PowerPresenter(this).setPowerState(deviceId, powerState);
    }

    /** The power state asked of the camera (0 awake, 1 asleep), which its answer puts on the player. */
    private int powerState;

    @Override
    public void onDeviceOpened(int result) {
        // result is not read; the task is given the state asked in switchDeviceSleep and runs at
        // once.
        new ShowStatusTask(this, powerState).run();
    }

    /** The camera did not answer: its sleep panel with the wake button shows again. */
    @Override
    public void onOpenDeviceTimeout(String deviceId) {
        playerView.hideCloudControls();
        ToastUtil.show(context(), com.garviza.video.plugin.R.string.timeout);
    }

    @Override
    public void showFullScreen() {
        view.retryCloudOnPlayVideo();
    }

    @Override
    public void onWatchAgain() {
        // Replays the last cloud ruler data, or does nothing before a cloud page gave any.
        if (cloudInfo != null) {
            playCloudVideo(cloudInfo);
        }
    }

    @Override
    public void onCloudNotOpenClicked() {
        view.showPlayer();
    }

    @Override
    public void openCloudService() {
        view.showPlayer();
    }

    @Override
    public void onTimelineChanged(long startTime, long sliceTime, long startOffSet, boolean isCloudMode, int cloudTime, long playTimeRemaining) {
        view.onTimelineChanged(startTime, sliceTime, startOffSet, isCloudMode, cloudTime, playTimeRemaining);
    }

    @Override
    public void onRangeSelected(long startTime, long endTime, boolean isRefreshTimeLine) {
        AppLog.d(TAG, "onRangeSelected, " + startTime + " - " + endTime);
        if (isRefreshTimeLine) {
            view.refresh();
        }
    }

    @Override
    public void onRefresh() {
        view.refresh();
    }

    @Override
    public void onDateSelected(DateSelection dateSelection) {
        // Calendar months are 0-based, so 1 is added: a January date reaches the screen as month
        // 1, which matches the 1-based month dayStart takes.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateSelection.getDate());
        view.onDateSelected(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** Saves and sets the stream's quality. */
    @Override
    public void onQualitySelected(int quality) {
        // Saved under a key per camera in the private VIDEO_CONFIG preferences with an
        // asynchronous apply, then set on the player and checked in the panel.
        VelravikApplication.get().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE).edit()
                .putInt(com.garviza.foundation.util.DeviceKeyUtils.videoConfigKey(deviceId), quality).apply();
        player.setVideoQuality(quality);
        playerView.setQualityChecked(quality);
    }

    @Override
    public void onSpeedSelected(int speed) {
        // The speed is set on the shared speed manager singleton, not on this player alone.
        PlaySpeedManager.getInstance().setSpeed(speed);
        playerView.setSpeedValueView(speed);
        view.setPlayTypeIndex(speed);
    }

    @Override
    public void seekTo(long progress) {
        // Milliseconds become whole seconds, truncated: 12,345 ms seeks to 12.
        player.seek((int) (progress / 1000));
    }

    @Override
    public void onClickFullScreen() {
        playerView.onClickFullscreen();
    }

    @Override
    public void onClickPtz() {
        playerView.onClickLandDirection();
    }

    /** Turns the picture upside down, or back. */
    @Override
    public void onClickMirror() {
        // Toggles between FLIP and UPRIGHT.
        flipped = !flipped;
        player.setFlip(flipped ? FlipType.FLIP : FlipType.UPRIGHT);
    }

    @Override
    public void onRockerChanged(RockerView.Direction value) {
        // A set listener takes the direction, and the camera does not move.
        if (rockerListener != null) {
            rockerListener.onDirection(value);
        } else {
            onRockerDirection(value);
        }
    }

    @Override
    public void onRockerFinish() {
        AppLog.d(TAG, "onRockerFinish");
    }

    @Override
    public void onSdCardStatus(String sdCardStatus) {
        AppLog.d(TAG, "onSdCardStatus, " + sdCardStatus);
    }

    @Override
    public void openRecordList() {
        view.refresh();
    }

    @Override
    public void openPlayback() {
        view.refresh();
    }

    @Override
    public void openSdCardSetting() {
        onCaptureClicked();
    }

    @Override
    public void onTimePointChanged(long timeSeconds, long beginPts, long videoTotalTime, boolean hasVideoUri, int baseType, long version) {
        view.onProgressTime(timeSeconds, videoTotalTime);
    }

    @Override
    public void requestRecords(long start, long end, boolean timePointByDateSelected) {
        view.refresh();
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // A new wrapper each call, built from whatever the cache holds for deviceId.
        return new DeviceInfo(DeviceCache.getInstance().getDevice(deviceId));
    }

    @Override
    public CloudRulerData getCloudInfo() {
        return cloudInfo;
    }

    // ---- the player screen's view side

    @Override
    public void bindDevice(DeviceVideoType deviceType) {
        setVideoType(deviceType);
    }

    @Override
    public void setData(String deviceId) {
        setDeviceId(deviceId);
    }

    @Override
    public void prepare() {
        player.prepareSource();
    }

    @Override
    public void showLoading() {
        playerView.showLoading();
    }

    @Override
    public void hideLoading() {
        playerView.hideLoading();
    }

    /** A view laid over the picture. */
    @Override
    public void addView(android.view.View view) {
        splayer.addView(view);
    }

    @Override
    public void enterFullScreen() {
        setFullscreen(true);
    }

    /** Full screen is the landscape screen. */
    @Override
    public void setFullscreen(boolean fullscreen) {
        // Does nothing when the player's context is not an Activity.
        if (context() instanceof Activity) {
            ((Activity) context()).setRequestedOrientation(fullscreen
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void setLandscape(boolean landscape) {
        playerView.setOrientation(landscape ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT);
    }

    /** Rocker moves go to this listener instead of turning the camera. */
    @Override
    public void setRockerListener(RockerView.OnShakeListener rockerListener) {
        this.rockerListener = rockerListener;
    }

    @Override
    public void setCloudCallback(CloudRulerData rulerData) {
        updateRulerData(rulerData);
    }

    @Override
    public void setSdRulerData(SdRulerData data) {
        updateRulerData(data);
    }

    @Override
    public void setPlayerState(PlayState state) {
        // The controls get the old and the new state together.
        PlayState old = playState;
        playState = state;
        playerView.updatePlayState(state, old);
    }

    @Override
    public PlayState getPlayerState() {
        return playState;
    }

    @Override
    public boolean checkPlayerMode(PlayerMode mode) {
        return this.mode == mode;
    }

    /** Any sound (percent above 0) turns the camera's sound on; which is unused, the stream has one. */
    @Override
    public void setVolume(int which, float percent) {
        // 0 mutes and 0.3 unmutes; any value at or below 0 counts as silence.
        setMuted(percent <= 0f);
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
        player.setSilence(muted);
        playerView.setAudioState(true, !muted);
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        // Only the button's enabled state changes; the mute flag stays.
        playerView.setAudioState(enabled, !muted);
    }

    /** Plays a recording from the given moment (ms). */
    @Override
    public void setTimestamp(Long timestamp) {
        // A null timestamp does nothing; otherwise the ms value goes through seekTo(long), which
        // turns it into seconds.
        if (timestamp != null) {
            seekTo(timestamp.longValue());
        }
    }

    @Override
    public void seekTo(int time) {
        // Passed straight through, so time is already in the units player.seek takes, unlike
        // seekTo(long).
        player.seek(time);
    }

    @Override
    public void stopPlayback() {
        player.stopVideo();
    }

    @Override
    public void restart() {
        // play() also records mobile-data consent and restarts only in live mode.
        player.stopVideo();
        play();
    }

    @Override
    public void setControlsEnabled(boolean enabled, boolean withBlink) {
        // withBlink is not read.
        playerView.setBtnEnable(enabled);
    }

    @Override
    public void showControls() {
        playerView.show();
    }

    @Override
    public void hideControls() {
        playerView.hideControls();
    }

    @Override
    public void setTalkingState(PlayState state) {
        setTalkState(state);
    }

    @Override
    public void stopTalk() {
        player.stopTalk();
    }

    @Override
    public void setTalkButtonState(boolean apDevice, boolean talking) {
        // apDevice is not read; true shows RUNNING and false shows IDLE.
        playerView.setTalkingState(talking ? PlayState.RUNNING : PlayState.IDLE);
    }

    @Override
    public void setImagePath(String path) {
        // Changes the thumbnail path only; captureIsVideo keeps its last value.
        capturePath = path;
    }

    @Override
    public void setStatusText(String msg) {
        // Status and error text both appear as text on the player.
        splayer.showText(msg);
    }

    @Override
    public void setErrorMessage(String message) {
        splayer.showText(message);
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(context(), message);
    }

    @Override
    public void setTitle(String title) {
        // Sets the title only when the player's context is an Activity.
        if (context() instanceof Activity) {
            ((Activity) context()).setTitle(title);
        }
    }

    @Override
    public void onDestroy() {
        // Same as destroy(true), which also unregisters the message handler.
        destroy(true);
    }
}
