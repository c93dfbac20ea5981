/*
 * Shows one day of a camera's cloud or SD-card recordings on a time axis and plays them in a
 * player embedded above it. The mode comes from newInstance and is read back from the arguments in
 * onCreate. onCreateView builds the player, the record presenter, the SD loader and the date list,
 * then selects the day kept by the host SpecialCloudAndSDActivity. selectDay asks the presenter
 * for records, and they return through showTimelineValue to fill the axis. When an axis scroll
 * comes to rest, onPlayBlocks asks for a seek or a play, and handleCloudStartVideo or
 * onSdCardStart then set the player's source and start it. The flags isStopped, isRecording and
 * isVideoReady are shared by the click handlers, the lifecycle methods and the player callbacks.
 */
package com.garviza.video.plugin.cloudsd;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.message.MessageNotifyFragment;
import com.velravik.player.SPlayer;
import com.velravik.player.params.CloudPlayParams;
import com.velravik.player.params.SdPlayInfo;
import com.velravik.player.window.ScreenType;
import com.velravik.player.source.CloudSource;
import com.velravik.player.source.DiskRecord;
import com.velravik.player.source.DiskSource;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.timeaxisview.TimeBlocks;
import com.zendanor.timeaxisview.VideoTimeAxisView;
import com.garviza.video.plugin.c314.cloudsd.convert.RecordConverter;
import com.zendanor.video.core.presenter.RecordLoader;
import com.zendanor.video.core.presenter.RecordPresenter;
import com.zendanor.video.core.presenter.impl.RecordLoaderImpl;
import com.zendanor.video.core.presenter.impl.RecordPresenterImpl;
import com.zendanor.video.core.record.RecordInfo;
import com.zendanor.video.core.view.RecordView;
import com.zendanor.video.core.view.RecordViewListener;
import com.zendanor.video.device.activity.LocalRecordVideoActivity;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.device.videotype.VideoPlayHelper;
import com.zendanor.video.feature.view.VideoPlayView;
import com.zendanor.video.util.TimeUtil;
import com.zendanor.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * One tab of the history page: a camera's cloud records or its SD card's. A list of days picks the
 * day, its recordings show on a time axis, and a scroll that comes to rest plays from there in the
 * player above, with stop, sound, screenshot, recording and full screen.
 */
public class SpecialCloudAndSDFragment1 extends Fragment implements RecordView, RecordViewListener,
        com.zendanor.video.feature.view.RecordView, VideoPlayView {
    private static final String LOG_TAG = "CloudAndSDFrag1";
    /**
     * Message code sent to uiHandler every time playback is started, whether from a press of the
     * stop button or from a cloud or SD start answer.
     */
    private static final int START_UI = 2;
    /** Days the cloud list offers; the SD card's list grows to a year. */
    private static final int CLOUD_DAYS = 7;
    /**
     * Starting length of the SD date list; DateAdapter makes one row for each day, counting back
     * from today.
     */
    private static final int SD_DAYS = 30;

    /**
     * newInstance sets deviceId and videoType, and onCreate sets them again from the arguments, so
     * they survive recreation. leftTab and rightTab are set only by newInstance, so they stay null
     * in a fragment that the system recreates.
     */
    String deviceId;
    DeviceVideoType videoType;
    /**
     * Looked up in DeviceCache in onCreateView and handed to the SD loader and to both kinds of
     * play source.
     */
    Device device;
    CheckBox leftTab;
    CheckBox rightTab;

    @BindView(R.id.video_player_plugin)
    ViewGroup playerContainer;
    @BindView(R.id.btn_stop_video)
    ImageView btnStopVideo;
    @BindView(R.id.rl_portrait_cmd)
    View rlPortraitCmd;
    @BindView(R.id.rl_land_video_cmd)
    View rlLandVideoCmd;
    @BindView(R.id.watch_end_prompt_open)
    View watchEndPromptOpen;
    @BindView(R.id.watch_end_prompt_open_h)
    View watchEndPromptOpenH;
    @BindView(R.id.data_image_view)
    ImageView dataImageView;
    @BindView(R.id.rv_date)
    RecyclerView dateList;
    @BindView(R.id.time_axis_view)
    VideoTimeAxisView timeAxisView;
    @BindView(R.id.tv_record_state)
    TextView recordStateView;

    /**
     * splayer is the view placed in playerContainer; player wraps it and gets this fragment as
     * both of its listeners.
     */
    SPlayer splayer;
    VideoPlayHelper player;
    RecordPresenter recordPresenter;
    /**
     * Used only after an SD status answer reports a card; it is unsubscribed in onDestroyView.
     */
    RecordLoader sdRecordLoader;
    DateAdapter adapter;
    LinearLayoutManager layoutManager;
    MessageNotifyFragment messageFragment;
    /**
     * Holds this fragment; onDestroyView drops every message still pending on it.
     */
    final PlaybackHandler uiHandler = new PlaybackHandler(this);

    long lastLoadMillis;
    long lastStopMillis;
    /**
     * Offset into the current source: the offset of a cloud play, or for SD the milliseconds since
     * the start of the selected day.
     */
    long playPosition;
    /**
     * How much can be played: the cloud record's length, or a whole day for SD.
     */
    long playableTimeLen;
    boolean isResumed;
    boolean isHidden;
    boolean isUserSeeking;
    boolean isPlayEnd;
    /**
     * Starts true, so the first press of the stop button starts playback instead of stopping it.
     */
    boolean isStopped = true;
    boolean isRecording;
    /**
     * onPlayStarted sets it; a start failure, a disconnect or the view's destruction clear it.
     * Starting a recording needs it.
     */
    boolean isVideoReady;
    /**
     * When set, the next press of play also reopens audio, and the flag is cleared so this happens
     * only once.
     */
    boolean needResumeAudio;
    boolean muted;
    PlayState playState;
    /**
     * Millisecond start of the picked day; onPlayBlocks adds axis seconds to it and onSdCardStart
     * subtracts it.
     */
    private long selectedDayStart;
    /**
     * Height of the player taken from the layout before any rotation, so that portrait can restore
     * it.
     */
    private int portraitVideoHeight;
    /**
     * Copy of the list last shown on the axis, replaced whole on each successful load.
     */
    private final List<RecordInfo> records = new ArrayList<>();

    /**
     * Only deviceId and a flag for whether the type is DISK go into the arguments, so any other
     * type comes back as CLOUD after recreation.
     */
    public static SpecialCloudAndSDFragment1 newInstance(String deviceId, DeviceVideoType type, CheckBox leftTab, CheckBox rightTab) {
        SpecialCloudAndSDFragment1 fragment = new SpecialCloudAndSDFragment1();
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        args.putBoolean("disk", type == DeviceVideoType.DISK);
        fragment.setArguments(args);
        fragment.deviceId = deviceId;
        fragment.videoType = type;
        fragment.leftTab = leftTab;
        fragment.rightTab = rightTab;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            deviceId = args.getString("deviceId");
            // The flag gives DISK when true, otherwise CLOUD, matching what newInstance stored.
            videoType = args.getBoolean("disk") ? DeviceVideoType.DISK : DeviceVideoType.CLOUD;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.special_fragment_cloud_sd1, container, false);
        ButterKnife.bind(this, rootView);
        // Read here, before rotation can change the height to MATCH_PARENT.
        portraitVideoHeight = playerContainer.getLayoutParams().height;
        device = DeviceCache.getInstance().getDevice(deviceId);
        splayer = new SPlayer(getActivity());
        splayer.initWindow(ScreenType.One, true);
        // Added at index 0, so the player is drawn beneath the container's other children, such as
        // the stop button.
        playerContainer.addView(splayer, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        player = new VideoPlayHelper(splayer, this, this);
        recordPresenter = new RecordPresenterImpl(this, videoType);
        recordPresenter.setData(deviceId);
        sdRecordLoader = new RecordLoaderImpl(this, device, 1);

        watchEndPromptOpen.setOnTouchListener(new ConsumeTouchListener(this));
        watchEndPromptOpenH.setOnTouchListener(new ConsumeTouchListener(this));
        dataImageView.setOnClickListener(new DataImageClickListener(this));
        // The data image is shown only in SD mode.
        dataImageView.setVisibility(videoType == DeviceVideoType.DISK ? View.VISIBLE : View.GONE);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        dateList.setLayoutManager(layoutManager);
        // Seven day rows in cloud mode, thirty in SD mode.
        adapter = new DateAdapter(videoType == DeviceVideoType.DISK ? SD_DAYS : CLOUD_DAYS);
        dateList.setAdapter(adapter);
        dateList.addOnScrollListener(new ScrollStateLogListener(this));
        dateList.addOnScrollListener(new LoadMoreScrollListener(this));

        timeAxisView.setSdcardMode(videoType == DeviceVideoType.DISK);
        // onPlayBlocks runs each time a scroll of the axis ends.
        timeAxisView.setOnScrollEndListener(this::onPlayBlocks);

        // Only the cloud tab hosts the alarm-message list; in SD mode messageFragment stays null,
        // which setSelectionMode checks for.
        if (videoType == DeviceVideoType.CLOUD) {
            messageFragment = new MessageNotifyFragment();
            Bundle args = new Bundle();
            args.putString("uuid", deviceId);
            messageFragment.setArguments(args);
            // commitAllowingStateLoss lets the transaction go through even after state was saved,
            // at the cost of losing it if the state is later restored.
            getChildFragmentManager().beginTransaction().replace(R.id.message_container, messageFragment).commitAllowingStateLoss();
        }
        SpecialCloudAndSDActivity activity = (SpecialCloudAndSDActivity) getActivity();
        // The host activity keeps a day for each mode, so the tab reopens on the day last picked;
        // the cast requires this fragment to live in SpecialCloudAndSDActivity.
        selectDay(videoType == DeviceVideoType.DISK ? activity.getDiskDayStart() : activity.getCloudDayStart());
        return rootView;
    }

    /** Loads the records of the day that starts at dayStart (ms). */
    void selectDay(long dayStart) {
        // Stored before loading so onPlayBlocks and the SD status answer use the new day.
        selectedDayStart = dayStart;
        adapter.select(dayStart);
        SpecialCloudAndSDActivity activity = (SpecialCloudAndSDActivity) getActivity();
        // The old day's blocks are cleared before the load, so they don't stay on screen while the
        // new records are fetched.
        timeAxisView.clearRecords();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(dayStart);
        // Calendar months count from 0, hence the +1: a day in March has MONTH 2 and is passed as
        // 3.
        recordPresenter.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        if (videoType == DeviceVideoType.DISK) {
            // Saved on the activity so that a recreated view comes back to this same day.
            activity.setDiskStartTime(dayStart);
            recordPresenter.reloadSd();
        } else {
            activity.setCloudStartTime(dayStart);
            recordPresenter.loadCloudRecords(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH),
                    1, CLOUD_DAYS, 0, false);
        }
    }

    /** The axis came to rest: plays from the picked second, or from the next stretch after it. */
    void onPlayBlocks(LinkedList<TimeBlocks.VideoBlock> blocks) {
        // With no blocks nothing is played, and a toast says there is no record here.
        if (blocks == null) {
            ToastUtil.show(getContext(), R.string.no_record_here);
            return;
        }
        // getCurrentTime gives seconds into the day; if that second falls outside every block,
        // play jumps to the first block's start and the axis is moved there too.
        int second = timeAxisView.getCurrentTime();
        if (!TimeBlocks.VideoBlock.isCurrentTimeInRange(blocks, second)) {
            second = blocks.getFirst().startTime;
            timeAxisView.setCurrentTime(second);
        }
        // Example: second 3600 gives selectedDayStart + 3,600,000 ms, one hour into the day; 1000L
        // makes the product a long before it is added.
        long time = selectedDayStart + second * 1000L;
        if (videoType == DeviceVideoType.DISK) {
            recordPresenter.seekSd(time, 1);
        } else {
            recordPresenter.playCloudAt(time, 1, true, deviceId, 0);
        }
    }

    public boolean isRecording() {
        return isRecording;
    }

    /** Selecting alarm messages to delete: the tabs stay put meanwhile. */
    public void setSelectionMode(boolean selectionMode) {
        // Both tabs are needed; in a recreated fragment they are null and are left alone.
        if (leftTab != null && rightTab != null) {
            leftTab.setClickable(!selectionMode);
            rightTab.setClickable(!selectionMode);
        }
        // The message list exists only in cloud mode, and its adapter may not be set yet.
        if (messageFragment != null && messageFragment.adapter != null) {
            messageFragment.adapter.setEditMode(selectionMode);
        }
    }

    void setTimelineEnabled(boolean enabled) {
        timeAxisView.setEnabled(enabled);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // A video stopped on pause waits for the play button.
        btnStopVideo.setVisibility(View.VISIBLE);
        showControls();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        // An active recording is stopped through the same toggle the record button uses, so the
        // flag and the label update along with it.
        if (isRecording) {
            onClickRecord();
        }
        // Run at once rather than posted, so playback is already stopped when onPause returns; the
        // stop button passes true instead of false.
        new StopVideoRunnable(this, false).run();
        // Marks playback as stopped, so the next press of the button starts it again.
        isStopped = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

    @Override
    public void onDestroyView() {
        // Pending START_UI and any other messages are dropped, so none of them touch the destroyed
        // views.
        uiHandler.removeCallbacksAndMessages(null);
        sdRecordLoader.unsubscribe();
        // The next view creates a new player, with nothing ready on it yet.
        isVideoReady = false; // the next view brings a new player, with nothing ready on it
        super.onDestroyView();
    }

    // ------------------------ ui clicks ------------------------------------

    @OnClick(R.id.btn_stop_video)
    void onClickStopVideo() {
        // isStopped decides what the button does: when stopped it restarts the current source,
        // otherwise it stops it.
        if (isStopped) {
            isStopped = false;
            player.startVideo();
            player.updatePlayState(true, true);
            // Audio is reopened only once, and the flag is cleared first.
            if (needResumeAudio) {
                needResumeAudio = false;
                player.openAudio();
            }
            btnStopVideo.setImageResource(R.drawable.icon_stop);
            // Same message the cloud and SD start answers send, so the page updates the same way
            // however play began.
            uiHandler.sendEmptyMessage(START_UI);
        } else {
            new StopVideoRunnable(this, true).run();
            isStopped = true;
            // While stopped the button stays visible, serving as the play control.
            btnStopVideo.setVisibility(View.VISIBLE);
            showControls();
        }
    }

    /** The controls of the phone's side: the bar under the video, or in landscape the one over it. */
    void showControls() {
        // Only the bar for the current orientation is shown.
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        rlPortraitCmd.setVisibility(landscape ? View.GONE : View.VISIBLE);
        rlLandVideoCmd.setVisibility(landscape ? View.VISIBLE : View.GONE);
    }

    /** Turned to landscape, the video fills the screen alone; portrait brings back its box and the rest. */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ViewGroup root = (ViewGroup) getView();
        // The loop starts at 1, so the root's first child stays visible. Every other child is
        // hidden in landscape and shown in portrait, so the video has to be in that first child.
        for (int i = 1; i < root.getChildCount(); i++) {
            root.getChildAt(i).setVisibility(landscape ? View.GONE : View.VISIBLE);
        }
        // MATCH_PARENT in landscape; in portrait it returns to the height saved in onCreateView.
        playerContainer.getLayoutParams().height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : portraitVideoHeight;
        // The height was changed on the existing params object, so a new layout has to be
        // requested for it to apply.
        playerContainer.requestLayout();
        showControls();
    }

    void onClickFullScreen() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Requests the opposite orientation, and the layout itself changes in
        // onConfigurationChanged. The requested orientation stays fixed afterwards, so turning the
        // phone no longer rotates the page.
        getActivity().setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    void onClickMute() {
        // Only the local flag records the mute state, and each press flips it.
        muted = !muted;
        player.setMute(muted);
    }

    void onClickRecord() {
        // The player's own state is checked, not the field: a running recording stops, and a new
        // one starts only once video is ready, otherwise a failure toast shows. Afterwards the
        // field and the label are read back from the player.
        if (player.isRecording()) {
            player.stopRecord();
        } else if (isVideoReady) {
            player.startRecord();
        } else {
            ToastUtil.show(getContext(), R.string.video_start_failure);
        }
        isRecording = player.isRecording();
        recordStateView.setVisibility(isRecording ? View.VISIBLE : View.GONE);
    }

    void onClickScreenShot(View view) {
        player.takeScreenshot();
    }

    // ------------------------ presenter answers ------------------------------

    @Override
    public void showTimelineValue(ArrayList<RecordInfo> recordList) {
        // A null list means the load failed, and onSdJsonResultError passes null too; the stored
        // records are left as they were.
        if (recordList == null) {
            ToastUtil.show(getContext(), R.string.sd_timeout2);
            return;
        }
        records.clear();
        records.addAll(recordList);
        timeAxisView.setRecordBlocks(RecordConverter.convertRecords(recordList, 0L, false));
        // An empty list still reaches the axis and clears it, and the toast follows.
        if (recordList.isEmpty()) {
            ToastUtil.show(getContext(), videoType == DeviceVideoType.DISK ? R.string.message_no_any_sd : R.string.no_record_here);
        }
    }

    @Override
    public void onSdcStatus(GetSdcStatusResponse response) {
        // A null answer is treated as a timeout and a size of 0 as no card; only a card with a
        // size loads the day's records.
        if (response == null) {
            ToastUtil.show(getContext(), R.string.sd_timeout2);
        } else if (response.getSdSize() == 0) {
            ToastUtil.show(getContext(), R.string.no_sd_card2);
        } else {
            // selectedDayStart is converted from milliseconds to seconds for the loader.
            sdRecordLoader.loadRecords(selectedDayStart / 1000, 1, 0xffff);
        }
    }

    @Override
    public void onCmdResponse(BaseCmdResponse baseCmdResponse) {
        // Every command response that reaches this method shows the same toast, that the device is
        // offline and its SD video can't be opened.
        ToastUtil.show(getContext(), R.string.device_offline_not_open_sdcard_video);
    }

    @Override
    public void handleCloudStartVideo(CloudPlayParams playParams, int result) {
        // Any result other than PLAY_OK plays nothing and shows the no-record toast.
        if (result != RecordPresenterImpl.PLAY_OK) {
            ToastUtil.show(getContext(), R.string.no_record_here);
            return;
        }
        // The source holds only the one record that the presenter resolved.
        player.setPlaySource(new CloudSource(device, Collections.singletonList(playParams.getRecord())));
        player.prepare();
        player.startVideo();
        isStopped = false;
        playPosition = playParams.getOffset();
        playableTimeLen = playParams.getRecord().getTimeLen();
        btnStopVideo.setImageResource(R.drawable.icon_stop);
        uiHandler.sendEmptyMessage(START_UI);
    }

    @Override
    public void onSdCardStart(SdPlayInfo info) {
        AppLog.i(LOG_TAG, "sd play from " + info.getPlayTime());
        // The SD source is named by the play time, written as a string.
        player.setPlaySource(new DiskSource(device, Collections.singletonList(new DiskRecord(String.valueOf(info.getPlayTime())))));
        player.prepare();
        player.startVideo();
        isStopped = false;
        // Example: a play time of 09:30 on the selected day gives a playPosition of 34,200,000 ms.
        playPosition = info.getPlayTime() - selectedDayStart;
        // A whole day, 86,400,000 ms, since the SD source covers the day.
        playableTimeLen = 24L * 60 * 60 * 1000;
        btnStopVideo.setImageResource(R.drawable.icon_stop);
        uiHandler.sendEmptyMessage(START_UI);
    }

    @Override
    public void onRecordListDeprecated(List<RecordInfo> recordList) {
    }

    @Override
    public void onFetchInfoFailed(String message) {
        ToastUtil.show(getContext(), message);
    }

    @Override
    public void onLoadDeviceRecordSuccess(List<TimeAxisItem<?>> items, ArrayList<RecordInfo> recordList) {
        // Records from sdRecordLoader go through the same path as the presenter's, including its
        // null and empty checks.
        showTimelineValue(recordList);
    }

    @Override
    public void onSdJsonResultError(Throwable throwable) {
        // A parse error shows the same timeout toast as a null list.
        showTimelineValue(null);
    }

    @Override
    public void onRecordsEmpty() {
    }

    @Override
    public void onRecordsReady() {
    }

    @Override
    public void onRetryState(boolean needRetry) {
    }

    @Override
    public void onStateCode(int code) {
    }

    @Override
    public void onDeviceRemoved(String uuid) {
        ToastUtil.show(getContext(), R.string.fetch_info_failed_tip);
    }

    // ------------------------ player answers ---------------------------------

    @Override
    public void onRecordTime(String time, String path) {
        // Keeps the label showing the elapsed time of the running recording.
        recordStateView.setText(time);
    }

    @Override
    public void onRecordStopped(String time, String path) {
        // Cleared here as well as in onClickRecord, so the flag follows any stop that the player
        // reports.
        isRecording = false;
        recordStateView.setVisibility(View.GONE);
        // A null path counts as a failed capture, and no thumbnail is shown.
        if (path == null) {
            onCaptureFailed();
            return;
        }
        // The scan makes the file visible in the media store. The thumbnail shows the .jpg next to
        // the .mp4, and tapping it opens the recording.
        MediaScannerConnection.scanFile(getActivity(), new String[]{path}, null, new MediaScanCompletedListener(this));
        ((SpecialCloudAndSDActivity) getActivity()).showCaptureThumb(path.replace(".mp4", ".jpg"), false,
                v -> LocalRecordVideoActivity.launch(getActivity(), deviceId, path));
    }

    @Override
    public void onScreenshotSaved(String path) {
        // Screenshots are scanned the same way, and their thumbnail has no click action.
        MediaScannerConnection.scanFile(getActivity(), new String[]{path}, null, new MediaScanCompletedListener(this));
        ((SpecialCloudAndSDActivity) getActivity()).showCaptureThumb(path, true, null);
    }

    @Override
    public void onCaptureFailed() {
        ToastUtil.show(getContext(), R.string.capture_failed);
    }

    @Override
    public void onPlayStarted() {
        // From now on a recording can be started.
        isVideoReady = true;
        btnStopVideo.setVisibility(View.VISIBLE);
        showControls();
    }

    @Override
    public void onPlayStateChanged(PlayState state) {
        playState = state;
        // Both failure states mark the video as not ready, so recording is refused until
        // onPlayStarted runs again.
        if (state == PlayState.START_FAIL || state == PlayState.DIS_CONNECTED) {
            isVideoReady = false;
            ToastUtil.show(getContext(), R.string.video_start_failure);
        }
    }

    @Override
    public void onVideoStateChanged(PlayState state, String message) {
    }

    @Override
    public void onTimeText(long timestamp, String time) {
    }

    @Override
    public void onPlayFinished() {
    }

    @Override
    public void onProgressUpdate(int i, long l, int i1) {
    }

    @Override
    public void onPermissionResult(int i, String[] strings) {
    }

    /** The days to pick from, today first; the picked one stands out. */
    class DateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Day starts in milliseconds, with index 0 today and each following index one day earlier.
         */
        private final List<Long> days = new ArrayList<>();
        private long selected;

        DateAdapter(int count) {
            // With count 7 the list runs from today back to six days ago; Calendar.add steps by
            // calendar day, so a daylight-saving change keeps each entry at midnight.
            long today = TimeUtil.getTodayStart();
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(today);
            for (int i = 0; i < count; i++) {
                days.add(day.getTimeInMillis());
                day.add(Calendar.DAY_OF_MONTH, -1);
            }
        }

        void select(long dayStart) {
            selected = dayStart;
            // Rebinds every row, so both the old pick and the new one are restyled.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An empty anonymous subclass, because ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_tag, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final long day = days.get(position);
            TextView text = holder.itemView.findViewById(R.id.tag_text);
            text.setText(android.text.format.DateFormat.format("MM-dd", day));
            // A row is marked only when selected equals its start time exactly.
            text.setSelected(day == selected);
            // Each row's click calls selectDay with that row's own day.
            holder.itemView.setOnClickListener(v -> selectDay(day));
        }

        @Override
        public int getItemCount() {
            return days.size();
        }
    }
}
