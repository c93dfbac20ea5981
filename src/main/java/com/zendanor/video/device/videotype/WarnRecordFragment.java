/*
 * Plays the cloud recording linked to one alarm push message, with mute, screenshot, recording,
 * fullscreen and mobile-data controls around the player. newInstance must supply the message,
 * because initData reads its time and push id. onCreateView binds the views, builds the alarm
 * progress bar and registers the mobile-network notifier. Each onResume asks the cloud presenter
 * for cloud info. Its callbacks then flow through onCloudState and onPlaySource to the orientation
 * helper, and a one-second timer drives the progress text and closes the activity at the alarm's
 * end. When no playback is possible, the cached snapshot is shown with a dialog chosen by the
 * alarm's age.
 */
package com.zendanor.video.device.videotype;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.file.CaptureFileUtils;
import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.player.entity.VideoUrlSource;
import com.velravik.player.source.CloudSource;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.cache.ImageCache;
import com.zendanor.video.cache.util.CacheKeyUtil;
import com.zendanor.video.cloud.entity.CloudOpenState;
import com.zendanor.video.cloud.entity.CloudRulerData;
import com.zendanor.video.feature.dialog.CloudNotOpenDialog;
import com.zendanor.video.feature.model.CloudRecordItem;
import com.zendanor.video.feature.network.listener.MobileNetworkListener;
import com.zendanor.video.feature.network.notify.MobilePlayNotifier;
import com.zendanor.video.feature.presenter.CloudPresenter;
import com.zendanor.video.feature.presenter.VideoPresenter;
import com.zendanor.video.feature.presenter.impl.CloudPresenterImpl;
import com.zendanor.video.feature.presenter.impl.VideoPresenterImpl;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.feature.view.CloudPlayView;
import com.zendanor.video.feature.view.MessageView;
import com.zendanor.video.feature.view.RecordView;
import com.zendanor.video.feature.view.VideoPlayView;
import com.zendanor.video.localfile.FileExplore;
import com.zendanor.video.localfile.GalleryExplore;
import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.loading.InfoDialog;
import com.zendanor.video.util.DensityUtil;
import com.zendanor.video.util.FileUtil;
import com.zendanor.video.util.TaskTimer;
import com.zendanor.video.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/*
 消息播放 录像的界面
 */
public class WarnRecordFragment extends com.zendanor.video.device.videotype.BaseVideoFragment implements CloudPlayView, VideoPlayView, TaskTimer.OnTickListener, MobileNetworkListener, RecordView, MessageView {
    @BindView(R.id.rl_video_top)
    View rlVideoTop;
    @BindView(R.id.vertical_cmd_rl)
    RelativeLayout rlVideoBottom1;
    @BindView(R.id.rl_video_bottom_2)
    View rlVideoBottom2;
    @BindView(R.id.rl_screenshot)
    RelativeLayout screenshotRl;
    @BindView(R.id.iv_screenshot_preview)
    ImageView ivScreenShotPerview;
    @BindView(R.id.btn_mute)
    ImageView ivMuteBtn;
    @BindView(R.id.btn_screenshot_bg)
    ImageView ivScreenshotBtn;
    @BindView(R.id.record_play)
    ImageView imgRecord;
    @BindView(R.id.icon_land_mute)
    ImageView icLandMute;
    @BindView(R.id.icon_land_screenshot)
    ImageView ivLandScreenshotBtn;
    @BindView(R.id.tv_land_record_time)
    TextView tvLandRecordTime;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.btn_record_bg)
    ImageView ivRecordBtn;
    @BindView(R.id.cloud_sd_video_rl)
    RelativeLayout cloudSDVideoRl;
    @BindView(R.id.icon_land_record)
    ImageView ivLandRecordBtn;
    @BindView(R.id.mobile_notify_tip)
    RelativeLayout mobileTipRl;
    @BindView(R.id.tv_now_time)
    TextView tvNowTime;
    @BindView(R.id.tv_mobile_tip)
    TextView tvMobileTip;
    @BindView(R.id.tv_localfile)
    TextView tvLocalFile;
    @BindView(R.id.layout_mobile_play_control)
    LinearLayout mobilePlayControlLayout;
    @BindView(R.id.iv_item_auto)
    ImageView ivAuto;
    @BindView(R.id.cloud_not_open_stub)
    RelativeLayout noCloudStub;
    @BindView(R.id.pv_msg_pic)
    PhotoView mPhotoView;   //消息图片显示
    @BindView(R.id.img_cancle_notify)
    ImageView imgCanleMobieTip;
    View alarmControlView;

    /**
     * Stored by setOnFragmentActionListener; no code here invokes it.
     */
    private WarnRecordFragment.OnFragmentActionListener actionListener;

    SeekBar alarmSeekBar;

    TextView alarmProgressText;

    TextView alarmTotalText;
    /**
     * Span in milliseconds between alarmTimestamp and alarmEndTime. It is set once in
     * initAlarmSeekBar and is the divisor for the seek bar progress.
     */
    long alarmLength;
    /**
     * Latest timer timestamp. It is handed to the video presenter as the start time once playback
     * begins.
     */
    long currentAlarmTime;
    long alarmEndTime;  //报警消息的结束时间

    @BindView(R.id.rl_land_video_cmd)
    LinearLayout rlLandVideoCmd;
    @BindView(R.id.rl_land_title_bar)
    RelativeLayout rlLandTitleBar;
    @BindView(R.id.video_player_plugin)
    RelativeLayout videoPlayerPluginLayout;

    /**
     * Last state reported by onCloudState. onMobileNetwork acts only when it is OPENED_NORMAL or
     * NEAR_EXPIRE.
     */
    CloudOpenState cloudOpenState;
    TextView cloudGoToOpenText;
    private TextView cloudNotOpenText;

    /**
     * Starts as the push message's creation time. On the first successful play source it is
     * replaced by the recording's start time, and every age check and progress offset is measured
     * from it.
     */
    public long alarmTimestamp;

    public PushMsg pushMsg;

    CloudPresenter cloudPresenter;
    VideoPresenter videoPresenter;

    PlayState playState;
    private VideoPlayHelper playHelper;

    /**
     * Mirrors the mute buttons. setSoundOn swaps both button icons to match it.
     */
    private boolean soundOn = true;

    /**
     * Flipped by toggleControls and applyControlsState, then passed to animateControls.
     */
    boolean controlsHidden = false;

    /**
     * Set in onPause and cleared in onResume. onCloudState and onPlaySource drop their results
     * while it is true.
     */
    private boolean paused;

    /**
     * Time of the last accepted screenshot tap, used for the one-second throttle.
     */
    private long lastScreenshotTime = 0;

    /**
     * Local record toggle state. setRecordingState writes it and keeps both record buttons'
     * selected state in step.
     */
    private boolean recording;

    /**
     * Set when playback is started from a play source or the mobile-play button, and cleared when
     * no recording can be played.
     */
    private boolean playRequested;

    /**
     * True after a screenshot and false after a record tap. Tapping the preview then opens the
     * gallery for the picture or a video viewer for the recording.
     */
    private boolean screenshotMode;

    /**
     * True when the alarm is under two minutes old at setup. While true, the progress bar stays
     * hidden, is left out of the control animation and is not advanced by the timer.
     */
    boolean seekBarHidden = false;

    private MobilePlayNotifier mobileNotifier;

    int zoomMode = 1;

    private String pushId;

    /**
     * Mute flag pushed to the orientation helper by setRestoreMute and reapplied each time
     * playback reaches a running state.
     */
    private boolean restoreMute;

    /**
     * Ensures the mobile-data play prompt replaces automatic playback only on the first successful
     * play source.
     */
    private boolean mobileControlShown = false;

    SeekBar.OnSeekBarChangeListener seekListener = new AlarmSeekBarListener(this);

    /**
     * When true, animateControls returns before building any animation.
     */
    boolean animationLocked = false;
    /**
     * Toggled by the auto-play item. It is saved per device only when it is on at the moment the
     * user chooses to play over mobile data.
     */
    private boolean autoPlay = false;
    /**
     * Lets onPlaySource set up the alarm time range only once, from the first play source that has
     * play info.
     */
    boolean firstLoad = true;

    /**
     * Shared by every preview fade. Starting a new preview or tapping a control cancels whichever
     * fade is pending.
     */
    ObjectAnimator fadeAnimator;

    private ConfirmDialog confirmDialog;
    /**
     * Checked in onPlayStarted to open audio once playback begins, then reset.
     */
    boolean pendingUnmute;

    protected final int defaultMode = 1;

    private boolean restorePlay;

    /**
     * Set by a record tap and consumed in onRecordStopped. Only a user-requested recording gets a
     * preview and a media scan.
     */
    private boolean recordRequested;

    /**
     * Upper bound in milliseconds on the played alarm span, two minutes by default. onAlarmInfo
     * lowers it to a shorter non-zero duration.
     */
    private long maxAlarmLength = 2 * 60 * 1000;

    /**
     * Path of the last stopped recording, opened by the preview when it is not in screenshot mode.
     */
    private String recordPath;

    /**
     * Path of the last saved screenshot, opened in the gallery by the preview in screenshot mode.
     */
    String screenshotPath;

    /**
     * Set when recording begins with sound on. onRecordStopped uses it to stop audio and reset the
     * sound flag, then clears it.
     */
    private boolean resumeAfterRecord;

    private final static int UPDATE_INTERVAL = 1000;

    /**
     * Single timer for alarm progress. startAlarmTimer stops any previous one before creating a
     * new one.
     */
    private TaskTimer timer;

    ObjectAnimator tipAnimator;

    @Override
    protected void initData() {
        super.initData();
        alarmTimestamp = pushMsg.getCreateTime();
        pushId = pushMsg.getPushId();
        cloudPresenter = new CloudPresenterImpl(this, videoType);
        cloudPresenter.setData(deviceId);
        videoPresenter = new VideoPresenterImpl(this);
    }

    /**
     * Flips the hidden flag and animates the landscape bars to match. It is only reached from
     * onVideoClick in landscape.
     */
    private void toggleControls() {
        if (!controlsHidden) {
            controlsHidden = true;
            animateControls(controlsHidden);
        } else {
            controlsHidden = false;
            animateControls(controlsHidden);
        }
    }

    /**
     * In portrait, the landscape bars are cleared and hidden and the progress bar's visibility is
     * reapplied. In landscape, the hidden state is forced to true and the bars are animated with
     * that flag.
     */
    private void refreshLayoutForOrientation() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            rlLandTitleBar.clearAnimation();
            rlLandTitleBar.setVisibility(View.GONE);

            rlLandVideoCmd.clearAnimation();
            rlLandVideoCmd.setVisibility(View.GONE);

            alarmControlView.clearAnimation();
            updateSeekBarVisibility(orientation);
        } else {
            applyControlsState(true);
        }
    }

    private void applyControlsState(boolean isGone) {
        if (isGone) {
            controlsHidden = true;
            animateControls(controlsHidden);
        } else {
            controlsHidden = false;
            animateControls(controlsHidden);
        }
    }

    /**
     * Builds three 400 ms slides: the top bar moves vertically, the command bar horizontally and
     * the progress bar vertically, each by its own size. With hide true each slides from off its
     * edge into place; with false each slides from its place out past its edge. Each listener
     * receives the same flag. Clearing each view's running animation first stops an earlier slide
     * from finishing over the new one.
     */
    private void animateControls(boolean hide) {
        if (animationLocked) {
            return;
        }
        final TranslateAnimation landTopAnimation, landBottomAnimation, alarmSeekBarAnimation;
        if (hide) {
            landTopAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0);
            landBottomAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0);
            alarmSeekBarAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        } else {
            landTopAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1);
            landBottomAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0);
            alarmSeekBarAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1);
        }

        landTopAnimation.setAnimationListener(new TitleBarAnimationListener(this, hide));

        landBottomAnimation.setAnimationListener(new VideoCmdAnimationListener(this, hide));

        alarmSeekBarAnimation.setAnimationListener(new AlarmControlAnimationListener(this, hide));

        landTopAnimation.setDuration(400);
        landBottomAnimation.setDuration(400);
        alarmSeekBarAnimation.setDuration(400);
        if(!seekBarHidden){
            alarmControlView.clearAnimation();
            alarmControlView.startAnimation(alarmSeekBarAnimation);
        }
        rlLandTitleBar.clearAnimation();
        rlLandTitleBar.startAnimation(landTopAnimation);
        rlLandVideoCmd.clearAnimation();
        rlLandVideoCmd.startAnimation(landBottomAnimation);
    }

    /**
     * Shows or hides the alarm bar from seekBarHidden alone; the orientation argument does not
     * change the result. Null is skipped because this can be called before initAlarmControl has
     * built the view.
     */
    void updateSeekBarVisibility(int orientation) {
        AppLog.d("WarnRecordFragment","showSeekBar hideSeekProcess" + seekBarHidden);
        if(alarmControlView != null ){
            if(seekBarHidden){
                alarmControlView.setVisibility(View.GONE);
            }else{
                alarmControlView.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isSoundOn() {
        return this.soundOn;
    }

    /**
     * Flips the sound flag first. While recording, the change only inverts restoreMute and passes
     * it to the helper's mute setting. Otherwise restoreMute is cleared and the helper toggles
     * audio directly.
     */
    @OnClick({R.id.btn_mute, R.id.icon_land_mute})
    public void onClickMute() {
        if (!isSoundOn()) {
            setSoundOn(true);
        } else {
            setSoundOn(false);
        }
        if (isRecording()) {
            setRestoreMute(!restoreMute);
        } else {
            restoreMute = false;
            orientationHelper.toggleAudio();
        }
    }

    @OnClick(R.id.btn_land_back)
    public void onClickBack() {
        activity.onBackPressed();
    }

    /**
     * The preview hides itself on tap. During a recording it asks before stopping instead of
     * opening anything.
     */
    @OnClick(R.id.rl_screenshot)
    void onClickShotImage() {
        screenshotRl.setVisibility(View.GONE);
        if (isRecording()) {
            confirmDialog = ConfirmDialog.create(getContext()).setCancelText(R.string.no).setOkText(R.string.yes).setMessage(R.string.operation_recording_stop).setOnButtonClickListener(new StopRecordConfirmListener(this));
            confirmDialog.show();
        } else {
            cancelFadeAnimation();
            if (screenshotMode) {
                // A fresh list holding only this picture, so the index passed to the gallery is 0.
                VelravikApplication.mediaList = new LinkedList<>();
                Media image = new Media(Uri.fromFile(new File(screenshotPath)));
                image.setMediaType(MediaType.IMAGE);
                VelravikApplication.mediaList.addFirst(image);
                Intent intent = new Intent(getContext(), GalleryExplore.class);
                intent.putExtra("currentPlayingIndex", VelravikApplication.mediaList.indexOf(image));
                getActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The recording is shared through a content URI with a read grant so the viewer
                // app can open the file.
                intent.setDataAndType(CaptureFileUtils.getShareUri(getContext(), recordPath), "video/mp4");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
            setSoundOn(true);
        }
    }

    @OnClick(R.id.btn_fullscreen)
    public void onClickFullScreen() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Clears screenshot mode and marks the recording as user-requested, then flips the local
     * record state before handing off to onClickRecord(). With sound on, audio is opened and both
     * restoreMute and resumeAfterRecord are set for onRecordStopped.
     */
    @OnClick({R.id.btn_record_bg, R.id.icon_land_record})
    public void onClickRecord(View v) {
        screenshotMode = false;
        recordRequested = true;
        screenshotRl.setVisibility(View.GONE);
        cancelFadeAnimation();
        if (isRecording()) {
            setRecordingState(false);
        } else {
            setRecordingState(true);
        }
        onClickRecord();
        if (isSoundOn()) {
            orientationHelper.openAudio();
            setSoundOn(true);
            restoreMute = true;
            resumeAfterRecord = true;
        }
    }

    @OnClick(R.id.tv_localfile)
    void onClickLocalFile() {
        FileExplore.launch(getActivity());
    }

    /**
     * Taps less than 1000 ms apart are refused with a toast, and the refused tap does not move the
     * window. For example, with an accepted tap at 5000 ms, a tap at 5600 ms is refused and one at
     * 6001 ms is accepted.
     */
    @OnClick({R.id.btn_screenshot_bg, R.id.icon_land_screenshot})
    public void onClickScreenShot(View v) {
        if (System.currentTimeMillis() - lastScreenshotTime < 1000) {
            ToastUtil.showShort(getContext(),R.string.please_slow);
            return;
        }
        lastScreenshotTime = System.currentTimeMillis();
        screenshotMode = true;
        takeScreenshot();
        screenshotRl.setVisibility(View.GONE);
        cancelFadeAnimation();
    }

    @OnClick(R.id.img_cancle_notify)
    void onClickCancleNotify() {
        if (mobileTipRl.getVisibility() == View.VISIBLE) {
            showMobileTip(false);
        }
    }

    @OnClick(R.id.iv_item_auto)
    void onClickAutoPlay() {
        autoPlay = !autoPlay;
        ivAuto.setSelected(autoPlay);
    }

    /**
     * Starts playback over mobile data on the user's say-so. The auto-play choice is stored only
     * when it is on; turning it off is never saved here.
     */
    @OnClick(R.id.mobile_play)
    void OnClickMobilePlay(){
        playRequested = true;
        orientationHelper.startVideo();
        if (autoPlay) {
            FileUtil.saveMobileAutoPlay(deviceId, autoPlay);
        }
        mobilePlayControlLayout.setVisibility(View.GONE);
        ToastUtil.show(getActivity(),R.string.mobile_play_tip);
    }

    @Override
    public void onMobilePlayAllowed() {
        orientationHelper.startVideo();
        mobilePlayControlLayout.setVisibility(View.GONE);
    }

    /**
     * The icon choice is tied directly to the flag: true sets the icon_sound_off drawable on both
     * buttons, and false sets icon_sound_on.
     */
    final void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
        if (isSoundOn()) {
            ivMuteBtn.setImageResource(R.drawable.icon_sound_off);
            icLandMute.setImageResource(R.drawable.icon_sound_off);
        } else {
            ivMuteBtn.setImageResource(R.drawable.icon_sound_on);
            icLandMute.setImageResource(R.drawable.icon_sound_on);
        }
    }

    final boolean isRecording() {
        return this.recording;
    }

    private void setRecordingState(boolean isRecording) {
        this.recording = isRecording;
        if (this.recording) {
            ivRecordBtn.setSelected(true);
            ivLandRecordBtn.setSelected(true);
        } else {
            ivRecordBtn.setSelected(false);
            ivLandRecordBtn.setSelected(false);
        }
    }

    /**
     * The order matters: the player box and bars are laid out first, then the background and
     * ratio, then the landscape bars are animated, the preview margins updated and the progress
     * bar reshown.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
        applyOrientationLayout(orientation);
        updateOrientationBackground();
        refreshLayoutForOrientation();
        layoutScreenshot();
        updateSeekBarVisibility(orientation);
    }

    /**
     * The portrait height comes from the alarm_video_height dimension. The mobile tip text is 14sp
     * in landscape and 11sp in portrait.
     */
    private void applyOrientationLayout(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rlVideoTop.setVisibility(View.GONE);
            rlVideoBottom1.setVisibility(View.GONE);
            tvRecordTime.setVisibility(View.GONE);

            // In landscape the player fills the screen from its top; portrait gives back its box.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoPlayerPluginLayout.getLayoutParams();
            params.topMargin = DensityUtil.dip2px(getContext(), 0F);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoPlayerPluginLayout.setLayoutParams(params);
        } else {
            rlVideoTop.setVisibility(View.VISIBLE);
            rlVideoBottom1.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoPlayerPluginLayout.getLayoutParams();
            params.topMargin = DensityUtil.dip2px(getContext(), 0F);
            params.height = getResources().getDimensionPixelSize(R.dimen.alarm_video_height);
            videoPlayerPluginLayout.setLayoutParams(params);
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tvMobileTip.setTextSize(14);
        } else {
            tvMobileTip.setTextSize(11);
        }
    }

    /**
     * In landscape, the real display size is ordered longest side first, so a 1080x2400 report
     * becomes 2400x1080 with a ratio of about 2.22. Any ratio above 16:9 gets a black background;
     * narrower screens such as 1280x800 (1.6) get black or white by night mode. Both landscape
     * cases scale the video 16:9, and portrait scales it 4:3. If night mode is undefined, the
     * background is left as it was.
     */
    private void updateOrientationBackground() {
        WindowManager windowManager = (WindowManager) BaseApplication.instance.getSystemService(Context.WINDOW_SERVICE);
        Point outPoint = new Point();
        if (this.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            windowManager.getDefaultDisplay().getRealSize(outPoint);
            int width = outPoint.x;
            int height = outPoint.y;
            if (width <= height) {
                int temp = height;
                height = width;
                width = temp;
            }
            float ratio = 1.0f * width / height;
            if (ratio > 1.7777778F) {
                cloudSDVideoRl.setBackgroundColor(Color.BLACK);
                this.orientationHelper.setScreenRatio(true, PlayerPresenter.SCALE_16_9);
            } else {
                switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                    case Configuration.UI_MODE_NIGHT_YES:
                        cloudSDVideoRl.setBackgroundColor(Color.BLACK);
                        break;
                    case Configuration.UI_MODE_NIGHT_NO:
                        cloudSDVideoRl.setBackgroundColor(Color.WHITE);
                        break;
                }
                this.orientationHelper.setScreenRatio(true, PlayerPresenter.SCALE_16_9);
            }
        } else {
            switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_YES:
                    cloudSDVideoRl.setBackgroundColor(Color.BLACK);
                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                    cloudSDVideoRl.setBackgroundColor(Color.WHITE);
                    break;
            }
            this.orientationHelper.setScreenRatio(false, PlayerPresenter.SCALE_4_3);
        }
    }

    /**
     * Renders the capture-saved message with the local-file label coloured through an HTML font
     * tag. Tapping the text opens the local file browser.
     */
    private void setupLocalFileText() {
        String filePathText = "<font color=\"#007dff\">" + getString(R.string.localfile) + "</font>";
        String tip = getString(R.string.capture_save) + " " + filePathText;
        tvLocalFile.setText(Html.fromHtml(tip));
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root's own layout parameters are not
        // resolved against the container.
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_msg_record_video, null);
        ButterKnife.bind(this, rootView);

        // initData runs before initView and needs the fields newInstance set. The alarm bar is
        // added only after binding, because it is attached to the bound player layout.
        initData();
        initView();
        setupLocalFileText();

        // Starts at 16:9 until onConfigurationChanged applies the orientation-specific ratio.
        orientationHelper.setScreenRatio(false, 1.7777778F);

        initAlarmControl();
        // Registered here and unregistered in onDestroy. It reports network changes back through
        // the MobileNetworkListener callbacks.
        mobileNotifier = new MobilePlayNotifier(this);
        mobileNotifier.register();

        return rootView;
    }

    /**
     * Builds the alarm control bar and attaches it as a 52dp strip along the bottom of the player
     * layout. The seek bar stays disabled until onPlayStarted.
     */
    public void initAlarmControl(){
        alarmControlView = LayoutInflater.from(getContext()).inflate(R.layout.layout_alarm_control,null);
        alarmSeekBar = (SeekBar)alarmControlView.findViewById(R.id.video_quality_progressbar);
        alarmProgressText = (TextView)alarmControlView.findViewById(R.id.alarm_progress);
        alarmTotalText = (TextView)alarmControlView.findViewById(R.id.alarm_total);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(),52F));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        videoPlayerPluginLayout.addView(alarmControlView,params);

        alarmSeekBar.setOnSeekBarChangeListener(seekListener);
        alarmSeekBar.setEnabled(false);

        // 两分钟以内的消息视频不显示进度条
        if (System.currentTimeMillis() - alarmTimestamp >= 2 * 60 * 1000) {
            alarmControlView.setVisibility(View.VISIBLE);
        } else {
            alarmControlView.setVisibility(View.GONE);
            alarmProgressText.setVisibility(View.GONE);
            alarmTotalText.setVisibility(View.GONE);
            alarmSeekBar.setThumb(null);
            seekBarHidden = true;
        }

    }
    void setRestoreMute(boolean restoreMute) {
        this.restoreMute = restoreMute;
        orientationHelper.setMute(restoreMute);
    }

    /**
     * Asks for cloud info with a start of 0. It shows loading and disables the capture and mute
     * buttons until onPlayStarted turns them back on.
     */
    private void loadCloudData() {
        cloudPresenter.getCloudInfo(deviceId, pushMsg, 0L);
        showLoading();
        setControlsEnabled(false);
    }

    @Override
    public void onResume() {
        // Cloud info is reloaded on every resume, so returning to the page rebuilds playback from
        // onCloudState onward.
        super.onResume();
        loadCloudData();
        resumePlay();
        paused = false;
    }

    @Override
    public void onPause() {
        // The helper's video, recording and audio are all stopped before playback is paused.
        // Callbacks that arrive afterwards are dropped because paused is set.
        super.onPause();
        paused = true;
        releaseOrientationHelper();
        pausePlay();
        paused = true;
    }

    @Override
    public void onDestroy() {
        // Stops the progress timer and video, and unregisters the network notifier registered in
        // onCreateView.
        super.onDestroy();
        stopAlarmTimer();
        videoPresenter.stopVideo();
        mobileNotifier.unregister();
    }

    private void releaseOrientationHelper() {
        orientationHelper.stopVideo();
        orientationHelper.stopRecord();
        orientationHelper.stopAudio();
    }

    /**
     * Falls back to the alarm's cached picture, looked up by a key derived from the push id. With
     * an empty push id or a cache miss, the photo view is shown with no new image set.
     */
    private void showScreenshotImage() {
        mPhotoView.setVisibility(View.VISIBLE);
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(pushId)) {
            String path = CacheKeyUtil.getKey(pushId);
            bitmap = ImageCache.getInstance(getContext()).getBitmap(path); //取出图片的bitmap
        }
        if (bitmap != null) {
            mPhotoView.setImageBitmap(bitmap);
        }
    }

    /**
     * setMargins takes left, top, right, bottom, so only the right and bottom gaps change: 100dp
     * and 70dp in landscape, 20dp and 20dp in portrait.
     */
    private void layoutScreenshot() {
        // In landscape the preview sits further from the edges to clear the landscape controls.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) screenshotRl.getLayoutParams();
            layoutParams.setMargins(0, 0, DensityUtil.dip2px(getContext(), 100F), DensityUtil.dip2px(getContext(), 70F));
            screenshotRl.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) screenshotRl.getLayoutParams();
            layoutParams.setMargins(0, 0, DensityUtil.dip2px(getContext(), 20F), DensityUtil.dip2px(getContext(), 20F));
            screenshotRl.setLayoutParams(layoutParams);
        }
    }

    /**
     * In portrait the overlay matches the screen width with a 16:9 height; for example, 1080 px
     * wide gives 1080 / 1.7777778, truncated to 607 px. In landscape it fills its parent. It is
     * made visible in both cases.
     */
    private void layoutMobilePlayControl() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup.LayoutParams layoutParams = mobilePlayControlLayout.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = (int) (getResources().getDisplayMetrics().widthPixels / 1.7777778F);
            mobilePlayControlLayout.setLayoutParams(layoutParams);
            mobilePlayControlLayout.setVisibility(View.VISIBLE);
        } else {
            ViewGroup.LayoutParams layoutParams = mobilePlayControlLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mobilePlayControlLayout.setLayoutParams(layoutParams);
            mobilePlayControlLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Covers the record, mute and screenshot buttons in both the portrait and the landscape
     * layouts.
     */
    private void setControlsEnabled(boolean enabled) {
        ivLandRecordBtn.setEnabled(enabled);
        ivRecordBtn.setEnabled(enabled);
        icLandMute.setEnabled(enabled);
        ivMuteBtn.setEnabled(enabled);
        ivScreenshotBtn.setEnabled(enabled);
        ivLandScreenshotBtn.setEnabled(enabled);
    }

    /**
     * The play badge marks a recording preview. The container fades in over 100 ms only if it is
     * not already shown, so back-to-back captures just swap the image. Glide loads the file with a
     * default placeholder and a 400 ms cross-fade, and fadeOutView then schedules the hide.
     */
    private void showScreenshotPreview(String path, boolean isRecord) {
        imgRecord.setVisibility(isRecord ? View.VISIBLE : View.GONE);
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        if (!screenshotRl.isShown()) {
            screenshotRl.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(screenshotRl, "alpha", 0f, 1f).setDuration(100).start();
        }
        Glide.with(BaseApplication.instance).asBitmap().load("file://" + path).apply(new RequestOptions().placeholder(R.drawable.temp_defalt_screenshot).error(R.drawable.temp_defalt_screenshot)).transition(BitmapTransitionOptions.withCrossFade(400)).into(ivScreenShotPerview);

        fadeOutView(screenshotRl);
    }

    /**
     * Waits 3000 ms and then fades the view out over 500 ms. The animator is stored so a later
     * preview or tap can cancel it.
     */
    public void fadeOutView(View view) {
        fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(500);
        fadeAnimator.setStartDelay(3000);
        fadeAnimator.start();
        fadeAnimator.addListener(new FadeOutListener(this, view));
    }

    public void cancelFadeAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
    }

    @Override
    public void onRetry() {
        cloudPresenter.retry();
        showLoading();
    }

    @Override
    public void onNetworkChanged() {

    }

    @Override
    public void onNoNetwork() {

    }

    /**
     * Only reacts while cloud playback is allowed. Playback is stopped and the mobile-play overlay
     * is shown instead, leaving resumption to the user or to onMobilePlayAllowed.
     */
    @Override
    public void onMobileNetwork() {
        if (cloudOpenState == null || (cloudOpenState != CloudOpenState.OPENED_NORMAL && cloudOpenState != CloudOpenState.NEAR_EXPIRE)) {
            return;
        }
        orientationHelper.stopPlay(false,false);
        videoPresenter.stopVideo();
        layoutMobilePlayControl();
    }

    @Override
    public void onCloseAndFinish() {
        videoPresenter.stopVideo();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void finishPage() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * First point where the capture and mute controls and the seek bar are enabled. A pending
     * unmute is applied here once and then cleared.
     */
    @Override
    public void onPlayStarted() {
        setControlsEnabled(true);
        videoPresenter.setStartTime(currentAlarmTime);
        alarmSeekBar.setEnabled(true);
        if (pendingUnmute) {
            orientationHelper.openAudio();
            pendingUnmute = false;
        }
    }

    @Override
    public void onRecordListUpdated(List<CloudRecordItem> list) {

    }

    /**
     * Only the last item matters: its start plus its length becomes the alarm end. For example, a
     * start of 1,000,000 with a length of 30,000 gives 1,030,000. onPlaySource overwrites this
     * value on the first successful load.
     */
    @Override
    public void onRecordList(ArrayList<CloudRecordItem> videoSources) {
        if (videoSources != null && videoSources.size() > 0) {
            CloudRecordItem source = videoSources.get(videoSources.size() - 1);
            alarmEndTime = source.getStartTime() + source.getTimeLen();
        }
    }

    @Override
    public void onPlayStateChanged(PlayState state) {
        // All three starting or running states are stored as RUNNING and reapply the mute flag, so
        // the mute choice survives restarts. START_FAIL keeps the previous state, and any other
        // state resets to IDLE.
        switch (state) {
            case STARTING:
            case RUNNING:
            case STARTED:
                playState = PlayState.RUNNING;
                setRestoreMute(restoreMute);
                break;
            case START_FAIL:
                break;
            default:
                playState = PlayState.IDLE;
                break;
        }
    }

    @Override
    public void onTimeText(long timestamp, String time) {
        // The text is captured in the runnable and applied on the UI thread.
        activity.runOnUiThread(new UpdateTimeRunnable(this, time));
    }

    public void setOnFragmentActionListener(WarnRecordFragment.OnFragmentActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * deviceId is written to a static field of the base class, so it is shared by every instance
     * and a new fragment replaces it for all of them.
     */
    public static WarnRecordFragment newInstance(String deviceId, DeviceVideoType videoType, PushMsg pushMsg) {
        WarnRecordFragment fragment = new WarnRecordFragment();
        fragment.pushMsg = pushMsg;
        fragment.videoType = videoType;
        BaseVideoFragment.deviceId = deviceId;
        return fragment;
    }

    @Override
    public void onVideoClick(String from, int percentDelta) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            toggleControls();
        }
    }

    /**
     * A non-zero duration caps the played span at two minutes: 300000 ms becomes 120000, while
     * 45000 stays 45000. A zero duration leaves the previous cap. Play info is then requested with
     * the given mode.
     */
    @Override
    public void onAlarmInfo(PushMsg pushMsg, long secondStartTime, long duration, int mode) {
        if (duration != 0) {
            maxAlarmLength = duration > 2 * 60 * 1000 ? 2 * 60 * 1000 : duration;
        }
        cloudPresenter.getCloudRecordPlayInfo(pushMsg, mode);
    }

    @Override
    public void onVideoUrl(VideoUrlSource videoUrlResult) {
        // On mobile data the tip is shown but playback still starts with the new URL.
        if (mobileNotifier.isMobileNet()) {
            mobileNotifier.showMobilePlayTip();
        }
        cancelPlayback();
        orientationHelper.setVideoUrl(videoUrlResult);
        orientationHelper.prepare();
        orientationHelper.startVideo();
    }

    @Override
    public void onCloudState(CloudRulerData cloudRulerData) {
        // Dropped while paused. NOT_OPEN and HAS_EXPIRED stop playback but only prompt when the
        // device is the user's own. For an open service, play info is requested only for
        // CLOUD_SINGLE; other video types get nothing here.
        if (paused) {
            return;
        }
        cloudOpenState = cloudRulerData.getCloudState();

        switch (cloudOpenState) {
            case NOT_OPEN:
                cancelPlayback();
                if (DeviceHelper.isMyDevice(device)) {
                    showCloudNotOpen();
                }
                break;
            case HAS_EXPIRED:
                cancelPlayback();
                if (DeviceHelper.isMyDevice(device)) {
                    showCloudExpired();
                }
                break;
            case OPENED_NORMAL:
            case NEAR_EXPIRE:
                if (noCloudStub != null) {
                    noCloudStub.setVisibility(View.GONE);
                }
                switch (videoType) {
                    case CLOUD_SINGLE:
                        cloudPresenter.getCloudRecordPlayInfo(pushMsg, 0);
                        break;
                    default:
                        break;
                }
                break;
            case NOT_SUPPORT:
                cancelPlayback();
                break;
            default:
                break;
        }
    }

    /**
     * Reuses the not-open stub with expiry texts and points its action text at the expired-click
     * listener.
     */
    private void showCloudExpired() {
        noCloudStub.setVisibility(View.VISIBLE);
        cloudGoToOpenText = (TextView) noCloudStub.findViewById(R.id.cloud_go_to_open);
        cloudNotOpenText = (TextView) noCloudStub.findViewById(R.id.cloud_not_open);
        cloudNotOpenText.setText(R.string.cloud_expire_tip);
        cloudGoToOpenText.setText(R.string.cloud);
        cloudGoToOpenText.setOnClickListener(new CloudExpiredClickListener(this));
    }

    /**
     * The introduction is shown only for devices that are neither DVR nor NVR. The confirm and
     * cancel listeners are set before the dialog is shown.
     */
    private void showCloudNotOpen() {
        CloudNotOpenDialog presenter = new CloudNotOpenDialog(getActivity());
        if (!DeviceHelper.isDvrOrNvr(device)) {
            presenter.showCloudIntroduction();
        }
        presenter.setOnConfirmListener(new CloudNotOpenConfirmListener(this, presenter));
        presenter.setOnCancelListener(new CloudNotOpenCancelListener(this));
        presenter.show();
    }

    /**
     * The portrait time label is shown only in portrait, while the landscape label is shown
     * regardless. Seeking is disabled for as long as recording times keep arriving.
     */
    @Override
    public void onRecordTime(String time, String path) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT && tvRecordTime.getVisibility() != View.VISIBLE) {
            tvRecordTime.setVisibility(View.VISIBLE);
        }
        if (tvLandRecordTime.getVisibility() != View.VISIBLE) {
            tvLandRecordTime.setVisibility(View.VISIBLE);
        }
        tvRecordTime.setText(time);
        tvLandRecordTime.setText(time);
        alarmSeekBar.setEnabled(false);
    }

    /**
     * The path is stored even when null, but a preview and media scan happen only for a non-null
     * path from a user-requested recording. If sound is off and recording had started with sound
     * on, audio is stopped and the sound flag set back to true. Seeking is re-enabled at the end.
     */
    @Override
    public void onRecordStopped(String time, String path) {
        recordPath = path;
        tvRecordTime.setVisibility(View.GONE);
        if (path != null && recordRequested) {
            recordRequested = false;
            showScreenshotPreview(path, true);
            Media record = new Media(Uri.fromFile(new File(path)));
            record.setMediaType(MediaType.RECORD);
            notifyMediaScanner(record);
        }
        if (!isSoundOn() && resumeAfterRecord) {
            orientationHelper.stopAudio();
            setSoundOn(true);
        }
        if (tvLandRecordTime.getVisibility() == View.VISIBLE) {
            tvLandRecordTime.setVisibility(View.GONE);
        }
        resumeAfterRecord = false;
        alarmSeekBar.setEnabled(true);
    }

    /**
     * Showing fades in over 100 ms. Hiding fades out over 600 ms, and the listener attached to
     * that animator runs when the fade ends.
     */
    private void showMobileTip(boolean show) {
        if (show) {
            mobileTipRl.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(mobileTipRl, "alpha", 0f, 1f).setDuration(100).start();
        } else {
            tipAnimator = ObjectAnimator.ofFloat(mobileTipRl, "alpha", 1f, 0f).setDuration(600);
            tipAnimator.start();
            tipAnimator.addListener(new MobileTipFadeListener(this));
        }
    }

    /**
     * Result 0 means a source is available. The progress timer starts from the first play info's
     * start time. On the first load the alarm range is reset to that start plus maxAlarmLength;
     * for example, a start of T with a 45000 ms cap ends at T+45000.
     */
    @Override
    public void onPlaySource(CloudSource playSources, int result) {
        if (paused) {
            return;
        }
        cancelPlayback();
        if (result == 0) {
            mPhotoView.setVisibility(View.GONE);

            orientationHelper.setPlaySource(playSources);
            orientationHelper.prepare();
            List<CloudRecordPlayInfo> playInfos = playSources.getPlayInfos();
            if (playInfos != null && playInfos.size() > 0) {
                startAlarmTimer(playSources.getPlayInfos().get(0).getStartTime());
            }

            if (firstLoad && playInfos != null && playInfos.size() > 0) {
                firstLoad = false;
                alarmTimestamp = playSources.getPlayInfos().get(0).getStartTime();
                alarmEndTime = alarmTimestamp + maxAlarmLength;
                initAlarmSeekBar();
            }

            // On mobile data, the first source shows the play-over-mobile prompt instead of
            // starting. Later sources start playback directly.
            if (!mobileControlShown && mobileNotifier.isMobileNet()) {
                layoutMobilePlayControl();
                mobileControlShown = true;
            } else if (result == 0) {
                playRequested = true;
                orientationHelper.startVideo();
                LogUtil.d("CLOUDhd", "videoPresenter.startVideo(): ");
            }
        } else {
            showScreenshotImage();
            playRequested = false;
            if (System.currentTimeMillis() - alarmTimestamp < 3 * 60 * 1000) {
                InfoDialog dialog = InfoDialog.create(getContext());
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnDismissListener(new RecordPrepareDismissListener(this));
                dialog.setMessage(R.string.record_prepare).setTitleVisible(false).setCancelVisible(false).setOkText(R.string.i_know).setOnButtonClickListener(new RecordPrepareClickListener(this)).show();
            } else if (System.currentTimeMillis() - alarmTimestamp >= 3 * 60 * 1000 && System.currentTimeMillis() - alarmTimestamp < 7 * 24 * 60 * 60 * 1000) {
                // Only result codes 80010 and 0x002 give the not-saved message. For example, an
                // alarm 10 minutes old failing with 80010 shows it, and any other code shows the
                // play-failure message.
                if (result == 80010 || result == 0x002) {
                    InfoDialog dialog = InfoDialog.create(getContext());
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnDismissListener(new NoSaveDismissListener(this));
                    dialog.setMessage(R.string.cloud_no_save).setTitleVisible(false).setCancelVisible(false).setOkText(R.string.i_know).setOnButtonClickListener(new NoSaveClickListener(this)).show();
                } else {
                    InfoDialog dialog = InfoDialog.create(getContext());
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnDismissListener(new PlayFailureDismissListener(this));
                    dialog.setMessage(R.string.cloud_play_failure).setTitleVisible(false).setCancelVisible(false).setOkText(R.string.i_know).setOnButtonClickListener(new PlayFailureClickListener(this)).show();
                }
            } else {
                InfoDialog dialog = InfoDialog.create(getContext());
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnDismissListener(new RecycleDismissListener(this));
                dialog.setMessage(R.string.cloud_recycle).setTitleVisible(false).setCancelVisible(false).setOkText(R.string.i_know).setOnButtonClickListener(new RecycleClickListener(this)).show();
            }
        }
    }

    /**
     * Derives the span from the stored range and starts the current time at its beginning. For
     * example, a 120000 ms range shows 02:00 as the total.
     */
    private void initAlarmSeekBar() {
        long endTime = alarmEndTime;
        long timestamp = alarmTimestamp;
        alarmLength = endTime - timestamp;
        currentAlarmTime = timestamp;
        alarmTotalText.setText(formatTime(alarmLength));
        LogUtil.e("WARN","initAlarmSeekBar" + "  mAlarmTimeLength : " + alarmLength + " currentAlarmTime :  " + currentAlarmTime + "  transformAlarmTime   : " + formatTime(alarmLength));
    }

    /**
     * Elapsed time is the tick time minus the alarm start. Progress is elapsed × 100 / span,
     * computed in long arithmetic before the cast; for example, 30000 of 120000 gives 25. A zero
     * span skips the bar update.
     */
    @Override
    public void onTimerTick(long timestamp) {
        if (alarmProgressText != null) {
            currentAlarmTime = timestamp;
            long now = timestamp - alarmTimestamp;
            LogUtil.e("WARN","showTimeProgress" + " this.timestamp : " + alarmTimestamp);
            LogUtil.e("WARN","showTimeProgress" + "  timestamp : " + timestamp);
            LogUtil.e("WARN","showTimeProgress" + "  transformAlarmTime   : " + formatTime(now));
            alarmProgressText.setText(formatTime(now));
            if (alarmLength != 0 && !seekBarHidden) {
                alarmSeekBar.setProgress((int) (now * 100 / alarmLength));
            }
        }

        // Once a tick reaches a positive end time, the hosting activity is closed, which ends
        // playback at the alarm's end.
        if (timestamp >= alarmEndTime && alarmEndTime > 0 && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Same age buckets as a failed play source, but without checking result codes. Under 3 minutes
     * it says the recording is still being prepared, under 7 days that nothing was saved, and
     * otherwise that it was recycled.
     */
    @Override
    public void onNoCloudRecord(long startTime) {
        cancelPlayback();
        showScreenshotImage();
        playRequested = false;
        if (System.currentTimeMillis() - alarmTimestamp < 3 * 60 * 1000) {
            InfoDialog dialog = InfoDialog.create(getContext());
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new NoRecordPrepareDismissListener(this));
            dialog.setMessage(R.string.record_prepare).setTitleVisible(false).setCancelVisible(false).setOkText(R.string.i_know).setOnButtonClickListener(new NoRecordPrepareClickListener(this)).show();
        } else if (System.currentTimeMillis() - alarmTimestamp >= 3 * 60 * 1000 && System.currentTimeMillis() - alarmTimestamp < 7 * 24 * 60 * 60 * 1000) {
            InfoDialog dialog = InfoDialog.create(getContext());
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new NoRecordNoSaveDismissListener(this));
            dialog.setMessage(R.string.cloud_no_save).setTitleVisible(false).setCancelVisible(false).setOkText(R.string.i_know).setOnButtonClickListener(new NoRecordNoSaveClickListener(this)).show();
        } else {
            InfoDialog dialog = InfoDialog.create(getContext());
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new NoRecordRecycleDismissListener(this));
            dialog.setMessage(R.string.cloud_recycle).setTitleVisible(false).setCancelVisible(false).setOkText(R.string.i_know).setOnButtonClickListener(new NoRecordRecycleClickListener(this)).show();
        }
    }

    /**
     * Formats milliseconds as mm:ss, with minutes not wrapped at 60. For example, 3725000 ms is
     * 3725 s, giving "62:05". Negative input clamps both parts to zero, so -65000 ms (-5 s and -1
     * min) gives "00:00".
     */
    final String formatTime(long time) {
        String timeString;
        int timeSeconds = (int) (time/1000);
        int sec = timeSeconds % 60;
        int min = timeSeconds / 60;
        LogUtil.e("WARN","secTotal : " + timeSeconds +  " sec :  " + sec + "  min   : " + min);

        if (sec < 0) {
            sec = 0;
        }
        if (min < 0){
            min = 0;
        }
        String sec1 = String.valueOf(sec);
        if (sec < 10) {
            sec1 = "0" + sec;
        }
        String min1 = String.valueOf(min);
        if (min < 10){
            min1 = "0" + min;
        }
        timeString = min1 + ":" + sec1;

        return timeString;
    }

    /**
     * Replaces any running timer so only one drives onTimerTick. It ticks every 1000 ms starting
     * from the given recording timestamp.
     */
    private void startAlarmTimer(long timestamp) {
        if (timer != null) {
            timer.stop();
        }
        timer = TaskTimer.create();
        timer.setType(2);
        timer.setInterval(1000L);
        timer.setStartTime(timestamp);
        timer.setListener(this);
        timer.start();
    }

    private void stopAlarmTimer() {
        if (timer != null) {
            timer.stop();
        }
    }

    /**
     * Keeps the path for the gallery opened from the preview, shows the preview without the play
     * badge and asks for a media scan.
     */
    @Override
    public void onScreenshotSaved(String path) {
        screenshotPath = path;
        showScreenshotPreview(path, false);
        Media picture = new Media(Uri.fromFile(new File(screenshotPath)));
        picture.setMediaType(MediaType.IMAGE);
        notifyMediaScanner(picture);
    }

    @Override
    public void onAlarmList(List<PushMsg> alarmList) {

    }

    /**
     * Recordings are scanned by file path with an mp4 MIME type. Pictures are announced through a
     * media-scanner broadcast of their URI.
     */
    public void notifyMediaScanner(Media media) {
        if (media.getMediaType() == MediaType.RECORD) {
            MediaScannerConnection.scanFile(getActivity(), new String[]{media.getUri().getPath()}, new String[]{"video/mp4"}, new RecordScanListener(this));
        } else {
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, media.getUri()));
        }
    }

    @Override
    public void onSeekTime(long time){

    }

    @Override
    public void onPlayFinished() {

    }

    @Override
    public void onCmdResponse(BaseCmdResponse baseCmdRsp) {

    }

    @Override
    public void onProgressUpdate(int i, long l, int i1) {

    }

    @Override
    public void onSdcStatus(GetSdcStatusResponse response) {

    }

    @Override
    public void onCaptureFailed() {

    }

    @Override
    public void onPermissionResult(int i, String[] strings) {

    }

    @Override
    public void onVideoStateChanged(PlayState state, String message) {

    }

    @Override
    public void onShowMessage(String message) {

    }

    /**
     * Single callback reporting a checked state, registered through setOnFragmentActionListener.
     */
    public interface OnFragmentActionListener {
        void onStateChanged(boolean isChecked);
    }
}
