/*
 * Plays one camera's live stream in a new player that serves as the fragment's whole view, and
 * drives a VideoControlManager through the call. The stream is prepared and started once the view
 * exists, and the stream's states come back through the PlaybackListener methods. Everything is
 * stopped and released together with the view, and the status view, if set, shows connecting,
 * talking or failed.
 */
package com.garviza.video.plugin.c314.call;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.velravik.player.SPlayer;
import com.velravik.player.state.PlayState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.playback.control.VideoControlManager;
import com.zendanor.video.playback.listener.PlaybackListener;

import java.util.Collections;

/**
 * The accepted call: the camera's live video on the player, with its sound and the phone's talk
 * open both ways once the stream runs. The call's state shows in the status view it is given.
 */
public class CallingVideoFragment extends Fragment implements PlaybackListener {
    private static final String TAG = "CallingVideoFragment";
    private static final String ARG_DEVICE_ID = "deviceId";
    private static final String ARG_VIDEO_TYPE = "videoType";

    private VideoControlManager manager;
    private TextView callStatusView;
    private boolean talking;

    /**
     * The camera id and video type travel in the arguments Bundle, so a fragment the system
     * recreates still finds them in onCreateView.
     */
    public static CallingVideoFragment newInstance(String deviceId, DeviceVideoType videoType) {
        Bundle args = new Bundle();
        args.putString(ARG_DEVICE_ID, deviceId);
        args.putSerializable(ARG_VIDEO_TYPE, videoType);
        CallingVideoFragment fragment = new CallingVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallStatusView(TextView callStatusView) {
        this.callStatusView = callStatusView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SPlayer player = new SPlayer(getContext());
        player.initWindow(ScreenType.One, true);
        String deviceId = getArguments().getString(ARG_DEVICE_ID);
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // A camera missing from DeviceCache gives the manager an empty list instead of a null
        // entry; the manager still gets the id through setDevice.
        manager = new VideoControlManager((DeviceVideoType) getArguments().getSerializable(ARG_VIDEO_TYPE), player, false,
                device == null ? Collections.<Device>emptyList() : Collections.singletonList(device));
        manager.setPlaybackListener(this);
        manager.setDevice(deviceId);
        return player;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showStatus(R.string.call_connecting);
        // The source is prepared before the video starts, and the status reads connecting until
        // onVideoState reports RUNNING or a failure.
        manager.prepareSource();
        manager.startVideo();
    }

    @Override
    public void onDestroyView() {
        // Ties the manager's life to the view: each onCreateView builds a new manager, and this
        // ends it.
        manager.stopAll();
        manager.destroy();
        super.onDestroyView();
    }

    @Override
    public void onVideoState(String uniqueId, PlayState state) {
        AppLog.i(TAG, "video " + state);
        // The talking flag lets only the first RUNNING state open the sound and the two-way talk;
        // later RUNNING states change nothing, and this method does not reset the flag on failure.
        if (state == PlayState.RUNNING && !talking) {
            talking = true;
            manager.startAudio();
            manager.startTalk();
            showStatus(R.string.call_talking);
        } else if (state == PlayState.START_FAIL || state == PlayState.DIS_CONNECTED || state == PlayState.TIME_OUT) {
            showStatus(R.string.call_failed);
        }
    }

    @Override
    public void onAudioState(PlayState state) {
    }

    @Override
    public void onTalkState(PlayState state) {
        AppLog.i(TAG, "talk " + state);
    }

    @Override
    public void onRecordState(PlayState state, int code, String path) {
    }

    @Override
    public void onCaptureState(PlayState state, String path) {
    }

    /**
     * The status view is optional and set from outside, so without it status changes are dropped
     * silently.
     */
    private void showStatus(int resId) {
        if (callStatusView != null) {
            callStatusView.setText(resId);
        }
    }
}
