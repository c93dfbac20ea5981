package com.zendanor.video.device.videotype;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garviza.video.plugin.R;
import com.velravik.player.SPlayer;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.feature.view.RecordView;
import com.zendanor.video.feature.view.VideoPlayView;

/**
 * A screen of one camera's video: its player in the layout's video_player_plugin view, and the
 * play, screenshot and record actions its subclasses share. A subclass is a RecordView and a
 * VideoPlayView, told of screenshots, recordings and play states.
 */
public abstract class BaseVideoFragment extends Fragment {
    /** The camera of the screen, shared by every video screen. */
    public static String deviceId;

    protected Device device;
    protected DeviceVideoType videoType;
    protected Activity activity;
    protected View rootView;
    protected int orientation;
    protected SPlayer splayer;
    protected VideoPlayHelper orientationHelper;
    private boolean playPaused;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    protected void initData() {
        device = DeviceCache.getInstance().getDevice(deviceId);
        orientation = getResources().getConfiguration().orientation;
    }

    protected void initView() {
        splayer = new SPlayer(activity);
        splayer.initWindow(ScreenType.One, true);
        splayer.setOnConnectListener(index -> onRetry());
        splayer.setOnSingleClickListener(view -> onVideoClick("screen", 0));
        ((ViewGroup) rootView.findViewById(R.id.video_player_plugin)).addView(splayer, 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        orientationHelper = new VideoPlayHelper(splayer, (RecordView) this, (VideoPlayView) this);
    }

    /** The retry button of the player was tapped. */
    public abstract void onRetry();

    /** The video was tapped. */
    public abstract void onVideoClick(String from, int percentDelta);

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
        if (orientationHelper.isRecording()) {
            orientationHelper.stopRecord();
        } else {
            orientationHelper.startRecord();
        }
    }
}
