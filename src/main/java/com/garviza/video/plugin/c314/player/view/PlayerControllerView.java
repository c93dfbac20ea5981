/*
 * Inflates the player overlay layout into this RelativeLayout, binds its views with ButterKnife,
 * and acts as the on-screen controller for a video player that switches between live,
 * cloud-recording and SD-card playback modes. The owner drives it through the PlayerControllerUi
 * methods. Taps go back out through the PlayerControllerEventCallback given to setEventCallBack,
 * and its getMode answer decides which speed, quality, timeline and pause controls appear. Fields
 * such as orientation, recordMode, portraitCmdVisible, trafficVisible and npsTipShown hold state,
 * so that setOrientation can rebuild the portrait or landscape layout after each configuration
 * change. The callback must be set before orientation changes, mode switches, timeline updates or
 * speed taps arrive, because those paths call getMode on it directly.
 */
package com.garviza.video.plugin.c314.player.view;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;
import static com.garviza.video.plugin.c314.player.presenter.PlayerPresenter.PlayerMode.CLOUD_PLAYER_MODE;
import static com.garviza.video.plugin.c314.player.presenter.PlayerPresenter.PlayerMode.LIVE_PLAYER_MODE;
import static com.garviza.video.plugin.c314.player.presenter.PlayerPresenter.PlayerMode.SD_CARD_PLAYER_MODE;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.specialvideo.SpecialVideoActivity;
import com.garviza.video.plugin.c314.device.DeviceModel;
import com.garviza.video.plugin.c314.message.widget.RoundImageView;
import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;
import com.garviza.video.plugin.c314.utils.AppVersionUtil;
import com.garviza.video.plugin.c314.utils.NotchUtil;
import com.garviza.video.plugin.c314.widget.BitratePopupWindow;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.ui.Utils;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.record.date.select.DateSelectAdapter;
import com.zendanor.video.record.date.adapter.DateSelection;
import com.zendanor.video.util.DateUtil;
import com.zendanor.video.record.date.select.SelectState;
import com.zendanor.video.core.record.RecordInfo;
import com.zendanor.video.settings.frame.quality.DeviceInfoController;
import com.zendanor.video.util.AnimationUtil;
import com.zendanor.video.util.DensityUtil;
import com.zendanor.video.util.FileUtil;
import com.zendanor.video.util.MobilePlayUtil;
import com.zendanor.video.util.ScreenUtil;
import com.zendanor.video.util.ToastUtil;
import com.zendanor.video.widget.RockerView;
import com.zendanor.video.widget.timeline.listener.TimelineListener;
import com.zendanor.video.widget.timerule.TimeRuleUtils;
import com.zendanor.video.widget.timerule.TimeRuleViewHor;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Fills three listener roles: the controller contract the presenter calls, the timeline listener
 * that receives clip picks and playback progress, and the horizontal time ruler's listener for
 * seeks and time changes.
 */
public class PlayerControllerView extends RelativeLayout implements PlayerControllerUi, TimelineListener,
        TimeRuleViewHor.OnTimeRuleListener {
    private static final String TAG = "PlayerControllerView";
    /**
     * Left margin in dp for the zoom-scale label. In landscape the notch height is added on top of
     * it; in portrait it is used alone.
     */
    private static final int LEFT_MARGIN_DP = 20;

    @BindView(R.id.btn_land_back)
    View ivLandBackBtn;
    @BindView(R.id.btn_land_more_cmd)
    View ivLandMoreBtn;
    @BindView(R.id.rl_land_video_cmd)
    LinearLayout rlLandVideoCmd;
    @BindView(R.id.tv_land_record_time)
    TextView tvLandRecordTime;
    /**
     * Landscape twin of mPauseOrResumeIv. Both get the same image and paused tag in setPairState,
     * and setOrientation decides which of the two is visible.
     */
    @BindView(R.id.land_iv_pause_or_resume)
    ImageView mLandPauseOrResumeIv;
    @BindView(R.id.land_video_now_time)
    TextView mLandSeekBarNowTimeTv;
    /**
     * Landscape twin of mSeekBar. Every update sets max, progress and time labels on both bars, so
     * switching orientation only swaps which layout is visible and needs no resync.
     */
    @BindView(R.id.land_clips_seekBar)
    AppCompatSeekBar mLandSeekBar;
    @BindView(R.id.land_seekbar_layout)
    LinearLayout mLandSeekBarLayout;
    @BindView(R.id.land_video_total_time)
    TextView mLandSeekBarTotalTimeTv;
    @BindView(R.id.icon_land_mute)
    ImageView btnVoiceLand;
    @BindView(R.id.icon_land_screenshot)
    ImageView btnScreenShotLand;
    @BindView(R.id.icon_land_talk)
    ImageView btnTalkLand;
    @BindView(R.id.tv_land_talking)
    TextView tvLandTalking;
    @BindView(R.id.icon_land_record)
    ImageView btnRecordLand;
    @BindView(R.id.btn_land_zoom_screen)
    ImageView mIvLandFullscreen;
    @BindView(R.id.tv_land_title)
    TextView tvLandTitle;
    /**
     * 设备标题
     */
    @BindView(R.id.tv_dev_title)
    TextView tvTitle;
    @BindView(R.id.rl_portrait_title_bar)
    RelativeLayout mRlTitleBar;
    @BindView(R.id.ll_sign_error)
    LinearLayout llSignErrorLayout;
    @BindView(R.id.tv_error_tip)
    TextView mTvErrorTip;
    @BindView(R.id.tv_error_retry)
    TextView mTvErrorRetry;
    @BindView(R.id.play_type)
    LinearLayout llPlayType;

    @BindView(R.id.tv_live)
    TextView tvLive;
    @BindView(R.id.btn_nps)
    ImageView btnNps;

    @BindView(R.id.iv_live)
    ImageView ivLive;

    @BindView(R.id.land_direction)
    ImageView btnLandDirection;
    @BindView(R.id.traffic_tv)
    TextView trafficTv;
    @BindView(R.id.land_direction_container)
    RelativeLayout rlLandDirectionContainer;
    @BindView(R.id.land_talk_container)
    RelativeLayout rlLandTalkContainer;
    @BindView(R.id.land_video_quality)
    ImageView ivLandVideoQuality;
    @BindView(R.id.land_quality_container)
    RelativeLayout rlLandQualityContainer;
    /**
     * Holds the zoom text built by setErrorText. setOrientation moves its left margin past the
     * notch in landscape.
     */
    @BindView(R.id.iv_scale)
    TextView tvScale;

    @BindView(R.id.cloud_not_open)
    TextView cloudNotOpen;
    @BindView(R.id.video_player_plugin)
    RelativeLayout videoPlayerPluginLayout;

    @BindView(R.id.layout_sleep)
    RelativeLayout sleepLayout;
    @BindView(R.id.open_sleep_rl)
    LinearLayout openSleepRl;
    @BindView(R.id.sleep_rl)
    LinearLayout sleepRl;
    @BindView(R.id.tv_open_tip)
    TextView tvOpenTip;
    @BindView(R.id.tv_sdcard_speed)
    TextView tvSdCardSpeed;
    @BindView(R.id.tv_cloud_speed)
    TextView tvCloudSpeed;
    @BindView(R.id.slide_guide_layout)
    TextView slideGuideRl;
    /**
     * Remembers whether the nps tip should show. Rotation and showLiveControls hide layoutNpsTip,
     * then restore it from this flag. Every nps click clears it.
     */
    private boolean npsTipShown;

    @BindView(R.id.recycler_view_select_date)
    RecyclerView mSelectDateRecyclerView;
    @BindView(R.id.seekbar_layout)
    LinearLayout mSeekBarLayout;
    @BindView(R.id.capture_thumb)
    RoundImageView captureThumb;
    @BindView(R.id.capture_thumb_rl)
    RelativeLayout captureThumbRl;
    /**
     * Landscape counterpart of trafficTv. showLoading, hideLoading and setOrientation keep at most
     * one of the two visible.
     */
    @BindView(R.id.traffic_tv_land)
    TextView LSTrafficTv;
    @BindView(R.id.btn_voice)
    ImageView btnVoice;
    @BindView(R.id.btn_pip)
    ImageView iv_PIP;
    @BindView(R.id.btn_land_pip)
    ImageView iv_land_PIP;
    @BindView(R.id.land_pip_container)
    RelativeLayout rlLandPIPContainer;
    @BindView(R.id.btn_fullscreen)
    ImageView btnFullscreen;
    @BindView(R.id.tv_land_talk)
    TextView tvLandTalkTip;
    @BindView(R.id.tv_talking)
    TextView tvTalking;
    @BindView(R.id.time_rule_view)
    TimeRuleViewHor mTimeRuleView;
    @BindView(R.id.tv_time)
    TextView mTimeRulerViewTime;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.tv_capture_tip)
    TextView tvCaptureThumb;

    @BindView(R.id.video_total_time)
    TextView mSeekBarTotalTimeTv;
    @BindView(R.id.video_now_time)
    TextView mSeekBarNowTimeTv;
    @BindView(R.id.iv_pause_or_resume)
    ImageView mPauseOrResumeIv;

    @BindView(R.id.layout_mobile_play_control)
    LinearLayout mobilePlayControlLayout;
    @BindView(R.id.iv_item_auto)
    ImageView ivAuto;
    @BindView(R.id.clips_seekBar)
    AppCompatSeekBar mSeekBar;
    @BindView(R.id.rl_land_sdcard_speed)
    RelativeLayout rlLandSdcardSpeedContainer;
    @BindView(R.id.tv_land_sdcard_speed)
    TextView tvLandSdCardSpeed;
    @BindView(R.id.tv_land_speed)
    TextView tvLandCloudSpeed;
    @BindView(R.id.rl_land_speed)
    RelativeLayout rlLandSpeedContainer;
    @BindView(R.id.btn_video_quality)
    ImageView ivVideoQuality;

    @BindView(R.id.portrait_horizontal_cmd_sub_ll)
    LinearLayout mPortraitHorizontalCmdSubll;
    @BindView(R.id.portrait_vertical_cmd_sub_ll)
    LinearLayout mPortraitVerticalCmdSubll;

    @BindView(R.id.portrait_vertical_btn_fullscreen)
    ImageView mIvPortraitVerticalBtnFullscreen;
    @BindView(R.id.portrait_vertical_btn_voice)
    ImageView mPortraitVerticalBtnVoice;
    @BindView(R.id.vertical_cmd_rl)
    LinearLayout verticalCmdRl;

    @BindView(R.id.cloud_expired_ll)
    LinearLayout llCloudExpired;
    @BindView(R.id.rl_land_title_bar)
    RelativeLayout rlLandTitleBar;

    /**
     * Watch-again layer, shown and hidden only by setRecording and the watch-again click.
     */
    @BindView(R.id.clips_watch_again_stub)
    RelativeLayout mRlClipsWatchAgain;
    @BindView(R.id.tv_cloud_clips_tip_layout)
    LinearLayout llFreeClipsTip;

    @BindView(R.id.intro_pip_window)
    TextView firstTimePipIntroTv;

    @BindView(R.id.position_view)
    PtzPositionView ptzPositionView;
    @BindView(R.id.layout_nps_tip)
    RelativeLayout layoutNpsTip;
    /**
     * Owner callback, set by setEventCallBack. Click handlers check it for null. setOrientation's
     * shared steps, hideQualityPanel, setPairEnabled, the speed methods and the timeline methods
     * call it directly.
     */
    PlayerControllerEventCallback eventCallback;
    @BindView(R.id.cloud_rl)
    LinearLayout llCloudNotOpen;
    @BindView(R.id.dev_offline_layout)
    RelativeLayout tvDevOffline;
    @BindView(R.id.tv_dev_offline_help)
    TextView tvOfflineHelpButton;
    private int pendingMode;
    /**
     * Created once by initDateList and kept, so the RecyclerView gets its layout manager only a
     * single time.
     */
    private LinearLayoutManager dateLayoutManager;
    /**
     * Overlay shared by the cloud-not-open and cloud-expired panels. hideLiveControls and
     * hideSpeedPanel pick which inner panel shows, and isTalking reports this overlay's
     * visibility.
     */
    @BindView(R.id.cloud_not_open_stub)
    RelativeLayout cloudNotOpenStub;

    @BindView(R.id.direction_control_rockerview)
    RockerView rockerView;

    /**
     * Last scale passed to setTimelineData. updateTimeRuler only logs it and takes the scale to
     * apply from the callback's play info.
     */
    private float scaleFactor;
    /**
     * set to prevent call setOnControllListener multiple times
     */
    private boolean timeRuleInited;
    /**
     * Capture-thumbnail animators, created on first use in setTitleWithFlag and reused afterwards.
     * Each new capture cancels both before starting them again.
     */
    private ObjectAnimator scaleAnimator;
    private ObjectAnimator fadeAnimator;
    /**
     * True while the direction rocker is shown. setLandOverlaysVisible animates the rocker
     * together with the landscape overlays only when this is set.
     */
    private boolean rockerVisible;

    /**
     * Created on the first speed tap from the cloud arrays. showSpeedMenu then replaces its items
     * for the current mode on every tap.
     */
    private BitratePopupWindow speedPopup;
    /**
     * Built once with the arrays chosen at that moment, the device-specific pair if isHq1Device
     * was already true. A later setDeviceId does not change its items. setOrientation dismisses it
     * on every call.
     */
    private BitratePopupWindow qualityPopup;

    /**
     * Chains down to the four-argument constructor, which does the inflation and the binding.
     */
    public PlayerControllerView(Context context) {
        this(context, null);
    }

    /**
     * Runs at the end of each real orientation change. In portrait it hides the landscape title
     * and command bars at once, and clearAnimation stops any view animation still running on them
     * before they go GONE. In landscape it shows the overlays and sets controlsVisible to true.
     */
    private void hideLandOverlays() {
        if (orientation == ORIENTATION_PORTRAIT) {
            this.rlLandTitleBar.clearAnimation();
            this.rlLandTitleBar.setVisibility(View.GONE);
            this.rlLandVideoCmd.clearAnimation();
            this.rlLandVideoCmd.setVisibility(View.GONE);
        } else {
            this.setControlsVisible(true);
        }
    }

    /**
     * Restores the idle rocker icon, hides the rocker and clears rockerVisible. The direction
     * toggle and setPairEnabled call it when leaving live controls.
     */
    private void resetRockerButton() {
        btnLandDirection.setImageResource(R.drawable.ic_yaokong2);
        rockerView.setVisibility(View.GONE);
        rockerVisible = false;
    }

    /**
     * Places the portrait title bar below the status area and the play-type row 64 dp lower.
     * Example: with no notch and a density of 3, the base is 24 dp = 72 px, so the title top
     * margin is 72 px and the play-type margin is 72 + 192 = 264 px.
     */
    private void applyNotchOffsets() {
        int heightDp = getNotchTopMargin();

        RelativeLayout.LayoutParams lpTitle = (RelativeLayout.LayoutParams) mRlTitleBar.getLayoutParams();
        RelativeLayout.LayoutParams lpPlayType = (RelativeLayout.LayoutParams) llPlayType.getLayoutParams();
        lpTitle.topMargin = heightDp;
        lpPlayType.topMargin = heightDp + Utils.dp2px(getContext(), 64);
        LogUtil.d(TAG, "initNotchCompat hasNotchFromCache lpTitle.topMargin = " + lpTitle.topMargin);
        LogUtil.d(TAG, "initNotchCompat hasNotchFromCache lpPlayType.topMargin = " + lpPlayType.topMargin);
        mRlTitleBar.setLayoutParams(lpTitle);
        llPlayType.setLayoutParams(lpPlayType);
    }

    /**
     * Set by setDeviceId from the cached device. The shown code only ever sets them true, and
     * because the checks are else-if, one call sets at most one of them.
     */
    private boolean isHq1Device, isHq5sDevice;
    /**
     * Mode numbers passed to AnimationUtil.animateView to choose the animation it runs. Their
     * meaning lives in that utility.
     */
    private final int modeNone = 0;
    private final int modePortrait = 1;
    private final int modeLandscape = 2;
    /**
     * Starts in portrait. setOrientation rebuilds the layout only when a new value differs from
     * this one.
     */
    private int orientation = ORIENTATION_PORTRAIT;
    private String deviceId;
    /**
     * Toggled by the checkbox on the mobile-play layer. It is saved per device only when that
     * layer is tapped.
     */
    private boolean autoPlay = false;
    /**
     * Tracks whether the landscape overlays are shown. showRecordPanel flips it and
     * setControlsVisible sets it.
     */
    private boolean controlsVisible = false;
    private boolean animationLocked = false;
    /**
     * Makes showLoading and hideLoading act once per change. setDeviceName writes traffic text
     * only while it is set.
     */
    private boolean trafficVisible = false;
    /**
     * Last isCloudControls from setPairEnabled, cleared by hideQualityPanel. setOrientation feeds
     * it to updateSpeedVisibility so the speed control survives rotation.
     */
    private boolean recordMode = false;
    /**
     * Last playing value from setPairEnabled, reapplied by setOrientation through
     * setPortraitCmdViewStatus.
     */
    private boolean portraitCmdVisible = false;
    /**
     * Set by setTitleWithFlag for the latest capture. It is handed to the callback when the
     * thumbnail is tapped, then cleared.
     */
    private boolean captureSaveLocal = false;
    /**
     * Set by setLoading. showLiveControls and showRecordPanel bring back the free-clips tip only
     * while this is true.
     */
    private boolean freeClipsTipEnabled = false;
    /**
     * Offset and cloud flag from setTimelineData. In cloud mode updateTimeRuler passes them back
     * to the ruler with the record list.
     */
    private long timeOffset;
    private boolean openCloud = false;
    /**
     * Ensures the seek listeners are attached once, on the first visible setStatusWithTime.
     */
    private boolean seekBarInited;
    /**
     * Start offset of both seek bars in milliseconds. Bar units are whole seconds, so offset /
     * 1000 is added to max and progress.
     */
    private volatile int seekBarOffset;

    /**
     * A single ProgressSeekListener serves both bars, so a drag on either one goes through the
     * same handler.
     */
    private void initSeekBarListeners() {
        AppLog.d(TAG, "seekBar initSeekBar");
        ProgressSeekListener listener = new ProgressSeekListener(PlayerControllerView.this);
        mSeekBar.setOnSeekBarChangeListener(listener);
        mLandSeekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * While true, setPositionIndex returns without moving the bars. It is package-visible, and
     * nothing in this class sets it.
     */
    volatile boolean seekBarDragging;

    /**
     * Sets up the direction rocker to report state changes in four directions rotated by 45
     * degrees. Events go to a RockerListener that holds this view.
     */
    @Override
    public void resetControls() {
        rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        rockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45,
                new RockerListener(PlayerControllerView.this));
    }

    /**
     * Only logs the value; no control changes.
     */
    @Override
    public void setSoundOn(boolean status) {
        LogUtil.d(TAG, "notOpenSetting status = " + status);
    }

    /**
     * Both the portrait and the landscape title show the application's product name, not a device
     * name.
     */
    private void refreshTitle() {
        tvTitle.setText(VelravikApplication.getInstance().getProductName());
        tvLandTitle.setText(VelravikApplication.getInstance().getProductName());
    }

    /**
     * Writes the given text into the traffic label of the current orientation, and only while
     * trafficVisible is set. Text passed in while the label is hidden is dropped, not stored.
     */
    @Override
    public void setDeviceName(String trafficText) {
        if (trafficVisible) {
            if (orientation == ORIENTATION_PORTRAIT) {
                if (null != trafficTv) {
                    trafficTv.setText(trafficText);
                }
            } else {
                if (null != LSTrafficTv) {
                    LSTrafficTv.setText(trafficText);
                }
            }
        }
    }

    /**
     * Formats the argument as a zoom label, so "2.5" shows as "2.5X", and makes it visible.
     * hideTalkPanel hides it again.
     */
    @Override
    public void setErrorText(String error) {
        tvScale.setText(String.format("%sX", error));
        tvScale.setVisibility(View.VISIBLE);
    }

    public void hideFirstTimePipIntro() {
        this.firstTimePipIntroTv.setVisibility(View.GONE);
    }

    public void showFirstTimePipIntro() {
        this.firstTimePipIntroTv.setVisibility(View.VISIBLE);
    }

    /**
     * Counterpart of showTimeRuler. setOrientation calls it when returning to portrait in a
     * non-live mode.
     */
    private void hideTimeRuler() {
        mTimeRuleView.setVisibility(View.GONE);
        mSelectDateRecyclerView.setVisibility(View.GONE);
        mTimeRulerViewTime.setVisibility(View.GONE);
    }

    /**
     * Creates the horizontal layout manager and the adapter only once, then rebuilds the date
     * items on every call. dateItems is the list given to the adapter's constructor, so
     * refreshDateItems edits that shared list in place.
     */
    private void initDateList() {
        if (dateLayoutManager == null) {
            dateLayoutManager = new LinearLayoutManager(getContext());
            dateLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mSelectDateRecyclerView.setLayoutManager(dateLayoutManager);
        }

        if (recordDateAdapter == null) {
            recordDateAdapter = new DateSelectAdapter(dateItems);
            mSelectDateRecyclerView.setAdapter(recordDateAdapter);
            recordDateAdapter.setOnDateClickListener(new DateItemSelectListener(PlayerControllerView.this));
        }
        // Reads the mode from eventCallback, so the callback must already be set when the time
        // ruler first opens.
        refreshDateItems(eventCallback.getMode());
    }

    /**
     * Enables or dims every action control together: alpha 1.0 when enabled, 0.5 when disabled.
     */
    @Override
    public void setBtnEnable(boolean betEnable) {
        btnFullscreen.setEnabled(betEnable);
        btnVoice.setEnabled(betEnable);
        btnVoiceLand.setEnabled(betEnable);
        ivVideoQuality.setEnabled(betEnable);
        ivLandVideoQuality.setEnabled(betEnable);
        btnScreenShotLand.setEnabled(betEnable);
        btnTalkLand.setEnabled(betEnable);
        btnRecordLand.setEnabled(betEnable);
        iv_PIP.setEnabled(betEnable);
        iv_land_PIP.setEnabled(betEnable);
        tvCloudSpeed.setEnabled(betEnable);
        tvSdCardSpeed.setEnabled(betEnable);
        tvLandCloudSpeed.setEnabled(betEnable);
        tvLandSdCardSpeed.setEnabled(betEnable);

        mIvLandFullscreen.setEnabled(betEnable);
        mPortraitVerticalBtnVoice.setEnabled(betEnable);
        mIvPortraitVerticalBtnFullscreen.setEnabled(betEnable);
        btnLandDirection.setEnabled(betEnable);
        if (betEnable) {
            btnFullscreen.setAlpha(1.0f);
            btnVoice.setAlpha(1.0f);
            btnVoiceLand.setAlpha(1.0f);
            ivVideoQuality.setAlpha(1.0f);
            ivLandVideoQuality.setAlpha(1.0f);
            btnScreenShotLand.setAlpha(1.0f);
            btnTalkLand.setAlpha(1.0f);
            btnRecordLand.setAlpha(1.0f);
            iv_PIP.setAlpha(1.0f);
            iv_land_PIP.setAlpha(1.0f);
            tvCloudSpeed.setAlpha(1.0f);
            tvSdCardSpeed.setAlpha(1.0f);
            tvLandCloudSpeed.setAlpha(1.0f);
            tvLandSdCardSpeed.setAlpha(1.0f);
            mIvLandFullscreen.setAlpha(1.0f);
            mPortraitVerticalBtnVoice.setAlpha(1.0f);
            mIvPortraitVerticalBtnFullscreen.setAlpha(1.0f);
            btnLandDirection.setAlpha(1.0f);

            // After a general enable, the sound buttons are disabled again when playback is not at
            // normal speed. Cloud mode checks the shared speed manager's numeric speed against 1.
            if (null != eventCallback) {
                switch (eventCallback.getMode()) {
                    case CLOUD_PLAYER_MODE:
                        if (com.velravik.sdk.play.speed.PlaySpeedManager.getInstance().getSpeed() != 1) {
                            btnVoice.setAlpha(0.5f);
                            btnVoice.setEnabled(false);
                            btnVoiceLand.setAlpha(0.5f);
                            btnVoiceLand.setEnabled(false);
                        }
                        break;
                    case SD_CARD_PLAYER_MODE:
                        // SD-card mode checks whether the SD speed label contains the normal-speed
                        // string, so the label text written by setSpeedValueView decides the
                        // result.
                        if (!tvSdCardSpeed.getText().toString().contains(getContext().getText(R.string.speed_1))) {
                            btnVoice.setAlpha(0.5f);
                            btnVoice.setEnabled(false);
                            btnVoiceLand.setAlpha(0.5f);
                            btnVoiceLand.setEnabled(false);
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            btnFullscreen.setAlpha(0.5f);
            btnVoice.setAlpha(0.5f);
            btnVoiceLand.setAlpha(0.5f);
            ivVideoQuality.setAlpha(0.5f);
            ivLandVideoQuality.setAlpha(0.5f);
            btnScreenShotLand.setAlpha(0.5f);
            btnTalkLand.setAlpha(0.5f);
            btnRecordLand.setAlpha(0.5f);
            iv_PIP.setAlpha(0.5f);
            iv_land_PIP.setAlpha(0.5f);
            tvCloudSpeed.setAlpha(0.5f);
            tvSdCardSpeed.setAlpha(0.5f);
            tvLandCloudSpeed.setAlpha(0.5f);
            tvLandSdCardSpeed.setAlpha(0.5f);
            mIvLandFullscreen.setAlpha(0.5f);
            mPortraitVerticalBtnVoice.setAlpha(0.5f);
            mIvPortraitVerticalBtnFullscreen.setAlpha(0.5f);
            btnLandDirection.setAlpha(0.5f);
        }
    }

    /**
     * Looks the id up in DeviceCache. If the device is not cached, both device flags stay as they
     * were. The titles are refreshed either way.
     */
    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;

        Device camera = DeviceCache.getInstance().getDevice(this.deviceId);
        // A device that matches both checks only gets isHq1Device.
        if (camera != null && DeviceHelper.isHQ1_HQ5Device(camera)) {
            isHq1Device = true;
        } else if (camera != null && DeviceHelper.isHQ5sDevice(camera)) {
            isHq5sDevice = true;
        }

        refreshTitle();
    }

    @Override
    public void setEventCallBack(PlayerControllerEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    /**
     * Both pause buttons change together; 0.5 alpha shows the disabled state.
     */
    @Override
    public void setPausePlayBtnEnable(boolean enable) {
        mPauseOrResumeIv.setEnabled(enable);
        mLandPauseOrResumeIv.setEnabled(enable);
        if (enable) {
            mPauseOrResumeIv.setAlpha(1.0f);
            mLandPauseOrResumeIv.setAlpha(1.0f);
        } else {
            mPauseOrResumeIv.setAlpha(0.5f);
            mLandPauseOrResumeIv.setAlpha(0.5f);
        }
    }

    /**
     * Maps play states onto the sound icon. STARTED, STARTING, RUNNING, STOPPING and STOP_FAIL
     * show sound on; START_FAIL and any other state show sound off. TALK_ALREADY re-enables the
     * landscape talk button and shows a toast without changing the icon.
     */
    @Override
    public void updatePlayState(PlayState playState, PlayState oldState) {
        if (playState == PlayState.STARTED || playState == PlayState.STARTING) {
            setVoiceResource(R.drawable.icon_sound_on);
        } else if (playState == PlayState.TALK_ALREADY) {
            btnTalkLand.setEnabled(true);
            btnTalkLand.setAlpha(1.0f);
            btnTalkLand.setSelected(false);
            ToastUtil.showLongToast(BaseApplication.appContext, R.string.talking_retry);
        } else if (playState == PlayState.START_FAIL) {
            setVoiceResource(R.drawable.icon_sound_off);
            ToastUtil.showToast(BaseApplication.appContext, R.string.open_talk_fail);
        } else if (playState == PlayState.RUNNING) {
            this.setVoiceResource(R.drawable.icon_sound_on);
            this.tvTalking.setText(R.string.talking);
            this.tvLandTalking.setText(R.string.talking);
        } else if (playState == PlayState.STOPPING) {
            setVoiceResource(R.drawable.icon_sound_on);
        } else if (playState == PlayState.STOP_FAIL) {
            ToastUtil.showToast(BaseApplication.appContext, R.string.close_talk_fail);
            setVoiceResource(R.drawable.icon_sound_on);
        } else {
            setVoiceResource(R.drawable.icon_sound_off);
        }
    }

    /**
     * Passes the value straight to setQualityChecked, so it is treated as a bit rate.
     */
    @Override
    public void setProgressValue(int progress) {
        setQualityChecked(progress);
    }

    @Override
    public void setRecordSelected(boolean currStatus) {
        btnRecordLand.setSelected(currStatus);
    }

    /**
     * Only requests sensor landscape; the layout switch happens later in onConfigurationChanged.
     * The cast means this view must sit in an Activity context, or a ClassCastException is thrown.
     */
    @OnClick({R.id.btn_fullscreen, R.id.portrait_vertical_btn_fullscreen})
    public void onClickFullscreen() {
        // 向きを 横スクリーンに設定する
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // 回転イベント 監視オン
        if (getContext() instanceof SpecialVideoActivity) {
            ((SpecialVideoActivity) getContext()).enableOrientationListener();
        }
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Moves the landscape talk button through its states. While starting or stopping it is
     * disabled at 0.6 alpha with a tip. RUNNING selects it and shows the talking label. STOP_FAIL
     * keeps it selected as when running. Other states, such as IDLE from reset, unselect it and
     * hide the talking label.
     */
    @Override
    public void setTalkingState(PlayState talkState) {
        LogUtil.d(TAG, "setTalkingState, talkState : " + talkState);
        if (talkState == PlayState.STARTED || talkState == PlayState.STARTING) {
            btnTalkLand.setEnabled(false);
            btnTalkLand.setAlpha(0.6f);
            tvLandTalkTip.setText(R.string.open_talk);
            tvLandTalkTip.setVisibility(View.VISIBLE);
            btnTalkLand.setSelected(false);
        } else if (talkState == PlayState.TALK_ALREADY) {
            tvLandTalkTip.setVisibility(View.INVISIBLE);
            btnTalkLand.setEnabled(true);
            btnTalkLand.setAlpha(1.0f);
            btnTalkLand.setSelected(false);
            ToastUtil.showLongToast(BaseApplication.appContext, R.string.talking_retry);
        } else if (talkState == PlayState.START_FAIL) {
            btnTalkLand.setEnabled(true);
            btnTalkLand.setAlpha(1.0f);
            btnTalkLand.setSelected(false);
            tvLandTalkTip.setVisibility(View.INVISIBLE);
            ToastUtil.showToast(BaseApplication.appContext, R.string.open_talk_fail);
        } else if (talkState == PlayState.RUNNING) {
            btnTalkLand.setEnabled(true);
            btnTalkLand.setAlpha(1.0f);
            btnTalkLand.setSelected(true);
            tvLandTalkTip.setVisibility(View.INVISIBLE);
            // Only the label of the current orientation is shown here. setOrientation later swaps
            // the two labels using the callback's hasVideo, not this state.
            if (orientation == ORIENTATION_PORTRAIT) {
                tvTalking.setVisibility(VISIBLE);
            } else {
                tvLandTalking.setVisibility(VISIBLE);
            }
            tvTalking.setText(R.string.talking);
            tvLandTalking.setText(R.string.talking);
        } else if (talkState == PlayState.STOPPING) {
            tvLandTalkTip.setText(R.string.close_talk);
            tvLandTalkTip.setVisibility(View.VISIBLE);
            btnTalkLand.setEnabled(false);
            btnTalkLand.setAlpha(0.6f);
            btnTalkLand.setSelected(false);
        } else if (talkState == PlayState.STOP_FAIL) {
            tvLandTalkTip.setVisibility(View.INVISIBLE);
            btnTalkLand.setEnabled(true);
            btnTalkLand.setAlpha(1.0f);
            btnTalkLand.setSelected(true);
            ToastUtil.showToast(BaseApplication.appContext, R.string.close_talk_fail);
        } else {
            tvLandTalkTip.setVisibility(View.INVISIBLE);
            btnTalkLand.setEnabled(true);
            btnTalkLand.setAlpha(1.0f);
            btnTalkLand.setSelected(false);
            if (orientation == ORIENTATION_PORTRAIT) {
                tvTalking.setVisibility(GONE);
            } else {
                tvLandTalking.setVisibility(GONE);
            }
        }
    }

    /**
     * The same drawable goes to all three sound buttons, so the icon never differs between
     * orientations.
     */
    @Override
    public void setVoiceResource(int resourceId) {
        mPortraitVerticalBtnVoice.setImageResource(resourceId);
        btnVoice.setImageResource(resourceId);
        btnVoiceLand.setImageResource(resourceId);
    }

    /**
     * Returns true whenever the cloud overlay stub is visible. The talk state set by
     * setTalkingState is not consulted.
     */
    @Override
    public boolean isTalking() {
        return cloudNotOpenStub.getVisibility() == View.VISIBLE;
    }

    /**
     * Binds to the external device-control service using the application's client secret and this
     * plugin's package name. The result arrives in OfflineHelpServiceCallback, which holds this
     * view.
     */
    @OnClick(R.id.tv_dev_offline_help)
    void onClickDevOfflineHelp() {
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret())
                .bindService(BaseApplication.appContext, "com.garviza.video.plugin",
                        new OfflineHelpServiceCallback(this));
    }

    /**
     * Toggles the portrait overlay using verticalCmdRl as the state. When showing, the free-clips
     * and nps tips return only if their flags are set, and the pause button only outside live
     * mode.
     */
    @Override
    public void showLiveControls() {
        if (verticalCmdRl.getVisibility() == VISIBLE) {
            verticalCmdRl.setVisibility(GONE);
            mRlTitleBar.setVisibility(GONE);
            layoutNpsTip.setVisibility(View.GONE);
            llPlayType.setVisibility(View.INVISIBLE);
            llFreeClipsTip.setVisibility(View.GONE);
            mPauseOrResumeIv.setVisibility(View.INVISIBLE);
        } else {
            verticalCmdRl.setVisibility(VISIBLE);
            mRlTitleBar.setVisibility(VISIBLE);
            llPlayType.setVisibility(View.VISIBLE);
            if (freeClipsTipEnabled) {
                llFreeClipsTip.setVisibility(View.VISIBLE);
            }

            if (npsTipShown) {
                layoutNpsTip.setVisibility(View.VISIBLE);
            } else {
                layoutNpsTip.setVisibility(View.GONE);
            }

            // Not null-checked, so this needs the callback set before the first tap on the video.
            if (eventCallback.getMode() != LIVE_PLAYER_MODE) {
                mPauseOrResumeIv.setVisibility(VISIBLE);
            }
        }

    }

    /**
     * Shows the shared overlay with the cloud-not-open panel and hides the expired panel;
     * hideSpeedPanel does the reverse.
     */
    @Override
    public void hideLiveControls() {
        cloudNotOpenStub.setVisibility(View.VISIBLE);
        llCloudNotOpen.setVisibility(View.VISIBLE);
        llCloudExpired.setVisibility(View.GONE);
    }

    @Override
    public void showCloudControls() {
        ptzPositionView.setVisibility(GONE);
    }

    @Override
    public void hideCloudControls() {
        // Shows the sleeping-device panel and hides the opening panel. On one device model the tip
        // text is replaced.
        sleepLayout.setVisibility(View.VISIBLE);
        sleepRl.setVisibility(View.VISIBLE);
        if (DeviceModel.isHq5sModel()) {
            tvOpenTip.setText(R.string.dev_closing2);
        }
        openSleepRl.setVisibility(View.GONE);
    }

    @Override
    public void hideCloudNotOpenStub() {
        cloudNotOpenStub.setVisibility(View.GONE);
    }

    @Override
    public void hideSdCardControls() {
        llSignErrorLayout.setVisibility(View.GONE);
        LogUtil.d(TAG, "hideCloudRetry");
    }

    @Override
    public void showTalkPanel() {
        ptzPositionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTalkPanel() {
        tvScale.setVisibility(View.GONE);
    }

    @Override
    public void hidePtzPanel() {
        mobilePlayControlLayout.setVisibility(GONE);
    }

    @Override
    public void showSpeedPanel() {
        tvDevOffline.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the shared overlay with the expired panel rather than the not-open one.
     */
    @Override
    public void hideSpeedPanel() {
        cloudNotOpenStub.setVisibility(View.VISIBLE);
        llCloudNotOpen.setVisibility(View.GONE);
        llCloudExpired.setVisibility(View.VISIBLE);
    }

    @Override
    public void showQualityPanel() {
        sleepLayout.setVisibility(View.GONE);
    }

    /**
     * Restores live-mode controls: the real-time label and icon, plus the quality, talk,
     * picture-in-picture and direction controls that setPairEnabled hides. It then clears
     * recordMode, so updateSpeedVisibility hides every speed control.
     */
    @Override
    public void hideQualityPanel() {
        tvLive.setText(R.string.real_time);
        ivLive.setImageResource(R.drawable.ic_luxiang14x14);

        ivVideoQuality.setVisibility(View.VISIBLE);
        rlLandQualityContainer.setVisibility(View.VISIBLE);
        rlLandTalkContainer.setVisibility(View.VISIBLE);
        iv_PIP.setVisibility(View.VISIBLE);
        rlLandPIPContainer.setVisibility(View.VISIBLE);
        rlLandDirectionContainer.setVisibility(View.VISIBLE);
        this.recordMode = false;
        updateSpeedVisibility(recordMode, orientation, eventCallback.getMode());
        hideSdCardControls();
    }

    /**
     * Protected hook that passes this view's context to AnimationUtil, which runs the show or hide
     * animation in the given mode.
     */
    protected void animateView(View view, boolean show, int mode) {
        AnimationUtil.animateView(this.getContext(), view, show, mode);
    }

    public PlayerControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Inflates with a null parent, so the layout params of the XML root are not applied. addView
     * then gives the root MATCH_PARENT in both directions. The bound fields can be used only after
     * ButterKnife.bind returns.
     */
    public PlayerControllerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        View layoutView = LayoutInflater.from(getContext()).inflate(R.layout.layout_special_fragment_player, null);
        this.addView(layoutView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // 绑定
        ButterKnife.bind(this, layoutView);
    }

    /**
     * The notch margins need window insets and the version check needs the bound help link, so
     * both run on attach rather than in the constructor.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyNotchOffsets();
        checkOfflineHelpVersion();
    }

    /**
     * The landscape more button reports onCaptureClicked, the same as the portrait more button.
     */
    @OnClick(R.id.btn_land_more_cmd)
    public void onClickLandMoreBtn() {
        PlayerControllerEventCallback eventCallback = this.eventCallback;
        if (eventCallback != null) {
            eventCallback.onCaptureClicked();
        }

    }

    /**
     * Hides any capture thumbnail first, then hands back navigation to the Activity, which must be
     * the view's context.
     */
    @OnClick({R.id.btn_land_back, R.id.btn_land_title_back})
    public void onClickLandBack() {
        if (captureThumbRl != null) {
            captureThumbRl.setVisibility(GONE);
        }
        ((Activity) getContext()).onBackPressed();
    }

    @OnClick(R.id.btn_back)
    void onClickBackBtn() {
        LogUtil.d(TAG, "onClickBackBtn");
        if (eventCallback != null) {
            eventCallback.onTitleBackClicked();
        }
    }

    /**
     * A view receives this only when its activity handles orientation changes itself. Otherwise
     * the activity is recreated, and this view starts again in portrait.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLog.d(TAG, "onConfigurationChanged newConfig.orientation=" + newConfig.orientation + ",mOrientation=" + orientation);
        this.setOrientation(newConfig.orientation);
    }


    /**
     * Copy of the latest record list. updateTimeRuler uses only its size to decide whether to
     * refresh the ruler.
     */
    private List<RecordInfo> recordItems = new ArrayList<>();

    /**
     * Stores the data for later refreshes and applies it to the ruler at once. This view is
     * registered again as the ruler's time-changed listener on every call.
     */
    @Override
    public void setTimelineData(List<RecordInfo> records, long timeOffset, boolean openCloud, float scaleFactor, int currentTime) {
        LogUtil.d(TAG, "invalidateTimeRulerView, scaleFactor: " + scaleFactor + ", currentTime: " + currentTime + ", openCloud: " + openCloud);
        recordItems.clear();
        recordItems.addAll(records);
        this.timeOffset = timeOffset;
        this.openCloud = openCloud;
        this.scaleFactor = scaleFactor;
        mTimeRuleView.setScale(scaleFactor);
        mTimeRuleView.setCurrentTime(currentTime);
        mTimeRuleView.setOnTimeChangedListener(this);

        mTimeRuleView.setRecordList(records, timeOffset, this.openCloud);
    }

    /**
     * Registers the controller listener once, guarded by timeRuleInited. It then pulls the current
     * time, scale and records from the callback's info for the active mode. An empty recordItems
     * or live mode leaves the ruler untouched.
     */
    private void updateTimeRuler() {
        if (!timeRuleInited) {
            mTimeRuleView.setOrientation(ORIENTATION_PORTRAIT);
            mTimeRuleView.setOnControllListener(this);
            timeRuleInited = true;
        }

        LogUtil.d(TAG, "setTimeRulerView, record list size: " + recordItems.size());
        if (recordItems.size() > 0) {
            int currentTime;
            // Cloud mode reuses timeOffset and openCloud from setTimelineData. SD-card mode always
            // passes 0 and false. getCloudPlayInfo and getTimelineInfo are read here with no null
            // check.
            if (eventCallback.getMode() == CLOUD_PLAYER_MODE) {
                currentTime = eventCallback.getCloudPlayInfo().getCurrentTime();

                LogUtil.d(TAG, "setTimeRulerView, scale factor: " + this.scaleFactor + ", current time: " + currentTime);
                mTimeRuleView.setScale(eventCallback.getCloudPlayInfo().getScale());
                mTimeRuleView.setCurrentTime(currentTime);
                mTimeRulerViewTime.setText(TimeRuleUtils.toTimeText(currentTime));
                mTimeRuleView.setRecordList(eventCallback.getCloudPlayInfo().getRecordList(), timeOffset, openCloud);
            } else if (eventCallback.getMode() == SD_CARD_PLAYER_MODE) {
                currentTime = eventCallback.getTimelineInfo().getCurrentTime();

                mTimeRuleView.setScale(eventCallback.getTimelineInfo().getScale());
                mTimeRuleView.setCurrentTime(currentTime);
                mTimeRulerViewTime.setText(TimeRuleUtils.toTimeText(currentTime));
                mTimeRuleView.setRecordList(eventCallback.getTimelineInfo().getRecordList(), 0L, false);
            }
        }
    }

    /**
     * Builds one selectable entry per day, oldest first. The day whose range contains the mode's
     * playTime becomes SELECTED. Without an info object the count stays at 7 days, and a NaN
     * playTime makes every comparison false, so no day is selected.
     */
    private void refreshDateItems(PlayerPresenter.PlayerMode mode) {
        int dateCount = 7;
        if (mode == CLOUD_PLAYER_MODE) {
            if (null != eventCallback.getCloudPlayInfo()) {
                dateCount = eventCallback.getCloudPlayInfo().dayCount;
            }
        } else {
            if (null != eventCallback.getTimelineInfo()) {
                dateCount = eventCallback.getTimelineInfo().dayCount;
            }
        }

        long oneDay = TimeUnit.DAYS.toMillis(1);

        dateItems.clear();
        recordDateAdapter.setData((List<DateSelection>) null);
        long firstDate = 0;
        // With no adapter data, the range ends today. Example: dayCount 7 starts at the day start
        // six days back and gives that day through today. Otherwise it steps dayCount days back
        // from the adapter's first date.
        if (recordDateAdapter == null || recordDateAdapter.getData() == null || recordDateAdapter.getData().size() == 0) {
            firstDate = DateUtil.getDayStart(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(dateCount - 1));
        } else {
            firstDate = DateUtil.getDayStart(recordDateAdapter.getData().get(0).getDate().getTime()
                    - TimeUnit.DAYS.toMillis(dateCount));
        }

        for (int i = 0; i < dateCount; i++) {
            // oneDay is a long, so the product is computed in long milliseconds; each entry starts
            // exactly 24 hours after the previous one.
            long start = firstDate + i * oneDay;
            DateSelection selection = new DateSelection(new Date(start), SelectState.SELECTABLE);
            float playTime = Float.NaN;
            if (mode == CLOUD_PLAYER_MODE) {
                if (null != eventCallback.getCloudPlayInfo()) {
                    playTime = eventCallback.getCloudPlayInfo().playTime;
                }
            } else {
                if (null != eventCallback.getTimelineInfo()) {
                    playTime = eventCallback.getTimelineInfo().playTime;
                }
            }

            // Half-open range: a playTime equal to the next entry's start selects the next day,
            // not this one.
            if (playTime >= start && playTime < (start + oneDay)) {
                selection.setState(SelectState.SELECTED);
            }
            dateItems.add(selection);
        }

        if (recordDateAdapter != null) {
            recordDateAdapter.setData(dateItems);
        }
    }

    /**
     * startTime is taken as milliseconds into the day and shown as seconds. Example: 45,000,000 ms
     * becomes 45,000 s, which is 12 h 30 min. All the original arguments are then forwarded
     * unchanged to the callback.
     */
    @Override
    public void onPlayVideo(long startTime, long sliceTime, long startOffSet,
                            boolean isCloudMode, int cloudTime, long playTimeRemaining) {
        int dayTime = ((int) startTime / 1000);
        LogUtil.d(TAG, "onPlayVideo, Hor startTime: " + startTime + ";[" + TimeRuleUtils.toTimeText(dayTime) + "]");
        this.mTimeRuleView.setCurrentTime(dayTime);
        this.mTimeRulerViewTime.setText(TimeRuleUtils.toTimeText(dayTime));
        this.eventCallback.onTimelineChanged(startTime, sliceTime, startOffSet, isCloudMode, cloudTime, playTimeRemaining);
    }

    /**
     * Forwards the ruler's selected range unchanged to the callback.
     */
    @Override
    public void onSeek(long startTime, long endTime, boolean isRefreshTimeLine) {
        eventCallback.onRangeSelected(startTime, endTime, isRefreshTimeLine);
    }

    /**
     * Only the time label follows the ruler here; no seek is sent to the callback.
     */
    @Override
    public void onTimeChanged(int newPositionInSeconds) {
        this.mTimeRulerViewTime.setText(TimeRuleUtils.toTimeText(newPositionInSeconds));
    }

    @Override
    public void onError(String error) {}

    @Override
    public void setViewVisible(int view) {}

    @Override
    public void setViewEnable(boolean enableStatus) {}

    /**
     * Retry on the sign-error panel calls the callback's showFullScreen.
     */
    @OnClick(R.id.tv_error_retry)
    void onClickCloudSignErrorRetry() {
        eventCallback.showFullScreen();
    }

    /**
     * The overlays are hidden only when a callback exists to receive the request.
     */
    @OnClick({R.id.cloud_watch_again, R.id.clips_watch_again})
    void onClickClipsWatchAgain() {
        if (eventCallback != null) {
            eventCallback.onWatchAgain();
            cloudNotOpenStub.setVisibility(View.GONE);
            mRlClipsWatchAgain.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.cloud_go_to_open, R.id.cloud_open})
    void onClickCloudNotOpen() {
        if (eventCallback != null) {
            eventCallback.onCloudNotOpenClicked();
        }
    }

    /**
     * Both taps pass the cloud and the SD label as a pair; showSpeedMenu picks the anchor by mode.
     */
    @OnClick({R.id.tv_cloud_speed, R.id.tv_sdcard_speed})
    void onClickCloudVideoSpeed() {
        showSpeedMenu(tvCloudSpeed, tvSdCardSpeed);
    }

    @OnClick({R.id.tv_land_speed, R.id.tv_land_sdcard_speed})
    void onClickLandCloudVideoSpeed() {
        showSpeedMenu(tvLandCloudSpeed, tvLandSdCardSpeed);
    }

    /**
     * Asks the callback to take the device out of sleep, then swaps the sleeping panel for the
     * opening one.
     */
    @OnClick(R.id.tv_open_dev)
    void onClickOpenDev() {
        setSoundOn(false);
        eventCallback.switchDeviceSleep(false);
        sleepRl.setVisibility(View.GONE);
        openSleepRl.setVisibility(View.VISIBLE);
    }

    /**
     * Flips controlsVisible and shows or hides the landscape overlays and play-type row to match.
     * The free-clips tip comes back only while freeClipsTipEnabled is set.
     */
    @Override
    public void showRecordPanel() {
        if (controlsVisible == false) {
            controlsVisible = true;
            setLandOverlaysVisible(true);
            llPlayType.setVisibility(View.VISIBLE);
            if (freeClipsTipEnabled) {
                llFreeClipsTip.setVisibility(View.VISIBLE);
            }
        } else {
            controlsVisible = false;
            setLandOverlaysVisible(false);
            llPlayType.setVisibility(View.INVISIBLE);
            llFreeClipsTip.setVisibility(View.GONE);
        }
    }

    /**
     * Plays at once when the application-wide debug flag is on or auto-play is saved for this
     * device; OnClickMobilePlay sets that flag. Otherwise it sizes the mobile-play layer to the
     * video and shows it, but never over a visible sleep layout.
     */
    @Override
    public void hideRecordPanel() {
        if (VelravikApplication.getInstance().isDebug() || MobilePlayUtil.isAutoPlay(deviceId)) {
            eventCallback.play();
        } else {
            if (orientation == ORIENTATION_PORTRAIT) {
                ViewGroup.LayoutParams params = mobilePlayControlLayout.getLayoutParams();
                params.width = getResources().getDisplayMetrics().widthPixels;
                // Portrait uses the full screen width and width divided by VIDEO_RATIO as height.
                // Landscape uses -1, which is MATCH_PARENT, in both directions.
                params.height = (int) (getResources().getDisplayMetrics().widthPixels / PlayerPresenter.VIDEO_RATIO);
                mobilePlayControlLayout.setLayoutParams(params);
                if (sleepLayout.getVisibility() != VISIBLE) {
                    mobilePlayControlLayout.setVisibility(VISIBLE);
                }
            } else {
                ViewGroup.LayoutParams params = mobilePlayControlLayout.getLayoutParams();
                params.width = -1;
                params.height = -1;
                mobilePlayControlLayout.setLayoutParams(params);
                if (sleepLayout.getVisibility() != VISIBLE) {
                    mobilePlayControlLayout.setVisibility(VISIBLE);
                }
            }
        }
    }

    @Override
    public void showMorePanel() {
        // Only hides the device-offline layout that showSpeedPanel shows.
        tvDevOffline.setVisibility(View.GONE);
    }

    @Override
    public void hideMorePanel() {
        npsTipShown = false;
        layoutNpsTip.setVisibility(View.GONE);
    }


    /**
     * The icon and the tip are set separately, and the tip flag is stored so rotations restore it.
     */
    @Override
    public void setPairVisible(boolean isShowNpsIcon, boolean isShowTip) {
        LogUtil.d(TAG, "isShowNpsIcon isShow: " + isShowNpsIcon + "  isShowTip: " + isShowTip);
        btnNps.setVisibility(isShowNpsIcon ? VISIBLE : GONE);
        this.npsTipShown = isShowTip;
        layoutNpsTip.setVisibility(npsTipShown ? View.VISIBLE : View.GONE);
    }


    /**
     * Writes only the label of the current orientation. setOrientation later swaps the labels
     * using the callback's isActive, not this text.
     */
    @Override
    public void setDateText(String dateText) {
        if (orientation == ORIENTATION_PORTRAIT) {
            if (tvRecordTime.getVisibility() != VISIBLE) {
                tvRecordTime.setVisibility(VISIBLE);
            }
            tvRecordTime.setText(dateText);
        } else if (orientation == ORIENTATION_LANDSCAPE) {
            if (tvLandRecordTime.getVisibility() != VISIBLE) {
                tvLandRecordTime.setVisibility(VISIBLE);
            }
            tvLandRecordTime.setText(dateText);
        }
    }

    /**
     * index is in seconds past seekBarOffset. Example: offset 30,000 ms and index 5 show 00:35 and
     * set progress to 30 + 5 = 35 on both bars.
     */
    @Override
    public void setPositionIndex(int index) {
        if (seekBarDragging) {
            return;
        }

        formatTime(mSeekBarNowTimeTv, seekBarOffset + (index * 1000));
        mSeekBar.setProgress((seekBarOffset / 1000) + index);

        formatTime(mLandSeekBarNowTimeTv, seekBarOffset + (index * 1000));
        mLandSeekBar.setProgress((seekBarOffset / 1000) + index);
    }

    @Override
    public void setStatusWithIndex(boolean visible, int length) {
        setStatusWithTime(visible, length, 0L);
    }

    /**
     * length is in seconds and offset in milliseconds. Example: length 120 and offset 60,000 give
     * max 60 + 120 = 180, a current label of 01:00 and a total of 03:00.
     */
    @Override
    public void setStatusWithTime(boolean visible, int length, long offset) {
        if (visible) {
            AppLog.d(TAG, "setSeekBarVisible, v=" + visible + ", tl=" + length + ", off=" + offset);
            if (!seekBarInited) {
                initSeekBarListeners();
                seekBarInited = true;
            }

            // The offset is stored as an int before any bar update, so setPositionIndex uses the
            // same value.
            seekBarOffset = (int) offset;
            mSeekBar.setMax((seekBarOffset / 1000) + length);
            mLandSeekBar.setMax((seekBarOffset / 1000) + length);

            formatTime(mSeekBarNowTimeTv, seekBarOffset);
            formatTime(mSeekBarTotalTimeTv, seekBarOffset + length * 1000);
            formatTime(mLandSeekBarNowTimeTv, seekBarOffset);
            formatTime(mLandSeekBarTotalTimeTv, length * 1000 + seekBarOffset);

            // Only the bar of the current orientation shows; setOrientation swaps them only when
            // one is visible.
            if (orientation == ORIENTATION_PORTRAIT) {
                mSeekBarLayout.setVisibility(View.VISIBLE);
                mLandSeekBarLayout.setVisibility(View.INVISIBLE);
            } else {
                mSeekBarLayout.setVisibility(View.INVISIBLE);
                mLandSeekBarLayout.setVisibility(View.VISIBLE);
            }

        } else {
            mSeekBarLayout.setVisibility(View.INVISIBLE);
            mLandSeekBarLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Drops the hour part when it is zero. Example: 3,725,000 ms is 3,725 s, or 1 h 2 min 5 s,
     * shown as 01:02:05, while 65,000 ms shows 01:05.
     */
    private void formatTime(TextView target, int ms) {
        int hour, minute, secondYu, second;
        second = ms / 1000;
        hour = second / 3600; //小时
        minute = second % 3600 / 60; //余数是多少分钟
        secondYu = second % 3600 % 60; //余数是多少秒
        String time = hour == 0 ? String.format("%02d:%02d", minute, secondYu) : String.format("%02d:%02d:%02d", hour, minute, secondYu);
        target.setText(time);
    }

    /**
     * Passes a refresh request from the timeline straight to the callback.
     */
    @Override
    public void onRefreshRequested() {
        eventCallback.onRefresh();
    }

    @Override
    public int getPtzPositionViewWidth() {
        return ptzPositionView.getViewWidth();
    }

    @Override
    public int getPtzPositionViewHeight() {
        return ptzPositionView.getViewHeight();
    }

    /**
     * Moves the pan-tilt position marker to the given begin and end values.
     */
    @Override
    public void setProgressRange(int begin, int end) {
        ptzPositionView.setPosition(begin, end);
    }

    /**
     * Builds HTML with the local-file word in blue. A true flag picks the record-saved text and
     * false the capture-saved text, and the click-to-see text is appended. The result is set on
     * the thumbnail tip.
     */
    @Override
    public void setPlaying(boolean isCloudCapture) {
        String strHtml1 = "<font color=\"#007dff\">" + getContext().getResources().getString(R.string.localfile) + "</font>";
        String saveCaptureThumb = getContext().getResources().getString(R.string.capture_img_save) + " " + strHtml1;
        String saveRecordThumb = getContext().getResources().getString(R.string.record_save) + " " + strHtml1;
        String htmlText = isCloudCapture ? saveRecordThumb : saveCaptureThumb;
        htmlText += getContext().getResources().getString(R.string.click_see);
        tvCaptureThumb.setText(Html.fromHtml(htmlText));
    }

    /**
     * The portrait pause button is visible only for cloud controls in portrait. The tag stores the
     * paused flag that onClickPauseOrResume reads back.
     */
    @Override
    public void setPairState(boolean isCloudControls, boolean paused) {
        // In landscape the portrait button becomes INVISIBLE rather than GONE, so it keeps its
        // layout space. The landscape button's visibility is left to setOrientation.
        if (isCloudControls) {
            if (orientation == ORIENTATION_PORTRAIT) {
                mPauseOrResumeIv.setVisibility(View.VISIBLE);
            } else {
                mPauseOrResumeIv.setVisibility(View.INVISIBLE);
            }
        } else {
            mPauseOrResumeIv.setVisibility(View.INVISIBLE);
        }


        mPauseOrResumeIv.setImageResource(paused ? R.drawable.icon_start : R.drawable.icon_stop_special);
        mPauseOrResumeIv.setTag(paused);

        // Both buttons get the same flag, but onClickPauseOrResume reads only the portrait
        // button's tag.
        mLandPauseOrResumeIv.setImageResource(paused ? R.drawable.icon_start : R.drawable.icon_stop_special);
        mLandPauseOrResumeIv.setTag(paused);
    }

    /**
     * Picks the quality icon for a bit rate. One device family uses fixed bands; others use
     * DeviceInfoController's checks in order, falling back to FHD with an error log. The same icon
     * goes to the portrait and landscape buttons.
     */
    @Override
    public void setQualityChecked(int bitRate) {
        int resId = R.drawable.icon_quality_standard;

        if (isHq1Device) {
            // Fixed bands: 89 and above is FHD, 75 to 88 is HD, 50 to 74 keeps the standard
            // default, 25 to 49 is smooth, and below 25 logs an error and shows HD. Example: 60
            // gives the standard icon.
            if (bitRate < 89) {
                if (bitRate >= 75) {
                    resId = R.drawable.icon_quality_hd;
                } else if (bitRate < 50) {
                    if (bitRate >= 25) {
                        resId = R.drawable.icon_quality_smooth;
                    } else {
                        AppLog.e(TAG, "setQualityChecked, quality out of range, q=" + bitRate);
                        resId = R.drawable.icon_quality_hd;
                    }
                }
            } else {
                resId = R.drawable.icon_quality_fhd;
            }
        } else {
            if (DeviceInfoController.isSmooth(bitRate)) {
                resId = R.drawable.icon_quality_standard;// 标清
            } else if (DeviceInfoController.isHd(bitRate)) {
                resId = R.drawable.icon_quality_hd;
            } else if (DeviceInfoController.isFullHd(bitRate)) {
                resId = R.drawable.icon_quality_fhd;
            } else if (DeviceInfoController.is2k(bitRate)) {
                resId = R.drawable.icon_quality_2k;
            } else {
                AppLog.e(TAG, "setQualityChecked, quality out of range, q=" + bitRate);
                resId = R.drawable.icon_quality_fhd;
            }
        }

        ivVideoQuality.setBackgroundResource(resId);
        ivLandVideoQuality.setBackgroundResource(resId);
        AppLog.d(TAG, "setQualityChecked, q=" + bitRate);
    }

    /**
     * Shows the sign-error panel. It first clears the cloud stub, the watch-again layer, the
     * mobile-play layer and the offline layout. The argument is used as a string resource id for
     * the tip, so it must name an existing string.
     */
    @Override
    public void setSpeedIndex(int speedIndex) {
        cloudNotOpenStub.setVisibility(View.GONE);
        setRecording(false);
        hidePtzPanel();
        showMorePanel();
        mTvErrorTip.setText(speedIndex);
        llSignErrorLayout.setVisibility(View.VISIBLE);
        LogUtil.d(TAG, "showCloudRetry display resource id = " + speedIndex);
    }


    /**
     * Creates the popup on first use. On every tap it reloads the items for the mode and then
     * toggles the popup.
     */
    private void showSpeedMenu(TextView speedValue, TextView cloudSpeedValue) {
        if (speedPopup == null) {
            String[] names = getContext().getResources().getStringArray(R.array.video_cloud_mode_speed_name);
            int[] speeds = getContext().getResources().getIntArray(R.array.video_cloud_mode_speed_values);

            speedPopup = new BitratePopupWindow(getContext(), BitratePopupWindow.buildItems(speeds, names));
            speedPopup.setOnItemClickListener(new SpeedPopupListener(PlayerControllerView.this));
        }

        String[] names = null;
        int[] speeds = null;
        // Items are replaced on each tap, so a mode change between taps shows the right list. Live
        // mode keeps whatever items were set last.
        switch (eventCallback.getMode()) {
            case CLOUD_PLAYER_MODE:
                names = getContext().getResources().getStringArray(R.array.video_cloud_mode_speed_name);
                speeds = getContext().getResources().getIntArray(R.array.video_cloud_mode_speed_values);
                speedPopup.setItems(BitratePopupWindow.buildItems(speeds, names));
                break;
            case SD_CARD_PLAYER_MODE:
                names = getContext().getResources().getStringArray(R.array.video_sd_mode_speed_name);
                speeds = getContext().getResources().getIntArray(R.array.video_sd_mode_speed_values);
                speedPopup.setItems(BitratePopupWindow.buildItems(speeds, names));
                break;
            default:
                break;
        }

        if (speedPopup.isShowing()) {
            speedPopup.dismiss();
        } else {
            // Cloud mode anchors on the first argument and other modes on the second; both callers
            // pass the cloud label first.
            if (eventCallback.getMode() == CLOUD_PLAYER_MODE) {
                showPopupAbove(speedPopup, speedValue);
            } else {
                showPopupAbove(speedPopup, cloudSpeedValue);
            }
        }
    }

    /**
     * Landscape drops the popup below the anchor with default offsets. Portrait moves it left by
     * 96 - 35 = 61 dp and down by 8 dp, aligned to the start edge.
     */
    private void showPopupAbove(PopupWindow popupWindow, View anchor) {
        int[] pos = new int[2];
        anchor.getLocationOnScreen(pos);
        if (orientation == ORIENTATION_LANDSCAPE) {

            int poupWidth = ScreenUtil.dp2px(96);
            int popupHeight = ScreenUtil.dp2px(96 * 2) + ScreenUtil.dp2px(40);
            int xOff = -1 * popupHeight / 2;
            popupWindow.showAsDropDown(anchor);
        } else {
            PopupWindowCompat.showAsDropDown(popupWindow, anchor, -ScreenUtil.dp2px(96) + ScreenUtil.dp2px(35), DensityUtil.dp2px(getContext(), 8), Gravity.START);
        }
    }

    /**
     * Shows the speed as an integer followed by x, so 2 becomes "2x". Only the labels of the
     * current mode change.
     */
    @Override
    public void setSpeedValueView(int speed) {
        switch (eventCallback.getMode()) {
            case CLOUD_PLAYER_MODE:
                tvCloudSpeed.setText(speed + "x");
                tvLandCloudSpeed.setText(speed + "x");
                break;
            case SD_CARD_PLAYER_MODE:
                tvSdCardSpeed.setText(speed + "x");
                tvLandSdCardSpeed.setText(speed + "x");
                // Same normal-speed text test as setBtnEnable: a label without that text disables
                // the sound buttons, and a label with it enables them again.
                if (!tvSdCardSpeed.getText().toString().contains(getContext().getText(R.string.speed_1))) {
                    btnVoice.setAlpha(0.5f);
                    btnVoice.setEnabled(false);
                    btnVoiceLand.setAlpha(0.5f);
                    btnVoiceLand.setEnabled(false);
                } else {
                    btnVoice.setAlpha(1.0f);
                    btnVoice.setEnabled(true);
                    btnVoiceLand.setAlpha(1.0f);
                    btnVoiceLand.setEnabled(true);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Switches the controls into a recording mode. The label and icon follow the mode, and in
     * SD-card mode they depend on the device flags. The rocker and every live-only control are
     * hidden, and the two arguments are stored so later rotations reapply them.
     */
    @Override
    public void setPairEnabled(boolean isCloudControls, boolean playing) {
        switch (eventCallback.getMode()) {
            case CLOUD_PLAYER_MODE:
                tvLive.setText(R.string.record_cloud);
                ivLive.setImageResource(R.drawable.ic_yunluxiang);
                break;
            case SD_CARD_PLAYER_MODE:
                if (isHq1Device || isHq5sDevice) {
                    tvLive.setText(R.string.sd_record);
                    ivLive.setImageResource(R.drawable.ic_sdka_56);
                } else {
                    tvLive.setText(R.string.record_emmc);
                    ivLive.setImageResource(R.drawable.ic_emmc_56);
                }
                break;
            default:
                break;
        }

        resetRockerButton();
        ivVideoQuality.setVisibility(View.GONE);
        rlLandQualityContainer.setVisibility(View.GONE);
        rlLandTalkContainer.setVisibility(View.GONE);
        iv_PIP.setVisibility(View.GONE);
        rlLandPIPContainer.setVisibility(View.GONE);
        rlLandDirectionContainer.setVisibility(View.GONE);

        recordMode = isCloudControls;
        portraitCmdVisible = playing;
        updateSpeedVisibility(recordMode, orientation, eventCallback.getMode());
        setPortraitCmdViewStatus(playing);
        hideSdCardControls();
    }

    /**
     * Shows at most one speed control. Landscape picks the landscape container for the mode and
     * portrait picks the portrait label. The portrait branch reads the mode from eventCallback,
     * which is also the value the callers pass.
     */
    private void updateSpeedVisibility(boolean visible, int orientation, PlayerPresenter.PlayerMode mode) {
        if (visible) {
            if (orientation == ORIENTATION_LANDSCAPE) {
                switch (mode) {
                    case CLOUD_PLAYER_MODE:
                        tvCloudSpeed.setVisibility(View.GONE);
                        tvSdCardSpeed.setVisibility(View.GONE);
                        rlLandSpeedContainer.setVisibility(View.VISIBLE);
                        rlLandSdcardSpeedContainer.setVisibility(GONE);
                        break;
                    case SD_CARD_PLAYER_MODE:
                        tvCloudSpeed.setVisibility(View.GONE);
                        tvSdCardSpeed.setVisibility(View.GONE);
                        rlLandSpeedContainer.setVisibility(View.GONE);
                        rlLandSdcardSpeedContainer.setVisibility(VISIBLE);
                        break;
                    default:
                        break;
                }
            } else {
                switch (eventCallback.getMode()) {
                    case CLOUD_PLAYER_MODE:
                        tvCloudSpeed.setVisibility(View.VISIBLE);
                        tvSdCardSpeed.setVisibility(View.GONE);
                        rlLandSpeedContainer.setVisibility(View.GONE);
                        rlLandSdcardSpeedContainer.setVisibility(View.GONE);
                        break;
                    case SD_CARD_PLAYER_MODE:
                        tvCloudSpeed.setVisibility(View.GONE);
                        // For the two flagged device families, the SD speed labels stay hidden in
                        // portrait even in SD-card mode.
                        if (isHq1Device || isHq5sDevice) {
                            tvSdCardSpeed.setVisibility(View.GONE);
                            tvLandSdCardSpeed.setVisibility(View.GONE);
                        } else {
                            tvSdCardSpeed.setVisibility(View.VISIBLE);
                            tvLandSdCardSpeed.setVisibility(View.VISIBLE);
                        }
                        rlLandSpeedContainer.setVisibility(View.GONE);
                        rlLandSdcardSpeedContainer.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        } else {
            tvCloudSpeed.setVisibility(View.GONE);
            tvSdCardSpeed.setVisibility(View.GONE);
            rlLandSpeedContainer.setVisibility(View.GONE);
            rlLandSdcardSpeedContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Animates the landscape title bar, command row and plugin layout together. The rocker joins
     * them only while rockerVisible is set.
     */
    private void setLandOverlaysVisible(boolean visisble) {
        if (this.animationLocked) {
            return;
        }
        if (visisble) {
            this.animateView(this.rlLandTitleBar, true, modeNone);
            this.animateView(this.rlLandVideoCmd, true, modePortrait);
            this.animateView(this.videoPlayerPluginLayout, true, modePortrait);
        } else {
            this.animateView(this.rlLandTitleBar, false, modeNone);
            this.animateView(this.rlLandVideoCmd, false, modePortrait);
            this.animateView(this.videoPlayerPluginLayout, false, modePortrait);
        }
        if (this.rockerVisible) {
            if (visisble) {
                this.animateView(this.rockerView, true, modeLandscape);
            } else {
                this.animateView(this.rockerView, false, modeLandscape);
            }
        }
    }

    /**
     * Shows the traffic label of the current orientation and hides the other. A second call while
     * already visible does nothing.
     */
    @Override
    public void showLoading() {
        if (this.trafficVisible) {
            return;
        }
        this.trafficVisible = true;
        if (this.orientation == ORIENTATION_PORTRAIT) {
            if (this.LSTrafficTv != null) {
                this.LSTrafficTv.setVisibility(View.GONE);
            }
            if (this.trafficTv != null) {
                this.trafficTv.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.LSTrafficTv != null) {
                this.LSTrafficTv.setVisibility(View.VISIBLE);
            }
            if (this.trafficTv != null) {
                this.trafficTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides both traffic labels once. A second call while already hidden does nothing.
     */
    @Override
    public void hideLoading() {
        if (!this.trafficVisible) {
            return;
        }
        this.trafficVisible = false;
        if (this.LSTrafficTv != null) {
            this.LSTrafficTv.setVisibility(View.GONE);
        }

        if (this.trafficTv != null) {
            this.trafficTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideRecordTime() {
        tvRecordTime.setVisibility(GONE);
        // The landscape label is hidden only if it is visible; the portrait label is always set
        // GONE.
        if (tvLandRecordTime.getVisibility() == VISIBLE) {
            tvLandRecordTime.setVisibility(GONE);
        }
    }

    @Override
    public void setRecording(boolean isRecording) {
        if (isRecording) {
            mRlClipsWatchAgain.setVisibility(VISIBLE);
        } else {
            mRlClipsWatchAgain.setVisibility(GONE);
        }
    }

    /**
     * Stores whether the free-clips tip applies. When enabling, it appears now only if the
     * play-type row is visible, and otherwise waits for the next overlay show.
     */
    @Override
    public void setLoading(boolean isCloud) {
        if (isCloud) {
            freeClipsTipEnabled = true;
            if (llPlayType.getVisibility() == View.VISIBLE) {
                llFreeClipsTip.setVisibility(View.VISIBLE);
            }
        } else {
            freeClipsTipEnabled = false;
            llFreeClipsTip.setVisibility(View.GONE);
        }
    }

    /**
     * Previews a fresh capture. It cancels running animations, sizes the thumbnail for the
     * orientation and loads the local file with Glide centre-crop. The frame then shrinks from 1
     * to 0.8 over 300 ms and fades out over 2,500 ms after a 1,000 ms delay.
     */
    @Override
    public void setTitleWithFlag(String url, boolean saveLocal) {
        if (null != scaleAnimator) {
            scaleAnimator.cancel();
        }
        if (null != fadeAnimator) {
            fadeAnimator.cancel();
        }
        captureThumbRl.setVisibility(INVISIBLE);
        captureThumb.setVisibility(INVISIBLE);
        // Landscape fills the frame, and the tip is the screen width minus 90 dp wide and 50 dp
        // tall.
        if (orientation == ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams imgLP = (RelativeLayout.LayoutParams) captureThumb.getLayoutParams();
            imgLP.width = -1;
            imgLP.height = -1;
            imgLP.addRule(CENTER_HORIZONTAL);
            captureThumb.setLayoutParams(imgLP);
            RelativeLayout.LayoutParams tvLP = (RelativeLayout.LayoutParams) tvCaptureThumb.getLayoutParams();
            tvLP.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(getContext(), 90);
            tvLP.height = DensityUtil.dp2px(getContext(), 50);
            tvLP.addRule(CENTER_HORIZONTAL);
            tvCaptureThumb.setLayoutParams(tvLP);
        } else {
            // Portrait uses a 16:9 box at full width with integer division. Example: 1080 px wide
            // gives 1080 * 9 / 16 = 607 px tall.
            RelativeLayout.LayoutParams imgLP = (RelativeLayout.LayoutParams) captureThumb.getLayoutParams();
            imgLP.width = getContext().getResources().getDisplayMetrics().widthPixels;
            imgLP.height = imgLP.width * 9 / 16;
            imgLP.addRule(CENTER_HORIZONTAL);
            captureThumb.setLayoutParams(imgLP);
            RelativeLayout.LayoutParams tvLP = (RelativeLayout.LayoutParams) tvCaptureThumb.getLayoutParams();
            tvLP.width = getContext().getResources().getDisplayMetrics().widthPixels;
            tvLP.height = DensityUtil.dp2px(getContext(), 50);
            tvLP.addRule(CENTER_HORIZONTAL);
            tvCaptureThumb.setLayoutParams(tvLP);
        }
        captureThumbRl.setVisibility(VISIBLE);
        captureThumb.setVisibility(VISIBLE);

        captureThumbRl.setPadding(2, 2, 2, 2);
        captureThumbRl.setAlpha(1.0f);
        captureThumb.setPadding(2, 2, 2, 2);
        captureThumb.setAlpha(1.0f);
        // Taps are ignored while the view is being prepared and accepted again once the scale
        // animation has started.
        captureThumbRl.setEnabled(false);
        captureThumb.setEnabled(false);
        captureSaveLocal = saveLocal;

        com.bumptech.glide.Glide.with(VelravikApplication.getInstance()).load("file://" + url)
                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.video_default_diagram)
                        .error(R.drawable.video_default_diagram)).into(captureThumb);

        if (null == this.scaleAnimator) {
            PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f);
            PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f);
            // Bound to captureThumbRl once, which stays the same view, so reusing the animator for
            // later captures animates the same target.
            this.scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(captureThumbRl, pvhScaleX, pvhScaleY).setDuration(300);
        }
        scaleAnimator.start();
        captureThumbRl.setEnabled(true);
        captureThumb.setEnabled(true);

        if (null == this.fadeAnimator) {
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(captureThumbRl, alpha).setDuration(2500);
            objectAnimator.setStartDelay(1000);
            objectAnimator.addListener(new CaptureThumbFadeListener(PlayerControllerView.this));
            this.fadeAnimator = objectAnimator;
        }
        fadeAnimator.start();
    }


    /**
     * Created once in initDateList. refreshDateItems updates it with the shared dateItems list.
     */
    private DateSelectAdapter recordDateAdapter;
    List<DateSelection> dateItems = new ArrayList<DateSelection>();


    /**
     * Hides the tip and clears its flag before asking the callback to handle the tap.
     */
    @OnClick({R.id.btn_nps})
    void onClickNps() {
        npsTipShown = false;
        layoutNpsTip.setVisibility(npsTipShown ? View.VISIBLE : View.GONE);
        LogUtil.d(TAG, "onClickNps");
        if (null != eventCallback) {
            eventCallback.onClickNps();
        }
    }

    /**
     * The later choice hides the tip and reports onSoundToggled(false) to the callback.
     */
    @OnClick({R.id.tv_nps_later})
    void onClickNpsLater() {
        npsTipShown = false;
        layoutNpsTip.setVisibility(View.GONE);
        LogUtil.d(TAG, "onClickNpsLater");
        if (null != eventCallback) {
            eventCallback.onSoundToggled(false);
        }
    }

    /**
     * The now choice hides the tip and reports onSoundToggled(true) to the callback.
     */
    @OnClick({R.id.tv_nps_now})
    void onClickNpsNow() {
        npsTipShown = false;
        layoutNpsTip.setVisibility(View.GONE);
        if (null != eventCallback) {
            eventCallback.onSoundToggled(true);
        }
        LogUtil.d(TAG, "onClickNpsNow");
    }


    /**
     * Passes the saved flag of the latest capture to onTalkToggled, then clears it, so a second
     * tap passes false.
     */
    @OnClick(R.id.capture_thumb)
    void onClickCaptureThumb() {
        if (null != eventCallback) {
            eventCallback.onTalkToggled(captureSaveLocal);
            captureSaveLocal = false;
        }
    }


    /**
     * Creates the popup on first use and then toggles it. The item list is fixed by the device
     * flag at creation.
     */
    private void showQualityMenu(ImageView anchor) {
        if (qualityPopup == null) {
            String[] names = getContext().getResources().getStringArray(R.array.live_bitrate_selection_texts);
            int[] bitrates = getContext().getResources().getIntArray(R.array.live_bitrate_selection_values);
            if (isHq1Device) {
                names = getContext().getResources().getStringArray(R.array.live_bitrate_selection_texts_hq1);
                bitrates = getContext().getResources().getIntArray(R.array.live_bitrate_selection_values_hq1);
            }
            qualityPopup = new BitratePopupWindow(getContext(), BitratePopupWindow.buildItems(bitrates, names));
            qualityPopup.setOnItemClickListener(new VideoQualityPopupListener(PlayerControllerView.this));
        }
        if (qualityPopup.isShowing()) {
            qualityPopup.dismiss();
        } else {
            showPopupAbove(qualityPopup, anchor);
        }
    }

    /**
     * Uses the rocker's actual visibility as the toggle state, so it stays consistent even after
     * setOrientation hides the rocker.
     */
    @OnClick({R.id.land_direction})
    public void onClickLandDirection() {
        if (rockerView.getVisibility() == View.VISIBLE) {
            resetRockerButton();
        } else {
            showRocker();
        }
    }

    private void showRocker() {
        btnLandDirection.setImageResource(R.drawable.ic_yaokong_blue);
        rockerView.setVisibility(View.VISIBLE);
        rockerVisible = true;
    }

    /**
     * Shows the offline help link only when the installed app's version code reaches a fixed
     * threshold. Below it the link keeps the visibility from the layout.
     */
    private void checkOfflineHelpVersion() {
        long versionCode = AppVersionUtil.getVersionCode(getContext());
        LogUtil.s(TAG, "checkOfflineTipCompat app version = " + versionCode);
        if (versionCode >= 20211101_03) {
            tvOfflineHelpButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 24 dp without a notch, otherwise the notch height plus 8 dp. Example: density 3 and an 80 px
     * notch give 80 + 24 = 104 px.
     */
    private int getNotchTopMargin() {
        int heightDp = Utils.dp2px(getContext(), 24);
        if (NotchUtil.hasNotch()) {
            heightDp = NotchUtil.getNotchHeight() + Utils.dp2px(getContext(), 8);
            LogUtil.d(TAG, "initNotchCompat hasNotchFromCache heightPx = " + heightDp);
        }
        return heightDp;
    }

    /**
     * Keeps controlsVisible in step with the overlays, so the next showRecordPanel toggle starts
     * from the true state.
     */
    private void setControlsVisible(boolean visible) {
        controlsVisible = visible;
        setLandOverlaysVisible(visible);
    }

    /**
     * In portrait, playing shows the vertical command group and not playing shows the horizontal
     * one. Landscape hides the vertical group and leaves the horizontal group as it was.
     */
    private void setPortraitCmdViewStatus(boolean playing) {
        if (orientation == ORIENTATION_PORTRAIT) {
            if (playing) {
                mPortraitHorizontalCmdSubll.setVisibility(GONE);
                mPortraitVerticalCmdSubll.setVisibility(View.VISIBLE);
            } else {
                mPortraitHorizontalCmdSubll.setVisibility(View.VISIBLE);
                mPortraitVerticalCmdSubll.setVisibility(GONE);
            }
        } else {
            mPortraitVerticalCmdSubll.setVisibility(GONE);
        }
    }

    /**
     * Only a real change rebuilds the layout. The orientation-specific part runs first, then the
     * shared steps for overlays, command groups, speed controls, traffic labels and the
     * mobile-play layer. The quality popup is dismissed on every call, even when the orientation
     * has not changed.
     */
    public void setOrientation(int newOrientation) {
        if (newOrientation != orientation) {
            orientation = newOrientation;
            if (orientation == ORIENTATION_LANDSCAPE) {
                mRlTitleBar.setVisibility(View.GONE);
                layoutNpsTip.setVisibility(View.GONE);
                ivVideoQuality.setVisibility(GONE);
                btnVoice.setVisibility(GONE);
                iv_PIP.setVisibility(GONE);
                btnFullscreen.setVisibility(GONE);
                tvLive.setVisibility(VISIBLE);
                tvRecordTime.setVisibility(GONE);
                tvTalking.setVisibility(View.GONE);

                // Both pause buttons are hidden first; the landscape one comes back below only
                // outside live mode.
                mPauseOrResumeIv.setVisibility(View.INVISIBLE);
                mLandPauseOrResumeIv.setVisibility(GONE);

                // The landscape record time and talking labels follow the callback's isActive and
                // hasVideo, not the portrait labels' visibility.
                if (eventCallback != null && eventCallback.isActive()) {
                    tvLandRecordTime.setVisibility(View.VISIBLE);
                }
                if (eventCallback != null && eventCallback.hasVideo()) {
                    tvLandTalking.setVisibility(View.VISIBLE);
                }

                // Outside live mode landscape shows the time ruler, which reads the callback's
                // timeline or cloud info.
                if (eventCallback != null && eventCallback.getMode() != LIVE_PLAYER_MODE) {
                    mPauseOrResumeIv.setVisibility(View.INVISIBLE);
                    mLandPauseOrResumeIv.setVisibility(VISIBLE);
                    showTimeRuler();
                }
                // Swaps to the landscape seek bar only if the portrait one was visible, so hidden
                // seek bars stay hidden.
                if (mSeekBarLayout.getVisibility() == VISIBLE) {
                    mSeekBarLayout.setVisibility(View.INVISIBLE);
                    mLandSeekBarLayout.setVisibility(VISIBLE);
                }

                RelativeLayout.LayoutParams scaleLayout = (RelativeLayout.LayoutParams) tvScale.getLayoutParams();
                // Moves the zoom label right by the notch height plus 20 dp. Example: an 80 px
                // notch at density 3 gives 80 + 60 = 140 px.
                scaleLayout.leftMargin = NotchUtil.getNotchHeight() + Utils.dp2px(getContext(), LEFT_MARGIN_DP);
                tvScale.setLayoutParams(scaleLayout);

                // playType 上边距处理
                RelativeLayout.LayoutParams lpPlayType = (RelativeLayout.LayoutParams) llPlayType.getLayoutParams();
                // Landscape uses a fixed 56 dp top margin for the play-type row; portrait
                // recomputes it from the notch through applyNotchOffsets.
                lpPlayType.topMargin = Utils.dp2px(getContext(), 56);
                llPlayType.setLayoutParams(lpPlayType);

            } else if (orientation == ORIENTATION_PORTRAIT) {
                mRlTitleBar.setVisibility(View.VISIBLE);
                btnVoice.setVisibility(VISIBLE);

                if (eventCallback != null && eventCallback.getMode() == LIVE_PLAYER_MODE) {
                    ivVideoQuality.setVisibility(VISIBLE);
                    iv_PIP.setVisibility(VISIBLE);
                }

                btnFullscreen.setVisibility(View.VISIBLE);
                tvLive.setVisibility(VISIBLE);

                if (eventCallback != null && eventCallback.isActive()) {
                    tvRecordTime.setVisibility(View.VISIBLE);
                }
                tvLandRecordTime.setVisibility(GONE);
                if (eventCallback != null && eventCallback.hasVideo()) {
                    tvTalking.setVisibility(View.VISIBLE);
                }
                tvLandTalking.setVisibility(View.GONE);

                rockerView.setVisibility(GONE);
                mPauseOrResumeIv.setVisibility(View.INVISIBLE);
                mLandPauseOrResumeIv.setVisibility(GONE);

                // Not null-checked, unlike the checks above, so the callback must be set before
                // any return to portrait.
                if (this.eventCallback.getMode() != LIVE_PLAYER_MODE) {
                    mPauseOrResumeIv.setVisibility(VISIBLE);
                    mLandPauseOrResumeIv.setVisibility(GONE);
                    hideTimeRuler();
                }

                if (mLandSeekBarLayout.getVisibility() == VISIBLE) {
                    mSeekBarLayout.setVisibility(VISIBLE);
                    mLandSeekBarLayout.setVisibility(View.GONE);
                }

                if (npsTipShown) {
                    layoutNpsTip.setVisibility(View.VISIBLE);
                } else {
                    layoutNpsTip.setVisibility(View.GONE);
                }

                RelativeLayout.LayoutParams scaleLayout = (RelativeLayout.LayoutParams) tvScale.getLayoutParams();
                scaleLayout.leftMargin = Utils.dp2px(getContext(), LEFT_MARGIN_DP);
                tvScale.setLayoutParams(scaleLayout);
                applyNotchOffsets();
            }

            // Shared steps for both orientations, using the state saved from earlier calls.
            hideLandOverlays();
            setPortraitCmdViewStatus(portraitCmdVisible);
            updateSpeedVisibility(recordMode, orientation, eventCallback.getMode());

            // Landscape keeps only LSTrafficTv and portrait keeps only trafficTv; both stay hidden
            // while loading is off.
            if (trafficVisible) {
                this.LSTrafficTv.setVisibility(orientation == ORIENTATION_LANDSCAPE ? VISIBLE : GONE);
                this.trafficTv.setVisibility(orientation == ORIENTATION_PORTRAIT ? VISIBLE : GONE);
            } else {
                this.LSTrafficTv.setVisibility(GONE);
                this.trafficTv.setVisibility(GONE);
            }

            // Re-running this resizes the visible mobile-play layer for the new orientation. If
            // the auto-play conditions hold by now, it starts playback instead.
            if (mobilePlayControlLayout.getVisibility() == VISIBLE) {
                hideRecordPanel();
            }

        }

        // Dismissed on every call, because its position was calculated for the old anchor
        // location.
        if (qualityPopup != null) {
            qualityPopup.dismiss();
        }

    }

    /**
     * Makes the ruler visible, then builds the date list and refreshes the ruler. Both of those
     * read the callback, so it must already be set.
     */
    private void showTimeRuler() {
        mTimeRuleView.setVisibility(View.VISIBLE);
        mTimeRulerViewTime.setVisibility(View.VISIBLE);
        mSelectDateRecyclerView.setVisibility(View.VISIBLE);
        initDateList();
        updateTimeRuler();
    }

    @OnClick({R.id.land_video_quality})
    void onClickLandVideoQuality() {
        showQualityMenu(ivLandVideoQuality);
    }

    @OnClick({R.id.btn_video_quality})
    void onClickVideoQuality() {
        showQualityMenu(ivVideoQuality);
    }

    /**
     * The portrait picture-in-picture button reports onPauseClicked to the callback, and so does
     * the landscape one.
     */
    @OnClick({R.id.btn_pip})
    void onClickPIPWindow() {
        if (eventCallback != null) {
            eventCallback.onPauseClicked();
        }
    }

    /**
     * The landscape record button reports onResumeClicked.
     */
    @OnClick({R.id.icon_land_record})
    void onClickLandRecord() {
        if (eventCallback != null) {
            eventCallback.onResumeClicked();
        }
    }

    /**
     * Only flips the local flag and the checkbox; OnClickMobilePlay decides whether it is saved.
     */
    @OnClick({R.id.iv_item_auto})
    void onClickAutoPlay() {
        autoPlay = !autoPlay;
        ivAuto.setSelected(autoPlay);
    }

    /**
     * Both portrait sound buttons report onBackClicked; the landscape sound button below does the
     * same.
     */
    @OnClick({R.id.btn_voice, R.id.portrait_vertical_btn_voice})
    void onClickVoice() {
        if (eventCallback != null) {
            eventCallback.onBackClicked();
        }
    }

    @OnClick({R.id.icon_land_mute})
    void onClickLandVoice() {
        if (eventCallback != null) {
            eventCallback.onBackClicked();
        }
    }

    /**
     * The landscape screenshot button reports onPlayFailed.
     */
    @OnClick({R.id.icon_land_screenshot})
    void onClickLandScreenshot() {
        if (eventCallback != null) {
            eventCallback.onPlayFailed();
        }
    }

    /**
     * On Android M and later, when audio permission is missing, this only requests it with request
     * code 321 and does not start the talk; the screen's fragment hears the answer.
     */
    @OnClick({R.id.icon_land_talk})
    void onClickLandTalk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测权限
            if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                //请求权限
                androidx.fragment.app.FragmentManager.findFragment(this).requestPermissions(new String[]{android.Manifest.permission.RECORD_AUDIO}, 321);
            } else {
                if (eventCallback != null) {
                    eventCallback.reset();
                }
            }
        } else {
            // Below Android M the permission is granted at install, so the talk request goes
            // straight to the callback.
            eventCallback.reset();
        }

    }

    @OnClick({R.id.btn_land_pip})
    void onClickLandPIPWindow() {
        if (eventCallback != null) {
            eventCallback.onPauseClicked();
        }
    }

    /**
     * Hides the layer and sets the application-wide debug flag, which makes later hideRecordPanel
     * calls play directly. Auto-play is saved only when checked, so unchecking here never clears
     * an earlier saved value. The callback then gets onMoreClicked.
     */
    @OnClick({R.id.layout_mobile_play_control})
    void OnClickMobilePlay() {
        mobilePlayControlLayout.setVisibility(View.GONE);

        VelravikApplication.getInstance().setDebug(true);
        if (autoPlay) {
            MobilePlayUtil.setAutoPlay(deviceId, autoPlay);
        }
        if (eventCallback != null) {
            eventCallback.onMoreClicked();
        }
    }

    /**
     * Local copy, then a null check; it reports the same onCaptureClicked as the landscape more
     * button.
     */
    @OnClick({R.id.btn_more_cmd})
    public void onClickMoreBtn() {
        PlayerControllerEventCallback pcec = eventCallback;
        if (pcec != null) {
            pcec.onCaptureClicked();
        }
    }

    /**
     * Reads the paused flag that setPairState stored in the tag and asks for the other state.
     * Nothing happens before that tag is set.
     */
    @OnClick({R.id.iv_pause_or_resume, R.id.land_iv_pause_or_resume})
    public void onClickPauseOrResume() {
        if (mPauseOrResumeIv.getTag() != null) {
            // A true tag means playback is paused, so the callback receives false to resume, and
            // the reverse for a playing state.
            boolean isPause = (boolean) mPauseOrResumeIv.getTag();
            eventCallback.onPtzToggled(!isPause);
        }
    }


    /** The sound buttons: on or off, and whether they can be tapped. */
    public void setAudioState(boolean enabled, boolean soundOn) {
        // Only the two main sound buttons change their enabled state; the portrait vertical one
        // gets only the new icon.
        btnVoice.setEnabled(enabled);
        btnVoiceLand.setEnabled(enabled);
        setVoiceResource(soundOn ? R.drawable.icon_sound_on : R.drawable.icon_sound_off);
    }

    /** Back to the controls of a stream just started: no talk, no recording, nothing to pause. */
    public void reset() {
        setTalkingState(PlayState.IDLE);
        setRecording(false);
        setPausePlayBtnEnable(false);
    }

    /**
     * Same effect as reset.
     */
    public void restart() {
        reset();
    }

    /**
     * Shows the landscape overlays and sets controlsVisible through setControlsVisible.
     */
    public void show() {
        setControlsVisible(true);
    }

    /**
     * Hides the landscape overlays and clears controlsVisible through setControlsVisible.
     */
    public void hideControls() {
        setControlsVisible(false);
    }

    /** A clip picked on the timeline goes to the owner. */
    @Override
    public void onTimelineChanged(long clipsStartLastMillis, long clipsEndLastMillis, long clipsPlayingMillis,
                                  boolean clipsLastDateIsToday, int entranceTag, long serverClipsEndLastMillis) {
        // Skipped when no callback is set.
        if (eventCallback != null) {
            eventCallback.onTimelineChanged(clipsStartLastMillis, clipsEndLastMillis, clipsPlayingMillis,
                    clipsLastDateIsToday, entranceTag, serverClipsEndLastMillis);
        }
    }

    /** What plays moves the seek bars and their times (ms). */
    @Override
    public void onProgressTime(long playTime, long timeSum) {
        // Both inputs are milliseconds cut down to whole seconds. Example: playTime 65,500 and
        // timeSum 600,000 give progress 65 of max 600. Unlike setStatusWithTime, no seekBarOffset
        // is added. This is not gated by seekBarDragging, and the labels use TimeRuleUtils instead
        // of formatTime.
        int total = (int) (timeSum / 1000);
        int now = (int) (playTime / 1000);
        mSeekBar.setMax(total);
        mLandSeekBar.setMax(total);
        mSeekBar.setProgress(now);
        mLandSeekBar.setProgress(now);
        mSeekBarNowTimeTv.setText(TimeRuleUtils.toTimeText(now));
        mLandSeekBarNowTimeTv.setText(TimeRuleUtils.toTimeText(now));
        mSeekBarTotalTimeTv.setText(TimeRuleUtils.toTimeText(total));
        mLandSeekBarTotalTimeTv.setText(TimeRuleUtils.toTimeText(total));
    }
}
