/*
 * Drives the live view of one camera device: it starts and stops the stream and handles sound,
 * two-way talk, recording, screenshots, the psp point panel, the IR remote panel, the panorama
 * strip, the floating window and the switch between portrait and landscape. Presenters created in
 * onCreateView and syncAppendData report back through the view interfaces the class implements,
 * and each callback updates buttons and panels. A few shared flags tie these flows together:
 * muting, audioRunning, talking and recordingNow decide how the sound and talk buttons react, and
 * captureFlag and addingPsp decide what onScreenshotTaken does with a new image. Device data loads
 * from syncAppendData or from onResume once viewReady is set, and onPause stops recording and talk
 * and then releases or pauses the player.
 */
package com.garviza.video.plugin.specialvideo;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;
import app.TraceLogger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.util.DeviceKeyUtils;
import com.garviza.foundation.file.CaptureFileUtils;
import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.call.presenter.CallPresenter;
import com.garviza.video.plugin.c314.call.presenter.ICallPresenter;
import com.garviza.video.plugin.c314.call.view.ICallView;
import com.garviza.video.plugin.cloudsd.SpecialCloudAndSDActivity;
import com.garviza.video.plugin.c314.compat.PluginFeatureCompat;
import com.garviza.video.plugin.c314.config.VideoScale;
import com.garviza.video.plugin.c314.setting.face_manage.FaceManangeActivity;
import com.garviza.video.plugin.c314.family.FamilyPresenter;
import com.garviza.video.plugin.c314.family.IFamilyPresenter;
import com.garviza.video.plugin.c314.family.IFamilyView;
import com.garviza.video.plugin.c314.irdevice.bean.IrBean;
import com.garviza.video.plugin.c314.message.widget.RoundImageView;
import com.garviza.video.plugin.nps.NpsPresenter;
import com.garviza.video.plugin.nps.NpsQAActivity;
import com.garviza.video.plugin.c314.nps.contract.INpsPresenter;
import com.garviza.video.plugin.c314.nps.contract.INpsView;
import com.garviza.video.plugin.c314.pipwindow.FloatView;
import com.garviza.video.plugin.c314.psp.model.PspPoint;
import com.garviza.video.plugin.c314.guide.GuideDialog;
import com.garviza.video.plugin.c314.psp.list.PspAdapter;
import com.garviza.video.plugin.c314.pspcontrol.PspNameDialog;
import com.garviza.video.plugin.c314.pspcontrol.presenter.PspPresenter;
import com.garviza.video.plugin.c314.pspcontrol.view.IPspView;
import com.garviza.video.plugin.c314.ptz.IPtzView;
import com.garviza.video.plugin.c314.ptz.PtzController;
import com.garviza.video.plugin.c314.setting.SettingActivity;
import com.garviza.video.plugin.c314.setting.SettingActivity2;
import com.garviza.video.plugin.c314.setting.calibrate.CalibratePresenter;
import com.garviza.video.plugin.c314.setting.calibrate.ICalibratePresenter;
import com.garviza.video.plugin.c314.setting.calibrate.ICalibrateView;
import com.garviza.video.plugin.c314.setting.cruise.TimingCruiseActivity;
import com.garviza.video.plugin.c314.setting.power.IPowerView;
import com.garviza.video.plugin.c314.setting.power.PowerPresenter;
import com.garviza.video.plugin.c314.setting.utils.MobileInfoUtils;
import com.garviza.video.plugin.c314.widget.BitratePopupWindow;
import com.garviza.video.plugin.c314.widget.DragView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.player.ScreenUtils;
import com.velravik.player.screen.ScreenTarget;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.velravik.video.player.module.ir.presenter.IrPresenter;
import com.velravik.video.player.module.ir.presenter.IrStatePresenter;
import com.velravik.video.player.module.ir.view.IIrView;
import com.velravik.video.player.panorama.presenter.PanoramaPresenter;
import com.velravik.video.player.module.panoramaview.IPanoramaView;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.device.videotype.BaseVideoFragment;
import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.loading.InfoDialog;
import com.zendanor.video.loading.LoadingDialog;
import com.zendanor.video.loading.MissedCallDialog;
import com.zendanor.video.dialog.NoticeDialog;
import com.zendanor.video.localfile.FileExplore;
import com.zendanor.video.localfile.GalleryExplore;
import com.zendanor.video.localfile.LocalFile;
import com.zendanor.video.player.mobileplay.presenter.MobilePlayPresenter;
import com.zendanor.video.player.mobileplay.view.IMobilePlayView;
import com.zendanor.video.player.presenter.IPlayerPresenter;
import com.zendanor.video.preference.PrefHelper;
import com.zendanor.video.settings.configure.presenter.ConfigurePresenter;
import com.zendanor.video.settings.configure.presenter.IConfigurePresenter;
import com.zendanor.video.settings.frame.presenter.DeviceInfoPresenter;
import com.zendanor.video.settings.frame.view.IDeviceInfoView;
import com.zendanor.video.util.AnimUtil;
import com.zendanor.video.util.DensityUtil;
import com.zendanor.video.util.MobilePlayUtil;
import com.zendanor.video.util.ScreenUtil;
import com.zendanor.video.util.SpUtil;
import com.zendanor.video.util.ToastUtil;
import com.zendanor.video.widget.RockerView;
import com.google.gson.Gson;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class SpecialVideoFragment extends BaseVideoFragment implements IMobilePlayView,
        IIrView, IPspView, IDeviceInfoView, IPowerView, IPanoramaView,
        IPtzView, IVideoControlView, ICalibrateView,
        ICallView, INpsView, IFamilyView, VideoControl {
    /**
     * Minimum gap in milliseconds between two screenshots; onClickScreenshot compares it with
     * lastShotTime and shows a slow-down toast when the gap is shorter.
     */
    private static final int CLICK_INTERVAL = 1000;
    /**
     * Delay in milliseconds before onClickOpenTip runs OpenTipRunnable for a sleeping device.
     */
    private static final int SHOW_DELAY = 500;
    /**
     * Minimum time in milliseconds after a recording starts before clickRecord accepts a stop;
     * only a start refreshes lastRecordClickTime.
     */
    private static final int SLOW_CLICK_INTERVAL = 1000;
    public static String currentDeviceId;
    private static final String TAG = "SpecialVideoFragment";
    /**
     * Height the psp panel animates to, from 0 when shown and back to 0 when hidden. PSP_PANEL_MAX
     * and PSP_PANEL_MIN are the end values of the video animation that runs alongside: 320 down to
     * 195 on show, and 195 back up to 320 on hide.
     */
    private static final int PSP_PANEL_HEIGHT = 306;
    private static final int PSP_PANEL_MAX = 320;
    private static final int PSP_PANEL_MIN = 195;
    /**
     * Left margins in dp for the scale label, applied by setLandQualityMargin in landscape and in
     * portrait.
     */
    private static final float SCALE_LAND_MARGIN = 24F;
    private static final float SCALE_PORTRAIT_MARGIN = 16F;
    /**
     * Formats the current day as a yyyy-MM-dd key, so showSlideGuideOnce can tell whether the
     * guide already ran on the same calendar day.
     */
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private boolean destroyed;
    NoticeDialog noticeDialog;
    LoadingDialog panoLoadingDialog;
    PtzController ptzController;
    protected ICalibratePresenter calibratePresenter;
    /**
     * Portrait zoom, read from SpUtil under SCALE_ plus the device key and defaulting to
     * VideoScale.PORTRAIT_RATIO; landscape forces it to 1.
     */
    float sessionScale;
    /**
     * Last state passed to showVideoState; after an audio stop, setAudioState enables the sound
     * buttons only when this is RUNNING.
     */
    PlayState videoState;
    /**
     * Set by onClickVoice so the next audio callback saves the mute choice once; saveAudioState
     * clears it after writing.
     */
    private boolean needSaveMute;
    BitratePopupWindow bitratePopup;
    Handler handler;
    boolean inPictureMode;
    private boolean faceVisible;
    private boolean cruiseVisible;
    private boolean historyVisible;
    @BindView(R.id.traffic_tv_land)
    TextView LSTrafficTv;
    FloatView floatView;
    private ConfirmDialog audioDialog;
    ConfirmDialog confirmDialog;
    /**
     * Horizontal bounds of the panorama strip. turnOverall, turnToCoverPosition, turnToCoverEdge
     * and onPanoramaPosition map positions between them to angles from 0 to 360.
     */
    int overallStartX;
    private int originalBrightness;
    int overallEndX;
    private PlayState previousState;
    int overallStartY;
    int overallEndY;
    private boolean voiceOpened;
    private boolean talking;
    /**
     * Set by a screenshot click and cleared by record and psp clicks, so onScreenshotTaken shows
     * the thumbnail only for a real screenshot. onClcikCaptureThumb also uses it to choose between
     * the last image and the last recording.
     */
    boolean captureFlag;
    /**
     * Set on every record click and consumed by onRecordFinished, which saves and announces a
     * finished file only while this is set.
     */
    private boolean recordRequested;
    private boolean recordingNow;
    /**
     * True while audio was opened only to feed a muted recording. Audio callbacks leave the sound
     * buttons alone while it is set, and onRecordFinished closes that audio and clears the flag.
     */
    private boolean audioRunning;
    /**
     * Set when a psp capture is requested, so onScreenshotTaken opens the naming dialog for the
     * captured image.
     */
    boolean addingPsp;
    @BindView(R.id.add_ir_control)
    RelativeLayout addIRRl;
    @BindView(R.id.add_psp_control)
    RelativeLayout addPspRl;
    @BindView(R.id.add_psp_control_rl2)
    RelativeLayout addPspRl2;
    private boolean landRockerVisible;
    @BindView(R.id.img_change_overall)
    ImageView btnChangeOverall;
    @BindView(R.id.btn_cruise)
    ImageView btnCruise;
    @BindView(R.id.btn_fullscreen)
    ImageView btnFullscreen;
    @BindView(R.id.btn_huazhonghua)
    ImageView btnHuazhonghua;
    @BindView(R.id.btn_ir)
    ImageView btnIR;
    @BindView(R.id.land_direction)
    ImageView btnLandDirection;
    @BindView(R.id.land_huazhonghua)
    ImageView btnLandHuazhonghua;
    @BindView(R.id.btn_nps)
    ImageView btnNps;
    @BindView(R.id.btn_psp)
    ImageView btnPsp;
    @BindView(R.id.btn_record)
    ImageView btnRecord;
    @BindView(R.id.icon_land_record)
    ImageView btnRecordLand;
    @BindView(R.id.btn_screenshot)
    ImageView btnScreenShot;
    @BindView(R.id.icon_land_screenshot)
    ImageView btnScreenShotLand;
    @BindView(R.id.btn_talk)
    ImageView btnTalk;
    @BindView(R.id.icon_land_talk)
    ImageView btnTalkLand;
    @BindView(R.id.btn_voice)
    ImageView btnVoice;
    @BindView(R.id.icon_land_mute)
    ImageView btnVoiceLand;
    private boolean pspPanelShown;
    @BindView(R.id.capture_thumb)
    RoundImageView captureThumb;
    @BindView(R.id.capture_thumb_bg)
    RelativeLayout captureThumbBg;
    @BindView(R.id.capture_thumb_rl)
    RelativeLayout captureThumbRl;
    @BindView(R.id.cover_overall)
    ImageView coverOverall;
    @BindView(R.id.rl_cruise)
    RelativeLayout cruiseRl;
    /**
     * Id of the psp point being added: seconds since the epoch at the click, cast to int, so two
     * adds within the same second share one id.
     */
    int pspId;
    private ObjectAnimator slideGuideAnimator;
    @BindView(R.id.rl_decorate)
    DragView decorateRl;
    @BindView(R.id.layout_direction)
    RelativeLayout directionRl;
    private int overallY;
    private ObjectAnimator captureFadeAnimator;
    private int irPositionX;
    @BindView(R.id.favoritePositionMenu)
    RelativeLayout favoritePositionMenu;
    long panoramaStartTime;
    /** The panorama picture shown last, kept for when a new draw fails. */
    String panoramaUrl;
    @BindView(R.id.rl_talk_layout_tip)
    TextView firstTalkTip;
    @BindView(R.id.fragment_special_video_rl)
    RelativeLayout fragmentRl;
    private int irPositionY;
    private InfoDialog infoDialog;
    @BindView(R.id.framlayout_guide_layout)
    FrameLayout guideFramLayout;
    private boolean npsShown;
    private MissedCallDialog missedCallDialog;
    @BindView(R.id.rl_history)
    RelativeLayout historyRl;
    private String capturePath;
    @BindView(R.id.img_change_ptz_overall)
    ImageView imgChangePtzOverall;
    @BindView(R.id.img_face_guide)
    ImageView imgFaceGuide;
    @BindView(R.id.btn_close_ir)
    ImageView imgIRCancle;
    @BindView(R.id.btn_ir_done)
    TextView imgIRDone;
    @BindView(R.id.overall_draw)
    ImageView imgOverDraw;
    @BindView(R.id.img_pano_guide)
    ImageView imgPanoGuide;
    @BindView(R.id.img_add_psp_close)
    ImageView imgPspAddClose;
    @BindView(R.id.img_add_psp_done)
    ImageView imgPspAddDone;
    @BindView(R.id.btn_close_psp)
    ImageView imgPspCancle;
    @BindView(R.id.special_ir_control_layout)
    RelativeLayout irControlRl;
    @BindView(R.id.rl_add_ir)
    RelativeLayout irFirstAdd;
    @BindView(R.id.ir_gridview)
    GridView irGridView;
    @BindView(R.id.rl_ir)
    RelativeLayout irRl;
    @BindView(R.id.iv_item_auto)
    ImageView ivAuto;
    @BindView(R.id.btn_land_back)
    View ivLandBackBtn;
    @BindView(R.id.btn_land_more_cmd)
    View ivLandMoreBtn;
    @BindView(R.id.land_video_quality)
    ImageView ivLandVideoQuality;
    @BindView(R.id.btn_more_cmd)
    View ivMoreBtn;
    @BindView(R.id.btn_video_quality)
    ImageView ivVideoQuality;
    private String recordPath;
    DeviceInfoPresenter deviceInfoPresenter;
    private MobilePlayPresenter mobilePlayPresenter;
    @BindView(R.id.layout_nps_tip)
    RelativeLayout layoutNpsTip;
    protected ICallPresenter callPresenter;
    @BindView(R.id.layout_mobile_play_control)
    LinearLayout mobilePlayControlLayout;
    @BindView(R.id.rl_msg)
    RelativeLayout msgRl;
    protected INpsPresenter npsPresenter;
    protected IFamilyPresenter familyPresenter;
    @BindView(R.id.open_sleep_rl)
    LinearLayout openSleepRl;
    @BindView(R.id.overall_first_draw)
    RelativeLayout overFirstDraw;
    @BindView(R.id.overall)
    RoundImageView overall;
    @BindView(R.id.layout_overall)
    LinearLayout overallLayout;
    IrStatePresenter irStatePresenter;
    @BindView(R.id.pano_loading)
    RelativeLayout panoLoading;
    @BindView(R.id.panorama_shade_rl)
    RelativeLayout panoramaShadeRl;
    @BindView(R.id.btn_huazhonghua_tip)
    TextView pipFloatViewTip;
    @BindView(R.id.special_psp_control_layout)
    RelativeLayout pspControlRl;
    @BindView(R.id.rl_add_psp)
    RelativeLayout pspFirstAdd;
    @BindView(R.id.psp_recycler_view)
    RecyclerView pspRecyclerView;
    IrPresenter irController;
    PspPresenter pspPresenter;
    @BindView(R.id.rl_record)
    RelativeLayout recordRl;
    @BindView(R.id.rl_video_bottom)
    RelativeLayout rlBottomControl;
    @BindView(R.id.rl_face)
    RelativeLayout rlFace;
    @BindView(R.id.rl_land_title_bar)
    RelativeLayout rlLandTitleBar;
    @BindView(R.id.rl_land_video_cmd)
    LinearLayout rlLandVideoCmd;
    @BindView(R.id.rl_portrait_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rl_video_bottom_1)
    View rlVideoBottom1;
    @BindView(R.id.rl_video_bottom_3)
    View rlVideoBottom3;
    @BindView(R.id.direction_control_rockerview)
    RockerView rockerView;
    PspAdapter pspAdapter;
    @BindView(R.id.rl_screenshot)
    RelativeLayout screenShotRl;
    @BindView(R.id.layout_sleep)
    RelativeLayout sleepLayout;
    @BindView(R.id.sleep_rl)
    LinearLayout sleepRl;
    @BindView(R.id.slide_guide_layout)
    RelativeLayout slideGuideRl;
    @BindView(R.id.rl_talk)
    RelativeLayout talkRl;
    @BindView(R.id.title_label)
    TextView titleLabel;
    @BindView(R.id.tv_traffic)
    TextView trafficTv;
    @BindView(R.id.tv_audioing)
    TextView tvAudioing;
    @BindView(R.id.tv_capture_tip)
    TextView tvCaptureThumb;
    @BindView(R.id.tv_cruise)
    TextView tvCruise;
    @BindView(R.id.dev_offline_layout)
    RelativeLayout tvDevOffline;
    @BindView(R.id.tv_ir)
    TextView tvIR;
    @BindView(R.id.ir_guide)
    TextView tvIrGuide;
    @BindView(R.id.tv_ir_most_tip)
    TextView tvIrMostTip;
    @BindView(R.id.tv_land_audio)
    TextView tvLanAudio;
    @BindView(R.id.tv_land_record_time)
    TextView tvLandRecordTime;
    @BindView(R.id.tv_land_talk)
    TextView tvLandTalkTip;
    @BindView(R.id.tv_land_talking)
    TextView tvLandTalking;
    @BindView(R.id.tv_land_title)
    TextView tvLandTitle;
    @BindView(R.id.tv_live)
    TextView tvLive;
    @BindView(R.id.tv_nopano_share_tip)
    TextView tvNoPanoShareTip;
    @BindView(R.id.tv_open_tip)
    TextView tvOpenTip;
    @BindView(R.id.tv_panoLoading)
    TextView tvPanoLoading;
    @BindView(R.id.tv_psp)
    TextView tvPsp;
    @BindView(R.id.tv_psp_most_tip)
    TextView tvPspMostTip;
    @BindView(R.id.psp_tip1)
    TextView tvPspTip1;
    @BindView(R.id.psp_tip2)
    TextView tvPspTip2;
    @BindView(R.id.psp_tip3)
    TextView tvPspTip3;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.btn_video_scale)
    TextView tvScale;
    @BindView(R.id.tv_talking)
    TextView tvTalking;
    private PowerPresenter powerPresenter;
    PanoramaPresenter panoramaPresenter;
    @BindView(R.id.vertical_cmd_rl)
    RelativeLayout verticalCmdRl;
    @BindView(R.id.direction_control_vertical_rockerview)
    RockerView verticalRockerView;
    @BindView(R.id.ri_video_scroll)
    ScrollView videoScroll;
    @BindView(R.id.voice_layout)
    LinearLayout voiceRl;
    private IrBean irBean;
    String remoteToken;
    /**
     * Starts true, so the view opens silent. setAudioState sets it to false on RUNNING and back to
     * true on STOPPED or any state it does not handle explicitly.
     */
    private boolean muting = true;
    boolean landControlsVisible = false;
    private boolean trafficEnabled = false;
    private boolean overallShown = false;
    ArrayList<PspPoint> pspPoints = new ArrayList<>();
    TraceLogger traceLogger = TraceLogger.getInstance();
    List<IrBean> irBeans = new ArrayList<>();
    /**
     * Set in onPause so that a talk stop failing because of the pause is shown as stopped, not as
     * a failure; onResume clears it.
     */
    private boolean stopByPause = false;
    private long lastShotTime = 0L;
    private long lastRecordClickTime = 0L;
    long lastClickTime = 0L;
    boolean slideGuideShowing = false;
    View slideGuideView = null;
    private View.OnClickListener guideClickListener = new GuideDismissClickListener(this);
    private boolean autoPlay = false;
    IConfigurePresenter configurePresenter = new ConfigurePresenter(new CalibrateResultCallback(this));
    /**
     * syncAppendData sets viewReady after its setup. onResume loads device data only once
     * viewReady is set, and then sets resumedOnce, which makes a later syncAppendData skip its own
     * load.
     */
    private boolean viewReady = false;
    private boolean resumedOnce = false;
    protected final int animTypeTop;
    protected final int animTypeBottom;
    protected final int animTypeRocker;
    /**
     * While true, animateLandControls returns at once and leaves the landscape controls as they
     * are.
     */
    boolean landControlsLocked;
    /**
     * True between onPause and onResume. While it is set, saveAudioState writes nothing and
     * onMobilePlayAllowed does not start the video.
     */
    boolean paused;
    private final int cameraPermissionRequest;

    /**
     * Fixes the three animation types animateLandControls passes for the title bar, the command
     * bar and the rocker (0, 1, 2). It also fixes the face permission request code, which equals
     * the literal 1001 used in openFaceDecorate and onRequestPermissionsResult.
     */
    public SpecialVideoFragment() {
        animTypeTop = 0;
        animTypeBottom = 1;
        animTypeRocker = 2;
        landControlsLocked = false;
        paused = false;
        cameraPermissionRequest = 1001;
    }

    /**
     * Disables the controls and shows both the inline loading view and a modal dialog that outside
     * taps cannot close. cancelPanoShade dismisses the dialog and re-enables the controls, while
     * hidePanoLoading only hides the inline view, so undoing this takes both calls.
     */
    final void showPanoLoading() {
        AppLog.d(TAG, "panoLoading  ");
        setBtnEnable(false);
        panoLoading.setVisibility(View.VISIBLE);
        panoLoadingDialog = LoadingDialog.obtain(getActivity());
        panoLoadingDialog.setCanceledOnTouchOutside(false);
        panoLoadingDialog.show();
    }

    /**
     * Called after setScreenOrientation, since it reads screenOrientation. Landscape uses a black
     * background, the landscape ratio and a zoom of 1. Portrait restores the zoom saved for this
     * device.
     */
    private void resizePlayer() {
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            fragmentRl.setBackgroundColor(Color.BLACK);
            if (videoPlayer != null) {
                videoPlayer.setScreenMode(true, VideoScale.LANDSCAPE_RATIO);
            }
            applyScale(1.0F);
            sessionScale = 1.0F;
        } else {
            // The portrait background follows the UI night mode: black when night mode is on,
            // white when it is off, and unchanged when the mode is undefined.
            int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (nightMode != Configuration.UI_MODE_NIGHT_NO) {
                if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                    fragmentRl.setBackgroundColor(Color.BLACK);
                }
            } else {
                fragmentRl.setBackgroundColor(Color.WHITE);
            }
            if (videoPlayer != null) {
                videoPlayer.setScreenMode(false, VideoScale.PORTRAIT_RATIO);
            }
            sessionScale = SpUtil.getFloat("SCALE_" + DeviceKeyUtils.getDeviceKey(deviceId), VideoScale.PORTRAIT_RATIO);
            LogUtil.d(TAG, "resizePlayer, sessionScreenScale: " + sessionScale);
            applyScale(sessionScale);
        }
    }

    private void saveAudioState() {
        // Writes the mute choice only when a voice click asked for it and the fragment is not
        // paused, so audio events that happen on their own never overwrite what the user chose.
        if (!paused && needSaveMute) {
            LogUtil.s(TAG, " saveAudioState isMuting: " + isMuting());
            SpUtil.putBoolean("IS_MUTING_" + DeviceKeyUtils.getDeviceKey(deviceId), Boolean.valueOf(isMuting()));
            needSaveMute = false;
        }
    }

    /**
     * Requests the cloud state of the current device on the io scheduler. With no observeOn, both
     * callbacks also run there. A device missing from the cache becomes an empty channel list
     * through toChannels.
     */
    private void loadCloudState() {
        Device device = DeviceCache.getInstance().getDevice(VelravikApplication.get().getCurrentDeviceId());
        Velravik.get().getCloudService().getCloudState(1, toChannels(Arrays.asList(new Device[]{device})))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new CloudStateAction(this), new CloudStateErrorAction(this));
    }

    private void showFaceGuide() {
        // Marks the intro as shown before the guide is posted, so for each device key the guide
        // appears once.
        markIntroShown();
        imgFaceGuide.post(new FaceGuideRunnable(this));
    }

    private void bindOverallTouch() {
        // Initialisation is posted, so it runs after the strip has been laid out. The touch
        // listener replaces the swallow-all listener that setCalibratingState and
        // controlFirstOverDrawShow install.
        overall.post(new OverallInitRunnable(this));
        overall.setOnTouchListener(new OverallTouchListener(this));
    }

    /**
     * Shows the floating view, pauses the in-app player and sends the whole task to the back. Any
     * exception along the way is logged and reported with a toast, and whatever steps already ran
     * are not undone.
     */
    final void showFloatWindow() {
        Log.d(TAG, "showFloatWindow \u5f00\u59cb\u753b\u4e2d\u753b");
        try {
            floatView.show();
            videoPlayer.pauseVideo();
            hostActivity.moveTaskToBack(true);
        } catch (Exception e) {
            Log.d(TAG, "showFloatWindow catch exception = " + e.getMessage());
            ToastUtil.show(getContext(), R.string.live_float_view_open_failed);
        }
    }

    final void openSettings() {
        // The plugin feature flag picks which of the two settings screens opens for this device.
        if (PluginFeatureCompat.isSettingUISingle()) {
            SettingActivity.start(getActivity(), deviceId);
        } else {
            SettingActivity2.start(getActivity(), deviceId);
        }
    }

    // Opens and starts a short recording to check whether the microphone is free.
    private boolean isMicAvailable() {
        boolean available = true;
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_DEFAULT, 44100);
        try {
            // A freshly created record should report STOPPED; any other recording state counts as
            // unavailable.
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
                available = false;
            }
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                available = false;
            } else {
                // Starting is the real test: if the state does not become RECORDING, the
                // microphone counts as busy. The record is stopped, and in finally it is released
                // in every case, including when construction-time state was bad.
                record.startRecording();
                if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    record.stop();
                    available = false;
                }
                record.stop();
            }
        } finally {
            record.release();
        }
        return available;
    }

    /**
     * Offers to open the overlay settings; OverlayPermissionListener handles the choice.
     */
    @RequiresApi(api = 23)
    private void showOverlayPermissionDialog() {
        ConfirmDialog.create(getContext()).setMessage(R.string.smarthome_pip_permission_request)
                .setOkText(R.string.smarthome_pip_permission_goto_set)
                .setCancelText(R.string.smarthome_pip_permission_not_now)
                .setOnDialogClickListener(new OverlayPermissionListener(this)).show();
    }

    private void toggleLandControls() {
        // Flips landControlsVisible and animates the landscape overlay to match. Nothing moves
        // while landControlsLocked is set, but the flag still flips.
        if (!landControlsVisible) {
            landControlsVisible = true;
            animateLandControls(landControlsVisible);
        } else {
            landControlsVisible = false;
            animateLandControls(false);
        }
    }

    private void toggleTitleBar() {
        // Visibility of the vertical command layout decides the direction, so the title bar, the
        // command layout and the live label always switch together.
        if (verticalCmdRl.getVisibility() == View.VISIBLE) {
            rlTitleBar.setVisibility(View.GONE);
            verticalCmdRl.setVisibility(View.GONE);
            tvLive.setVisibility(View.GONE);
        } else {
            rlTitleBar.setVisibility(View.VISIBLE);
            verticalCmdRl.setVisibility(View.VISIBLE);
            tvLive.setVisibility(View.VISIBLE);
        }
    }

    final void hidePanoLoading() {
        panoLoading.setVisibility(View.GONE);
    }

    final void cancelPanoShade() {
        if (panoLoadingDialog != null) {
            panoLoadingDialog.dismiss();
        }
        AppLog.i(TAG, "cancelPanoShade ");
        setBtnEnable(true);
        AppLog.i(TAG, "registerPanorama onPanoramaTransmitFinish ");
    }

    private void resetLandControls() {
        // In portrait, the landscape bars have their animations cleared before they are hidden, so
        // a running show animation cannot bring them back. In landscape, the controls are shown
        // through setLandControls.
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            rlLandTitleBar.clearAnimation();
            rlLandTitleBar.setVisibility(View.GONE);
            rlTitleBar.setVisibility(View.VISIBLE);
            rlLandVideoCmd.clearAnimation();
            rlLandVideoCmd.setVisibility(View.GONE);
        } else {
            setLandControls(true);
        }
    }

    private void toggleTalk() {
        // Talk and sound share the stream audio. Setting STOPPING or STARTING disables the talk
        // buttons until the presenter reports the outcome through the talk callbacks.
        if (isTalking()) {
            AppLog.d(TAG, "isTalking  is true  stopAudio");
            setTalkingState(PlayState.STOPPING);
            switchTalk();
            // Talk RUNNING opened the stream audio, so stopping talk restores the saved mute
            // choice for this device, which defaults to muted.
            boolean isMute = SpUtil.getBoolean("IS_MUTING_" + DeviceKeyUtils.getDeviceKey(deviceId), true);
            LogUtil.s(TAG, " doTalk isTalking isMuting: " + isMute);
            if (isMute) {
                // A muted recording keeps its forced audio, silent again.
                if (audioRunning) {
                    videoPlayer.setMute(true);
                } else {
                    videoPlayer.stopAudio();
                }
                btnVoice.setImageResource(R.drawable.icon_sound_off);
                btnVoiceLand.setImageResource(R.drawable.icon_sound_off);
            }
        } else if (isMicAvailable()) {
            AppLog.d(TAG, "isTalking  is false  startAudio");
            setTalkingState(PlayState.STARTING);
            // Audio forced open for a muted recording is already running but silent; unmuting it
            // lets the stream be heard during talk.
            if (audioRunning) {
                videoPlayer.setMute(false);
                btnVoice.setImageResource(R.drawable.icon_sound_on);
                btnVoiceLand.setImageResource(R.drawable.icon_sound_on);
            }
            switchTalk();
        } else {
            ToastUtil.show(BaseApplication.instance, R.string.mic_is_started);
        }
    }

    private void requestQuality() {
        videoPlayer.requestQuality();
    }

    final void openFaceDecorate() {
        // Before Android M, permissions are granted at install, so the screen opens directly. From
        // M on, it opens only when storage and camera are both granted; otherwise they are
        // requested with code 1001, and onRequestPermissionsResult finishes the flow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                FaceManangeActivity.openFaceManage(getActivity(), deviceId);
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1001);
            }
        } else {
            FaceManangeActivity.openFaceManage(getActivity(), deviceId);
        }
    }

    private void hideFloatView() {
        floatView.closeView();
    }

    private void initDecorate() {
        // A stored value of 0 (the default) shows the decoration banner; onClickDecorate stores 1,
        // which hides it for good on this device.
        traceLogger.trace(TAG + "  initDecorate");
        decorateRl.setVisibility(PrefHelper.get(getContext()).getInt("decorate" + deviceId, 0) != 0
                ? View.GONE : View.VISIBLE);
        decorateRl.setOnClickCallListener(new DecorateClickCallback(this));
    }

    final void showSlideGuideOnce() {
        // Shows the panorama slide guide at most once per calendar day per device. The stored
        // value is the last day it was shown, defaulting to a single space that never equals a
        // formatted date. A value from an earlier day differs from today's, so the guide shows and
        // today is stored; a second call on the same day finds a match and does nothing.
        Date date = new Date();
        AppLog.d("SLIDE_FIRST", "currentTime: " + DATE_FORMAT.format(date) + " put time : "
                + PrefHelper.get(getActivity()).getString("SLIDE_FIRST" + deviceId, " "));
        if (!PrefHelper.get(getActivity()).getString("SLIDE_FIRST" + deviceId, " ").equals(DATE_FORMAT.format(date))) {
            showSlideGuide(false, true);
            PrefHelper.get(getActivity()).putString("SLIDE_FIRST" + deviceId, DATE_FORMAT.format(date));
        }
    }

    private void initFloatView() {
        Log.d(TAG, "initFloatView floatView");
        // FloatView.getInstance hands out the floating view bound to the host activity; the
        // callback is set again on every device data load.
        floatView = FloatView.getInstance(hostActivity).setCallback(new FloatViewListener(this));
    }

    private void handleSmarthomeAction() {
        // Handles one pending action passed in from the smart home app. It runs only while the
        // device is online. Leaving early keeps the action pending, so a later load on an online
        // device still handles it; once handled, the action is cleared.
        String action = VelravikApplication.get().getSmarthomeAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (device.getOnlineType() != OnlineType.ONLINE) {
            return;
        }
        if (action.equals("add_remote_control")) {
            irControlRl.setVisibility(View.VISIBLE);
            rlVideoBottom1.setVisibility(View.GONE);
            onIrEmpty(irBeans.isEmpty());
        } else if (action.equals("add_psp")) {
            showPspPanel(pspControlRl, true);
            if (hasOverall()) {
                overallLayout.setVisibility(View.GONE);
            }
            rlVideoBottom1.setVisibility(View.GONE);
            rlVideoBottom3.setVisibility(View.GONE);
        } else if (action.equals("invoke_remote_control")) {
            irControlRl.setVisibility(View.VISIBLE);
            rlVideoBottom1.setVisibility(View.GONE);
            rlVideoBottom3.setVisibility(View.GONE);
            String json = VelravikApplication.get().getIrJson();
            // The pending IR entry comes as JSON from the application object and is parsed into
            // irBean.
            irBean = new Gson().fromJson(json, IrBean.class);
            AppLog.v("SmartHome", "intent partnerIRBean : " + irBean);
        }
        VelravikApplication.get().setSmarthomeAction(null);
    }

    private void initCaptureTip() {
        String localfile = "<font color=\"#007dff\">" + getString(R.string.localfile) + "</font>";
        String save = getString(R.string.capture_save) + " " + localfile;
        String tip = save + getString(R.string.click_see);
    }

    private void initMobilePlayControl() {
        // Shows the prompt that asks the user to start video on mobile data, unless auto play was
        // saved for this device.
        AppLog.d(TAG, "initMobilePlayControlLayout");
        if (MobilePlayUtil.isAutoPlay(deviceId)) {
            AppLog.d(TAG, "initMobilePlayControlLayout AutoPlay enabled.");
            return;
        }
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup.LayoutParams params = mobilePlayControlLayout.getLayoutParams();
            params.width = getResources().getDisplayMetrics().widthPixels;
            // Portrait sizes the prompt to the video area: full screen width, with height equal to
            // width divided by VideoScale.PORTRAIT_RATIO.
            params.height = (int) (getResources().getDisplayMetrics().widthPixels / VideoScale.PORTRAIT_RATIO);
            mobilePlayControlLayout.setLayoutParams(params);
            // The prompt stays hidden while the sleep layout covers the video, in both
            // orientations.
            if (sleepLayout.getVisibility() != View.VISIBLE) {
                mobilePlayControlLayout.setVisibility(View.VISIBLE);
            }
        } else {
            ViewGroup.LayoutParams params = mobilePlayControlLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mobilePlayControlLayout.setLayoutParams(params);
            if (sleepLayout.getVisibility() != View.VISIBLE) {
                mobilePlayControlLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initPanorama() {
        traceLogger.trace(TAG + "  initPanorama");
        panoramaPresenter = new PanoramaPresenter(this);
        panoramaPresenter.init(deviceId);
        AppLog.v("lll", "overall");
    }

    private void setTalkingState(PlayState talkState) {
        // Maps each talk state to the portrait and landscape talk buttons: pending states disable
        // them and show a tip, failures re-enable them and show a toast, and RUNNING and the
        // default branch set the talking flag.
        AppLog.v(TAG, "talkState : " + talkState);
        if (talkState == PlayState.STARTED || talkState == PlayState.STARTING) {
            talkRl.setEnabled(false);
            talkRl.setSelected(false);
            btnTalk.setAlpha(0.5f);
            btnTalk.setSelected(false);
            btnTalkLand.setEnabled(false);
            btnTalkLand.setAlpha(0.6f);
            tvLandTalkTip.setText(R.string.open_talk);
            tvLandTalkTip.setVisibility(View.VISIBLE);
            btnTalkLand.setSelected(false);
            return;
        }
        if (talkState == PlayState.TALK_ALREADY) {
            talkRl.setEnabled(true);
            talkRl.setSelected(false);
            btnTalk.setAlpha(1.0f);
            btnTalk.setSelected(false);
            tvLandTalkTip.setVisibility(View.GONE);
            btnTalkLand.setEnabled(true);
            btnTalkLand.setAlpha(1.0f);
            btnTalkLand.setSelected(false);
            if (getActivity() != null) {
                ToastUtil.showShort(BaseApplication.instance, R.string.talking_retry);
            }
            return;
        }
        if (talkState == PlayState.START_FAIL) {
            talkRl.setEnabled(true);
            talkRl.setSelected(false);
            btnTalk.setAlpha(1.0f);
            btnTalk.setSelected(false);
            btnTalkLand.setEnabled(true);
            btnTalkLand.setAlpha(1.0f);
            btnTalkLand.setSelected(false);
            tvLandTalkTip.setVisibility(View.GONE);
            if (getActivity() != null) {
                ToastUtil.show(BaseApplication.instance, R.string.open_talk_fail);
            }
            return;
        }

        // RUNNING opens the stream audio and is the only state that sets the talking flag;
        // toggleTalk restores the saved mute choice when talk ends.
        if (talkState == PlayState.RUNNING) {
            videoPlayer.startAudio();
            setTalkingFlag(true);
            talkRl.setEnabled(true);
            talkRl.setSelected(true);

            btnTalk.setAlpha(1.0f);
            btnTalk.setSelected(true);
            btnTalkLand.setEnabled(true);
            btnTalkLand.setAlpha(1.0f);
            btnTalkLand.setSelected(true);
            tvLandTalkTip.setVisibility(View.GONE);
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                tvTalking.setVisibility(View.VISIBLE);
            } else {
                tvLandTalking.setVisibility(View.VISIBLE);
            }

            tvTalking.setText(R.string.talking);
            tvLandTalking.setText(R.string.talking);
            return;
        }

        if (talkState == PlayState.STOPPING) {
            talkRl.setEnabled(false);
            talkRl.setSelected(false);
            btnTalk.setAlpha(0.5f);
            btnTalk.setSelected(false);
            tvLandTalkTip.setText(R.string.close_talk);
            tvLandTalkTip.setVisibility(View.VISIBLE);
            btnTalkLand.setEnabled(false);
            btnTalkLand.setAlpha(0.6f);
            btnTalkLand.setSelected(false);
            return;
        }

        // A failed stop keeps the talk buttons selected and leaves the talking flag set, so
        // isTalking stays true and the next click tries to stop again.
        if (talkState == PlayState.STOP_FAIL) {
            talkRl.setEnabled(true);
            talkRl.setSelected(true);
            btnTalk.setAlpha(1.0f);
            btnTalk.setSelected(true);
            tvLandTalkTip.setVisibility(View.GONE);
            btnTalkLand.setEnabled(true);
            btnTalkLand.setAlpha(1.0f);
            btnTalkLand.setSelected(true);
            if (getActivity() != null) {
                ToastUtil.show(BaseApplication.instance, R.string.close_talk_fail);
            }
            return;
        }

        // Every other state, STOPPED included, clears the talking flag and resets both talk
        // buttons.
        setTalkingFlag(false);
        talkRl.setEnabled(true);
        talkRl.setSelected(false);
        btnTalk.setAlpha(1.0f);
        btnTalk.setSelected(false);
        tvLandTalkTip.setVisibility(View.GONE);
        btnTalkLand.setEnabled(true);
        btnTalkLand.setAlpha(1.0f);
        btnTalkLand.setSelected(false);

        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            tvTalking.setVisibility(View.GONE);
        } else {
            tvLandTalking.setVisibility(View.GONE);
        }
    }

    private void initPsp() {
        // Builds the psp presenter and adapter, then fills the panel tips. With PTZ calibration
        // support, the header and third tip name calibration in blue; without it, the first two
        // tips name psp points and timing cruise in blue.
        traceLogger.trace(TAG + "  initPsp");
        pspPresenter = new PspPresenter(this);
        initPspAdapter();
        if (PluginFeatureCompat.isSupportPtzCalibration()) {
            String titlePtz = "<font color=\"#007dff\">" + getString(R.string.ptz_calibration) + "</font>"
                    + getString(R.string.add_psp_most_tip);
            String tip3Ptz = getString(R.string.add_ptz_pre_1) + "<font color=\"#007dff\">"
                    + getString(R.string.ptz_calibration) + "</font>"
                    + getString(R.string.add_ptz_pre_2);
            tvPspMostTip.setText(Html.fromHtml(titlePtz));
            tvPspTip3.setText(Html.fromHtml(tip3Ptz));
        } else {
            String pspPoint = "<font color=\"#007dff\">" + getString(R.string.psp_point) + "</font>";
            String pspMostTip = getString(R.string.special_add_psp_tip) + pspPoint;
            String timingCruise = "<font color=\"#007dff\">" + getString(R.string.timing_cruise) + "</font>";
            String pspMostTip2 = getString(R.string.special_add_psp_tip2) + timingCruise;
            String pspMostTip3 = pspMostTip2 + getString(R.string.special_add_psp_tip3);
            tvPspTip1.setText(Html.fromHtml(pspMostTip));
            tvPspTip2.setText(Html.fromHtml(pspMostTip3));
        }
        // Screen touches on the player go to PlayerScreenTouchListener, set up together with the
        // psp panel.
        splayer.setOnScreenTouchListener(new PlayerScreenTouchListener(this));
    }

    private void initPspAdapter() {
        // Who counts as owner for the psp list: from the smart home app, anyone whose device is
        // present and not shared; otherwise, the owner flag held by the application.
        boolean isOwner;
        if (VelravikApplication.isFromSmarthome()) {
            isOwner = device != null && !DeviceHelper.isShareDevice(device);
        } else {
            isOwner = VelravikApplication.get().isOwner();
        }
        pspAdapter = new PspAdapter(getActivity(), pspPoints, isOwner);
        pspAdapter.setPspActionListener(new PspClickListener(this));
        // The list uses a three-column grid.
        pspRecyclerView.setLayoutManager(new PspGridLayoutManager(this, getActivity(), 3));
        pspRecyclerView.setAdapter(pspAdapter);
    }

    private void initSleepLayout() {
        // Shows the sleep cover with its wake option and disables the video controls, but keeps
        // the landscape more button usable. The landscape command bar is hidden at once, without
        // animation.
        AppLog.d(TAG, "initSleepLayout  ");
        setMoreBtnEnable(true);
        sleepLayout.setVisibility(View.VISIBLE);
        tvOpenTip.setText(R.string.dev_closing2);
        sleepRl.setVisibility(View.VISIBLE);
        openSleepRl.setVisibility(View.GONE);
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            rlLandVideoCmd.clearAnimation();
            rlLandVideoCmd.setVisibility(View.GONE);
        }
        setBtnEnable(false);
    }

    private void initLiveView() {
        // Hides features by role and flavor. A user whose role is not owner loses history,
        // favourite positions, face and cruise, and, when panorama is supported, both draw
        // buttons.
        traceLogger.trace(TAG + "  initView");
        if (VelravikApplication.isSpecialFlavor()) {
            msgRl.setVisibility(View.GONE);
        }
        if (!VelravikApplication.get().getUserRole().equals("owner")) {
            historyRl.setVisibility(View.GONE);
            favoritePositionMenu.setVisibility(View.GONE);
            rlFace.setVisibility(View.GONE);
            cruiseRl.setVisibility(View.GONE);
            if (hasOverall()) {
                overFirstDraw.setVisibility(View.GONE);
                imgOverDraw.setVisibility(View.GONE);
            }
        }
        ViewGroup.LayoutParams layoutParams = firstTalkTip.getLayoutParams();
        boolean isRelative = layoutParams instanceof RelativeLayout.LayoutParams;
        if (isRelative) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            // Places the talk tip at three eighths of the screen width minus 18 percent of its own
            // width; for example, a 1080 px screen and a 200 px tip give 405 − 36 = 369 px.
            params.rightMargin = (int) (ScreenUtils.getScreenWidth(getContext()) / 8 * 3 - params.width * 0.18);
        }
        // Without panorama support, the bottom bar stops anchoring below the hidden panorama
        // strip. With it, the talk tip is pulled 85 dp down by a negative margin.
        if (!hasOverall()) {
            ViewGroup.LayoutParams bottomParams = rlVideoBottom1.getLayoutParams();
            if (bottomParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) bottomParams).removeRule(RelativeLayout.BELOW);
            }
            overallLayout.setVisibility(View.GONE);
        } else if (isRelative) {
            ((RelativeLayout.LayoutParams) layoutParams).bottomMargin = -DensityUtil.dip2px(getContext(), 85.0F);
        }
    }

    private void loadDeviceData() {
        // Runs on each device load; it sets the titles and starts the mobile data presenter only
        // while the fragment is added.
        handleSmarthomeAction();
        tvLandTitle.setText(VelravikApplication.get().getDeviceName());
        titleLabel.setText(VelravikApplication.get().getDeviceName());
        if (isAdded()) {
            mobilePlayPresenter.start();
        }
        // Offline and sleeping devices skip every stream step; only their placeholder views are
        // shown below.
        if (device.getOnlineType() != OnlineType.OFFLINE && device.getOnlineType() != OnlineType.SLEEP) {
            videoPlayer.setData(deviceId);
            videoPlayer.prepare();
            sleepLayout.setVisibility(View.GONE);
            // On mobile data the stream is prepared but not started; the prompt waits for
            // OnClickMobilePlay or onMobilePlayAllowed.
            if (!mobilePlayPresenter.checkIsMobileNet()) {
                AppLog.d(TAG, "mobilePlayNotifyPre.checkIsMobileNet()");
                startVideo();
            } else {
                initMobilePlayControl();
            }
            AppLog.d(TAG, "new UniqueId.DeviceId(device_id) " + new ScreenTarget.DeviceTarget(deviceId).toString());
            splayer.attachScreen(new ScreenTarget.DeviceTarget(deviceId));
            splayer.selectScreen(new ScreenTarget.DeviceTarget(deviceId));
            initPlayerListener();
            initTalkListener();
            deviceInfoPresenter.loadDeviceSettings(device);
            requestQuality();
            pspPresenter.getPspPoints(device, 1);
            if (hasOverall()) {
                panoramaPresenter.loadPanorama(device);
            }
            // A family member loses the owner-only entries and asks the family presenter for
            // permission 1005 on this device. The presenter is created on first use and reused
            // afterwards.
            if ("family".equals(VelravikApplication.get().getUserRole())) {
                historyRl.setVisibility(View.GONE);
                favoritePositionMenu.setVisibility(View.GONE);
                rlFace.setVisibility(View.GONE);
                cruiseRl.setVisibility(View.GONE);
                if (familyPresenter == null) {
                    familyPresenter = new FamilyPresenter(this);
                }
                familyPresenter.getPermission(1005, deviceId);
            }
        }
        if (device.getOnlineType() == OnlineType.SLEEP) {
            initSleepLayout();
        } else if (device.getOnlineType() == OnlineType.OFFLINE) {
            tvDevOffline.setVisibility(View.VISIBLE);
        }
        // The floating view is set up even for offline and sleeping devices.
        initFloatView();
    }

    private boolean isMuting() {
        return muting;
    }

    final void checkOverlayAndShowFloat() {
        // From Android M, the floating window needs the draw-over-apps permission; without it, the
        // user is asked to grant it. Earlier versions go straight to prepareFloatWindow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(BaseApplication.instance)) {
                prepareFloatWindow();
            } else {
                showOverlayPermissionDialog();
            }
        } else {
            prepareFloatWindow();
        }
    }

    @Override
    public void onAudioOpened() {
        if (!audioRunning) {
            setAudioState(PlayState.RUNNING);
            saveAudioState();
        }
    }

    @Override
    public void onAudioClosed() {
        if (!audioRunning) {
            setAudioState(PlayState.STOPPED);
            saveAudioState();
        }
    }

    @Override
    public void onAudioRunning() {
        if (!audioRunning) {
            setAudioState(PlayState.RUNNING);
            saveAudioState();
        }
    }

    @Override
    public void onTalkRunning() {
        setTalkingState(PlayState.RUNNING);
    }

    @Override
    public void onTalkStopped() {
        boolean wasPaused = paused;
        setTalkingState(PlayState.STOPPED);
    }

    @Override
    public void showVideoPlayRunning() {
        fragmentRl.setKeepScreenOn(true);
        videoPlayer.refreshConnection(deviceId);
        AppLog.d(TAG, "showVideoPlayRunning  ");
        setBtnEnable(true);
        SdkManager.get().tryToUpdateConnInfo();
    }

    @OnClick(R.id.mobile_play)
    void OnClickMobilePlay() {
        AppLog.d("Mobile_play", "OnClickMobilePlay");
        mobilePlayControlLayout.setVisibility(View.GONE);
        startVideo();
        if (autoPlay) {
            MobilePlayUtil.setAutoPlay(deviceId, autoPlay);
        }
        ToastUtil.show(BaseApplication.instance, R.string.mobile_play_tip);
    }

    public void loadPushSwitch() {
        // Callbacks are delivered on the main thread.
        Velravik.get().getPushStatusService().getMsgPushSwitch(1, VelravikApplication.get().getCurrentDeviceId())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PushSwitchAction(this), new PushSwitchErrorAction(this));
    }

    public boolean hasOverall() {
        // Depends only on the plugin feature flag, not on the current device, so every panorama
        // check in this class gives the same answer for every device.
        return PluginFeatureCompat.isSupportPanorama();
    }

    public void hideSystemUi() {
        // Versions after Honeycomb and before KitKat get plain fullscreen without a navigation
        // bar; KitKat and later also get sticky immersive mode. Earlier versions are left
        // unchanged.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk > Build.VERSION_CODES.HONEYCOMB && sdk < Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public boolean shouldShowIntro() {
        // Reads a per-device flag from the lanuch_file preferences; a missing entry means the
        // intro has not been shown.
        return BaseApplication.instance.getSharedPreferences("lanuch_file", Context.MODE_PRIVATE)
                .getBoolean(DeviceKeyUtils.getDeviceKey(deviceId), true);
    }

    public void markIntroShown() {
        // commit writes at once, so the flag holds even if the app stops right after.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("lanuch_file", Context.MODE_PRIVATE).edit();
        editor.putBoolean(DeviceKeyUtils.getDeviceKey(deviceId), false);
        editor.commit();
    }

    public void prepareFloatWindow() {
        // With audio open, the user is asked whether the floating window should keep it; the
        // dialog is built once and reused. With audio closed, the floating view is told to stay
        // silent and opens at once. Nothing happens while the player is null.
        if (videoPlayer != null) {
            if (videoPlayer.isAudioOpened()) {
                if (audioDialog == null) {
                    audioDialog = ConfirmDialog.create(getContext())
                            .setMessage(R.string.is_open_pic_audio).setOnDialogClickListener(new FloatAudioDialogListener(this));
                }
                if (audioDialog != null && !audioDialog.isShowing()) {
                    audioDialog.show();
                }
            } else {
                floatView.setOpenAudio(false);
                showFloatWindow();
            }
        }
    }

    /**
     * Stores the start time that showVideoState uses to report startup latency, then reapplies the
     * saved portrait scale. While the mobile-data prompt shows, the video waits for its Play.
     */
    public void startVideo() {
        if (mobilePlayControlLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        VelravikApplication.get().setVideoStartTime(System.currentTimeMillis());
        videoPlayer.startVideo();
        sessionScale = SpUtil.getFloat("SCALE_" + DeviceKeyUtils.getDeviceKey(deviceId), VideoScale.PORTRAIT_RATIO);
        LogUtil.d(TAG, "startVideo sessionScreenScale: " + sessionScale);
        applyScale(sessionScale);
    }

    @OnClick({R.id.rl_record, R.id.icon_land_record})
    void clickRecord() {
        recordRequested = true;
        captureFlag = false;
        addingPsp = false;
        if (isRecording()) {
            if (System.currentTimeMillis() - lastRecordClickTime < SLOW_CLICK_INTERVAL) {
                ToastUtil.showShort(BaseApplication.instance, R.string.please_slow);
                return;
            }
            updateRecordState(false);
        } else {
            lastRecordClickTime = System.currentTimeMillis();
            updateRecordState(true);
        }
        onClickRecord();
        // When the user has sound muted, audio is opened but kept muted, so it flows during
        // recording without being heard. audioRunning marks this forced state until
        // onRecordFinished clears it; a stop or a failed start forces nothing.
        if (isRecording() && isMuting() && !audioRunning) {
            videoPlayer.startAudio();
            videoPlayer.setMute(true);
            audioRunning = true;
        }
    }

    @OnClick({R.id.rl_talk, R.id.icon_land_talk})
    public void clickTalk() {
        AppLog.d(TAG, "clickTalk  ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 321);
            } else {
                toggleTalk();
            }
        } else {
            toggleTalk();
        }
    }

    @Override
    public void syncAppendData() {
        initPlayer();
        setPlayerRatio(VideoScale.PORTRAIT_RATIO);
        initPsp();
        initPanorama();
        boolean isOwner = false;
        initPtzControl(false);
        initDecorate();
        loadCloudState();
        if (device.getOnlineType() != OnlineType.OFFLINE) {
            calibratePresenter.checkCalibrating(deviceId);
        }
        AppLog.d(TAG, "syncAppendData getDeviceBindTime: " + device.getDeviceBindTime()
                + "  getDeviceRomCurVer: " + device.getDeviceRomCurVer());
        // Owner rule: the special flavor trusts the application's owner flag; otherwise any device
        // that is present and not shared counts as owned.
        if (VelravikApplication.isSpecialFlavor()) {
            isOwner = VelravikApplication.get().isOwner();
        } else if (device != null && !DeviceHelper.isShareDevice(device)) {
            isOwner = true;
        }
        if (shouldShowIntro() && isOwner) {
            showFaceGuide();
        }
        viewReady = true;
        // Loads here only if onResume has not already done so after the view became ready.
        if (!resumedOnce) {
            loadDeviceData();
        }
        if (isOwner && ((SpecialVideoActivity) getActivity()).needLoadPushSwitch()) {
            loadPushSwitch();
        }
        if (device != null) {
            AppLog.d(TAG, "syncAppendData nps getDeviceBindTime: " + device.getDeviceBindTime()
                    + "  getDeviceRomCurVer: " + device.getDeviceRomCurVer());
        }
        if (VelravikApplication.isSpecialFlavor()) {
            AppLog.i(TAG, " isFlavorVendor no nps");
            return;
        }
        // The survey check is skipped for the special flavor, for devices without survey support
        // and for devices with no bind time. The language tag joins language and country in lower
        // case; for example, English with country US gives en-us, and the country goes as US.
        if (PluginFeatureCompat.isSupportNps()) {
            if (device != null && device.getDeviceBindTime() > 0L) {
                Locale locale = getResources().getConfiguration().locale;
                String country = locale.getCountry();
                String language = locale.getLanguage();
                AppLog.i(TAG, "nps device.getDeviceId() " + device.getDeviceId());
                if (npsPresenter == null) {
                    npsPresenter = new NpsPresenter(this);
                }
                npsPresenter.checkNps(device.getDeviceBindTime(), device.getDeviceId(),
                        (language + "-" + country).toLowerCase(), country, "");
            }
        } else {
            AppLog.i(TAG, "hq5s this device type no nps");
        }
    }

    @OnClick(R.id.capture_thumb)
    void onClcikCaptureThumb() {
        VelravikApplication.mediaList = new LinkedList<>();
        if (captureFlag) {
            Media media = new Media(Uri.fromFile(new File(capturePath)));
            media.setMediaType(MediaType.IMAGE);
            VelravikApplication.mediaList.addFirst(media);
            Intent intent = new Intent(getContext(), GalleryExplore.class);
            intent.putExtra("currentPlayingIndex", VelravikApplication.mediaList.indexOf(media));
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(CaptureFileUtils.getShareUri(getContext(), recordPath), "video/mp4");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        }
    }

    @OnClick(R.id.rl_add_ir)
    void onClcikFirstAddIR() {
        tvIrGuide.setVisibility(View.GONE);
        irController.addIrDevice(device);
    }

    @OnClick(R.id.img_add_psp_close)
    void onClcikPspAddClose() {
        slideGuideRl.setVisibility(View.GONE);
        setAddPspVisible(false);
        verticalCmdRl.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.img_psp_help)
    void onClcikPspHelp() {
        GuideDialog.create(getContext()).setCancelOutside(false)
                .setImage(R.drawable.psp_guide_tip).setButtonText(R.string.know)
                .setDetail(R.string.psp_guide_detail).setGuideTitle(R.string.psp_guide)
                .setOnConfirmListener(new PspHelpListener(this)).show();
    }

    @OnClick(R.id.iv_item_auto)
    void onClickAutoPlay() {
        autoPlay = !autoPlay;
        ivAuto.setSelected(autoPlay);
    }

    @OnClick({R.id.btn_land_back, R.id.btn_back})
    void onClickBack() {
        hostActivity.onBackPressed();
    }

    @OnClick(R.id.img_change_overall)
    void onClickChangeOverall() {
        if (device.getOnlineType() != OnlineType.ONLINE) {
            showOnlineTip(device.getOnlineType());
            return;
        }
        overallLayout.setVisibility(View.VISIBLE);
        directionRl.setVisibility(View.GONE);
        overall.post(new OverallChangeRunnable(this));
        PrefHelper.get(getContext()).putString("ptz_or_overall", "overall");
    }

    @OnClick(R.id.img_change_ptz_overall)
    void onClickChangePtzOverall() {
        if (overallLayout.getVisibility() == View.VISIBLE) {
            imgChangePtzOverall.setImageResource(R.drawable.icon_overall_grey);
            directionRl.setVisibility(View.VISIBLE);
            overallLayout.setVisibility(View.GONE);
            PrefHelper.get(getContext()).putString("ptz_or_overall", "ptzControlAndPosition");
        } else {
            imgChangePtzOverall.setImageResource(R.drawable.icon_round);
            if (device.getOnlineType() != OnlineType.ONLINE) {
                showOnlineTip(device.getOnlineType());
                return;
            }
            overallLayout.setVisibility(View.VISIBLE);
            directionRl.setVisibility(View.GONE);
            overall.post(new OverallShowRunnable(this));
            PrefHelper.get(getContext()).putString("ptz_or_overall", "overall");
        }
    }

    @OnClick(R.id.btn_close_ir)
    void onClickCloseIR() {
        AppLog.i(TAG, "onClickCloseIR");
        irControlRl.setVisibility(View.GONE);
        directionRl.setVisibility(PrefHelper.get(getContext()).getString("ptz_or_overall", "")
                .equals("ptzControlAndPosition") ? View.VISIBLE : View.GONE);
        rlVideoBottom1.setVisibility(View.VISIBLE);
        tvIrGuide.setVisibility(View.GONE);
        ptzController.lockPtz(device, PTZ.UNLOCK);
    }

    @OnClick(R.id.btn_close_psp)
    void onClickClosePsp() {
        AppLog.i(TAG, "onClickClosePsp");
        if (hasOverall()) {
            animateViewIn(overallLayout, true, false);
        }
        animateViewIn(rlVideoBottom1, true, false);
        animateViewIn(rlVideoBottom3, true, true);
        hidePspPanel(pspControlRl, false);
        slideGuideRl.setVisibility(View.GONE);
        setAddPspVisible(false);
        verticalCmdRl.setVisibility(View.VISIBLE);
        ptzController.lockPtz(device, PTZ.UNLOCK);
    }

    @OnClick(R.id.rl_cruise)
    void onClickCruise() {
        if (!isTalking() && !isRecording()) {
            TimingCruiseActivity.start(getActivity(), deviceId);
        } else {
            confirmDialog = ConfirmDialog.create(getContext()).setCancelText(R.string.no)
                    .setOkText(R.string.yes).setOnDialogClickListener(new CruiseConfirmListener(this));
            if (isTalking()) {
                confirmDialog.setMessage(R.string.talk_break_tip);
            } else if (isRecording()) {
                confirmDialog.setMessage(R.string.record_break_tip);
            }
            confirmDialog.show();
        }
    }

    @OnClick(R.id.img_close_decorate)
    void onClickDecorate() {
        decorateRl.setVisibility(View.GONE);
        PrefHelper.get(getContext()).putInt("decorate" + deviceId, 1);
    }

    @OnClick(R.id.btn_ir_done)
    void onClickDoneIR() {
        imgIRCancle.setVisibility(View.VISIBLE);
        imgIRDone.setVisibility(View.GONE);
    }

    @OnClick(R.id.rl_face)
    void onClickFace() {
        if (!isTalking() && !isRecording()) {
            openFaceDecorate();
        } else {
            confirmDialog = ConfirmDialog.create(getContext()).setCancelText(R.string.no)
                    .setOkText(R.string.yes).setOnDialogClickListener(new FaceConfirmListener(this));
            if (isTalking()) {
                confirmDialog.setMessage(R.string.talk_break_tip);
            } else if (isRecording()) {
                confirmDialog.setMessage(R.string.record_break_tip);
            }
            confirmDialog.show();
        }
    }

    @OnClick(R.id.favoritePositionMenu)
    void onClickFavoritePositionMenu() {
        if (!isTalking() && !isRecording()) {
            if (hasOverall()) {
                animateViewOut(overallLayout, false, false);
            }
            animateViewOut(rlVideoBottom1, false, false);
            animateViewOut(rlVideoBottom3, false, true);
            showPspPanel(pspControlRl, true);
            ptzController.lockPtz(device, PTZ.LOC);
            handler.postDelayed(new FavoritePositionRunnable(this), 200L);
        } else {
            confirmDialog = ConfirmDialog.create(getContext()).setCancelText(R.string.no)
                    .setOkText(R.string.yes).setOnDialogClickListener(new FavoritePositionConfirmListener(this));
            if (isTalking()) {
                confirmDialog.setMessage(R.string.talk_break_tip);
            } else if (isRecording()) {
                confirmDialog.setMessage(R.string.record_break_tip);
            }
            confirmDialog.show();
        }
    }

    @OnClick(R.id.img_psp_add)
    void onClickFirstAddPsp() {
        addingPsp = true;
        captureFlag = false;
        pspId = (int) (System.currentTimeMillis() / 1000L);
        videoPlayer.capturePspImage("" + pspId);
        AppLog.d("Often watch position", "onClickFirstAddPsp");
    }

    @OnClick(R.id.btn_fullscreen)
    void onClickFullscreen() {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            if (getActivity() instanceof SpecialVideoActivity) {
                ((SpecialVideoActivity) getActivity()).enableOrientationListener();
            }
        }
    }

    @OnClick(R.id.rl_history)
    void onClickHistory() {
        if (!isTalking() && !isRecording()) {
            SpecialCloudAndSDActivity.start(getActivity(), deviceId);
        } else {
            confirmDialog = ConfirmDialog.create(getContext()).setCancelText(R.string.no)
                    .setOkText(R.string.yes).setOnDialogClickListener(new HistoryConfirmListener(this));
            if (isTalking()) {
                confirmDialog.setMessage(R.string.talk_break_tip);
            } else if (isRecording()) {
                confirmDialog.setMessage(R.string.record_break_tip);
            }
            confirmDialog.show();
        }
    }

    @OnClick(R.id.rl_ir)
    void onClickIR() {
        if (!isTalking() && !isRecording()) {
            irControlRl.setVisibility(View.VISIBLE);
            rlVideoBottom1.setVisibility(View.GONE);
            onIrEmpty(irBeans.isEmpty());
            tvIrGuide.setVisibility(PrefHelper.get(getContext()).getInt("IR_FIRST" + deviceId, 0) != 0
                    ? View.GONE : View.VISIBLE);
            PrefHelper.get(getContext()).putInt("IR_FIRST" + deviceId, 1);
            ptzController.lockPtz(device, PTZ.LOC);
        } else {
            confirmDialog = ConfirmDialog.create(getContext()).setCancelText(R.string.no)
                    .setOkText(R.string.yes).setOnDialogClickListener(new IrConfirmListener(this));
            if (isTalking()) {
                confirmDialog.setMessage(R.string.talk_break_tip);
            } else if (isRecording()) {
                confirmDialog.setMessage(R.string.record_break_tip);
            }
            confirmDialog.show();
        }
        AppLog.i("MessageService", " System.currentTimeMillis() : " + System.currentTimeMillis());
    }

    @OnClick(R.id.img_add_ir_close)
    void onClickIRAddClose() {
        slideGuideRl.setVisibility(View.GONE);
        setAddIrVisible(false);
        verticalCmdRl.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.img_add_ir_done)
    void onClickIRAddDone() {
        slideGuideRl.setVisibility(View.GONE);
        setAddIrVisible(false);
        verticalCmdRl.setVisibility(View.VISIBLE);
        ConfirmDialog.create(getContext()).setMessage(R.string.add_ir_tip)
                .setCancelText(R.string.try_again).setOkText(R.string.next)
                .setOnDialogClickListener(new AddIrTipListener(this)).show();
    }

    @OnClick(R.id.ir_guide)
    void onClickIRGuide() {
        tvIrGuide.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_ir_help)
    void onClickIrHelp() {
        GuideDialog.create(getContext()).setCancelOutside(false).setImage(R.drawable.ir_help)
                .setButtonText(R.string.know).setDetail(R.string.ir_introduce_detail)
                .setGuideTitle(R.string.ir_introduce).setOnConfirmListener(new PspHelpListener(this)).show();
        tvIrGuide.setVisibility(View.GONE);
    }

    @OnClick(R.id.land_direction)
    void onClickLandDirection() {
        if (rockerView.getVisibility() == View.VISIBLE) {
            btnLandDirection.setImageResource(R.drawable.icon_round);
            rockerView.setVisibility(View.GONE);
            landRockerVisible = false;
        } else {
            btnLandDirection.setImageResource(R.drawable.close);
            rockerView.setVisibility(View.VISIBLE);
            landRockerVisible = true;
        }
    }

    @OnClick(R.id.land_video_quality)
    void onClickLandVideoQuality() {
        showBitratePopup(ivLandVideoQuality);
    }

    @OnClick(R.id.rl_phone_file)
    void onClickLocalFile() {
        if (!isTalking() && !isRecording()) {
            FileExplore.launch(getActivity());
        } else {
            confirmDialog = ConfirmDialog.create(getContext()).setCancelText(R.string.no)
                    .setOkText(R.string.yes).setOnDialogClickListener(new LocalFileConfirmListener(this));
            if (isTalking()) {
                confirmDialog.setMessage(R.string.talk_break_tip);
            } else if (isRecording()) {
                confirmDialog.setMessage(R.string.record_break_tip);
            }
            confirmDialog.show();
        }
    }

    @OnClick(R.id.btn_nps)
    void onClickNps() {
        AppLog.i(TAG, "onClickNps");
        layoutNpsTip.setVisibility(View.GONE);
        if (device != null) {
            NpsQAActivity.start(getActivity(), device.getDeviceId(), device.getAlias());
        }
    }

    @OnClick(R.id.tv_nps_later)
    void onClickNpsLater() {
        AppLog.i(TAG, "onClickNpsLater");
        layoutNpsTip.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_nps_now)
    void onClickNpsNow() {
        AppLog.i(TAG, "onClickNpsNow");
        layoutNpsTip.setVisibility(View.GONE);
        onClickNps();
    }

    @OnClick(R.id.tv_open_dev)
    void onClickOpenDev() {
        setMoreBtnEnable(false);
        powerPresenter.setPowerState(deviceId, 0);
        sleepRl.setVisibility(View.GONE);
        openSleepRl.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_open_tip)
    public void onClickOpenTip() {
        AppLog.d(TAG, "onClickOpenTip  ");
        if (device.getOnlineType() == OnlineType.SLEEP && getActivity() != null) {
            handler.postDelayed(new OpenTipRunnable(this), SHOW_DELAY);
        }
    }

    @OnClick(R.id.overall_first_draw)
    void onClickOverFirstDraw() {
        if (device != null && device.getOnlineType() == OnlineType.ONLINE) {
            confirmDialog = ConfirmDialog.create(getContext()).setOnDialogClickListener(new FirstDrawConfirmListener(this));
            confirmDialog.setMessage(R.string.first_draw_pano_img);
            confirmDialog.show();
            return;
        }
        showOnlineTip(device.getOnlineType());
    }

    @OnClick(R.id.overall_draw)
    public void onClickOverallDraw() {
        if (device.getOnlineType() != OnlineType.ONLINE) {
            showOnlineTip(device.getOnlineType());
            return;
        }
        confirmDialog = ConfirmDialog.create(getContext()).setOnDialogClickListener(new OverallDrawConfirmListener(this));
        confirmDialog.setMessage(R.string.cover_pano_img);
        confirmDialog.show();
    }

    @OnClick(R.id.img_add_psp_done)
    void onClickPspAddDone() {
        slideGuideRl.setVisibility(View.GONE);
        setAddPspVisible(false);
        addingPsp = true;
        captureFlag = false;
        pspId = (int) (System.currentTimeMillis() / 1000L);
        videoPlayer.capturePspImage("" + pspId);
    }

    @OnClick(R.id.psp_tip1)
    void onClickPspTip1() {
        GuideDialog.create(getContext()).setCancelOutside(false)
                .setImage(R.drawable.psp_guide_tip).setButtonText(R.string.know)
                .setDetail(R.string.psp_guide_detail).setGuideTitle(R.string.psp_guide)
                .setOnConfirmListener(new PspHelpListener(this)).show();
    }

    @OnClick(R.id.psp_tip2)
    void onClickPspTip2() {
        GuideDialog.create(getContext()).setCancelOutside(false)
                .setImage(R.drawable.cruise_guide_tip).setButtonText(R.string.know)
                .setDetail(R.string.cruise_guide_detail)
                .setGuideTitle(R.string.curise_guide).setOnConfirmListener(new PspHelpListener(this)).show();
    }

    @OnClick(R.id.psp_tip3)
    void onClickPspTip3() {
        showLoading();
        configurePresenter.startCalibration(deviceId);
    }

    @OnClick(R.id.tv_psp_most_tip)
    void onClickPspmostTip() {
        if (PluginFeatureCompat.isSupportPtzCalibration()) {
            showLoading();
            configurePresenter.startCalibration(deviceId);
        }
    }

    @OnClick({R.id.rl_screenshot, R.id.icon_land_screenshot})
    void onClickScreenshot() {
        if (System.currentTimeMillis() - lastShotTime < CLICK_INTERVAL) {
            ToastUtil.showShort(BaseApplication.instance, R.string.please_slow);
            return;
        }
        lastShotTime = System.currentTimeMillis();
        captureFlag = true;
        addingPsp = false;
        captureScreen();
    }

    @OnClick({R.id.btn_land_more_cmd, R.id.btn_more_cmd})
    void onClickSetLand() {
        if (!isTalking() && !isRecording()) {
            AppLog.i(TAG, "PluginFeatureCompat.isSettingUISingle()=" + PluginFeatureCompat.isSettingUISingle());
            openSettings();
        } else {
            confirmDialog = ConfirmDialog.create(getContext()).setCancelText(R.string.no)
                    .setOkText(R.string.yes).setOnDialogClickListener(new SettingConfirmListener(this));
            if (isTalking()) {
                confirmDialog.setMessage(R.string.talk_break_tip);
            } else if (isRecording()) {
                confirmDialog.setMessage(R.string.record_break_tip);
            }
            confirmDialog.show();
        }
    }

    @OnClick(R.id.slide_guide_layout)
    void onClickSlideGuide() {
        slideGuideRl.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_video_quality)
    void onClickVideoQuality() {
        showBitratePopup(ivVideoQuality);
    }

    @OnClick({R.id.btn_voice, R.id.icon_land_mute})
    void onClickVoice() {
        if (videoPlayer == null) {
            return;
        }
        needSaveMute = true;
        if (audioRunning) {
            if (isMuting()) {
                videoPlayer.setMute(false);
                setAudioState(PlayState.RUNNING);
            } else {
                videoPlayer.setMute(true);
                setAudioState(PlayState.STOPPED);
            }
        } else {
            videoPlayer.setMute(false);
            switchAudio();
            if (isMuting()) {
                voiceOpened = true;
                setAudioState(PlayState.STARTING);
                ToastUtil.show(BaseApplication.instance, R.string.talk_tip);
            } else {
                voiceOpened = false;
                setAudioState(PlayState.STOPPING);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        setScreenOrientation(configuration.orientation);
        if (bitratePopup != null) {
            bitratePopup.dismiss();
        }
        resizePlayer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(hostActivity).inflate(R.layout.fragment_special_video, null);
        ButterKnife.bind(this, rootView);
        AppLog.i(TAG, "SpecialVideoFragment: onCreateView");
        traceLogger.trace(TAG + "  onCreateView");
        handler = new Handler();
        initLiveView();
        setBtnEnable(false);
        callPresenter = new CallPresenter(this);
        mobilePlayPresenter = new MobilePlayPresenter(this);
        deviceInfoPresenter = new DeviceInfoPresenter(this);
        powerPresenter = new PowerPresenter(this);
        calibratePresenter = new CalibratePresenter(this);
        irController = new IrPresenter(this);
        originalBrightness = readBrightness(getActivity());
        setPlayerSize(getResources().getDisplayMetrics().widthPixels, VideoScale.PORTRAIT_RATIO);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        callPresenter.checkVoipState(VelravikApplication.get().getCurrentDeviceId());
        return rootView;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        AppLog.d(TAG, "onDestroy");
        if (videoPlayer != null) {
            videoPlayer.stopVideo(deviceId);
        }
        if (panoramaPresenter != null) {
            panoramaPresenter.release();
        }
        releaseOnDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopByPause = true;
        paused = true;
        if (mobilePlayPresenter != null) {
            mobilePlayPresenter.stop();
        }
        if (device != null && device.getOnlineType() != OnlineType.OFFLINE) {
            AppLog.d(TAG, "onPause");
            ptzController.lockPtz(device, PTZ.UNLOCK);
            if (isRecording()) {
                AppLog.d(TAG, "isRecording stopRecord");
                clickRecord();
            }
            if (isTalking()) {
                clickTalk();
                ToastUtil.show(BaseApplication.instance, R.string.talk_end);
            }
            // When the view was started from a call, the player is paused instead of released and
            // the flag is cleared.
            if (VelravikApplication.get().isStartFromVoip()) {
                LogUtil.s(TAG, "PlayerPresenter onPause isStartFromVoip");
                VelravikApplication.get().setStartFromVoip(false);
                videoPlayer.pauseVideo();
            } else {
                videoPlayer.release();
            }
            // If the floating window is up, it takes over the stream for this device.
            if (floatView.isShowing()) {
                floatView.startVideo(deviceId);
            }
            releaseOnPause();
        }
        // An open psp panel is closed, which also releases its PTZ lock.
        if (pspControlRl.getVisibility() == View.VISIBLE) {
            onClickClosePsp();
        }
        layoutNpsTip.setVisibility(View.GONE);
        // npsShown is reset here; onResume checks the icon's visibility instead.
        npsShown = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions != null && grantResults != null && getActivity() != null) {
            if (requestCode == 321 && permissions.length > 0 && permissions[0].equals(Manifest.permission.RECORD_AUDIO)) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    toggleTalk();
                    if (!videoPlayer.isAudioOpened()) {
                        switchAudio();
                    }
                    setAudioState(PlayState.RUNNING);
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.RECORD_AUDIO)) {
                    MobileInfoUtils.jumpSettingPermission(getActivity());
                } else if (getActivity() != null) {
                    ToastUtil.show(BaseApplication.instance, R.string.permission_deny);
                }
            } else if (requestCode == 1001) {
                // Code 1001 covers storage and camera from openFaceDecorate. The face screen opens
                // only with zero denials, and only the camera rationale decides between opening
                // settings and showing the toast.
                int denied = 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        denied++;
                    }
                }
                if (denied == 0) {
                    FaceManangeActivity.openFaceManage(getActivity(), deviceId);
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.CAMERA)) {
                    MobileInfoUtils.jumpSettingPermission(getActivity());
                } else if (getActivity() != null) {
                    ToastUtil.show(BaseApplication.instance, R.string.permission_deny);
                }
            }
            return;
        }
        AppLog.v(TAG,
                "onRequestPermissionsResult, (permissions == null || grantResults == null || getActivity() == null)");
    }

    @Override
    public void onResume() {
        super.onResume();
        setBtnEnable(false);
        setDeviceId(VelravikApplication.get().getCurrentDeviceId());
        AppLog.d(TAG, "device id : " + deviceId);
        paused = false;
        stopByPause = false;
        if (floatView != null && floatView.isShowing()) {
            hideFloatView();
        }
        if (viewReady) {
            loadDeviceData();
            resumedOnce = true;
        }
        // Once the survey is done, the survey icon and tip are hidden for good.
        if (btnNps.getVisibility() == View.VISIBLE && VelravikApplication.get().isNpsDone()) {
            btnNps.setVisibility(View.GONE);
            layoutNpsTip.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_huazhonghua, R.id.land_huazhonghua})
    public void toFloatWindow() {
        if (!isTalking() && !isRecording()) {
            checkOverlayAndShowFloat();
        } else {
            confirmDialog = ConfirmDialog.create(getContext()).setCancelText(R.string.no)
                    .setOkText(R.string.yes).setOnDialogClickListener(new FloatWindowConfirmListener(this));
            if (isTalking()) {
                confirmDialog.setMessage(R.string.talk_break_tip);
            } else if (isRecording()) {
                confirmDialog.setMessage(R.string.record_break_tip);
            }
            confirmDialog.show();
        }
    }

    @OnClick(R.id.rl_msg)
    public void turn2MessageActivity() {
        if (!isTalking() && !isRecording()) {
            SpecialVideoFourActivity.start(hostActivity);
        } else {
            confirmDialog = ConfirmDialog.create(getContext()).setCancelText(R.string.no)
                    .setOkText(R.string.yes).setOnDialogClickListener(new MessageConfirmListener(this));
            if (isTalking()) {
                confirmDialog.setMessage(R.string.talk_break_tip);
            } else if (isRecording()) {
                confirmDialog.setMessage(R.string.record_break_tip);
            }
            confirmDialog.show();
        }
    }

    private String getThumbPath(String filePath) {
        // Returns null when the file path, the context or the application's local file root is
        // missing.
        LocalFile fileParam = VelravikApplication.get().getLocalFile();
        if (filePath != null && getContext() != null && fileParam != null) {
            return CaptureFileUtils.getVideoThumbPath(getContext(), fileParam.getRootPath(), filePath);
        }
        return null;
    }

    private void showUpdateDialog(String newVersion) {
        // Shows the update prompt only to an owner with update reminders on, when more than 86400
        // seconds have passed since the time stored under key 0 and the version differs from the
        // one stored as new_version. For example, a stored time 90000 seconds ago with a different
        // version shows the prompt; 3600 seconds ago does not.
        boolean isOwner;
        if (VelravikApplication.isSpecialFlavor()) {
            isOwner = VelravikApplication.get().isOwner();
        } else {
            isOwner = device != null && !DeviceHelper.isShareDevice(device);
        }
        if (VelravikApplication.get().isUpgradeRemindEnabled() && isOwner
                && System.currentTimeMillis() / 1000L - PrefHelper.get(getContext()).getLong("0", 0L) > 86400L
                && !newVersion.equals(PrefHelper.get(getContext()).getString("new_version", ""))) {
            confirmDialog = ConfirmDialog.create(getContext()).setCancelText(R.string.no_notify)
                    .setOkText(R.string.update_now).setOnDialogClickListener(new InfoDialogListener(this, newVersion));
            confirmDialog.setMessage(R.string.has_new_version);
            confirmDialog.show();
        }
    }

    private void setLandControls(boolean shown) {
        landControlsVisible = shown;
        animateLandControls(shown);
    }

    /**
     * Builds one channel 1 entry per non-null device; a null list or null entries give fewer or no
     * channels, never an error.
     */
    private static List<DeviceChannel> toChannels(List<Device> devices) {
        List<DeviceChannel> deviceChannels = new ArrayList<>();
        if (devices != null) {
            for (Device device : devices) {
                if (device != null) {
                    deviceChannels.add(new DeviceChannel(device.getDeviceId(), 1));
                }
            }
        }
        return deviceChannels;
    }

    private void initPtzControl(boolean calibrating) {
        // Creates a new PTZ controller on every call, then gives both rockers state-change
        // callbacks in four-direction mode rotated by 45 degrees. The calibrating flag is passed
        // to their listeners, which is why setCalibratingState calls this again.
        traceLogger.trace(TAG + "  initPtzControl");
        ptzController = new PtzController(splayer, this);
        verticalRockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        verticalRockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45,
                new LandRockerListener(this, calibrating));
        rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        rockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45,
                new LandRockerListener(this, calibrating));
    }

    private void setScreenOrientation(int orientation) {
        // Acts only when the orientation actually changes. The record and talk time labels move to
        // the orientation in use, and the live label is re-anchored below the title bar of that
        // orientation.
        if (orientation != screenOrientation) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                rlTitleBar.setVisibility(View.GONE);
                ivVideoQuality.setVisibility(View.GONE);
                btnVoice.setVisibility(View.GONE);
                if (hasOverall()) {
                    imgChangePtzOverall.setVisibility(View.GONE);
                }
                btnFullscreen.setVisibility(View.GONE);
                btnHuazhonghua.setVisibility(View.GONE);
                rlBottomControl.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvLive.getLayoutParams();
                params.addRule(RelativeLayout.BELOW, R.id.rl_land_title_bar);
                tvLive.setLayoutParams(params);
                tvRecordTime.setVisibility(View.GONE);
                tvTalking.setVisibility(View.GONE);
                if (isRecording()) {
                    tvLandRecordTime.setVisibility(View.VISIBLE);
                }
                if (isTalking()) {
                    tvLandTalking.setVisibility(View.VISIBLE);
                }
                onClickOpenTip();
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                rlTitleBar.setVisibility(View.VISIBLE);
                ivVideoQuality.setVisibility(View.VISIBLE);
                btnVoice.setVisibility(View.VISIBLE);
                if (hasOverall()) {
                    imgChangePtzOverall.setVisibility(View.VISIBLE);
                }
                btnFullscreen.setVisibility(View.VISIBLE);
                btnHuazhonghua.setVisibility(View.VISIBLE);
                rlBottomControl.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvLive.getLayoutParams();
                params.addRule(RelativeLayout.BELOW, R.id.rl_portrait_title_bar);
                tvLive.setLayoutParams(params);
                tvLive.setVisibility(View.VISIBLE);
                if (isRecording()) {
                    tvRecordTime.setVisibility(View.VISIBLE);
                }
                tvLandRecordTime.setVisibility(View.GONE);
                if (isTalking()) {
                    tvTalking.setVisibility(View.VISIBLE);
                }
                tvLandTalking.setVisibility(View.GONE);
                rockerView.setVisibility(View.GONE);
            }
            // screenOrientation must be updated before resetLandControls, which reads it.
            this.screenOrientation = orientation;
            resetLandControls();
            setLandQualityMargin(orientation);
            // Traffic labels follow the orientation only while showTraffic has enabled them;
            // otherwise both stay hidden.
            if (trafficEnabled) {
                LSTrafficTv.setVisibility(orientation == Configuration.ORIENTATION_LANDSCAPE ? View.VISIBLE : View.GONE);
                trafficTv.setVisibility(orientation != Configuration.ORIENTATION_PORTRAIT ? View.GONE : View.VISIBLE);
            } else {
                LSTrafficTv.setVisibility(View.GONE);
                trafficTv.setVisibility(View.GONE);
            }
            // An open mobile data prompt is resized for the new orientation.
            if (mobilePlayControlLayout.getVisibility() == View.VISIBLE) {
                initMobilePlayControl();
            }
        }
    }

    private void setBtnEnable(boolean able) {
        // Enables or disables the stream controls together and dims the disabled ones to half
        // alpha.
        AppLog.d(TAG, "setBtnEnable able : " + able);
        btnFullscreen.setEnabled(able);
        screenShotRl.setEnabled(able);
        talkRl.setEnabled(able);
        recordRl.setEnabled(able);
        irRl.setEnabled(able);
        tvIR.setEnabled(able);
        // While calibration runs, the favourite position menu stays disabled whatever is
        // requested.
        if (DeviceHelper.isCalibrating()) {
            favoritePositionMenu.setEnabled(false);
        } else {
            favoritePositionMenu.setEnabled(able);
        }
        tvPsp.setEnabled(able);
        btnVoice.setEnabled(able);
        btnVoiceLand.setEnabled(able);
        btnVoice.setAlpha(able ? 1.0f : 0.5f);
        btnVoiceLand.setAlpha(able ? 1.0f : 0.5f);
        btnFullscreen.setEnabled(able);
        btnFullscreen.setAlpha(able ? 1.0f : 0.5f);
        btnScreenShotLand.setEnabled(able);
        btnTalkLand.setEnabled(able);
        btnRecordLand.setEnabled(able);
        verticalRockerView.setEnabled(able);
        verticalRockerView.setAlpha(able ? 1.0f : 0.5f);
        btnScreenShot.setAlpha(able ? 1.0f : 0.5f);
        btnTalk.setAlpha(able ? 1.0f : 0.5f);
        btnRecord.setAlpha(able ? 1.0f : 0.5f);
        btnIR.setAlpha(able ? 1.0f : 0.5f);
        btnPsp.setAlpha(able ? 1.0f : 0.5f);
        tvPsp.setAlpha(able ? 1.0f : 0.5f);
        btnHuazhonghua.setEnabled(able);
        btnHuazhonghua.setAlpha(able ? 1.0f : 0.5f);
        btnLandHuazhonghua.setEnabled(able);
        btnLandHuazhonghua.setAlpha(able ? 1.0f : 0.5f);
        ivVideoQuality.setEnabled(able);
        ivVideoQuality.setAlpha(able ? 1.0f : 0.5f);
        ivLandVideoQuality.setEnabled(able);
        ivLandVideoQuality.setAlpha(able ? 1.0f : 0.5f);
        cruiseRl.setEnabled(able);
        btnCruise.setAlpha(able ? 1.0f : 0.5f);
        tvCruise.setAlpha(able ? 1.0f : 0.5f);
    }

    private void setCalibratingState(boolean showCalibrating) {
        // Calibration dims cruise and favourite positions. When panorama is supported, it also
        // disables both draw buttons, shows the calibrating tip and swallows every touch on the
        // strip; when calibration ends, the strip's touch handling is bound again.
        AppLog.d(TAG, "setCalibratingBtnEnable able : " + showCalibrating);
        cruiseRl.setEnabled(!showCalibrating);
        favoritePositionMenu.setEnabled(!showCalibrating);
        favoritePositionMenu.setAlpha(showCalibrating ? 0.5f : 1f);
        btnCruise.setAlpha(showCalibrating ? 0.5f : 1f);
        tvCruise.setAlpha(showCalibrating ? 0.5f : 1f);
        cruiseRl.setAlpha(showCalibrating ? 0.5f : 1f);
        if (hasOverall()) {
            overFirstDraw.setEnabled(!showCalibrating);
            imgOverDraw.setEnabled(!showCalibrating);
            tvNoPanoShareTip.setText(showCalibrating ? R.string.setting_pan_tilt_calibrating_calibrating
                    : R.string.no_pano_share_tip);
            tvNoPanoShareTip.setVisibility(showCalibrating ? View.VISIBLE : View.GONE);
            if (showCalibrating) {
                overall.setOnTouchListener((v, event) -> true);
            } else {
                bindOverallTouch();
            }
        }
        // The global calibrating flag is stored before the rockers are rebuilt; setBtnEnable reads
        // it too.
        DeviceHelper.setCalibrating(showCalibrating);
        initPtzControl(showCalibrating);
    }

    final void setSmarthomeNotification(boolean enable) {
        // Not used for the special flavor. Other builds switch smart home notifications for the
        // host device, and SmarthomeNotificationCallback receives the result.
        if (VelravikApplication.isSpecialFlavor()) {
            return;
        }
        SmarthomeManager2.getInstance(VelravikApplication.get().getClientSecret())
                .setNotification(VelravikApplication.get().getHostDeviceId(), enable, new SmarthomeNotificationCallback(this));
    }

    private void setMuting(boolean muting) {
        this.muting = muting;
    }

    private void updateRecordState(boolean recording) {
        // Holds the recording flag behind isRecording and selects or deselects the portrait and
        // landscape record buttons to match.
        if (recording) {
            AppLog.d("plugin-record", "start record");
        } else {
            AppLog.d("plugin-record", "stop record");
        }
        recordingNow = recording;
        if (recordingNow) {
            recordRl.setSelected(true);
            btnRecord.setSelected(true);
            btnRecordLand.setSelected(true);
        } else {
            recordRl.setSelected(false);
            btnRecord.setSelected(false);
            btnRecordLand.setSelected(false);
        }
    }

    private void setTalkingFlag(boolean talking) {
        this.talking = talking;
    }

    final void setAddIrVisible(boolean visible) {
        // Shows or hides the IR add view together with addPspRl2, which setAddPspVisible also
        // switches, so the two panels share that second view.
        addIRRl.setVisibility(visible ? View.VISIBLE : View.GONE);
        addPspRl2.setVisibility(!visible ? View.GONE : View.VISIBLE);
    }

    private void animateLandControls(boolean show) {
        // Types 0, 1 and 2 match the constructor's top, bottom and rocker types. The rocker
        // follows the other controls only while the user has it open.
        if (landControlsLocked) {
            return;
        }
        if (show) {
            animateControl(rlLandTitleBar, true, 0);
            animateControl(tvLive, true, 0);
            animateControl(rlLandVideoCmd, true, 1);
        } else {
            animateControl(rlLandTitleBar, false, 0);
            animateControl(tvLive, false, 0);
            animateControl(rlLandVideoCmd, false, 1);
        }
        if (landRockerVisible) {
            if (show) {
                animateControl(rockerView, true, 2);
            } else {
                animateControl(rockerView, false, 2);
            }
        }
    }

    private void setAddPspVisible(boolean visible) {
        addPspRl.setVisibility(visible ? View.VISIBLE : View.GONE);
        addPspRl2.setVisibility(!visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onOpenDeviceTimeout(String deviceId) {
        sleepRl.setVisibility(View.VISIBLE);
        openSleepRl.setVisibility(View.GONE);
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            rlLandVideoCmd.clearAnimation();
            rlLandVideoCmd.setVisibility(View.GONE);
        }
        setMoreBtnEnable(true);
        ToastUtil.show(BaseApplication.instance, R.string.timeout);
    }

    @Override
    public void onShareResult(String result) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new ShareResultRunnable(this, result));
    }

    @Override
    public void onShareError(String error) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new ShareErrorRunnable(this));
    }

    @Override
    public void onAudioStartFailed(String id) {
        if (!audioRunning) {
            setAudioState(PlayState.START_FAIL);
        }
    }

    @Override
    public void onAudioStopFailed(String id) {
        if (!audioRunning) {
            setAudioState(PlayState.STOP_FAIL);
        }
    }

    @Override
    public void showTalkAlready(String id) {
        AppLog.v(TAG, "showTalkAlready : " + id);
        setTalkingState(PlayState.TALK_ALREADY);
    }

    @Override
    public void onTalkStartFailed(String id) {
        setTalkingState(PlayState.START_FAIL);
    }

    @Override
    public void onTalkStopFailed(String id) {
        if (stopByPause) {
            setTalkingState(PlayState.STOPPED);
        } else {
            setTalkingState(PlayState.STOP_FAIL);
        }
    }

    @Override
    public void hideTraffic() {
        if (!trafficEnabled) {
            return;
        }
        trafficEnabled = false;
        if (LSTrafficTv != null) {
            LSTrafficTv.setVisibility(View.GONE);
        }
        if (trafficTv != null) {
            trafficTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onIrEmpty(boolean empty) {
        if (empty) {
            irFirstAdd.setVisibility(View.VISIBLE);
            irGridView.setVisibility(View.GONE);
            tvIrMostTip.setVisibility(View.GONE);
        } else {
            irFirstAdd.setVisibility(View.GONE);
            irGridView.setVisibility(View.VISIBLE);
            tvIrMostTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPspError(String error) {
        AppLog.v("IPspView", "onPspError :  ");
        long elapsed = System.currentTimeMillis() - VelravikApplication.get().getPspStartTime();
        if (VelravikApplication.isFromSmarthome()) {
            SmarthomeManager2.getInstance(VelravikApplication.get().getClientSecret())
                    .pluginEvent(VelravikApplication.get().getCurrentDeviceId(), "1007", 1, elapsed, "-60001");
        }
    }

    /**
     * Slides a view into place over 200 ms, from 60 dp below for bottom bars or from 115 dp above
     * otherwise; createHideAnimation runs the same paths in reverse.
     */
    public TranslateAnimation createShowAnimation(boolean fromBottom) {
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F,
                fromBottom ? DensityUtil.dip2px(getContext(), 60.0F) : -DensityUtil.dip2px(getContext(), 115.0F), 0.0F);
        animation.setDuration(200L);
        return animation;
    }

    public TranslateAnimation createHideAnimation(boolean toBottom) {
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F,
                toBottom ? DensityUtil.dip2px(getContext(), 60.0F) : -DensityUtil.dip2px(getContext(), 115.0F));
        animation.setDuration(200L);
        return animation;
    }

    @Override
    public void onPanoramaReset() {
        if (hasOverall() && getActivity() != null) {
            getActivity().runOnUiThread(new PanoramaResetRunnable(this));
        }
    }

    private void applyScale(float scale) {
        // Scale mode 1 is used when the scale equals VideoScale.PORTRAIT_RATIO, mode 2 otherwise.
        // The zoom centres on the middle of a box as wide as the screen and width times
        // PORTRAIT_RATIO high.
        splayer.setScreenScale(0, scale == VideoScale.PORTRAIT_RATIO ? 1 : 2, scale);
        int widthPixels = BaseApplication.instance.getResources().getDisplayMetrics().widthPixels;
        int height = (int) (widthPixels * VideoScale.PORTRAIT_RATIO);
        PointF center = new PointF(widthPixels / 2, height / 2);
        splayer.zoomTo(false, null, center, scale);
    }

    void turnToCoverPosition(int x, int y) {
        // Like turnOverall, but the cover's width is taken off the track, so the cover's left edge
        // moving across the remaining space covers 0 to 360 degrees. With start 20, end 1020 and a
        // cover 100 wide, x 470 gives 450 × 360 / 900 = 180.
        int startX = overallStartX;
        int angle = (int) ((x - startX) * 360.0F / (overallEndX - startX - coverOverall.getWidth()));
        panoramaPresenter.turnTo(device, angle, y);
    }

    private void turnOverall(int x, int y) {
        // Maps x on the strip to an angle in whole degrees; with start 20 and end 1020, x 520
        // gives 500 × 360 / 1000 = 180. If start and end are equal, the float division gives
        // infinity or NaN, which the int cast turns into an extreme int or 0.
        int startX = overallStartX;
        int angle = (int) ((x - startX) * 360.0F / (overallEndX - startX));
        panoramaPresenter.turnTo(device, angle, y);
    }

    void turnToCoverEdge(int x, int y) {
        // Same mapping as turnToCoverPosition, for positions at the edge of the track.
        int startX = overallStartX;
        int angle = (int) ((x - startX) * 360.0F / (overallEndX - startX - coverOverall.getWidth()));
        panoramaPresenter.turnTo(device, angle, y);
    }

    @Override
    public void showTraffic() {
        if (trafficEnabled) {
            return;
        }
        trafficEnabled = true;
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (LSTrafficTv != null) {
                LSTrafficTv.setVisibility(View.GONE);
            }
            if (trafficTv != null) {
                trafficTv.setVisibility(View.VISIBLE);
            }
        } else {
            if (LSTrafficTv != null) {
                LSTrafficTv.setVisibility(View.VISIBLE);
            }
            if (trafficTv != null) {
                trafficTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPanoramaFailure(String code) {
        // Posts the failure handling to the UI thread and reports the draw time since
        // onPanoramaStart; both steps need an attached activity.
        if (hasOverall()) {
            AppLog.i("registerPanorama", "onPanoramaFailure ");
            traceLogger.tracePanorama("drawPanoramaregisterPanorama\uff0conPanoramaFailure \u7ed8\u5236\u7ed3\u675f\uff0c\u5408\u6210\u56fe\u7247\u5931\u8d25  code:  "
                    + code);
            if (getActivity() != null) {
                getActivity().runOnUiThread(new PanoramaFailureRunnable(this));
                traceLogger.report(panoramaStartTime, VelravikApplication.get().getCurrentDeviceId(),
                        UserCache.getCache().getUser().getUserDecryptId(),
                        System.currentTimeMillis(), 2, "drawPanorama", -5003);
            }
        }
    }

    @Override
    public boolean isRecording() {
        return recordingNow;
    }

    @Override
    public void onMobilePlayAllowed() {
        mobilePlayControlLayout.setVisibility(View.GONE);
        if (!paused) {
            startVideo();
        }
    }

    @Override
    public boolean isTalking() {
        return talking;
    }

    final void controlFirstOverDrawShow(boolean needDrawOverall) {
        // Owners see the first-draw button when no panorama exists yet and the redraw button
        // otherwise. A shared device without a panorama shows a tip and swallows touches on the
        // strip. Touch handling is bound only when a panorama exists, and the cover marker shows
        // only then.
        traceLogger.tracePanorama("drawPanoramacontrolFirstOverDrawShow\uff0c isshow : " + needDrawOverall);
        boolean shareDevice = DeviceHelper.isShareDevice(device);
        if (!shareDevice) {
            overFirstDraw.setVisibility(needDrawOverall ? View.VISIBLE : View.GONE);
            imgOverDraw.setVisibility(!needDrawOverall ? View.VISIBLE : View.GONE);
        }
        if (DeviceHelper.isShareDevice(device) && needDrawOverall) {
            tvNoPanoShareTip.setVisibility(View.VISIBLE);
            overall.setOnTouchListener((v, event) -> true);
        } else {
            if (!needDrawOverall) {
                bindOverallTouch();
            }
            tvNoPanoShareTip.setVisibility(View.GONE);
        }
        coverOverall.setVisibility(needDrawOverall ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRecordFinished(String message, String filePath) {
        recordPath = filePath;
        tvRecordTime.setVisibility(View.GONE);
        if (tvLandRecordTime.getVisibility() == View.VISIBLE) {
            tvLandRecordTime.setVisibility(View.GONE);
        }
        if (filePath != null && recordRequested) {
            recordRequested = false;
            Media media = new Media(Uri.fromFile(new File(filePath)));
            media.setMediaType(MediaType.RECORD);
            scanMedia(media);
            ToastUtil.show(BaseApplication.instance, R.string.recorded_tip);
            showCaptureThumb(getThumbPath(filePath), true);
        }
        if (audioRunning) {
            if (isMuting()) {
                videoPlayer.stopAudio();
            }
            videoPlayer.setMute(false);
        }
        audioRunning = false;
        updateRecordState(false);
    }

    @Override
    public void updateTraffic(String traffic) {
        if (trafficEnabled) {
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                if (trafficTv != null) {
                    trafficTv.setText(traffic);
                }
            } else {
                if (LSTrafficTv != null) {
                    LSTrafficTv.setText(traffic);
                }
            }
        }
    }

    @Override
    public void onPanoramaStart() {
        panoramaStartTime = System.currentTimeMillis();
        AppLog.i("registerPanorama", "start");
        traceLogger.tracePanorama("drawPanoramaregisterPanorama\uff0cstart");
    }

    @Override
    public void showCannotTurn() {
        ToastUtil.show(BaseApplication.instance, R.string.not_turn);
    }

    private void setCaptureThumbText(boolean recording) {
        // The thumbnail tip names the recording or the image and shows the local file name in
        // blue, followed by the click hint.
        String localfile = "<font color=\"#007dff\">" + getString(R.string.localfile) + "</font>";
        String plainSave = getString(R.string.capture_img_save) + " " + localfile;
        String plainRecord = getString(R.string.record_save) + " " + localfile;
        StringBuilder builder;
        if (recording) {
            builder = new StringBuilder();
            builder.append(plainRecord);
        } else {
            builder = new StringBuilder();
            builder.append(plainSave);
        }
        String action = builder.append(getString(R.string.click_see)).toString();
        tvCaptureThumb.setText(Html.fromHtml(action));
    }

    @Override
    public void onPanoramaEnd() {
        if (pspAdapter != null) {
            pspAdapter.cancelSelect();
        }
    }

    private void setLandQualityMargin(int orientation) {
        ViewGroup.LayoutParams params = tvScale.getLayoutParams();
        Context context = getContext();
        if (params instanceof RelativeLayout.LayoutParams && context != null) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ((RelativeLayout.LayoutParams) params).leftMargin = ScreenUtils.dip2px(context, SCALE_LAND_MARGIN);
            } else {
                ((RelativeLayout.LayoutParams) params).leftMargin = ScreenUtils.dip2px(context, SCALE_PORTRAIT_MARGIN);
            }
            tvScale.setLayoutParams(params);
        }
    }

    @Override
    public void onVideoClick(String id, int position) {
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            toggleLandControls();
        } else {
            toggleTitleBar();
        }
    }

    @Override
    public void onPanoramaPath(String path) {
        if (hasOverall()) {
            traceLogger.tracePanorama("drawPanoramaregisterPanorama\uff0c onPanoramaPath : " + path);
            AppLog.v("Panorama", " onPanoramaPath : " + path);
            if (getActivity() != null) {
                getActivity().runOnUiThread(new PanoramaPathRunnable(this, path));
            }
        }
    }

    @Override
    public void showNpsIcon(boolean showTip) {
        AppLog.i(TAG, "isShowNpsIcon :   isShowTip: " + showTip);
        npsShown = true;
        btnNps.setVisibility(View.VISIBLE);
        layoutNpsTip.setVisibility(!showTip ? View.GONE : View.VISIBLE);
    }

    void animateViewOut(View view, boolean show, boolean toBottom) {
        // The listener is attached after start, while the animation is still running, so it still
        // gets the end event.
        TranslateAnimation animation = createHideAnimation(toBottom);
        view.startAnimation(animation);
        animation.setAnimationListener(new HideAnimationListener(this, view, show));
    }

    @Override
    public void updateRecordTime(String time, String id) {
        if (tvRecordTime.getVisibility() != View.VISIBLE && screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            tvRecordTime.setVisibility(View.VISIBLE);
        }
        if (tvLandRecordTime.getVisibility() != View.VISIBLE && screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            tvLandRecordTime.setVisibility(View.VISIBLE);
        }
        tvRecordTime.setText(time);
        tvLandRecordTime.setText(time);
    }

    @Override
    public void onCallPspSuccess() {
        AppLog.v("IPspView", "onCallPspCucess :  ");
    }

    public static SpecialVideoFragment newInstance(String deviceId, DeviceVideoType accessType) {
        SpecialVideoFragment fragment = new SpecialVideoFragment();
        fragment.setDeviceId(deviceId);
        fragment.setVideoType(accessType);
        AppLog.d("RemoteControlService", "loading-dingwei  SpecialVideoFragment  newInstance");
        return fragment;
    }

    @Override
    public void onMissedLastVoip(int missedCount) {
        AppLog.d(TAG, "onMissedLastVoip: " + missedCount);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getContext())
                && callPresenter.shouldShowMissedTip(getContext(), missedCount, DeviceKeyUtils.getDeviceKey(deviceId))) {
            if (missedCallDialog != null) {
                missedCallDialog.dismiss();
            }
            missedCallDialog = MissedCallDialog.create(getContext())
                    .setTitleText(R.string.have_one_voip_call_missed)
                    .setMessageText(R.string.have_one_voip_call_missed_tip)
                    .setCancelText(R.string.smarthome_pip_permission_not_now)
                    .setOkText(R.string.smarthome_pip_permission_goto_set)
                    .setOnDialogClickListener(new MissedCallDialogListener(this));
            missedCallDialog.show();
        }
    }

    void showPspPanel(View view, boolean isShow) {
        // The panel becomes visible with its list hidden. Its height animates from 0 to
        // PSP_PANEL_HEIGHT while the video animates from 320 to 195, both over 300 ms at a linear
        // rate, and PspPanelStartRunnable starts them 50 ms later.
        pspControlRl.setVisibility(View.VISIBLE);
        pspRecyclerView.setVisibility(View.INVISIBLE);
        ValueAnimator heightAnimator = new ValueAnimator();
        heightAnimator.setIntValues(0, PSP_PANEL_HEIGHT);
        heightAnimator.setDuration(300L);
        heightAnimator.setInterpolator(new LinearInterpolator());
        heightAnimator.addUpdateListener(new PspPanelExpandListener(this));
        heightAnimator.addListener(new PspPanelShowListener(this));
        ValueAnimator videoAnimator = ValueAnimator.ofInt(PSP_PANEL_MAX, PSP_PANEL_MIN);
        videoAnimator.setDuration(300L);
        videoAnimator.setInterpolator(new LinearInterpolator());
        videoAnimator.addUpdateListener(new VideoShrinkListener(this));
        handler.postDelayed(new PspPanelStartRunnable(this, videoAnimator, heightAnimator), 50L);
    }

    @Override
    public void onScreenshotTaken(String path) {
        capturePath = path;
        if (captureFlag) {
            showCaptureThumb(path, false);
            Media media = new Media(Uri.fromFile(new File(capturePath)));
            media.setMediaType(MediaType.IMAGE);
            scanMedia(media);
            ToastUtil.show(BaseApplication.instance, R.string.captured_tip);
        }
        if (addingPsp) {
            AppLog.d("Often watch position", "Click the screenshot isSetPsp is true");
            Psp_PspInfo pspInfo = new Psp_PspInfo();
            pspInfo.setPsp_id(pspId);
            pspInfo.setIs_set(true);
            PspNameDialog pspNameDialog = PspNameDialog.create(getActivity())
                    .setListener(new PspNameDialogListener(this, pspInfo, path));
            pspNameDialog.show();
            pspNameDialog.setImagePath(capturePath);
        }
    }

    void handleCloudState(CloudState cloudState) {
        // Only OPENED counts as cloud open; every other state stores false.
        boolean cloudOpen = cloudState == CloudState.OPENED;
        VelravikApplication.get().setCloudOpened(cloudOpen);
    }

    @Override
    public void onCheckVoipStateError(Throwable throwable) {
        AppLog.d(TAG, "onCheckVoipStateError");
    }

    private void setWindowBrightness(int brightness) {
        // Converts a 0 to 255 brightness into the 0 to 1 window scale; for example, 128 gives
        // about 0.502.
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness / 255.0F;
        window.setAttributes(lp);
    }

    private void showSlideGuide(boolean isSmartHome, boolean isPano) {
        // The IR and psp guides each show once per device, tracked by their IR_FIRST and PSP_FIRST
        // flags. The panorama guide shows on every call, makes needInterceptTouch consume touches
        // and fades out over 4.5 s after a 0.5 s delay, after which SlideGuideFadeListener runs.
        if (isSmartHome && PrefHelper.get(getContext()).getInt("IR_FIRST" + deviceId, 0) == 0) {
            slideGuideRl.setVisibility(View.VISIBLE);
            PrefHelper.get(getContext()).putInt("IR_FIRST" + deviceId, 1);
        }
        if (!isSmartHome && !isPano
                && PrefHelper.get(getContext()).getInt("PSP_FIRST" + deviceId, 0) == 0) {
            slideGuideRl.setVisibility(View.VISIBLE);
            PrefHelper.get(getContext()).putInt("PSP_FIRST" + deviceId, 1);
        }
        if (isPano) {
            slideGuideShowing = true;
            slideGuideRl.setVisibility(View.VISIBLE);
            slideGuideView = slideGuideRl;
        }
        if (isPano) {
            PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1.0F, 0.0F);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(slideGuideRl, pvhAlpha).setDuration(4500L);
            animator.setStartDelay(500L);
            animator.addListener(new SlideGuideFadeListener(this));
            animator.start();
        }
    }

    private void showBitratePopup(View anchor) {
        // An open popup is replaced. 2K devices get their own bitrate texts and values.
        if (bitratePopup != null && bitratePopup.isShowing()) {
            bitratePopup.dismiss();
        }
        if (getContext() == null) {
            return;
        }
        String[] text = getContext().getResources().getStringArray(R.array.live_bitrate_selection_texts);
        int[] value = getContext().getResources().getIntArray(R.array.live_bitrate_selection_values);
        if (DeviceHelper.is2KDevice(device)) {
            text = getContext().getResources().getStringArray(R.array.live_bitrate_selection_texts_2k);
            value = getContext().getResources().getIntArray(R.array.live_bitrate_selection_values_2k);
        }
        bitratePopup = new BitratePopupWindow(getContext(), BitratePopupWindow.buildItems(value, text));
        bitratePopup.setOnBitrateSelectListener(new BitrateSelectListener(this));
        anchor.getLocationOnScreen(new int[2]);
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            bitratePopup.showAsDropDown(anchor);
        } else {
            // In portrait the popup opens 61 dp left of the anchor (35 dp minus 96 dp) and 8 dp
            // below it.
            int x = -ScreenUtil.dp2px(96.0F) + ScreenUtil.dp2px(35.0F);
            int y = DensityUtil.dip2px(getContext(), 8.0F);
            PopupWindowCompat.showAsDropDown(bitratePopup, anchor, x, y, Gravity.START);
        }
    }

    private void showCaptureThumb(String path, boolean recording) {
        // A running fade is cancelled, so a new capture restarts the fade from full opacity.
        if (captureFadeAnimator != null) {
            captureFadeAnimator.cancel();
        }
        setCaptureThumbText(recording);
        captureThumbRl.setVisibility(View.INVISIBLE);
        captureThumb.setVisibility(View.INVISIBLE);
        // Landscape centres a 300 dp box; portrait puts it 100 dp from the top and centres it
        // horizontally, dropping the centre rule landscape may have added.
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captureThumbRl.getLayoutParams();
            params.width = DensityUtil.dip2px(getContext(), 300.0F);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            captureThumbRl.setLayoutParams(params);
        } else {
            AppLog.i(TAG, "set screenshotview landscope");
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captureThumbRl.getLayoutParams();
            params.width = DensityUtil.dip2px(getContext(), 300.0F);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.setMargins(0, DensityUtil.dip2px(getContext(), 100.0F), 0, 0);
            params.removeRule(RelativeLayout.CENTER_IN_PARENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            captureThumbRl.setLayoutParams(params);
        }
        captureThumbBg.setVisibility(View.VISIBLE);
        captureThumbRl.setVisibility(View.VISIBLE);
        captureThumb.setVisibility(View.VISIBLE);
        captureThumbRl.setPadding(2, 2, 2, 2);
        captureThumbRl.setAlpha(1.0F);
        captureThumb.setPadding(2, 2, 2, 2);
        captureThumb.setAlpha(1.0F);
        captureThumbRl.setEnabled(false);
        captureThumb.setEnabled(false);
        Glide.with(VelravikApplication.get()).load("file://" + path)
                .apply(new RequestOptions().centerCrop()
                        .placeholder(R.drawable.video_default_diagram)
                        .error(R.drawable.video_default_diagram)).into(captureThumb);
        captureThumbRl.setEnabled(true);
        captureThumb.setEnabled(true);
        // The fade is built once and reused: it waits 1 s, then fades the box out over 2.5 s, and
        // CaptureFadeListener runs at the end.
        if (captureFadeAnimator == null) {
            PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1.0F, 0.0F);
            captureFadeAnimator = ObjectAnimator.ofPropertyValuesHolder(captureThumbRl, pvhAlpha).setDuration(2500L);
            captureFadeAnimator.setStartDelay(1000L);
            captureFadeAnimator.addListener(new CaptureFadeListener(this));
        }
        captureFadeAnimator.start();
    }

    @Override
    public void onBitrateChanged(int quality) {
        updateQualityIcon(quality);
    }

    // While the panorama slide guide is shown, every touch is consumed and a release dismisses the guide.
    boolean needInterceptTouch(MotionEvent event) {
        if (slideGuideShowing && guideClickListener != null) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                Log.d(TAG, "needInterceptTouch on ACTION_UP");
                guideClickListener.onClick(slideGuideView);
            }
            return true;
        }
        return false;
    }

    protected void animateControl(View view, boolean show, int type) {
        // Delegates to AnimUtil with one of the three animation types.
        AnimUtil.animateView(getContext(), view, show, type);
    }

    private void setAudioState(PlayState audioState) {
        // Maps each audio state to both sound buttons. Pending states disable them at 0.6 alpha, a
        // start failure shows sound off, RUNNING clears muting, and STOPPED or any other state
        // sets muting.
        AppLog.v(TAG, "audioState : " + audioState);
        if (audioState == PlayState.STARTED || audioState == PlayState.STARTING) {
            tvAudioing.setText(R.string.open_talk);
            tvLanAudio.setText(R.string.open_talk);
            btnVoice.setEnabled(false);
            btnVoice.setAlpha(0.6F);
            btnVoiceLand.setEnabled(false);
            btnVoiceLand.setAlpha(0.6F);
            btnVoice.setImageResource(R.drawable.icon_sound_on);
            btnVoiceLand.setImageResource(R.drawable.icon_sound_on);
        } else if (audioState == PlayState.START_FAIL) {
            tvAudioing.setText("");
            tvLanAudio.setText("");
            btnVoice.setAlpha(1.0F);
            btnVoice.setEnabled(true);
            btnVoiceLand.setAlpha(1.0F);
            btnVoiceLand.setEnabled(true);
            btnVoice.setImageResource(R.drawable.icon_sound_off);
            btnVoiceLand.setImageResource(R.drawable.icon_sound_off);
            if (getActivity() != null) {
                ToastUtil.show(BaseApplication.instance, R.string.open_audio_fail);
            }
        } else if (audioState == PlayState.RUNNING) {
            tvAudioing.setText("");
            tvLanAudio.setText("");
            btnVoice.setAlpha(1.0F);
            btnVoice.setEnabled(true);
            btnVoiceLand.setAlpha(1.0F);
            btnVoiceLand.setEnabled(true);
            btnVoice.setImageResource(R.drawable.icon_sound_on);
            btnVoiceLand.setImageResource(R.drawable.icon_sound_on);
            setMuting(false);
        } else if (audioState == PlayState.STOPPING) {
            tvAudioing.setText(R.string.close_talk);
            tvLanAudio.setText(R.string.close_talk);
            btnVoice.setEnabled(false);
            btnVoice.setAlpha(0.6F);
            btnVoiceLand.setEnabled(false);
            btnVoiceLand.setAlpha(0.6F);
            btnVoice.setImageResource(R.drawable.icon_sound_on);
            btnVoiceLand.setImageResource(R.drawable.icon_sound_on);
        } else if (audioState == PlayState.STOP_FAIL) {
            tvAudioing.setText("");
            tvLanAudio.setText("");
            btnVoice.setAlpha(1.0F);
            // After a failed stop or a stop, the sound buttons are usable only while the video
            // itself runs.
            btnVoice.setEnabled(videoState != null && videoState == PlayState.RUNNING);
            btnVoiceLand.setAlpha(1.0F);
            btnVoiceLand.setEnabled(videoState != null && videoState == PlayState.RUNNING);
            btnVoice.setImageResource(R.drawable.icon_sound_on);
            btnVoiceLand.setImageResource(R.drawable.icon_sound_on);
            if (getActivity() != null) {
                ToastUtil.show(BaseApplication.instance, R.string.close_audio_fail);
            }
        } else {
            setMuting(true);
            tvAudioing.setText("");
            tvLanAudio.setText("");
            btnVoice.setAlpha(1.0F);
            btnVoice.setEnabled(videoState != null && videoState == PlayState.RUNNING);
            btnVoiceLand.setAlpha(1.0F);
            btnVoiceLand.setEnabled(videoState != null && videoState == PlayState.RUNNING);
            btnVoice.setImageResource(R.drawable.icon_sound_off);
            btnVoiceLand.setImageResource(R.drawable.icon_sound_off);
        }
    }

    @Override
    public void showVideoState(String id, PlayState state) {
        super.showVideoState(id, state);
        videoState = state;
        AppLog.i(TAG, "showVideoState: " + state);
        if ((state == PlayState.STOPPED || state == PlayState.START_FAIL) && deviceId.equals(id)) {
            videoPlayer.stopVideo(deviceId);
            setBtnEnable(false);
        }
        if (state == PlayState.RUNNING) {
            AppLog.d(TAG, "showVideoState RUNNING LoadTimeTag:       "
                    + (System.currentTimeMillis() - VelravikApplication.loadStartTime));
            AppLog.d(TAG, "LoadTimeTag once finish             0000");
            mobilePlayControlLayout.setVisibility(View.GONE);
            // From the smart home app, event 1001 reports the startup time measured from the start
            // time saved in startVideo.
            if (VelravikApplication.isFromSmarthome()) {
                long startupTime = System.currentTimeMillis() - VelravikApplication.get().getVideoStartTime();
                SmarthomeManager2.getInstance(VelravikApplication.get().getClientSecret())
                        .pluginEvent(VelravikApplication.get().getCurrentDeviceId(), "1001", 0, startupTime, "0");
            }
            // Restores the saved sound choice: audio is opened only when the device was last left
            // unmuted; the default is muted.
            boolean isMute = SpUtil.getBoolean("IS_MUTING_" + DeviceKeyUtils.getDeviceKey(deviceId), true);
            AppLog.i(TAG, "showVideoState last isMuting\uff1a " + isMute);
            if (!isMute) {
                switchAudio();
            }
        }
        // A failed or timed-out start triggers an online check for this device, and
        // OnlineCheckAction handles the answer.
        if (state == PlayState.START_FAIL || state == PlayState.TIME_OUT) {
            List<String> deviceList = new ArrayList<>();
            deviceList.add(deviceId);
            Velravik.get().getPlatformDeviceService().getDeviceAddedOnline(10086, deviceList, 1, 655355)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new OnlineCheckAction(this), new OnlineCheckErrorAction(this));
        }
    }

    private void updateQualityIcon(int quality) {
        // Regular devices: 0 to 25 standard, 26 to 75 HD, 76 to 100 FHD, and values below 0 or
        // above 100 standard. 2K and RQ3L devices: 0 to 64 standard, 65 to 74 HD, 75 to 84 FHD, 85
        // to 100 2K, and anything outside 0 to 100 standard.
        int icon = R.drawable.icon_quality_fhd;
        if (!DeviceHelper.isRQ3LDevice(device) && !DeviceHelper.is2KDevice(device)) {
            if (quality >= 0 && quality <= 25) {
                icon = R.drawable.icon_quality_standard;
            } else if (quality > 25 && quality <= 75) {
                icon = R.drawable.icon_quality_hd;
            } else if (quality <= 75 || quality > 100) {
                icon = R.drawable.icon_quality_standard;
            }
        } else if (quality >= 0 && quality < 65) {
            icon = R.drawable.icon_quality_standard;
        } else if (quality >= 65 && quality < 75) {
            icon = R.drawable.icon_quality_hd;
        } else if (quality < 75 || quality >= 85) {
            if (quality >= 85 && quality <= 100) {
                icon = R.drawable.icon_quality_2k;
            } else {
                icon = R.drawable.icon_quality_standard;
            }
        }
        ivVideoQuality.setImageResource(icon);
        ivLandVideoQuality.setImageResource(icon);
    }

    @Override
    public void onResumeVideo() {
        String id = deviceId;
        if (id != null && !MobilePlayUtil.isAutoPlay(id)) {
            if (videoPlayer != null) {
                videoPlayer.stopAudio();
                videoPlayer.stopPlay();
                videoPlayer.setPlayState(false);
            }
            initMobilePlayControl();
        }
    }

    private void setMoreBtnEnable(boolean enabled) {
        // Affects only the landscape more button, dimmed to 0.2 alpha when disabled.
        ivLandMoreBtn.setEnabled(enabled);
        ivLandMoreBtn.setAlpha(enabled ? 1.0F : 0.2F);
    }

    public void scanMedia(Media media) {
        // Recordings are scanned as mp4 through MediaScannerConnection; images use the media
        // scanner broadcast.
        if (media.getMediaType() == MediaType.RECORD) {
            MediaScannerConnection.scanFile(getActivity(), new String[]{media.getUri().getPath()},
                    new String[]{"video/mp4"}, new ScanCompletedCallback(this));
        } else {
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, media.getUri()));
        }
    }

    @Override
    public void onCalibratingChanged(Boolean calibrating) {
        setCalibratingState(calibrating.booleanValue());
    }

    /**
     * Returns the system brightness setting, or 0 when the setting is missing.
     */
    public static int readBrightness(Activity activity) {
        ContentResolver resolver = activity.getContentResolver();
        int value = 0;
        try {
            value = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
        }
        return value;
    }

    private void hidePspPanel(View view, boolean isShow) {
        // Runs showPspPanel's animations in reverse and starts them at once: the panel from
        // PSP_PANEL_HEIGHT to 0 and the video from 195 to 320, with PspPanelHideListener at the
        // end.
        ValueAnimator heightAnimator = new ValueAnimator();
        heightAnimator.setIntValues(PSP_PANEL_HEIGHT, 0);
        heightAnimator.setDuration(300L);
        heightAnimator.setInterpolator(new LinearInterpolator());
        heightAnimator.addUpdateListener(new PspPanelExpandListener(this));
        heightAnimator.addListener(new PspPanelHideListener(this));
        ValueAnimator videoAnimator = ValueAnimator.ofInt(PSP_PANEL_MIN, PSP_PANEL_MAX);
        videoAnimator.setDuration(300L);
        videoAnimator.setInterpolator(new LinearInterpolator());
        videoAnimator.addUpdateListener(new VideoShrinkListener(this));
        videoAnimator.start();
        heightAnimator.start();
    }

    @Override
    public void onIrPosition(int x, int y) {
        irPositionX = x;
        irPositionY = y;
        AppLog.v("IRPSP", "irPositionX :  " + irPositionX + " sirPositionY : " + irPositionY);
    }

    @Override
    public void onGetPspPoint(List<Psp_PspInfo> list) {
        AppLog.v("IPspView", "onGetPspPoint :  " + list.size());
        long currentTimeMillis = System.currentTimeMillis();
        pspPoints.clear();
        for (Psp_PspInfo info : list) {
            PspPoint point = new PspPoint();
            point.setPsp_pspInfo(info);
            pspPoints.add(point);
        }
        Collections.sort(pspPoints);
        // An empty entry at the end acts as the "add" slot while there is room for more points.
        if (pspPoints.size() > 0 && pspPoints.size() < 6) {
            PspPoint point = new PspPoint();
            Psp_PspInfo info = new Psp_PspInfo();
            info.setPsp_name("");
            point.setPsp_pspInfo(info);
            pspPoints.add(point);
        }
        if (pspPoints.size() == 0) {
            pspFirstAdd.setVisibility(View.VISIBLE);
            pspRecyclerView.setVisibility(View.GONE);
            tvPspMostTip.setVisibility(View.GONE);
            if (VelravikApplication.isFromSmarthome()) {
                SmarthomeManager2.getInstance(VelravikApplication.get().getClientSecret())
                        .pluginEvent(VelravikApplication.get().getCurrentDeviceId(), "1007", 0,
                                System.currentTimeMillis() - currentTimeMillis, "0");
            }
        } else {
            pspFirstAdd.setVisibility(View.GONE);
            pspRecyclerView.setVisibility(View.VISIBLE);
            tvPspMostTip.setVisibility(View.VISIBLE);
            // The reported count includes the blank slot; for example, three points give 1 4. The
            // elapsed time covers only the work done in this method.
            if (VelravikApplication.isFromSmarthome()) {
                SmarthomeManager2.getInstance(VelravikApplication.get().getClientSecret())
                        .pluginEvent(VelravikApplication.get().getCurrentDeviceId(), "1007", 1,
                                System.currentTimeMillis() - currentTimeMillis, "1 " + pspPoints.size());
            }
        }
        AppLog.d(TAG, "pspAdapter onGetPspPoint  ");
        pspAdapter.notifyDataSetChanged();
    }

    private void animateViewIn(View view, boolean show, boolean fromBottom) {
        // Same pattern as animateViewOut, sliding in with createShowAnimation.
        TranslateAnimation animation = createShowAnimation(fromBottom);
        view.startAnimation(animation);
        animation.setAnimationListener(new ShowAnimationListener(this, view, show));
    }

    @Override
    public void onGetPspImage(int pspId, String imageUrl) {
        AppLog.v("IPspView", "onGetPspImage :  ");
        for (int i = 0; i < pspPoints.size(); i++) {
            if (pspPoints.get(i).getPsp_pspInfo().getPsp_id() == pspId) {
                pspPoints.get(i).setImgUrl(imageUrl);
            }
        }
    }

    @Override
    public void onSetPspSuccess(boolean isShow, boolean isPanoDone, boolean isLover) {
        AppLog.v("IPspView", "onSetPspSuccess :  ");
        if (PrefHelper.get(VelravikApplication.get())
                .getInt(UserCache.getCache().getUser().getAccountName() + "psptip3", 0) == 0) {
            PrefHelper.get(VelravikApplication.get())
                    .putInt(UserCache.getCache().getUser().getAccountName() + "psptip3", 1);
        }
        if (!isLover && (!isShow || isPanoDone)) {
            pspPresenter.getPspPoints(device, 1);
        }
    }

    @Override
    public void onQualityChanged(int quality) {
        updateQualityIcon(quality);
    }

    @Override
    public void onGetPspFromServer(List<VisitPoint> visitPointList) {
        AppLog.v("IPspView", "onGetPspFromServer :  ");
        AppLog.d(TAG, "pspAdapter onGetPspFromServer  ");
        pspAdapter.setVisitPoints(visitPointList);
        pspAdapter.notifyDataSetChanged();
    }

    void showOnlineTip(OnlineType onlineType) {
        // Suspended and sleeping devices get the closing tip; every other type gets the offline
        // tip.
        switch (onlineType) {
            case SUSPEND:
            case SLEEP:
                ToastUtil.show(BaseApplication.instance, R.string.dev_closing2);
                break;
            default:
                ToastUtil.show(BaseApplication.instance, R.string.dev_offline_tip);
                break;
        }
    }

    /**
     * Inverse of turnOverall: maps an angle back to an x position, then clamps the cover so it
     * stays inside the track. With start 20, end 1020 and a cover width of 100, angle 180 gives
     * 520, and angle 350 gives 992, which is clamped to 920. A target at or below overallStartX
     * leaves the cover at overallStartX.
     */
    @Override
    public void onPanoramaPosition(int angle, int y) {
        if (hasOverall()) {
            int endX = overallEndX;
            int x = overallStartX;
            int target = x + (int) ((float) (endX - x) * angle / 360.0F);
            if (target > x) {
                if (target <= endX - coverOverall.getWidth()) {
                    x = target;
                } else {
                    x = overallEndX - coverOverall.getWidth();
                }
            }
            coverOverall.setX(x);
            overallY = y;
        }
    }

    @Override
    public void onDeviceOpened(int result) {
        sleepLayout.setVisibility(View.GONE);
        setMoreBtnEnable(true);
        videoPlayer.setData(deviceId);
        videoPlayer.prepare();
        if (mobilePlayPresenter.checkIsMobileNet()) {
            initMobilePlayControl();
        } else {
            startVideo();
        }
        splayer.attachScreen(new ScreenTarget.DeviceTarget(deviceId));
        splayer.selectScreen(new ScreenTarget.DeviceTarget(deviceId));
        initPlayerListener();
        initTalkListener();
        deviceInfoPresenter.loadDeviceSettings(device);
        pspPresenter.getPspPoints(device, 1);
        if (hasOverall()) {
            panoramaPresenter.loadPanorama(device);
        }
    }

    @Override
    public void showInfoDialog(String title, String content, String extra) {
        if (infoDialog != null && infoDialog.isShowing()) {
            return;
        }
        if (VelravikApplication.isFromSmarthome()) {
            infoDialog = InfoDialog.create(getContext()).setOnDialogClickListener(new InfoDialogListener(this, content));
            infoDialog.setContent(title, content, extra);
            infoDialog.show();
        }
    }

    @Override
    public void onPanoramaProgress(String id, int progress) {
        AppLog.i("registerPanorama", "onPanoramaProgress = " + progress);
        traceLogger.tracePanorama("drawPanoramaregisterPanorama\uff0conPanoramaProgress: " + progress);
    }

    @Override
    public void onSettingState(boolean history, boolean face, boolean cruise) {
        historyVisible = history;
        if (historyVisible) {
            historyRl.setVisibility(View.VISIBLE);
        } else {
            historyRl.setVisibility(View.GONE);
        }
        faceVisible = face;
        cruiseVisible = cruise;
    }

    @Override
    public void onPanoramaSuccess(String path) {
        AppLog.i("registerPanorama", "end " + path);
        if (hasOverall()) {
            traceLogger.tracePanorama("drawPanoramaregisterPanorama\uff0conPanoramaSuccess \u7ed8\u5236\u7ed3\u675f\uff0c\u5408\u6210\u56fe\u7247\u5b8c\u6210 ");
            if (getActivity() != null) {
                getActivity().runOnUiThread(new PanoramaSuccessRunnable(this, path));
            }
        }
    }

    /**
     * The callbacks and clicks from here to the end are accepted with no action.
     */
    @Override
    public void onTalkPrepared() {}

    @Override
    public void onRecordStart() {}

    @Override
    public void onRecordStop() {}

    @Override
    public void onPspDeleted() {}

    @Override
    public void onIrKeys(int type, String[] keys) {}

    @Override
    public void onAudioState(PlayState state, String id) {}

    @Override
    public void onDeviceInfo(String first, String second, String third) {}

    @Override
    public void onPanoramaCancel() {}

    @Override
    public void onIrAdded() {}

    @Override
    public void onIrAddFailed(int code) {}

    @Override
    public void onCaptureFailed(String id, String message) {}

    @Override
    public void onShareLoaded() {}

    @Override
    public void onShareFailed() {}

    @Override
    public void onDevicesLoaded(List<Device> devices) {}

    @OnClick(R.id.layout_mobile_play_control)
    void onClcikMobileControl() {}

    @OnClick(R.id.panorama_shade_rl)
    void onClcikShade() {}

    @OnClick(R.id.offline_retry)
    void onClickOfflineRetry() {}

    @OnClick(R.id.add_psp_cover)
    void onClickPspCover() {}

    @OnClick(R.id.layout_sleep)
    void onClickSleep() {}

    @Override
    public void onError(String message) {}

    @Override
    public void onFailure(Throwable throwable) {}

    @Override
    public void onCalibrateFinish() {}

    @Override
    public void onPspStart() {}

    @Override
    public void onPspFinish() {}
}
