/*
 * A collapsible camera control pane with two pages: a pan-tilt page that holds a panorama strip or
 * a rocker, and a page that lists preset points. The host sets it up through setEventCallBack,
 * setDevice and bindRocker, then drives it through the PaneView methods. Taps, drags and clicks go
 * back out through eventCallback, while panorama and preset results come in and update the views.
 * Several handlers use eventCallback, device or pspAdapter without a null check, so
 * setEventCallBack and setDevice must run before the pane takes input. panoStartAngle and
 * panoEndAngle are shared by the tap-to-turn and direction-to-position conversions.
 */
package com.garviza.video.plugin.c314.control.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.util.DeviceKeyUtils;
import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.message.widget.RoundImageView;
import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;
import com.garviza.video.plugin.c314.psp.list.GuideDialogBuilder;
import com.garviza.video.plugin.c314.psp.list.InputDialog;
import com.garviza.video.plugin.c314.psp.list.PspAdapter;
import com.garviza.video.plugin.c314.psplist.controller.PspController;
import com.garviza.video.plugin.c314.psp.model.PspPoint;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.cache.SettingsStore;
import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.loading.LoadingDialog;
import com.zendanor.video.util.PrefsUtil;
import com.zendanor.video.util.ToastUtil;
import com.zendanor.video.widget.RockerView;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaneContainerView extends RelativeLayout implements PaneView {

    static final String TAG = PaneContainerView.class.getSimpleName();
    @BindView(R.id.left_frag)
    View left_frag;
    @BindView(R.id.btn_right_frag)
    CheckBox btnRightFrag;
    @BindView(R.id.btn_left_frag)
    CheckBox btnLeftFrag;

    @BindView(R.id.layout_direction)
    RelativeLayout directionRl;
    private static final int DEFAULT_DURATION_MS = 1000;
    private static final int SHORT_DURATION_MS = 500;
    private static final int LONG_DURATION_MS = 1000;
    private long lastTapTime = 0;

    @BindView(R.id.special_psp_layout)
    RelativeLayout mRlPspParent;
    @BindView(R.id.overall)
    RoundImageView overall;

    @BindView(R.id.pane_sliding_menu)
    RelativeLayout mPaneSlidingMenu;
    /**
     * Created in setupPspList, which setDevice calls, so it is null before setDevice.
     * onPtzReleased and onPanoramaCancel check for null; updateVisitPoints and updatePspList rely
     * on setDevice having run first.
     */
    private PspAdapter pspAdapter;

    /**
     * Holds the last panorama-draw confirmation dialog; onPanoramaFinish clears it.
     */
    private ConfirmDialog drawDialog;
    @BindView(R.id.layout_overall)
    RelativeLayout mRlOverall;
    @BindView(R.id.cover_overall)
    ImageView coverOverall;

    Fragment includedFragment;
    PaneEventCallback eventCallback;
    Device device;
    /**
     * The same list instance is handed to pspAdapter, so updatePspList refills it in place rather
     * than replacing it, and the adapter sees the new contents after notifyDataSetChanged.
     */
    ArrayList<PspPoint> pspPoints = new ArrayList<>();
    @BindView(R.id.tv_nopano_tip)
    TextView mTvNoPanoTip;//初始无全景图提示

    @BindView(R.id.tv_nopano_share_tip)
    TextView tvNoPanoShareTip;//初始无全景图分享设备提示

    @BindView(R.id.overall_draw)
    ImageView imgOverDraw;

    @BindView(R.id.tv_overall_first_draw)
    TextView tvOverDraw;

    @BindView(R.id.special_ptz_layout)
    RelativeLayout mRlPtzParent;
    @BindView(R.id.img_change_overall)
    ImageView mChangeOverall;
    @BindView(R.id.img_change_ptz)
    ImageView imgChangePtz;
    @BindView(R.id.direction_control_vertical_rockerview)
    RockerView verticalRockerView;
    String panoPath;
    /**
     * Set by updateFirstDrawState to the inverse of its argument. It picks overwrite or first-draw
     * wording in the draw dialogs and the label of the redraw button.
     */
    boolean hasPano = false;
    /**
     * pspId is the epoch-seconds id made in onClickFirstAddPsp. isSettingPsp stays true from that
     * click until a name is confirmed in onScreenshotClick's dialog.
     */
    int pspId;
    boolean isSettingPsp;
    @BindView(R.id.pano_loading)
    RelativeLayout panoLoading;
    @BindView(R.id.tv_panoLoading)
    TextView tvPanoLoading;
    LoadingDialog panoShadeDialog;
    @BindView(R.id.psp_recycler_view)
    RecyclerView pspRecyclerView;
    @BindView(R.id.right_frag)
    View rightFrag;
    @BindView(R.id.img_psp_add)
    RelativeLayout imgPspAdd;
    @BindView(R.id.btn_close_psp)
    ImageView imgPspCancle;
    @BindView(R.id.btn_psp_done)
    TextView imgPspDone;
    @BindView(R.id.rl_add_psp)
    RelativeLayout pspFirstAdd;
    @BindView(R.id.ll_psp_most_tip)
    LinearLayout llPspMostTip;
    @BindView(R.id.first_pane_tip_tv)
    TextView tvFirstShowPaneTip;
    @BindView(R.id.psp_tip1)
    TextView tvPspTip1;
    @BindView(R.id.psp_tip2)
    TextView tvPspTip2;
    @BindView(R.id.tv_psp_most_tip)
    TextView tvPspMostTip;
    @BindView(R.id.view_bottom)
    FrameLayout liftUpHotZone;
    @BindView(R.id.rl_pane)
    RelativeLayout mRlPane;

    /**
     * Used as pixel x positions, the left and right edges of the panorama strip in its parent.
     * rotatePtz maps taps from this range, and onPanoDirection maps directions into it.
     */
    int panoStartAngle;
    int panoEndAngle;
    private int panoRotation;

    int lastPtzAngle;
    int lastPtzOffset;
    long lastScrollTime = 0;

    /**
     * Every constructor chains down to the four-argument one, which calls super and then initView.
     */
    public PaneContainerView(Context context) {
        this(context, null);
    }
    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        // The layout is inflated with no parent and then added. ButterKnife.bind comes after
        // addView so the bound ids are found in this view's tree.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_special_fragment_pad_container, null);
        addView(rootView);
        ButterKnife.bind(this);

        // gestureListener is a field initializer, which runs right after super() and before
        // initView, so it is already set here.
        gestureDetector = new GestureDetector(getContext(), gestureListener);

        liftUpHotZone.setClickable(true);
        // The bottom hot zone consumes every touch and feeds it to the gesture detector. Returning
        // true keeps the following move and up events coming to this listener.
        liftUpHotZone.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    /**
     * Maps an x position on the strip linearly onto 0–360 degrees, and passes the second argument
     * through unchanged. Example: start 100, end 820, tap at x 460 gives (460 − 100) × 360 / 720 =
     * 180.
     */
    void rotatePtz(int percent, int degree) {
        LogUtil.d(TAG, "ptzAngle()");
        int fDegree = (int) ((percent - panoStartAngle) * 360f/(panoEndAngle - panoStartAngle));
        eventCallback.onPtzRotate(device, fDegree, degree);

    }

    @Override
    public void onNotTurn() {
        ToastUtil.show(BaseApplication.appContext, R.string.not_turn);

    }

    @Override
    public void onPtzCalibrating(PTZ type) {
        ToastUtil.show(BaseApplication.appContext, R.string.setting_pan_tilt_calibrating_calibrating);

    }

    /**
     * Drops the adapter's selection; the null check covers calls made before setDevice.
     */
    @Override
    public void onPtzReleased(PTZ type) {
        if (pspAdapter != null) {
            pspAdapter.cancelSelect();
        }
    }
    @Override
    public void onPanoramaStart() {

    }

    @Override
    public void onPanoramaCancel() {
        if (pspAdapter != null) {
            pspAdapter.cancelSelect();
        }
    }

    @Override
    public void onPanoramaProgress(String path, int progress) {
        LogUtil.s(TAG, "onPanoramaProgress(), path = " + path + ",progress" + progress);

    }

    @Override
    public void onPanoramaError() {

    }

    public PaneContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaneContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @Override
    public void setBtnEnable(PlayerPresenter.DeviceOnlineState state) {

    }

    /**
     * The visibility of the right side fragment decides which page to switch to.
     */
    @Override
    public void toggleFragView() {
        if (rightFrag.getVisibility() == View.VISIBLE) {
            showPspFromLeft();
        } else {
            showPtzFromRight();
        }
    }

    @Override
    public void showPspView() {
        mRlPspParent.setVisibility(VISIBLE);
        mRlPtzParent.setVisibility(GONE);
    }

    /**
     * Pairs with dismissPanoShade. It shows the loading overlay in place of the cover and a
     * loading dialog that an outside touch cannot dismiss.
     */
    final void showPanoShade() {
        setBtnEnable(false);
        panoLoading.setVisibility(VISIBLE);
        coverOverall.setVisibility(GONE);
        panoShadeDialog = LoadingDialog.obtain(getContext());
        panoShadeDialog.setCanceledOnTouchOutside(false);
        panoShadeDialog.show();
    }

    final void dismissPanoShade() {
        if (panoShadeDialog != null) {
            try {
                panoShadeDialog.dismiss();
            } catch (IllegalArgumentException e) {
                AppLog.error(TAG, "cancelPanoShade, IllegalArgumentException e=" + e.getMessage());
            }
        }
        setBtnEnable(true);
    }

    final void hidePanoLoading() {
        panoLoading.setVisibility(GONE);
        coverOverall.setVisibility(VISIBLE);
    }

    /**
     * updateFirstDrawState calls this on every use. It reposts the layout runnable each time, and
     * setOnTouchListener replaces the previous listener instead of adding a second one.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initPanoTouch() {
        overall.post(new OverallLayoutRunnable(PaneContainerView.this));

        overall.setOnTouchListener(new OnTouchListener() {
            // Raw x of the previous event, so each move shifts the cover by only the delta since
            // the last event.
            int startX;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        LogUtil.d(TAG, "onTouch: down");
                        // While the cover is hidden (loading or a tip is showing), touches are
                        // consumed and ignored.
                        if (coverOverall.getVisibility() != View.VISIBLE) {
                            return true;
                        }
                        startX = (int) event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        LogUtil.d(TAG, "onTouch: move");
                        if (coverOverall.getVisibility() != View.VISIBLE) {
                            return true;
                        }
                        //改变全景视频的显示位置
                        coverOverall.setX(coverOverall.getX() + (int)event.getRawX() - startX);
                        startX = (int) event.getRawX();
                        break;
                    // On release, event.getX() is relative to overall; adding overall's left puts
                    // it in the parent's coordinates, the same space as panoStartAngle and
                    // panoEndAngle. 114 goes to rotatePtz as its pass-through second argument.
                    case MotionEvent.ACTION_UP:
                        LogUtil.d(TAG, "onTouch: up");
                        if (coverOverall.getVisibility() != View.VISIBLE) {
                            return true;
                        }
                        // the camera turns to the point of the panorama under the finger
                        rotatePtz((int) (overall.getLeft() + event.getX()), 114);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * The reported cost is the milliseconds elapsed since the application's sync time.
     */
    @Override
    public void reportPanoEvent(String type) {
        long costTime = System.currentTimeMillis() - VelravikApplication.getInstance().getSyncTime();
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).
                pluginEvent(VelravikApplication.getInstance().getCloudToken(), "1007", 1, costTime, "-60001");
    }

    /**
     * The work is posted to the main looper so that the view changes run on the UI thread,
     * whatever thread calls this.
     */
    @Override
    public void onPanoramaFinish() {
        LogUtil.d(TAG, "onPanoramaTransmitFinish()");
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                drawDialog = null;
                updateFirstDrawState(false);
                // Equal edges mean the strip has no width, so the no-panorama tip stays visible.
                if(panoStartAngle != panoEndAngle){
                    mTvNoPanoTip.setVisibility(GONE);
                } else {
                    mTvNoPanoTip.setVisibility(VISIBLE);
                }
                dismissPanoShade();
                eventCallback.onShowTimeOrPlayButton();
                reportPanoEvent("直播第一次全景绘制成功");
            }
        });
    }

    public PaneContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    public void showPtzFromRight() {
        showPtzView();
    }

    /**
     * Shows the pan-tilt page with the panorama strip instead of the rocker and checks the right
     * tab. OverallShownRunnable is posted to overall so it runs after the pending layout.
     */
    private void showPtzView() {
        mRlPspParent.setVisibility(View.GONE);
        mRlPtzParent.setVisibility(View.VISIBLE);
        directionRl.setVisibility(View.GONE);
        mRlOverall.setVisibility(View.VISIBLE);
        left_frag.setVisibility(View.INVISIBLE);
        btnLeftFrag.setChecked(false);
        rightFrag.setVisibility(View.VISIBLE);
        btnRightFrag.setChecked(true);
        overall.post(new OverallShownRunnable(PaneContainerView.this));
    }

    /**
     * Keeps the pan-tilt parent shown and moves only the side fragments and tab checks to the
     * left. Unlike onClickLeftFrag, it leaves directionRl and mRlOverall unchanged.
     */
    @Override
    public void showPspFromLeft() {
        mRlPspParent.setVisibility(View.GONE);
        mRlPtzParent.setVisibility(View.VISIBLE);
        left_frag.setVisibility(View.VISIBLE);
        btnLeftFrag.setChecked(true);
        rightFrag.setVisibility(View.INVISIBLE);
        btnRightFrag.setChecked(false);
    }

    private void setBtnEnable(boolean b) {

    }

    /**
     * The per-account flag (account name + "psptip3") is set to 1 the first time. The host then
     * hears that the tip was shown unless reset is true; otherwise it needs not talking, or
     * capturing. Example: talking with no capture reports nothing, and not talking reports 1.
     */
    @Override
    public void onPspStateChanged(boolean talking, boolean capturing, boolean reset) {
        if (SettingsStore.getInstance(VelravikApplication.getInstance()).getInt(UserCache.getCache().getUser().getAccountName() + "psptip3", 0).intValue() == 0) {
            SettingsStore.getInstance(VelravikApplication.getInstance()).setInt(UserCache.getCache().getUser().getAccountName() + "psptip3", 1);
        }
        if (!reset && (!talking || capturing)) {
            eventCallback.setPspTipShown(device, 1);
        }
    }

    @Override
    public void setEventCallBack(PaneEventCallback callback) {
            eventCallback = callback;
    }

    @Override
    public void setIncludeFragment(Fragment targetFragment) {
        includedFragment = targetFragment;
    }

    private final GestureDetector.OnGestureListener gestureListener = new PaneGestureListener(PaneContainerView.this);
    GestureDetector gestureDetector;

    /**
     * Only a non-null device that is not shared gets an editable adapter. The adapter wraps
     * pspPoints itself, not a copy made here.
     */
    private void setupPspList(Context context, PspController pspController, Device device) {
        pspAdapter = new PspAdapter(context, pspPoints, device != null && !DeviceHelper.isShareDevice(device));
        pspAdapter.setPspActionListener(new PspItemCallback(PaneContainerView.this, pspController, device));
        pspRecyclerView.setLayoutManager(new PspLayoutManager(PaneContainerView.this, context, 3));
        pspRecyclerView.setAdapter(pspAdapter);
    }

    @Override
    public void updateVisitPoints(List<VisitPoint> visitPoints){
        pspAdapter.setVisitPoints(visitPoints);
        pspAdapter.notifyDataSetChanged();
    }
    /**
     * Must run before updatePspList and updateVisitPoints, because it creates pspAdapter. The tip
     * lines are built as HTML so the linked words show in #0A59F7. Viewers who count as shared
     * lose the add button and the second tip, and the first tip turns into a no-preset message.
     */
    @Override
    public void setDevice(Context context, PspController pspController, Device device) {
        this.device = device;
        setupPspList(context, pspController, device);
        String add2 = context.getString(R.string.special_add_psp_tip) + "<font color=\"" + "#0A59F7" + "\">" + context.getString(R.string.psp_point) + "</font>";
        String add3 = context.getString(R.string.special_add_psp_tip2) + "<font color=\"" + "#0A59F7" + "\">" + context.getString(R.string.timing_cruise) + "</font>" + context.getString(R.string.special_add_psp_tip3);
        tvPspTip1.setText(Html.fromHtml(add2));
        tvPspTip2.setText(Html.fromHtml(add3));

        // This share test recurs in onClickFirstAddPsp, updateFirstDrawState and onClickPspTip1.
        // On the host platform, a null or shared device counts as shared; elsewhere, anything
        // other than login type one does.
        boolean isShare = false;
        if (VelravikApplication.isHostPlatform()) {
            isShare = device == null || DeviceHelper.isShareDevice(device);
        } else {
            isShare = !VelravikApplication.getInstance().isLoginTypeOne();
        }
        if(isShare){
            imgPspAdd.setVisibility(View.GONE);
            tvPspTip1.setText(R.string.tv_no_psp);
            tvPspTip1.setTextSize(16);
            tvPspTip2.setVisibility(View.GONE);
        }
    }
    /**
     * Shows the tip once per device. The flag is keyed by the device key and written before the
     * 3000 ms hide is scheduled, so a later call finds it already set. Without a device nothing is
     * shown.
     */
    final void showFirstPaneTip() {
        boolean shown = false;
        if (device != null) {
            shown = PrefsUtil.getBoolean("PANE_CLOSE_TIP_SHOWED_" + DeviceKeyUtils.getDeviceKey(device.getDeviceId()), false);
        }
        if (device != null && !shown) {
            tvFirstShowPaneTip.setVisibility(View.VISIBLE);
            PrefsUtil.setBoolean("PANE_CLOSE_TIP_SHOWED_" + DeviceKeyUtils.getDeviceKey(device.getDeviceId()), true);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvFirstShowPaneTip.setVisibility(GONE);
                }
            }, 3000);
        }
    }

    /**
     * Animates this view's height from its current value to 0, and sets it GONE when the animation
     * ends.
     */
    public void hideContainer() {
        animateHide(PaneContainerView.this);
    }

    /**
     * The target height is the screen height, minus three quarters of the screen width, minus 55
     * dp. Example: 2340 × 1080 px at 3× density gives 2340 − 810 − 165 = 1365 px.
     */
    public void showContainer() {
        setVisibility(View.VISIBLE);
        int endPx = ViewAnimUtils.screenHeight - ViewAnimUtils.screenWidth * 3 / 4 - ViewAnimUtils.dpToPx(55);
        LogUtil.d(TAG, "showContainer, endPx=" + endPx);
        ValueAnimator slideAnimator = createSlideAnimator(PaneContainerView.this, 0, endPx);
        slideAnimator.start();
    }
    /**
     * Maps a 0–360 direction onto the cover's left edge, clamped to [start, end − cover width].
     * Example: start 100, end 820, cover 200 wide. Direction 90 gives 100 + 720 × 90 / 360 = 280,
     * which is kept. Direction 350 gives 800, clamped to 620. Values at or below start give start.
     */
    @Override
    public void onPanoDirection(int direction, final int startAngle) {
        LogUtil.d(TAG, "onDirection()");
        int rotateTo = panoStartAngle + (int)((float)(panoEndAngle - panoStartAngle) * direction / 360f);
        int tmp = rotateTo >panoStartAngle?rotateTo<=panoEndAngle -coverOverall.getWidth() ? rotateTo: panoEndAngle-coverOverall.getWidth(): panoStartAngle;
        coverOverall.setX(tmp);
        panoRotation = startAngle;
    }

    /**
     * The tip replaces the cover only while the cover is not GONE, so a second tip cannot
     * overwrite the first until hidePanoTip restores the cover.
     */
    @Override
    public void showPanoTip(String tip) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (coverOverall.getVisibility() != View.GONE) {
                    coverOverall.setVisibility(GONE);
                    tvPanoLoading.setText(tip);
                    tvPanoLoading.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * Only the text currently shown can clear the tip, so a hide for a different text is ignored.
     * tip must not be null.
     */
    @Override
    public void hidePanoTip(String tip) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (tip.equals(tvPanoLoading.getText().toString())) {
                    tvPanoLoading.setVisibility(GONE);
                    coverOverall.setVisibility(VISIBLE);
                }
            }
        });
    }

    @Override
    public void updatePanoStatus(String status) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new PanoStatusRunnable(PaneContainerView.this, status));
    }

    /**
     * The height runs from the current height to 0, and GONE is set only at the end so the view
     * stays visible during the slide.
     */
    private void animateHide(final View view) {
        ValueAnimator slideAnimator = createSlideAnimator(view, view.getHeight(), 0);
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(GONE);
            }
        });
        slideAnimator.start();
    }

    /**
     * Drives the view's layout height from start to end, setting the LayoutParams again on each
     * frame so that layout reruns. No duration is set here, so ValueAnimator's default applies.
     */
    private ValueAnimator createSlideAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });

        animator.addListener(new SlideAnimatorListener(PaneContainerView.this));
        return animator;
    }

    @Override
    public void onPanoramaHide() {

    }

    @Override
    public void onPanoramaReady() {

    }
    /**
     * The rocker reports only on state changes, in DIRECTION_4_ROTATE_45 mode, to a
     * DirectionCallback that holds this device and the night flag.
     */
    @Override
    public void bindRocker(boolean isNight, Device device) {
        verticalRockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        verticalRockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45 , new DirectionCallback(PaneContainerView.this, device, isNight));
    }
    @Override
    public void setDeviceId(String deviceId) {

    }

    @OnClick({R.id.btn_right_frag})
    void onClickRightFrag() {
        showPtzView();
    }

    /**
     * Shows the rocker in place of the panorama strip and makes the left side fragment and tab
     * current.
     */
    @OnClick({R.id.btn_left_frag})
    void onClickLeftFrag() {
        directionRl.setVisibility(View.VISIBLE);
        mRlOverall.setVisibility(View.GONE);
        left_frag.setVisibility(View.VISIBLE);
        btnLeftFrag.setChecked(true);
        rightFrag.setVisibility(View.INVISIBLE);
        btnRightFrag.setChecked(false);
    }


    /**
     * A guide dialog that cannot be cancelled; its OK button only closes it.
     */
    @OnClick(R.id.img_psp_help)
    void onClcikPspHelp() {
        GuideDialogBuilder.create(getContext())
                .setCancelable(false)
                .setImageRes(R.drawable.psp_guide_tip)
                .setPositiveText(R.string.know)
                .setMessage(R.string.psp_guide_detail)
                .setTitle(R.string.psp_guide)
                .setListener(new GuideDialogBuilder.Listener() {
                    @Override
                    public void onPositiveButtonClick() {

                    }
                })
                .show();
    }
    /**
     * Starts adding a preset, and returns at once for viewers who count as shared. The id is the
     * current epoch seconds cast to int; for example, 1234567890 ms gives 1234567. The host then
     * takes a screenshot, and onScreenshotClick asks for the name.
     */
    @OnClick(R.id.img_psp_add)
    void onClickFirstAddPsp() {
        boolean isShare = false;
        if (VelravikApplication.isHostPlatform()) {
            isShare = device == null || DeviceHelper.isShareDevice(device);
        } else {
            isShare = !VelravikApplication.getInstance().isLoginTypeOne();
        }
        if(isShare){
            return;
        }
        isSettingPsp = true;
        pspId = (int) (System.currentTimeMillis() / 1000);
        if (eventCallback != null) {
            eventCallback.onAddPspClick(pspId + "");
        }
        LogUtil.s("Often watch position", "onClickFirstAddPsp");
    }
    /**
     * An offline device only gets a toast. Otherwise a confirm dialog, worded by hasPano, asks the
     * host for a new panorama on confirm. device must be set.
     */
    @OnClick(R.id.overall_draw)
    public void onClickOverallDraw() {
        if (device.getOnlineType() != OnlineType.ONLINE) {
            ToastUtil.show(BaseApplication.appContext, R.string.dev_offline_tip);
            return;
        }
        drawDialog = ConfirmDialog.create(getContext())
                .setCallback(new ConfirmDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        eventCallback.onNewPspImg();
                    }
                });

        drawDialog.setMessageRes(hasPano ? R.string.cover_pano_img : R.string.first_draw_pano_img);
        drawDialog.show();

    }

    /**
     * isShow true means there is no panorama: the no-panorama tip shows, the cover hides and the
     * button offers a new draw. false is the reverse. Viewers who count as shared never see the
     * redraw button.
     */
    private void updateFirstDrawState(boolean isShow) {
        LogUtil.d(TAG, "controlFirstOverDrawShow: isshow =" + isShow + ";path =" + panoPath);
        hasPano = !isShow;
        boolean isShare = false;
        if (VelravikApplication.isHostPlatform()) {
            isShare = device == null || DeviceHelper.isShareDevice(device);
        } else {
            isShare = !VelravikApplication.getInstance().isLoginTypeOne();
        }
        if (isShare) {
            tvOverDraw.setVisibility(View.GONE);
        } else {
            tvOverDraw.setVisibility(View.VISIBLE);
        }

        mTvNoPanoTip.setVisibility(isShow ? VISIBLE : GONE);
        tvNoPanoShareTip.setVisibility(GONE);
        initPanoTouch();
        coverOverall.setVisibility(isShow ? GONE : VISIBLE);
        tvOverDraw.setText(hasPano ? R.string.reset_panorama : R.string.draw_new_panorama);
    }

    /**
     * Acts only while a preset add is pending. It builds a Psp_PspInfo with the pending id and
     * is_set true, and asks for a name prefilled with the path. OK passes the info, name and path
     * to the host and ends the pending state.
     */
    @Override
    public void onScreenshotClick(final String path) {
        if (isSettingPsp) {
            LogUtil.s("Often watch position", "Click the screenshot isSetPsp is true");
            final Psp_PspInfo pspInfo = new Psp_PspInfo();
            pspInfo.setPsp_id(pspId);
            pspInfo.setIs_set(true);

            InputDialog inputDialog = InputDialog.create(getContext())
                    .setCallback(new InputDialog.Callback() {
                        @Override
                        public void onPositiveButtonClick(String input) {
                            eventCallback.onRenamePsp(pspInfo, input, path);
                            isSettingPsp = false;
                        }
                    });
            inputDialog.show();
            inputDialog.setDefaultText(path);

        }

    }

    @Override
    public void onPspCancelClick() {

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Each info is wrapped in a PspPoint and the list is sorted. If the sorted list equals the
     * current one, the method returns early, with no refresh and no event.
     */
    @Override
    public void updatePspList(List<Psp_PspInfo> pspInfos) {
        long start = System.currentTimeMillis();

        ArrayList<PspPoint> pspInfos1 = new ArrayList<>();
        for (int i = 0; i < pspInfos.size(); i++) {
            PspPoint pspPoint = new PspPoint();
            pspPoint.setPsp_pspInfo(pspInfos.get(i));
            pspInfos1.add(pspPoint);
        }
        Collections.sort(pspInfos1);
        if (pspPoints.equals(pspInfos1)) {
            AppLog.info(TAG, "equals: return");
            return;
        } else {
            AppLog.info(TAG, "equals: addall");
            pspPoints.clear();
            pspPoints.addAll(pspInfos1);
        }

        boolean hasExtraEmpty;
        boolean canEdit = false;
        if (VelravikApplication.isHostPlatform()) {
            canEdit = device != null && !DeviceHelper.isShareDevice(device);
        } else {
            canEdit = VelravikApplication.getInstance().isLoginTypeOne();
        }
        hasExtraEmpty = canEdit;
        // an empty entry acts as the "add" slot while fewer than six points exist
        if (pspPoints.size() > 0 && pspPoints.size() < 6 && hasExtraEmpty) {
            PspPoint pspPoint = new PspPoint();
            Psp_PspInfo pspInfo = new Psp_PspInfo();
            pspInfo.setPsp_name("");
            pspPoint.setPsp_pspInfo(pspInfo);
            pspPoints.add(pspPoint);
        }
        // Each branch reports the elapsed time since this method started through
        // SmarthomeManager2.
        if(pspPoints.size() == 0){
            pspFirstAdd.setVisibility(View.VISIBLE);
            pspRecyclerView.setVisibility(View.GONE);
            llPspMostTip.setVisibility(View.GONE);
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).
                    pluginEvent(VelravikApplication.getInstance().getCloudToken(), "1007", 0, System.currentTimeMillis() - start, "0");
        } else {
            pspFirstAdd.setVisibility(View.GONE);
            pspRecyclerView.setVisibility(View.VISIBLE);
            // The most-tip line is made visible only for viewers who can edit.
            if(canEdit){
                llPspMostTip.setVisibility(View.VISIBLE);
            }
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).
                    pluginEvent(VelravikApplication.getInstance().getCloudToken(), "1007", 1, System.currentTimeMillis() - start, "1 " + pspPoints.size() + "");
        }
        AppLog.info(TAG, "onGetPspPoint: notifyDataSetChanged");
        pspAdapter.notifyDataSetChanged();

    }
    /**
     * Sets the url on every point with a matching id, in place; this method does not notify the
     * adapter.
     */
    @Override
    public void setPspImgUrl(int psp_id, String url) {
        for (int i = 0; i < pspPoints.size(); i++) {
            if (pspPoints.get(i).getPsp_pspInfo().getPsp_id() == psp_id) {
                pspPoints.get(i).setImgUrl(url);
            }
        }
    }
    /**
     * 点击重绘
     */

    @OnClick(R.id.tv_overall_first_draw)
    void onClickOverFirstDraw() {
        // The same confirm flow as onClickOverallDraw, started from the redraw text button.
        if (device.getOnlineType() != OnlineType.ONLINE) {
            ToastUtil.show(BaseApplication.appContext, R.string.dev_offline_tip);
            return;
        }
        drawDialog = ConfirmDialog.create(getContext())
                .setCallback(new ConfirmDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        eventCallback.onNewPspImg();

                    }
                });

        drawDialog.setMessageRes(hasPano ? R.string.cover_pano_img : R.string.first_draw_pano_img);
        drawDialog.show();

    }

    /**
     * Viewers who count as shared get no guide here, because setDevice turned this line into the
     * no-preset text for them.
     */
    @OnClick(R.id.psp_tip1)
    void onClickPspTip1() {
        boolean isShare = false;
        if (VelravikApplication.isHostPlatform()) {
            isShare = device == null || DeviceHelper.isShareDevice(device);
        } else {
            isShare = !VelravikApplication.getInstance().isLoginTypeOne();
        }
        if (isShare){
            return;
        }
        GuideDialogBuilder.create(getContext())
                .setCancelable(false)
                .setImageRes(R.drawable.psp_guide_tip)
                .setPositiveText(R.string.know)
                .setMessage(R.string.psp_guide_detail)
                .setTitle(R.string.psp_guide)
                .setListener(new GuideDialogBuilder.Listener() {
                    @Override
                    public void onPositiveButtonClick() {

                    }
                })
                .show();
    }

    /**
     * The cruise guide, with the same dialog setup as the preset guide.
     */
    @OnClick(R.id.psp_tip2)
    void onClickPspTip2() {
        GuideDialogBuilder.create(getContext())
                .setCancelable(false)
                .setImageRes(R.drawable.cruise_guide_tip)
                .setPositiveText(R.string.know)
                .setMessage(R.string.cruise_guide_detail)
                .setTitle(R.string.curise_guide)
                .setListener(new GuideDialogBuilder.Listener() {
                    @Override
                    public void onPositiveButtonClick() {

                    }
                })
                .show();
    }

    /** The live screen opens and closes the pane, on its pan-tilt or its preset page. */
    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showPtz() {
        showPtzFromRight();
    }

    /**
     * showPsp switches the parents through showPspView, unlike showPspFromLeft, which moves only
     * the side tabs.
     */
    public void showPsp() {
        showPspView();
    }

    /** The camera turned: no preset stays picked. */
    public void setPtzState(PTZ ptz) {
        onPtzReleased(ptz);
    }

    /**
     * Same effect as setPtzState: the preset selection is dropped.
     */
    public void showPtzState(PTZ ptz) {
        onPtzReleased(ptz);
    }
}
