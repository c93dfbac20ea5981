package com.zendanor.video.device.videotype;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.specialvideo.IVideoControlView;
import com.velravik.player.SPlayer;
import com.velravik.player.listener.MediaStateListener;
import com.velravik.player.screen.ScreenTarget;
import com.velravik.player.state.PlayState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.feature.view.RecordView;
import com.zendanor.video.feature.view.VideoPlayView;
import com.zendanor.video.player.presenter.IPlayerPresenter;
import com.zendanor.video.player.presenter.LivePlayerPresenter;

/**
 * A screen of one camera's video: its player in the layout's video_player_plugin view, and the
 * play, screenshot and record actions its subclasses share. A subclass is a RecordView and a
 * VideoPlayView, told of screenshots, recordings and play states.
 */
public abstract class BaseVideoFragment extends Fragment {
    /** The camera of the screen, shared by every video screen. */
    public static String deviceId;

    public Device device;
    protected DeviceVideoType videoType;
    protected Activity activity;
    protected View rootView;
    protected int orientation;
    public SPlayer splayer;
    protected VideoPlayHelper orientationHelper;
    private boolean playPaused;

    /** The live screen's player, made with the player for a screen that hears its states. */
    public IPlayerPresenter videoPlayer;
    protected Activity hostActivity;
    protected int screenOrientation = Configuration.ORIENTATION_PORTRAIT;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        hostActivity = activity;
        device = DeviceCache.getInstance().getDevice(deviceId);
        screenOrientation = context.getResources().getConfiguration().orientation;
    }

    /** Once the screen's views are made, it loads what it shows, if its camera's data is ready (the cache holds it). */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (DeviceCache.getInstance().getDevice(deviceId) != null) {
            syncAppendData();
        }
    }

    /** Loads what the screen shows, once its views are made. */
    public void syncAppendData() {
    }

    protected void initData() {
        device = DeviceCache.getInstance().getDevice(deviceId);
        orientation = getResources().getConfiguration().orientation;
    }

    /** The player, with its retry and tap, played through the screen's helper. */
    protected void initView() {
        initPlayer();
        splayer.setOnConnectListener(index -> onRetry());
        splayer.setOnSingleClickListener(view -> onVideoClick("screen", 0));
        orientationHelper = new VideoPlayHelper(splayer, (RecordView) this, (VideoPlayView) this);
    }

    /** The retry button of the player was tapped. */
    public void onRetry() {
    }

    /** The video was tapped. */
    public void onVideoClick(String from, int percentDelta) {
    }

    protected void showLoading() {
        splayer.showText(getString(R.string.loading));
    }

    protected void cancelPlayback() {
        orientationHelper.stopVideo();
    }

    protected void pausePlay() {
        playPaused = true;
        orientationHelper.stopVideo();
    }

    protected void resumePlay() {
        if (playPaused) {
            playPaused = false;
            orientationHelper.startVideo();
        }
    }

    protected void takeScreenshot() {
        orientationHelper.takeScreenshot();
    }

    /** Starts a recording of what plays, or stops and saves the one running. */
    protected void onClickRecord() {
        if (videoPlayer != null) {
            videoPlayer.switchRecord();
        } else if (orientationHelper.isRecording()) {
            orientationHelper.stopRecord();
        } else {
            orientationHelper.startRecord();
        }
    }

    /** Shows the cameras of a screen in four windows rather than one. */
    protected boolean multiScreen;

    public void setDeviceId(String id) {
        deviceId = id;
    }

    public void setVideoType(DeviceVideoType type) {
        videoType = type;
    }

    public void setMultiScreen(boolean multiScreen) {
        this.multiScreen = multiScreen;
    }

    protected void initViews() {
        initData();
    }

    /** The player in video_player_plugin, in four windows for a multi-screen; its streams' states go to onPlayerStateChanged. */
    protected void initPlayer() {
        splayer = new SPlayer(activity);
        splayer.initWindow(multiScreen ? ScreenType.Four : ScreenType.One, true);
        splayer.setOnMediaStateChangedListener(new MediaStateListener() {
            @Override
            public void onMediaStateChanged(ScreenTarget target, PlayState state) {
                onPlayerStateChanged(String.valueOf(target.getUniqueId()), state);
            }
        });
        ((ViewGroup) rootView.findViewById(R.id.video_player_plugin)).addView(splayer, 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (this instanceof IVideoControlView) {
            videoPlayer = new LivePlayerPresenter(splayer, (IVideoControlView) this);
        }
    }

    /** The player's window keeps this width to height ratio. */
    protected void setPlayerRatio(float ratio) {
        splayer.setAspectRatio(ratio);
    }

    /** The width to height ratio of the player's box in portrait; 0 until setPlayerSize sizes it. */
    private float playerRatio;

    /**
     * The player's box is as wide as given and as high as that width over the ratio; in landscape
     * it fills the screen.
     */
    protected void setPlayerSize(int width, float ratio) {
        playerRatio = ratio;
        View box = rootView == null ? null : rootView.findViewById(R.id.video_player_plugin);
        if (box != null) {
            boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            ViewGroup.LayoutParams params = box.getLayoutParams();
            params.width = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : width;
            params.height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (width / ratio);
            box.setLayoutParams(params);
        }
    }

    /** A turned screen sizes the player's box again: the whole screen in landscape, the screen's width in portrait. */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playerRatio > 0) {
            setPlayerSize(getResources().getDisplayMetrics().widthPixels, playerRatio);
        }
    }

    /** The live player tells this screen of its stream, then of its talk. */
    protected void initPlayerListener() {
        videoPlayer.bindVideoListener();
    }

    protected void initTalkListener() {
        videoPlayer.bindTalkListener();
    }

    protected void switchTalk() {
        videoPlayer.switchTalk();
    }

    protected void switchAudio() {
        videoPlayer.switchAudio();
    }

    protected void captureScreen() {
        videoPlayer.captureScreen();
    }

    /** A paused screen stops its stream's traffic count. */
    protected void releaseOnPause() {
        if (videoPlayer != null) {
            videoPlayer.setPlayState(false);
        }
    }

    protected void releaseOnDestroy() {
        if (videoPlayer != null) {
            videoPlayer.destroy();
        }
    }

    /** A stream that failed says so on the player. */
    public void showVideoState(String id, PlayState state) {
        if (splayer != null && (state == PlayState.START_FAIL || state == PlayState.TIME_OUT)) {
            splayer.showText(getString(R.string.dev_offline_tip));
        }
    }

    /** Plays each online camera of the player's windows; an offline one's window says it is offline. */
    public void startVideo() {
        java.util.List<?> source = splayer.getSource();
        for (int i = 0; source != null && i < source.size(); i++) {
            Device shown = (Device) source.get(i);
            if (shown.getOnlineType() == OnlineType.ONLINE) {
                splayer.startLive(new ScreenTarget.DeviceTarget(shown.getDeviceId()));
            } else {
                splayer.setScreenText(i, getString(R.string.dev_offline_tip));
            }
        }
    }

    public void stopVideo() {
        java.util.List<?> source = splayer.getSource();
        for (int i = 0; source != null && i < source.size(); i++) {
            splayer.stopVideo(new ScreenTarget.DeviceTarget(((Device) source.get(i)).getDeviceId()));
        }
    }

    /** The window of that camera (its index, or -1 to keep the selected one) was picked. */
    public void onSingleClick(String id, int index) {
    }

    /** A camera's picture was saved at that path. */
    public void updateImagePath(String imgPath) {
    }

    public void onPlayerStateChanged(String id, PlayState state) {
    }

    public void onHide() {
    }

    public void onLandscape() {
    }

    public void onMute() {
    }

    public void onPrepared() {
    }

    public void onPermissionsResult(int requestCode, String[] permissions) {
    }

    public void onStateDetail(PlayState state, String id) {
    }

    public void onPlayError(String id) {
    }

    public void onPlayStop() {
    }

    public void onRelease() {
    }

    /** Whether the fragment used the back key itself; a video fragment leaves it to its screen unless it says otherwise. */
    public boolean onBackPressedHandled() {
        return false;
    }
}
