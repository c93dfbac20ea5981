/*
 * Connects a PlayerControllerView to the views of its layout and back again. The constructor first
 * resolves each field id under source and stores the view in the matching target field. It then
 * passes each clickable id to bindClick, which attaches a listener and records the view. Many
 * listeners are anonymous and call one target method; the others are named classes built from this
 * binding and the target. unbind() reverses all of it after a successful construction: it nulls
 * each field, detaches every recorded listener, and refuses to run a second time.
 */
package com.garviza.video.plugin.c314.player.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import com.garviza.video.plugin.c314.message.widget.RoundImageView;
import com.zendanor.video.widget.RockerView;
import com.zendanor.video.widget.timerule.TimeRuleViewHor;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/**
 * Binds PlayerControllerView to its layout: each bound view is looked up in source and stored in
 * the view's field, and each click id is wired to its handler; unbind() reverses it.
 */
public class PlayerControllerView_ViewBinding implements Unbinder {
    /**
     * The bound controller, or null once unbind() has run; unbind() treats that null as its only
     * sign of a second call.
     */
    private PlayerControllerView target;
    /** Every view that got a click listener, so unbind() can detach it. */
    private final java.util.List<View> clickViews = new java.util.ArrayList<>();

    /**
     * Uses the controller itself as the root to search, so every id must sit inside the
     * controller's own view tree; passing target as a View requires PlayerControllerView to be a
     * View.
     */
    @UiThread
    public PlayerControllerView_ViewBinding(PlayerControllerView target) {
        this(target, target);
    }

    /**
     * Pass a different source when the layout lives outside the controller. The order is fixed:
     * all fields first, then all clicks. A missing view in a field lookup therefore stops
     * construction before any listener is attached. A throw from a later bindClick leaves the
     * earlier fields and listeners in place, with no binding returned to unbind them.
     */
    @UiThread
    public PlayerControllerView_ViewBinding(final PlayerControllerView target, View source) {
        // Stored before any lookup, because unbind() reads this field to find whose fields to
        // clear.
        this.target = target;
        // These two ids are also click targets further down, so here they are taken as plain View
        // with no class check. bindClick later looks the same ids up again and finds the same
        // views.
        target.ivLandBackBtn = Utils.findRequiredView(source, R.id.btn_land_back, "field 'ivLandBackBtn'");
        target.ivLandMoreBtn = Utils.findRequiredView(source, R.id.btn_land_more_cmd, "field 'ivLandMoreBtn'");
        // From here each lookup also checks the view's class. ButterKnife throws
        // IllegalStateException, naming the field text passed in, when the id is absent or the
        // view is of another class.
        target.rlLandVideoCmd = Utils.findRequiredViewAsType(source, R.id.rl_land_video_cmd, "field 'rlLandVideoCmd'", LinearLayout.class);
        target.tvLandRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_land_record_time, "field 'tvLandRecordTime'", TextView.class);
        // The landscape pause icon is stored here and is also a click id at the end of the
        // constructor, as is the portrait one bound further down.
        target.mLandPauseOrResumeIv = Utils.findRequiredViewAsType(source, R.id.land_iv_pause_or_resume, "field 'mLandPauseOrResumeIv'", ImageView.class);
        target.mLandSeekBarNowTimeTv = Utils.findRequiredViewAsType(source, R.id.land_video_now_time, "field 'mLandSeekBarNowTimeTv'", TextView.class);
        // The landscape and portrait seek bars are bound as separate fields; no listener is
        // attached to either of them in this class.
        target.mLandSeekBar = Utils.findRequiredViewAsType(source, R.id.land_clips_seekBar, "field 'mLandSeekBar'", AppCompatSeekBar.class);
        target.mLandSeekBarLayout = Utils.findRequiredViewAsType(source, R.id.land_seekbar_layout, "field 'mLandSeekBarLayout'", LinearLayout.class);
        target.mLandSeekBarTotalTimeTv = Utils.findRequiredViewAsType(source, R.id.land_video_total_time, "field 'mLandSeekBarTotalTimeTv'", TextView.class);
        target.btnVoiceLand = Utils.findRequiredViewAsType(source, R.id.icon_land_mute, "field 'btnVoiceLand'", ImageView.class);
        target.btnScreenShotLand = Utils.findRequiredViewAsType(source, R.id.icon_land_screenshot, "field 'btnScreenShotLand'", ImageView.class);
        target.btnTalkLand = Utils.findRequiredViewAsType(source, R.id.icon_land_talk, "field 'btnTalkLand'", ImageView.class);
        target.tvLandTalking = Utils.findRequiredViewAsType(source, R.id.tv_land_talking, "field 'tvLandTalking'", TextView.class);
        target.btnRecordLand = Utils.findRequiredViewAsType(source, R.id.icon_land_record, "field 'btnRecordLand'", ImageView.class);
        target.mIvLandFullscreen = Utils.findRequiredViewAsType(source, R.id.btn_land_zoom_screen, "field 'mIvLandFullscreen'", ImageView.class);
        target.tvLandTitle = Utils.findRequiredViewAsType(source, R.id.tv_land_title, "field 'tvLandTitle'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dev_title, "field 'tvTitle'", TextView.class);
        target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_portrait_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
        target.llSignErrorLayout = Utils.findRequiredViewAsType(source, R.id.ll_sign_error, "field 'llSignErrorLayout'", LinearLayout.class);
        target.mTvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'mTvErrorTip'", TextView.class);
        target.mTvErrorRetry = Utils.findRequiredViewAsType(source, R.id.tv_error_retry, "field 'mTvErrorRetry'", TextView.class);
        target.llPlayType = Utils.findRequiredViewAsType(source, R.id.play_type, "field 'llPlayType'", LinearLayout.class);
        target.tvLive = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tvLive'", TextView.class);
        target.btnNps = Utils.findRequiredViewAsType(source, R.id.btn_nps, "field 'btnNps'", ImageView.class);
        target.ivLive = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'ivLive'", ImageView.class);
        target.btnLandDirection = Utils.findRequiredViewAsType(source, R.id.land_direction, "field 'btnLandDirection'", ImageView.class);
        target.trafficTv = Utils.findRequiredViewAsType(source, R.id.traffic_tv, "field 'trafficTv'", TextView.class);
        target.rlLandDirectionContainer = Utils.findRequiredViewAsType(source, R.id.land_direction_container, "field 'rlLandDirectionContainer'", RelativeLayout.class);
        target.rlLandTalkContainer = Utils.findRequiredViewAsType(source, R.id.land_talk_container, "field 'rlLandTalkContainer'", RelativeLayout.class);
        target.ivLandVideoQuality = Utils.findRequiredViewAsType(source, R.id.land_video_quality, "field 'ivLandVideoQuality'", ImageView.class);
        target.rlLandQualityContainer = Utils.findRequiredViewAsType(source, R.id.land_quality_container, "field 'rlLandQualityContainer'", RelativeLayout.class);
        target.tvScale = Utils.findRequiredViewAsType(source, R.id.iv_scale, "field 'tvScale'", TextView.class);
        target.cloudNotOpen = Utils.findRequiredViewAsType(source, R.id.cloud_not_open, "field 'cloudNotOpen'", TextView.class);
        target.videoPlayerPluginLayout = Utils.findRequiredViewAsType(source, R.id.video_player_plugin, "field 'videoPlayerPluginLayout'", RelativeLayout.class);
        target.sleepLayout = Utils.findRequiredViewAsType(source, R.id.layout_sleep, "field 'sleepLayout'", RelativeLayout.class);
        target.openSleepRl = Utils.findRequiredViewAsType(source, R.id.open_sleep_rl, "field 'openSleepRl'", LinearLayout.class);
        target.sleepRl = Utils.findRequiredViewAsType(source, R.id.sleep_rl, "field 'sleepRl'", LinearLayout.class);
        target.tvOpenTip = Utils.findRequiredViewAsType(source, R.id.tv_open_tip, "field 'tvOpenTip'", TextView.class);
        target.tvSdCardSpeed = Utils.findRequiredViewAsType(source, R.id.tv_sdcard_speed, "field 'tvSdCardSpeed'", TextView.class);
        target.tvCloudSpeed = Utils.findRequiredViewAsType(source, R.id.tv_cloud_speed, "field 'tvCloudSpeed'", TextView.class);
        target.slideGuideRl = Utils.findRequiredViewAsType(source, R.id.slide_guide_layout, "field 'slideGuideRl'", TextView.class);
        target.mSelectDateRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_select_date, "field 'mSelectDateRecyclerView'", RecyclerView.class);
        target.mSeekBarLayout = Utils.findRequiredViewAsType(source, R.id.seekbar_layout, "field 'mSeekBarLayout'", LinearLayout.class);
        // captureThumb is both a field and, further down, a click target. Its container on the
        // next line and the tip bound at tv_capture_tip are the two views that
        // CaptureThumbFadeListener hides when the fade ends, reading them through these fields.
        target.captureThumb = Utils.findRequiredViewAsType(source, R.id.capture_thumb, "field 'captureThumb'", RoundImageView.class);
        target.captureThumbRl = Utils.findRequiredViewAsType(source, R.id.capture_thumb_rl, "field 'captureThumbRl'", RelativeLayout.class);
        target.LSTrafficTv = Utils.findRequiredViewAsType(source, R.id.traffic_tv_land, "field 'LSTrafficTv'", TextView.class);
        target.btnVoice = Utils.findRequiredViewAsType(source, R.id.btn_voice, "field 'btnVoice'", ImageView.class);
        target.iv_PIP = Utils.findRequiredViewAsType(source, R.id.btn_pip, "field 'iv_PIP'", ImageView.class);
        target.iv_land_PIP = Utils.findRequiredViewAsType(source, R.id.btn_land_pip, "field 'iv_land_PIP'", ImageView.class);
        target.rlLandPIPContainer = Utils.findRequiredViewAsType(source, R.id.land_pip_container, "field 'rlLandPIPContainer'", RelativeLayout.class);
        target.btnFullscreen = Utils.findRequiredViewAsType(source, R.id.btn_fullscreen, "field 'btnFullscreen'", ImageView.class);
        target.tvLandTalkTip = Utils.findRequiredViewAsType(source, R.id.tv_land_talk, "field 'tvLandTalkTip'", TextView.class);
        target.tvTalking = Utils.findRequiredViewAsType(source, R.id.tv_talking, "field 'tvTalking'", TextView.class);
        // The time ruler and its time label get fields only; this binding attaches no listener to
        // them.
        target.mTimeRuleView = Utils.findRequiredViewAsType(source, R.id.time_rule_view, "field 'mTimeRuleView'", TimeRuleViewHor.class);
        target.mTimeRulerViewTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeRulerViewTime'", TextView.class);
        target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
        target.tvCaptureThumb = Utils.findRequiredViewAsType(source, R.id.tv_capture_tip, "field 'tvCaptureThumb'", TextView.class);
        target.mSeekBarTotalTimeTv = Utils.findRequiredViewAsType(source, R.id.video_total_time, "field 'mSeekBarTotalTimeTv'", TextView.class);
        target.mSeekBarNowTimeTv = Utils.findRequiredViewAsType(source, R.id.video_now_time, "field 'mSeekBarNowTimeTv'", TextView.class);
        target.mPauseOrResumeIv = Utils.findRequiredViewAsType(source, R.id.iv_pause_or_resume, "field 'mPauseOrResumeIv'", ImageView.class);
        target.mobilePlayControlLayout = Utils.findRequiredViewAsType(source, R.id.layout_mobile_play_control, "field 'mobilePlayControlLayout'", LinearLayout.class);
        target.ivAuto = Utils.findRequiredViewAsType(source, R.id.iv_item_auto, "field 'ivAuto'", ImageView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.clips_seekBar, "field 'mSeekBar'", AppCompatSeekBar.class);
        target.rlLandSdcardSpeedContainer = Utils.findRequiredViewAsType(source, R.id.rl_land_sdcard_speed, "field 'rlLandSdcardSpeedContainer'", RelativeLayout.class);
        target.tvLandSdCardSpeed = Utils.findRequiredViewAsType(source, R.id.tv_land_sdcard_speed, "field 'tvLandSdCardSpeed'", TextView.class);
        target.tvLandCloudSpeed = Utils.findRequiredViewAsType(source, R.id.tv_land_speed, "field 'tvLandCloudSpeed'", TextView.class);
        target.rlLandSpeedContainer = Utils.findRequiredViewAsType(source, R.id.rl_land_speed, "field 'rlLandSpeedContainer'", RelativeLayout.class);
        target.ivVideoQuality = Utils.findRequiredViewAsType(source, R.id.btn_video_quality, "field 'ivVideoQuality'", ImageView.class);
        target.mPortraitHorizontalCmdSubll = Utils.findRequiredViewAsType(source, R.id.portrait_horizontal_cmd_sub_ll, "field 'mPortraitHorizontalCmdSubll'", LinearLayout.class);
        target.mPortraitVerticalCmdSubll = Utils.findRequiredViewAsType(source, R.id.portrait_vertical_cmd_sub_ll, "field 'mPortraitVerticalCmdSubll'", LinearLayout.class);
        target.mIvPortraitVerticalBtnFullscreen = Utils.findRequiredViewAsType(source, R.id.portrait_vertical_btn_fullscreen, "field 'mIvPortraitVerticalBtnFullscreen'", ImageView.class);
        target.mPortraitVerticalBtnVoice = Utils.findRequiredViewAsType(source, R.id.portrait_vertical_btn_voice, "field 'mPortraitVerticalBtnVoice'", ImageView.class);
        target.verticalCmdRl = Utils.findRequiredViewAsType(source, R.id.vertical_cmd_rl, "field 'verticalCmdRl'", LinearLayout.class);
        target.llCloudExpired = Utils.findRequiredViewAsType(source, R.id.cloud_expired_ll, "field 'llCloudExpired'", LinearLayout.class);
        target.rlLandTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_land_title_bar, "field 'rlLandTitleBar'", RelativeLayout.class);
        target.mRlClipsWatchAgain = Utils.findRequiredViewAsType(source, R.id.clips_watch_again_stub, "field 'mRlClipsWatchAgain'", RelativeLayout.class);
        target.llFreeClipsTip = Utils.findRequiredViewAsType(source, R.id.tv_cloud_clips_tip_layout, "field 'llFreeClipsTip'", LinearLayout.class);
        target.firstTimePipIntroTv = Utils.findRequiredViewAsType(source, R.id.intro_pip_window, "field 'firstTimePipIntroTv'", TextView.class);
        // PtzPositionView is declared in this package. Callers set its begin and end in pixels of
        // its width, so any scale has to come from getViewWidth, which stays 0 until the view has
        // been laid out.
        target.ptzPositionView = Utils.findRequiredViewAsType(source, R.id.position_view, "field 'ptzPositionView'", PtzPositionView.class);
        target.layoutNpsTip = Utils.findRequiredViewAsType(source, R.id.layout_nps_tip, "field 'layoutNpsTip'", RelativeLayout.class);
        target.llCloudNotOpen = Utils.findRequiredViewAsType(source, R.id.cloud_rl, "field 'llCloudNotOpen'", LinearLayout.class);
        target.tvDevOffline = Utils.findRequiredViewAsType(source, R.id.dev_offline_layout, "field 'tvDevOffline'", RelativeLayout.class);
        target.tvOfflineHelpButton = Utils.findRequiredViewAsType(source, R.id.tv_dev_offline_help, "field 'tvOfflineHelpButton'", TextView.class);
        target.cloudNotOpenStub = Utils.findRequiredViewAsType(source, R.id.cloud_not_open_stub, "field 'cloudNotOpenStub'", RelativeLayout.class);
        // rockerView is the last field; nothing after this line assigns a target field.
        target.rockerView = Utils.findRequiredViewAsType(source, R.id.direction_control_rockerview, "field 'rockerView'", RockerView.class);
        // Each anonymous listener captures the final target parameter, not the target field, so
        // clearing the field in unbind() would not cut it off from the controller. That is why
        // bindClick records the view, so the listener itself can be removed. doClick comes from
        // ButterKnife's DebouncingOnClickListener, which drops a click that arrives before its
        // posted re-enable has run.
        bindClick(source, R.id.btn_fullscreen, "method 'onClickFullscreen'", new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFullscreen();
            }
        });
        // The vertical fullscreen button shares the handler: a tap on either btn_fullscreen or
        // portrait_vertical_btn_fullscreen runs onClickFullscreen once.
        bindClick(source, R.id.portrait_vertical_btn_fullscreen, "method 'onClickFullscreen'", new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFullscreen();
            }
        });
        // The offline help text bound above as tvOfflineHelpButton runs onClickDevOfflineHelp when
        // clicked.
        bindClick(source, R.id.tv_dev_offline_help, "method 'onClickDevOfflineHelp'", new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDevOfflineHelp();
            }
        });
        // btn_land_more_cmd was already stored in ivLandMoreBtn; this lookup finds it again and
        // attaches the handler.
        bindClick(source, R.id.btn_land_more_cmd, "method 'onClickLandMoreBtn'", new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLandMoreBtn();
            }
        });
        // Same for btn_land_back, stored earlier in ivLandBackBtn.
        bindClick(source, R.id.btn_land_back, "method 'onClickLandBack'", new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLandBack();
            }
        });
        // btn_land_title_back has no field, so after this call its view is held only in
        // clickViews; it and btn_land_back both run onClickLandBack.
        bindClick(source, R.id.btn_land_title_back, "method 'onClickLandBack'", new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLandBack();
            }
        });
        // From here some ids use named listener classes, built with this binding and the target
        // instead of being written inline; btn_back has no field either.
        bindClick(source, R.id.btn_back, "method 'onClickBackBtn'", new BackBtnClickListener(this, target));
        bindClick(source, R.id.tv_error_retry, "method 'onClickCloudSignErrorRetry'", new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloudSignErrorRetry();
            }
        });
        // Two ids share one handler name but each gets its own listener instance, so no listener
        // object is shared between views.
        bindClick(source, R.id.cloud_watch_again, "method 'onClickClipsWatchAgain'", new ClipsWatchAgainClickListener(this, target));
        bindClick(source, R.id.clips_watch_again, "method 'onClickClipsWatchAgain'", new ClipsWatchAgainClickListener(this, target));
        // The who text appears only in the lookup error message. So cloud_go_to_open and
        // cloud_open both report onClickCloudNotOpen there, although they get different listener
        // classes.
        bindClick(source, R.id.cloud_go_to_open, "method 'onClickCloudNotOpen'", new CloudNotOpenClickListener(this, target));
        bindClick(source, R.id.cloud_open, "method 'onClickCloudNotOpen'", new CloudNotOpenSecondClickListener(this, target));
        // The cloud and SD card speed labels share one listener class, each with its own instance.
        bindClick(source, R.id.tv_cloud_speed, "method 'onClickCloudVideoSpeed'", new CloudVideoSpeedClickListener(this, target));
        bindClick(source, R.id.tv_sdcard_speed, "method 'onClickCloudVideoSpeed'", new CloudVideoSpeedClickListener(this, target));
        // Both landscape speed labels call onClickLandCloudVideoSpeed, not the portrait handler.
        bindClick(source, R.id.tv_land_speed, "method 'onClickLandCloudVideoSpeed'", new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLandCloudVideoSpeed();
            }
        });
        bindClick(source, R.id.tv_land_sdcard_speed, "method 'onClickLandCloudVideoSpeed'", new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLandCloudVideoSpeed();
            }
        });
        // tv_open_dev, tv_nps_later, tv_nps_now and btn_more_cmd have no fields; their views are
        // reachable from this binding only through clickViews.
        bindClick(source, R.id.tv_open_dev, "method 'onClickOpenDev'", new OpenDevClickListener(this, target));
        bindClick(source, R.id.btn_nps, "method 'onClickNps'", new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNps();
            }
        });
        bindClick(source, R.id.tv_nps_later, "method 'onClickNpsLater'", new NpsLaterClickListener(this, target));
        bindClick(source, R.id.tv_nps_now, "method 'onClickNpsNow'", new NpsNowClickListener(this, target));
        // captureThumb, stored earlier, is looked up again here for its click.
        bindClick(source, R.id.capture_thumb, "method 'onClickCaptureThumb'", new CaptureThumbClickListener(this, target));
        bindClick(source, R.id.land_direction, "method 'onClickLandDirection'", new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLandDirection();
            }
        });
        bindClick(source, R.id.land_video_quality, "method 'onClickLandVideoQuality'", new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLandVideoQuality();
            }
        });
        // Portrait btn_video_quality goes through a named listener, while landscape
        // land_video_quality calls onClickLandVideoQuality directly.
        bindClick(source, R.id.btn_video_quality, "method 'onClickVideoQuality'", new VideoQualityClickListener(this, target));
        bindClick(source, R.id.btn_pip, "method 'onClickPIPWindow'", new PipWindowClickListener(this, target));
        bindClick(source, R.id.icon_land_record, "method 'onClickLandRecord'", new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLandRecord();
            }
        });
        bindClick(source, R.id.iv_item_auto, "method 'onClickAutoPlay'", new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAutoPlay();
            }
        });
        // btn_voice and portrait_vertical_btn_voice share onClickVoice; the landscape
        // icon_land_mute below calls onClickLandVoice instead.
        bindClick(source, R.id.btn_voice, "method 'onClickVoice'", new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickVoice();
            }
        });
        bindClick(source, R.id.portrait_vertical_btn_voice, "method 'onClickVoice'", new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickVoice();
            }
        });
        bindClick(source, R.id.icon_land_mute, "method 'onClickLandVoice'", new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLandVoice();
            }
        });
        // The landscape screenshot and talk icons, stored earlier as btnScreenShotLand and
        // btnTalkLand, each get their own handler.
        bindClick(source, R.id.icon_land_screenshot, "method 'onClickLandScreenshot'", new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLandScreenshot();
            }
        });
        bindClick(source, R.id.icon_land_talk, "method 'onClickLandTalk'", new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLandTalk();
            }
        });
        bindClick(source, R.id.btn_land_pip, "method 'onClickLandPIPWindow'", new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLandPIPWindow();
            }
        });
        // The whole mobile play control layout is the click target here, and it is also the field
        // mobilePlayControlLayout. Android's setOnClickListener marks a view clickable, so the
        // layout takes taps even if its XML did not declare it clickable.
        bindClick(source, R.id.layout_mobile_play_control, "method 'OnClickMobilePlay'", new MobilePlayClickListener(this, target));
        bindClick(source, R.id.btn_more_cmd, "method 'onClickMoreBtn'", new MoreBtnClickListener(this, target));
        // Both pause buttons, portrait and landscape, use the same listener class with separate
        // instances.
        bindClick(source, R.id.iv_pause_or_resume, "method 'onClickPauseOrResume'", new PauseOrResumeClickListener(this, target));
        bindClick(source, R.id.land_iv_pause_or_resume, "method 'onClickPauseOrResume'", new PauseOrResumeClickListener(this, target));
    }

    /**
     * Looks up id under source and throws with who in the message when it is absent. It then
     * attaches listener and records the view for unbind(). No class check is made here, since a
     * click only needs a View.
     */
    private void bindClick(View source, int id, String who, View.OnClickListener listener) {
        View view = Utils.findRequiredView(source, id, who);
        view.setOnClickListener(listener);
        // Without this list unbind() could not reach views that have no field, such as btn_back,
        // to detach their listeners.
        clickViews.add(view);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before any other step, so a
        // second call throws IllegalStateException instead of clearing again.
        PlayerControllerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulls every field the constructor set, in the same order. A field added there needs a
        // matching line here, or the controller keeps holding that view after unbinding.
        target.ivLandBackBtn = null;
        target.ivLandMoreBtn = null;
        target.rlLandVideoCmd = null;
        target.tvLandRecordTime = null;
        target.mLandPauseOrResumeIv = null;
        target.mLandSeekBarNowTimeTv = null;
        target.mLandSeekBar = null;
        target.mLandSeekBarLayout = null;
        target.mLandSeekBarTotalTimeTv = null;
        target.btnVoiceLand = null;
        target.btnScreenShotLand = null;
        target.btnTalkLand = null;
        target.tvLandTalking = null;
        target.btnRecordLand = null;
        target.mIvLandFullscreen = null;
        target.tvLandTitle = null;
        target.tvTitle = null;
        target.mRlTitleBar = null;
        target.llSignErrorLayout = null;
        target.mTvErrorTip = null;
        target.mTvErrorRetry = null;
        target.llPlayType = null;
        target.tvLive = null;
        target.btnNps = null;
        target.ivLive = null;
        target.btnLandDirection = null;
        target.trafficTv = null;
        target.rlLandDirectionContainer = null;
        target.rlLandTalkContainer = null;
        target.ivLandVideoQuality = null;
        target.rlLandQualityContainer = null;
        target.tvScale = null;
        target.cloudNotOpen = null;
        target.videoPlayerPluginLayout = null;
        target.sleepLayout = null;
        target.openSleepRl = null;
        target.sleepRl = null;
        target.tvOpenTip = null;
        target.tvSdCardSpeed = null;
        target.tvCloudSpeed = null;
        target.slideGuideRl = null;
        target.mSelectDateRecyclerView = null;
        target.mSeekBarLayout = null;
        target.captureThumb = null;
        target.captureThumbRl = null;
        target.LSTrafficTv = null;
        target.btnVoice = null;
        target.iv_PIP = null;
        target.iv_land_PIP = null;
        target.rlLandPIPContainer = null;
        target.btnFullscreen = null;
        target.tvLandTalkTip = null;
        target.tvTalking = null;
        target.mTimeRuleView = null;
        target.mTimeRulerViewTime = null;
        target.tvRecordTime = null;
        target.tvCaptureThumb = null;
        target.mSeekBarTotalTimeTv = null;
        target.mSeekBarNowTimeTv = null;
        target.mPauseOrResumeIv = null;
        target.mobilePlayControlLayout = null;
        target.ivAuto = null;
        target.mSeekBar = null;
        target.rlLandSdcardSpeedContainer = null;
        target.tvLandSdCardSpeed = null;
        target.tvLandCloudSpeed = null;
        target.rlLandSpeedContainer = null;
        target.ivVideoQuality = null;
        target.mPortraitHorizontalCmdSubll = null;
        target.mPortraitVerticalCmdSubll = null;
        target.mIvPortraitVerticalBtnFullscreen = null;
        target.mPortraitVerticalBtnVoice = null;
        target.verticalCmdRl = null;
        target.llCloudExpired = null;
        target.rlLandTitleBar = null;
        target.mRlClipsWatchAgain = null;
        target.llFreeClipsTip = null;
        target.firstTimePipIntroTv = null;
        target.ptzPositionView = null;
        target.layoutNpsTip = null;
        target.llCloudNotOpen = null;
        target.tvDevOffline = null;
        target.tvOfflineHelpButton = null;
        target.cloudNotOpenStub = null;
        target.rockerView = null;
        // Removes every listener that bindClick attached, including those on views with no field,
        // so the views stop holding listeners that reference the controller or this binding.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        // Emptied so the binding itself no longer keeps those views reachable.
        clickViews.clear();
    }
}
