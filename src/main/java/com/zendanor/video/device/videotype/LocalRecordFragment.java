/*
 * Plays one video file from the phone's storage. newInstance packs the device id, video type and
 * file path into the fragment's arguments, which outlive a recreation of the fragment.
 * onCreateView reads the path back, builds a player with the local-record window on that file,
 * starts it and returns the player as the whole view; onDestroyView stops the same file's target.
 */
package com.zendanor.video.device.videotype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velravik.player.SPlayer;
import com.velravik.player.screen.ScreenTarget;
import com.velravik.player.source.LocalSource;
import com.velravik.player.window.ScreenType;
import com.zendanor.video.device.constant.DeviceVideoType;

/** Plays a clip file saved on the phone in the player's local-record layout. */
public class LocalRecordFragment extends Fragment {
    private static final String ARG_DEVICE_ID = "deviceId";
    private static final String ARG_VIDEO_TYPE = "videoType";
    private static final String ARG_FILE_PATH = "filePath";

    SPlayer splayer;

    public static LocalRecordFragment newInstance(String deviceId, DeviceVideoType videoType, String filePath) {
        LocalRecordFragment fragment = new LocalRecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DEVICE_ID, deviceId);
        args.putSerializable(ARG_VIDEO_TYPE, videoType);
        args.putString(ARG_FILE_PATH, filePath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws if the fragment was made without arguments, as newInstance sets
        // them.
        String filePath = requireArguments().getString(ARG_FILE_PATH);
        splayer = new SPlayer(requireContext());
        splayer.initWindow(ScreenType.LocalRecord, true);
        splayer.setSource(new LocalSource(filePath));
        splayer.startLive(new ScreenTarget.Record(filePath));
        return splayer;
    }

    @Override
    public void onDestroyView() {
        // Stopping before super stops the player while its view still exists; the target is
        // rebuilt from the same stored path.
        splayer.stopVideo(new ScreenTarget.Record(requireArguments().getString(ARG_FILE_PATH)));
        super.onDestroyView();
    }
}
