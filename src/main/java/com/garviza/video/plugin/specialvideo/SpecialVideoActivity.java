/*
 * Drives a live-video screen for a single device: it reads the device id from the launch extras,
 * builds the account, AI-protocol and terms presenters, and then hosts a video fragment. Startup
 * runs onCreate, then obtainHostData, then checkTermServiceAgreed, and after that moves through
 * presenter callbacks (token, AI agreement, device lookup). Those callbacks meet in getCameraList
 * or getPlugDeviceInfo, and device lookup finally reaches prepareVideo. Shared state includes
 * deviceUuid, currentFragment, orientation, paused and loadingTimer, plus app-wide values on
 * VelravikApplication such as the AI-protocol flag, third-cloud token, user role and current
 * device id. The rotation observer and orientation listener live from onStart to onStop, and two
 * broadcast receivers live from onCreate to onDestroy. Most branches differ by the isFlavorHuaWei
 * and isFlavorHaique checks.
 */
package com.garviza.video.plugin.specialvideo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.VelravikApplication;
import app.TraceLogger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.config.PluginConfig;
import com.garviza.foundation.log.AppLog;
import com.garviza.foundation.util.StringMasker;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.aiprotocal.AIProtocolPresenter;
import com.garviza.video.plugin.c314.aiprotocal.AIProtocolView;
import com.garviza.video.plugin.c314.cache.CacheManager;
import com.garviza.video.plugin.c314.device.DeviceModel;
import com.garviza.video.plugin.c314.display.WindowHelper;
import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter.PlayerMode;
import com.garviza.video.plugin.c314.setting.ai.SettingAIActivityDZ01;
import com.garviza.video.plugin.setting.activity.BindDeviceOfflineActivity;
import com.garviza.video.plugin.c314.widget.UpdateTipDialog;
import com.velravik.cloud.util.PaymentPrefs;
import com.velravik.libanalytics.crash.XCrashHandlerUtils;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.v5.GetActivityServiceListResult;
import com.velravik.sdk.cloud.v5.promotions.PromotionDBManager;
import com.velravik.sdk.device.helper.SdRepairHelper;
import com.velravik.sdk.device.service.request.CreateConnRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.zendanor.video.account.activity.BindAccActivity;
import com.zendanor.video.account.activity.DevAddByOtherActivity;
import com.zendanor.video.auth.presenter.AccountPresenter;
import com.zendanor.video.agreement.presenter.DefaultToSChecker;
import com.zendanor.video.auth.terms.PrivacyDialog;
import com.zendanor.video.auth.terms.TermsUpdateDialog;
import com.zendanor.video.agreement.presenter.ToSChecker;
import com.zendanor.video.agreement.presenter.VoipEventListener;
import com.zendanor.video.auth.view.AccountView;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.device.videotype.BaseVideoFragment;
import com.zendanor.video.cache.SettingsStore;
import com.zendanor.video.camera.model.ProductModel;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.device.activity.AlarmRecordVideoActivity;
import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.loading.LoadingDialog;
import com.zendanor.video.message.MsgPicActivity;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.token.TokenStore;
import com.zendanor.video.util.ExitUtil;
import com.zendanor.video.util.ToastUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class SpecialVideoActivity extends BaseActivity implements AccountView, AIProtocolView, VoipEventListener {
    public static final String ERROR_CODE_PRIMARY = "-22001";
    public static final String ERROR_CODE_SECONDARY = "-33002";
    private static final String TAG = "SpecialVideoActivity";
    public static final String EXTRA_HAS_NEW_VERSION = "hasDeviceNewVersion";
    public static final String EXTRA_SDK_VERSION = "sdkVersion";
    /**
     * Timeout in milliseconds, 30 s, passed together with 1000 to each HmsCodeCountDownTimer that
     * startLoadingTimer creates.
     */
    private static final int LOADING_TIMEOUT = 30000;
    public static final String EXTRA_ROOM_LIST = "roomList";
    public static final String EXTRA_MAC = "mac";
    public static final String EXTRA_UUID = "uuid";

    public static final int STATE_LANDSCAPE = 3;
    public static final int STATE_PORTRAIT = 1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_ERROR = 4;
    public static final int STATE_LOADING = 5;

    public static final String EXTRA_DEVICE_ROOM_NAME = "deviceRoomName";
    public static final String EXTRA_DEVICE_NAME = "deviceName";
    public static final String EXTRA_DEVICE_ID = "deviceId";

    @BindView(R.id.video_main)
    RelativeLayout videoMainRl;
    @BindView(R.id.tv_no_net_tip)
    TextView tvRetry;
    @BindView(R.id.no_net_tip_rl)
    RelativeLayout noNetRl;
    @BindView(R.id.special_video_layout)
    LinearLayout specialVideoLayout;
    @BindView(R.id.ai_tip_rl)
    RelativeLayout aiTipRl;
    TraceLogger traceLogger = TraceLogger.getInstance();
    /**
     * Created in onStart and set back to null in onStop, so every use checks for null first;
     * RotationObserver and the enable/disable helpers switch it according to the system
     * auto-rotation setting.
     */
    OrientationEventListener orientationListener;
    //************************variable********************************

    ToSChecker termsPresenter;
    String lastAccount;
    String deviceUuid;
    AccountPresenter accountPresenter;
    AIProtocolPresenter aiProtocolPresenter;
    protected PromotionDBManager promotionDbManager;
    String thirdCloudToken;
    ConfirmDialog dialog;
    /**
     * True from onPause until onResume; while it is true showLoading shows nothing, and onPause
     * also dismisses any loading dialog already visible.
     */
    boolean paused;
    private int retryCount = 0;
    long loadStartTime;
    /**
     * Null when no countdown exists; startLoadingTimer creates it lazily and cancelLoadingTimer
     * cancels it and clears it, so at most one timer is held at a time.
     */
    private CountDownTimer loadingTimer;
    /**
     * Last orientation applied by applyOrientation, as a Configuration constant; onBackPressed and
     * onResume branch on it, and it starts as portrait to match the portrait request in onCreate.
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * messageReceiver is registered on this activity, while playErrorReceiver is registered on the
     * SDK builder's context; onDestroy unregisters each from the same context it used.
     */
    private OtherActivityReceiver messageReceiver = new OtherActivityReceiver();
    private PluginErrorReceiver playErrorReceiver = new PluginErrorReceiver();
    //********************** variable end ************************

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Null until initView runs, then a SpecialVideoFragment or a SpecialVideoFragment2 depending
     * on DeviceModel.isHashMatchE(); several methods test or cast it to one of those types or to
     * VideoControl.
     */
    private BaseVideoFragment currentFragment;
    List<PlugDevInfo> plugDevices = new ArrayList<>();
    public AlarmMessage pushMessage;
    /**
     * Created on the first onStart and reused on later starts, because onStop only unregisters it.
     */
    RotationObserver rotationObserver;
    /**
     * Both timestamps are taken when the activity object is built; the day-start getters reduce
     * them to local midnight of the same day.
     */
    long createTime = System.currentTimeMillis();
    long lastLoadTime = System.currentTimeMillis();
    /**
     * Guards initView so that the fragment is created and attached at most once; it is read and
     * written inside the synchronized initView.
     */
    private volatile boolean viewInited = false;
    private String cachedAccount;
    private String cachedToken;
    private String cachedState;
    int pendingCount = 0;
    /**
     * Integer.MAX_VALUE until first written; enableOrientationListener sets it to 0 and a back
     * press in landscape sets it to 1.
     */
    int orientationLock = Integer.MAX_VALUE;

    /**
     * Packs the device identity and launch options into one Bundle; the product model is not put
     * in the intent but stored on the application singleton before the start. In this class only
     * EXTRA_UUID is read back, by obtainHostData.
     */
    public static void launch(Context context, String uuid, String deviceId, String deviceName, String deviceRoomName,
                              String[] roomList, String mac, ProductModel deviceModel, String invokeType, String extra,
                              String sdkVersion, boolean hasNewVersion) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        VelravikApplication.getInstance().setProductModel(deviceModel);
        intent.setClass(context, SpecialVideoActivity.class);
        bundle.putString(SpecialVideoActivity.EXTRA_UUID, uuid);
        bundle.putString(EXTRA_DEVICE_NAME, deviceName);
        bundle.putString(EXTRA_DEVICE_ROOM_NAME, deviceRoomName);
        bundle.putStringArray(EXTRA_ROOM_LIST, roomList);
        bundle.putString(EXTRA_DEVICE_ID, deviceId);
        bundle.putString(EXTRA_MAC, mac);
        bundle.putString("invoke_intent", invokeType);
        bundle.putString("extras", extra);
        bundle.putString(EXTRA_SDK_VERSION, sdkVersion);
        bundle.putBoolean(EXTRA_HAS_NEW_VERSION, hasNewVersion);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Turns a play-event broadcast into an onPluginEvent call. Missing extras default to OutTime 0
     * and ErrorType 1, so a broadcast with no ErrorType is handled as a type-1 error and reported.
     */
    class PluginErrorReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String string = intent.getStringExtra("ErrCode");
            long outTime = intent.getLongExtra("OutTime", 0);
            int errorType = intent.getIntExtra("ErrorType", 1);
            onPluginEvent(string, errorType, outTime);
        }
    }

    /**
     * Mirrors the system auto-rotation setting onto orientationListener while the activity is
     * started: the listener is enabled when rotation is on and disabled when it is off.
     */
    private class RotationObserver extends ContentObserver {
        ContentResolver mResolver;

        /**
         * Change callbacks are delivered on the given Handler; onStart builds that Handler on the
         * thread it runs on.
         */
        public RotationObserver(Handler handler) {
            super(handler);
            mResolver = getContentResolver();
        }

        // Start observing the auto-rotation setting
        public void observe() {
            Uri uri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION);
            com.qihoo360.replugin.c.b.a_2.a(com.qihoo360.replugin.b_2.c(), uri, false, this);
        }

        // Stop observing the auto-rotation setting
        public void stopObserving() {
            // Unregisters through the resolver captured in the constructor, so observe must have
            // run for this to undo a registration.
            mResolver.unregisterContentObserver(this);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Follow the user's auto-rotation setting
            if (screenAutoRotationIsOn()) {
                if (SpecialVideoActivity.this.orientationListener != null) {
                    SpecialVideoActivity.this.orientationListener.enable();
                    return;
                }
            }
            if (!screenAutoRotationIsOn()) {
                if (orientationListener != null) {
                    orientationListener.disable();
                }
            }
        }
    }

    /**
     * Any broadcast carrying the series-specific to_other_activity action reruns toOtherActivity,
     * which opens the screen for the pending push message if one exists.
     */
    class OtherActivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.i(TAG, "onReceive");
            toOtherActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.i(TAG, "onCreate" + " " + "LoadTimeTag:       " + (System.currentTimeMillis() - VelravikApplication.loadTime));
        setNavigationStatus();
        setContentView(R.layout.activity_special_video);
        String model = VelravikApplication.getInstance().getAccountName();
        AppLog.i("PLUGINTEST", "SpecialVideoActivity_origin  onCreate: " + model);
        // ButterKnife can bind the views only after setContentView has inflated the layout; the
        // views bound here are used by initNoNetTip right after.
        ButterKnife.bind(this);
        traceLogger.trace("SpecialVideoActivity_origin  onCreate: " + model);
        traceLogger.traceInfo("SpecialVideoActivity_origin  onCreate  " + model);
        // Must precede checkTermServiceAgreed, because it sets deviceUuid and creates the
        // presenters that the check calls.
        obtainHostData();
        initNoNetTip();
        checkTermServiceAgreed();
        // The screen starts locked to portrait, matching the initial value of the orientation
        // field.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Both receivers are registered here and unregistered in onDestroy, which assumes this
        // registration took place.
        registerOtherActivityReceiver();
        registerPlayEventReceiver();

        AppLog.i(TAG, "start setNotification ");
        AppLog.i(TAG, "start status: " + SettingsStore.getInstance(this).getPackageInt("HUAWEI_PUSH_MSG_STATUS", 0));
        thirdCloudToken = VelravikApplication.getInstance().getThirdCloudToken();

       // Crash stacks saved earlier are reported only under this flavor; any exception is logged
       // and swallowed so it cannot stop startup.
       if (VelravikApplication.isFlavorHuaWei()) {
           try {
               XCrashHandlerUtils.getInstance().reportSavedCrashStack();
           } catch (Exception e) {
               AppLog.d(TAG, "onResume, error report saved crash");
           }
        }
    }

    /**
     * Replaces whatever is in the video_main container. commitAllowingStateLoss lets the swap run
     * even after state has been saved, at the cost that the change can be lost if the activity is
     * recreated.
     */
    public void replaceFragment(BaseVideoFragment fragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.video_main, fragment).commitAllowingStateLoss();
    }

    /**
     * The action carries the product-series suffix, so only play events for this series arrive.
     * The receiver is registered on the SDK builder's context, and onDestroy must unregister it
     * from that same context.
     */
    private void registerPlayEventReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("plugin_event_play-" + PluginConfig.productSeries);
        Velravik.get().getBuilder().getContext().registerReceiver(playErrorReceiver, intentFilter);
    }

    @SuppressLint("NewApi")
    final boolean screenAutoRotationIsOn() {
        boolean enabled = false;
        try {
            enabled = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
        } catch (Settings.SettingNotFoundException e) {
            AppLog.d("ScreenRotation", "screenAutoRotationIsOn read error");
        }
        return enabled;
    }

    /**
     * Registered on this activity's own context, unlike the play-event receiver.
     */
    private void registerOtherActivityReceiver() {
        AppLog.i("plugin-push", "registerReceiverOtherAc ");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("to_other_activity-"+ PluginConfig.productSeries);
        registerReceiver(messageReceiver, intentFilter);
    }

    /**
     * Shows a modal dialog with a single confirm button and no cancel button; touching outside
     * does not close it, so RoleErrorListener handles the only way out.
     */
    @Override
    public void onOpenFailed() {
        String string = getString(R.string.open_fail);
        dialog = ConfirmDialog.create(this).setCancelVisible(false).setOnDialogClickListener(new RoleErrorListener(this));
        dialog.setMessage(string);
        dialog.setConfirmTextRes(R.string.know);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Disables the listener only when auto-rotation is off; with rotation on, the listener stays
     * as it is.
     */
    public void disableOrientationListener() {
        boolean autoRotationOn = screenAutoRotationIsOn();
        if (!autoRotationOn) {
            OrientationEventListener orientationEventListener = orientationListener;
            if (orientationEventListener != null) {
                orientationEventListener.disable();
            }
        }
    }


    /**
     * Enables the listener only when auto-rotation is on, but resets orientationLock to 0 in every
     * case.
     */
    public void enableOrientationListener() {
        boolean autoRotationOn = screenAutoRotationIsOn();
        if (autoRotationOn) {
            if (orientationListener != null) {
                orientationListener.enable();
            }
        }
        orientationLock = 0;
    }

    /**
     * Swaps the video area for the no-network tip; onGetPlugDevice and onGetPlugDeviceIsMy swap
     * them back.
     */
    @Override
    public void onNetError() {
        AppLog.d(TAG, "onNetError");
        noNetRl.setVisibility(View.VISIBLE);
        videoMainRl.setVisibility(View.GONE);
    }

    /**
     * Whether the installed version code is at least 2000132800
     *
     * @return
     */
    public boolean isAppVersionSupported() {
        try {
            int version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            if (version < 2000132800) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup is only printed, and the method then falls through to true.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Lets the video fragment consume touch events first
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a SpecialVideoFragment is asked. When it returns true, the event is consumed here
        // and never reaches the view hierarchy.
        if (currentFragment instanceof SpecialVideoFragment) {
            if (((SpecialVideoFragment) currentFragment).needInterceptTouch(ev)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Even when the AI-protocol query fails, loading goes on by the same route as onAcceptSuccess,
     * but the app-wide AI flag is left untouched.
     */
    @Override
    public void onQueryFailed() {
        AppLog.i("RemoteControlService", "loading-dingwei SpecialVideoActivity_origin onOpenAIprotocolFail ");

        showLoading();

        if (VelravikApplication.isFlavorHuaWei()) {
            getCameraList();
        } else {
            accountPresenter.getPlugDeviceInfo(1, deviceUuid, VelravikApplication.getInstance().getDeviceName());
        }
    }

    @Override
    public void onAcceptSuccess() {
        AppLog.i("RemoteControlService", "loading-dingwei SpecialVideoActivity_origin onOpenAIprotocolSuccess ");

        // Sets the AI protocol as opened app-wide before loading continues, so later
        // onGetVelravikToken calls skip the AI query.
        VelravikApplication.getInstance().setAiProtocolOpened(true);

        showLoading();

        if (VelravikApplication.isFlavorHuaWei()) {
            getCameraList();
        } else {
            accountPresenter.getPlugDeviceInfo(1, deviceUuid, VelravikApplication.getInstance().getDeviceName());
        }
    }

    @Override
    public void onInitView() {
        // deviceUuid is refreshed from the application's current device id instead of being kept
        // from the launch extra.
        deviceUuid = VelravikApplication.getInstance().getCurrentDeviceId();
        AppLog.i(TAG, "onInitView");

        // The pushed alarm opens 300 ms later on the Handler of the calling thread.
        new Handler().postDelayed(new ToOtherActivityRunnable(this), 300);
        // Resets the flag that onResume and onNewIntent check, so those reload paths run again
        // only after something sets it back to 1.
        SettingsStore.getInstance(this).setPackageInt("need_to_messageActivity", 0);
    }

    /**
     * Repeats the same flavor split used after AI agreement: either the camera list or a
     * plug-device lookup for deviceUuid.
     */
    @Override
    public void onReloadDevice() {
        if (VelravikApplication.isFlavorHuaWei()) {
            getCameraList();
        } else {
            accountPresenter.getPlugDeviceInfo(1, deviceUuid, VelravikApplication.getInstance().getDeviceName());
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLog.d(TAG, "onConfigurationChanged" + " " + "newConfig.orientation=" + newConfig.orientation + ",mOrientation" + this.orientation);
        // Only the orientation field of the new configuration is used; other configuration changes
        // reach applyOrientation as no-ops whenever the orientation has not changed.
        applyOrientation(newConfig.orientation);

    }

    /**
     * Acts only on a real change. Landscape hides the system bars and the portrait tips, and
     * portrait restores both. Any other value, such as ORIENTATION_UNDEFINED, is still stored but
     * leaves the UI as it was.
     */
    private void applyOrientation(int newOrientation) {
        if (newOrientation != orientation) {
            if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                hideBottomUIMenu();
                findViewById(R.id.ll_portrait_tips).setVisibility(View.GONE);
            } else if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                showBottomUIMenu();
                findViewById(R.id.ll_portrait_tips).setVisibility(View.VISIBLE);
            }
            orientation = newOrientation;
        }
    }

    /**
     * Clears the immersive flags set by hideBottomUIMenu and then reapplies setNavigationStatus,
     * the same call onCreate makes before the layout is set.
     */
    protected void showBottomUIMenu() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);//显示UI
        AppLog.i(TAG, "showBottomUIMenu, is timeAxis");
        setNavigationStatus();
    }

    /**
     * Hides the system bars, immersive on API 21 and above
     *
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void hideBottomUIMenu() {
        // Below JELLY_BEAN nothing changes; from JELLY_BEAN up to before LOLLIPOP only the status
        // bar is hidden. With IMMERSIVE_STICKY, a swipe shows the bars only for a moment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }

    }

    /**
     * Listen onKeyDown event
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // In portrait, back does one of three things: it asks for confirmation while talking or
        // recording, it lets the fragment handle the press, or it logs the user out and exits the
        // whole app. In landscape, back only returns to portrait.
        if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (currentFragment != null && currentFragment instanceof VideoControl) {

                // While talking or recording, a yes/no dialog appears and LogoutDialogListener
                // decides what happens next; if both are true, the talking message is the one
                // shown.
                if ((((VideoControl) currentFragment).isTalking()) || ((VideoControl) currentFragment).isRecording()) {
                    dialog = ConfirmDialog.create(this).setCancelTextRes(R.string.no).setConfirmTextRes(R.string.yes).setOnDialogClickListener(new LogoutDialogListener(this));
                    if (((VideoControl) currentFragment).isTalking()) {
                        dialog.setMessageRes(R.string.talk_break_tip);
                    } else if (((VideoControl) currentFragment).isRecording()) {
                        dialog.setMessageRes(R.string.record_break_tip);
                    }
                    dialog.show();
                } else {
                    // The fragment gets the back press first; a true result means it consumed the
                    // press and the app stays open.
                    if (currentFragment.onBackPressedHandled()) {
                        return;
                    }
                    AppLog.i(TAG, "onBackPressed1 erro !");
                    AppLog.i(TAG, "onBackPressed1 erro !");
                    // The cached user is marked logged out before the process-wide exit.
                    UserCache.getCache().getUser().setLogin(false);
                    ExitUtil.exitApp();
                }
            } else {
                AppLog.i(TAG, "onBackPressed2 erro !");
                AppLog.i(TAG, "onBackPressed2 erro !");
                // Without a fragment that implements VideoControl, such as before initView, back
                // goes straight to logout and exit.
                UserCache.getCache().getUser().setLogin(false);
                ExitUtil.exitApp();
            }

        } else {
            //横屏显示监控页面需要在手动旋转屏幕的设备上进行请求旋转
            disableOrientationListener();
            // Requests portrait, and orientationLock becomes 1 to show that the rotation came from
            // a back press; the configuration change then restores the bars and tips through
            // applyOrientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            orientationLock = 1;
        }
    }

    @OnClick(R.id.tv_open_ai)
    void onClickOpenAi() {
        // Hides the AI tip, then shows the AI privacy dialog; the tip stays hidden even if that
        // dialog is left without agreeing.
        aiTipRl.setVisibility(View.GONE);
        showAiPrivacyDialog();
    }

    @OnClick(R.id.tv_no_net_tip)
    void onClickRetry() {
        // Reruns the whole account path from the start; the initView call inside it returns at
        // once if the fragment was already created.
        initAccount("onClickRetry");
    }

    @OnClick(R.id.tv_skip_ai)
    void onClickSkipAi() {
        aiTipRl.setVisibility(View.GONE);
        // Persisting 1 makes every later showAgreementState skip the AI tip and go straight to
        // loading.
        SettingsStore.getInstance(this).setPackageInt("AGREE_AI_SERVICE", 1);
        // Loading then continues exactly as it does after acceptance, but the app-wide AI flag is
        // not set here.
        showLoading();
        if (VelravikApplication.isFlavorHuaWei()) {
            getCameraList();
        } else {
            accountPresenter.getPlugDeviceInfo(1, deviceUuid, VelravikApplication.getInstance().getDeviceName());
        }
    }

    @Override
    public void onGetVelravikToken(String token) {
        // The token is masked with LogUtil.fuzzy before it goes to the trace log.
        traceLogger.trace("SpecialVideoActivity_origin onGetVelravikToken   third_cloud_token: " + LogUtil.fuzzy(token));
        thirdCloudToken = token;
        // Stores 1 under UPDATE_RELOGIN plus the account name, the same write initAccount makes on
        // its pre-auth path.
        SettingsStore.getInstance(this).setInt("UPDATE_RELOGIN" + VelravikApplication.getInstance().getAccountName(), 1);
        AppLog.w(TAG, "MainLiveVideoActivity:  initAccount end getVelravikToken time = " + System.currentTimeMillis());

        AppLog.w(TAG, "MainLiveVideoActivity:  initAccount before getAIprotocolState time = " + System.currentTimeMillis());
        // If the AI protocol is already open, only this flavor loads the camera list here and
        // other flavors start nothing more. Otherwise the AI state is queried, and the answer
        // comes back through the AIProtocolView callbacks.
        if (VelravikApplication.getInstance().isAiProtocolOpened()) {
            if (VelravikApplication.isFlavorHuaWei()) {
                getCameraList();
            }

        } else {
            aiProtocolPresenter.getAIProtocolState();
        }
    }

    @Override
    public void onErrorGetVelravikToken(String error) {
        AppLog.i(TAG, "onErrorGetVelravikToken erro !" + error);
        traceLogger.trace("SpecialVideoActivity_origin onErrorGetVelravikToken erro !");
        // The app context is used for the toast because the app exits right after.
        ToastUtil.show(BaseApplication.appContext, getString(R.string.get_hmscode_failed));

        if (VelravikApplication.isFlavorHuaWei()) {
            // Reports plugin event 1004 with level 1 for the current device, under this flavor
            // only, and then exits the app without retrying.
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAidlToken()).pluginEvent(VelravikApplication.getInstance().getCurrentDeviceId(), "1004", 1);
        }
        ExitUtil.exitApp();
    }

    @Override
    public void onNoPermission() {
        // Same single-button modal pattern as onOpenFailed; DeviceShareErrorListener handles the
        // only way out.
        dialog = ConfirmDialog.create(this).setCancelVisible(false).setOnDialogClickListener(new DeviceShareErrorListener(this));
        dialog.setMessageRes(R.string.no_permission);
        dialog.setConfirmTextRes(R.string.know);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onBindDeviceOffline() {
        BindDeviceOfflineActivity.launch(this);
    }

    @Override
    public void onReGetVelravikToken() {
        AppLog.d(TAG, "onReGetVelravikToken");
        if (VelravikApplication.isFlavorHuaWei()) {
            forceInitAccount();
        }
    }

    @Override
    public void onGetPlugDevice(Device device) {

        // The device alias is overwritten with the host-supplied device name before the video area
        // is shown and playback is prepared.
        device.setAlias(VelravikApplication.getInstance().getDeviceName());
        videoMainRl.setVisibility(View.VISIBLE);
        noNetRl.setVisibility(View.GONE);

        prepareVideo();

    }

    @Override
    public void onNeedBindAccount(String s1) {
        BindAccActivity.launch(this, BindAccActivity.REQUEST_BIND_ACC);
    }

    @Override
    public void onGetPlugDeviceIsMy(Device device) {
        AppLog.d("SpecialVideoActivity", "initAccount onGetPlugDeviceIsMy" + " " + "LoadTimeTag:       " + (System.currentTimeMillis() - VelravikApplication.loadTime));

        AppLog.d(TAG, "MainLiveVideoActivity:  initAccount end getPlugDeviceInfo time = " + System.currentTimeMillis());
        // When the invoke intent is invoke_ai_control, the AI settings screen for this device is
        // opened and ExitUtil.exitApp is called; any other or empty invoke intent goes straight on
        // to playback.
        if (!TextUtils.isEmpty(VelravikApplication.getInstance().getInvokeIntent())) {
            if (VelravikApplication.getInstance().getInvokeIntent().equals("invoke_ai_control")) {
                SettingAIActivityDZ01.start(this, device.getDeviceId());
                AppLog.i(TAG, "onGetPlugDeviceIsMy erro !");
                traceLogger.trace("SpecialVideoActivity_origin  onGetPlugDeviceIsMy  SettingAIActivity.startActivity");
                ExitUtil.exitApp();
            }
        }
        traceLogger.trace("SpecialVideoActivity_origin  onGetPlugDeviceIsMy");
        AppLog.i(TAG, "onGetPlugDeviceIsMy ");
        device.setAlias(VelravikApplication.getInstance().getDeviceName());
        videoMainRl.setVisibility(View.VISIBLE);
        noNetRl.setVisibility(View.GONE);

        prepareVideo();

    }

    @Override
    public void onErrorGetPlugDevice(String error) {
        AppLog.w(TAG, "onErrorGetPlugDevice error:" + error);
        traceLogger.trace("SpecialVideoActivity_origin onErrorGetPlugDevice erro !");
        // The raw error string from the presenter is shown to the user, and then the app exits.
        ToastUtil.show(this, error);
        ExitUtil.exitApp();
    }

    @Override
    public void onDeviceAddedByOther(String s, boolean b) {
        DevAddByOtherActivity.launch(this, s, b);
    }

    @Override
    public void onStartLoad() {

    }

    @Override
    public void onFinishLoad() {

    }


    /**
     * Does nothing when the device is not in DeviceCache. Otherwise it asks the device SDK to
     * create a connection of type 0 before playback, and both the response and any error go to
     * subscribers that receive this activity.
     */
    private void preConnect(String deviceUid) {
        Device device = DeviceCache.getInstance().getDevice(deviceUid);
        if (device != null) {
            CreateConnRequest request = new CreateConnRequest();
            request.setType(0);
            LogUtil.s(TAG, "preConnect, dev=" + LogUtil.fuzzy(deviceUid));
            Velravik.get().getDeviceSdk().command().createConn(device.getCmdDeviceInfo(), request)
                    .subscribe(new EmptyResponseSubscriber(this), new ErrorIgnoreSubscriber(this));
        }
    }

    public void prepareVideo() {
        // Steps run in this order: pre-connect, start video, then fetch the pay web servers.
        // currentFragment is cast to VideoControl, so every fragment initView creates must
        // implement it; with no fragment yet, only the pre-connect and the pay request run.
        preConnect(deviceUuid);
        if (currentFragment != null) {
            ((VideoControl) currentFragment).startVideo();
        }

        requestPayWebServers();
    }

    /**
     * Request PayWebServers unless they are already available.
     */
    private void requestPayWebServers() {

        if (PaymentPrefs.getInstance().isWebServerCached()) {

        } else {
            // The request asks with arguments 1, 1 and 2. Its result is handled on the main thread
            // by PayWebServersCallback, and any error goes to ErrorIgnoreSubscriber.
            Velravik.get().getCloudService().getPayWebServers(1, 1, 2).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new PayWebServersCallback(this), new ErrorIgnoreSubscriber(this));
        }
    }

    /**
     * Returns the first encoder that supports the given MIME type.
     */
    private static MediaCodecInfo selectCodec(String mimeType) {
        // Scans codecs in list order and returns the first encoder whose types match, or null if
        // none does; for example, "VIDEO/AVC" matches a codec listing "video/avc" because the
        // comparison ignores case.
        int codecCount = MediaCodecList.getCodecCount();
        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder()) {
                String[] supportedTypes = codecInfo.getSupportedTypes();
                for (int j = 0; j < supportedTypes.length; j++) {
                    if (supportedTypes[j].equalsIgnoreCase(mimeType)) {
                        return codecInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Two paths. Without a verified pre-auth, the cache is cleared, and on the HuaWei flavor the
     * 30 s loading timer starts and the service is bound to fetch a code. With a verified
     * pre-auth, its token becomes the third-cloud token, the UPDATE_RELOGIN flag for the account
     * is set to 1, and loading continues with either the camera list or the AI protocol query
     * (in the other flavors, the camera's lookup and the AI protocol query together).
     */
    final void initAccount(String auth) {
        AppLog.d(TAG, "initAccount" + " : " + auth);
        traceLogger.trace("SpecialVideoActivity initAccount ");
        traceLogger.traceInfo("SpecialVideoActivity initAccount ");
        // Under this flavor the fragment is built first, so currentFragment already exists when a
        // later callback reaches prepareVideo.
        if (VelravikApplication.isFlavorHuaWei()) {
            AppLog.d(TAG, "initAccount initView");
            initView();
        }

        // The stored pre-auth state alone picks the path: a fresh bind to get a code, or reuse of
        // the saved pre-auth token.
        boolean preAuthVerified = TokenStore.getInstance().isPreAuthVerified();
        AppLog.d(TAG, "initAccount, verify=" + preAuthVerified);

        // Loading is shown on both paths; showLoading does nothing while the activity is paused.
        showLoading();

        if (!preAuthVerified) {
            AppLog.d(TAG, "initAccount clearCache");

            // Cached data is cleared only when the pre-auth is not verified, before any new token
            // is requested.
            CacheManager.getInstance().clear();
            if (VelravikApplication.isFlavorHuaWei()) {
                AppLog.i(TAG, "initAccount, isFlavorHuaWei start timer");
                AppLog.d(TAG, "initAccount" + " " + "LoadTimeTag:       " + (System.currentTimeMillis() - VelravikApplication.loadTime));
                // The countdown starts before the service bind, so the timeout also covers the
                // bind itself.
                startLoadingTimer();

                long mBeginTime = System.currentTimeMillis();
                // The bind start time is recorded both on the application and in mBeginTime, which
                // is handed to HmsGetCodeCallback.
                VelravikApplication.getInstance().setBindServiceTime(System.currentTimeMillis());

                //start bind
                AppLog.d("open-speed", "begin bindService getHmsCode getAidlToken: " + VelravikApplication.getInstance().getAidlToken());
                SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAidlToken()).bindService(BaseApplication.appContext, "com.garviza.video.plugin", new HmsGetCodeCallback(this, mBeginTime));
            }
        } else {
            AppLog.i(TAG, "initAccount, isFlavorHaique");


            // Copies the pre-auth token onto the application first, then reads it back into the
            // field, so both hold the same value.
            VelravikApplication.getInstance().setThirdCloudToken(TokenStore.getInstance().getPreAuthToken());

            thirdCloudToken = VelravikApplication.getInstance().getThirdCloudToken();
            traceLogger.trace("SpecialVideoActivity onGetVelravikToken   third_cloud_token: " + LogUtil.fuzzy(thirdCloudToken));
            SettingsStore.getInstance(this).setInt("UPDATE_RELOGIN" + VelravikApplication.getInstance().getAccountName(), 1);

            AppLog.w("SpecialVideoActivity", "verifyPreAuthInfo success and preauth");

            if (VelravikApplication.isFlavorHuaWei()) {
                if (VelravikApplication.getInstance().isAiProtocolOpened()) {
                    getCameraList();
                } else {
                    aiProtocolPresenter.getAIProtocolState();
                }
            } else {
                // Other flavors start the device lookup and the AI query together, without waiting
                // for either one to finish.
                accountPresenter.getPlugDeviceInfo(1, deviceUuid, VelravikApplication.getInstance().getDeviceName());
                aiProtocolPresenter.getAIProtocolState();
            }
        }
    }

    /**
     * This method is private and is called only from onReGetVelravikToken, and only on the HuaWei
     * flavor. It rebinds the service unconditionally, without the pre-auth check.
     */
    private void forceInitAccount() {
        initView();
        AppLog.i(TAG, "forceInitAccount");
        traceLogger.trace("SpecialVideoActivity forceInitAccount");
        showLoading();
        // Cancelling first clears the field, so startLoadingTimer builds a new timer and the
        // timeout starts again from the full 30 s.
        cancelLoadingTimer();
        startLoadingTimer();
        // Binds with HiLinkBindCallback instead of the HmsGetCodeCallback that initAccount uses.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAidlToken()).bindService(BaseApplication.appContext, "com.garviza.video.plugin", new HiLinkBindCallback(this));
    }

    private void initNoNetTip() {
        AppLog.i(TAG, "showVideoState initNoNetTip");
        String noNetTip = getString(R.string.no_net);
        // The retry word is wrapped in a font tag so that Html.fromHtml shows it in colour after
        // the plain no-network text; the whole TextView responds to taps through onClickRetry.
        String retry = "<font color=\"#007dff\">" + getString(R.string.retry) + "</font>";
        String text = noNetTip + retry;
        tvRetry.setText(Html.fromHtml(text));
    }

    private void checkTermServiceAgreed() {
        AppLog.i(TAG, "checkTermServiceAgreed");
        // Under the Haique flavor the terms check is skipped: the view is built, and the device
        // lookup and AI query start at once.
        if (VelravikApplication.isFlavorHaique()) {
            initView();
            accountPresenter.getPlugDeviceInfo(1, deviceUuid, VelravikApplication.getInstance().getDeviceName());
            aiProtocolPresenter.getAIProtocolState();

        } else {
            AppLog.i(TAG, "checkTermServiceAgreed checkTermsStatus");
            // The owner flag is true only when the app-wide user role is exactly "owner"; a null
            // role counts as not owner, and TosStatusListener receives the result.
            termsPresenter.checkTermsStatus(deviceUuid, "owner".equals(VelravikApplication.getInstance().getUserRole()),
                    new TosStatusListener(this));
        }
    }

    @Override
    public void showAgreementState(boolean hasPrivacyAgreed) {
        // AGREE_AI_SERVICE is 0 by default and becomes 1 when onClickSkipAi runs. With 0, an
        // agreed privacy opens AI and loads, while a refusal hides loading and shows the AI tip
        // for the user to choose. With 1, loading goes on regardless and the AI flag simply copies
        // hasPrivacyAgreed.
        if (SettingsStore.getInstance(this).getPackageInt("AGREE_AI_SERVICE", 0) == 0) {
            if (hasPrivacyAgreed) {
                VelravikApplication.getInstance().setAiProtocolOpened(true);

                AppLog.i(TAG, "MainLiveVideoActivity:  initAccount end getAIprotocolState time = " + System.currentTimeMillis());
                AppLog.i(TAG, "MainLiveVideoActivity:  initAccount before getPlugDeviceInfo time = " + System.currentTimeMillis());
                if (VelravikApplication.isFlavorHuaWei()) {
                    getCameraList();
                }
            } else {
                AppLog.i("RemoteControlService", "loading-dingwei SpecialVideoActivity_origin onGetAIprotocolState ");

                hideLoading();

                // Loading is hidden so the tip is visible; the flow now waits for onClickOpenAi or
                // onClickSkipAi.
                aiTipRl.setVisibility(View.VISIBLE);
            }
        } else {

            if (VelravikApplication.isFlavorHuaWei()) {
                getCameraList();
            }

            VelravikApplication.getInstance().setAiProtocolOpened(hasPrivacyAgreed);
        }
    }

    @Override
    public void onGetActivityService(GetActivityServiceListResult.ActivityService service) {

    }

    @Override
    public void onSdStateResult(boolean flag) {

    }

    @Override
    public void onTermOfServiceVersionChanged(String v, String newVersion, String d) {
        AppLog.i(TAG, "onTermOfServiceVersionChanged v=" + v + ", nv=" + newVersion + ", d=" + StringMasker.mask(d));
        // Nothing is shown while the activity is paused, and the change is not stored for later.
        if (isActivityPaused()) {
            AppLog.d(TAG, "onTermOfServiceVersionChanged, activity paused, skip dialog");
            return;
        }
        // The dialog appears only when both versions are non-empty, different, and v is not the
        // literal "current". For example, v "1" with newVersion "2" shows it, while v "current"
        // never does.
        if (!TextUtils.isEmpty(v) && !TextUtils.isEmpty(newVersion) && !TextUtils.equals(v, newVersion)
                && !TextUtils.equals(v, "current")) {
            AppLog.d(TAG, "onTermOfServiceVersionChanged, show updated dialog v=" + v + ", nv=" + newVersion
                    + ", d=" + StringMasker.mask(d));
            TermsUpdateDialog updateTosDialog = TermsUpdateDialog.create(this);
            updateTosDialog.setCanceledOnTouchOutside(false);
            updateTosDialog.setOnCancelListener(new TermsDialogCancelListener(this));
            // Agreeing passes d and newVersion to UpdateTosDialogListener, and cancelling goes to
            // the shared TermsDialogCancelListener.
            updateTosDialog.setOnAgreeListener(new UpdateTosDialogListener(this, d, newVersion)).show();
        }
    }

    final void showPrivacyAgreeDialog(String agreeKey, String agreeTarget) {
        PrivacyDialog updateTosDialog = PrivacyDialog.create(this);
        updateTosDialog.setCanceledOnTouchOutside(false);
        updateTosDialog.setOnCancelListener(new TermsDialogCancelListener(this));
        // The agree key and target go to TermServiceDialogListener; touching outside does not
        // close the dialog, and cancel goes to TermsDialogCancelListener.
        updateTosDialog.setOnAgreeListener(new TermServiceDialogListener(this, agreeKey, agreeTarget)).show();

    }

    private void showAiPrivacyDialog() {
        final PrivacyDialog updateTosDialog = PrivacyDialog.create(this);
        updateTosDialog.setCanceledOnTouchOutside(false);
        // Unlike the other privacy dialogs here, no cancel listener is set; the content is
        // replaced with the AI privacy text, and agreeing goes to AiPrivacyDialogListener.
        updateTosDialog.setContentRes(R.string.ai_privacy).setOnAgreeListener(new AiPrivacyDialogListener(this)).show();
    }

    final void showUpdateAppDialog() {
        UpdateTipDialog updateTipDialog = new UpdateTipDialog(this);
        updateTipDialog.setTitleText(getResources().getString(R.string.update_tip));
        // The dialog cannot be cancelled, so its button, handled by UpdateAppDialogListener with a
        // reference to the dialog, is the only way to close it.
        updateTipDialog.setCancelable(false);
        updateTipDialog.setContentText(getResources().getString(R.string.plz_update_app));
        updateTipDialog.setButtonText(getResources().getString(R.string.go_update));
        updateTipDialog.setOnButtonClickListener(new UpdateAppDialogListener(this, updateTipDialog));
        updateTipDialog.show();
    }

    public void obtainHostData() {
        traceLogger.trace("SpecialVideoActivity_origin  obtainHostData");
        traceLogger.traceInfo("SpecialVideoActivity_origin  obtainHostData");
        Bundle extras = getIntent().getExtras();
        // With no extras at all, a toast is shown and deviceUuid stays null; that null is still
        // stored on the application, and the presenters are still created.
        if (extras != null) {
            deviceUuid = extras.getString(EXTRA_UUID);
        } else {
            ToastUtil.show(this, "\u672a\u83b7\u53d6\u5230\u8bbe\u5907ID");
            traceLogger.traceInfo("SpecialVideoActivity  obtainHostData \u672a\u83b7\u53d6\u5230\u8bbe\u5907ID");
        }
        VelravikApplication.getInstance().setDeviceId(deviceUuid);
        // Every presenter is created here, so any presenter call has to come after this method;
        // onCreate runs it before checkTermServiceAgreed.
        promotionDbManager = new PromotionDBManager(this);
        accountPresenter = new AccountPresenter(this, promotionDbManager);
        aiProtocolPresenter = new AIProtocolPresenter(this);
        termsPresenter = new DefaultToSChecker(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After BindAccActivity returns RESULT_OK, loading resumes by the same flavor split used
        // elsewhere.
        if (resultCode == RESULT_OK && requestCode == BindAccActivity.REQUEST_BIND_ACC) {

            if (VelravikApplication.isFlavorHuaWei()) {
                //huawei
                getCameraList();
            } else {
                accountPresenter.getPlugDeviceInfo(1, deviceUuid, VelravikApplication.getInstance().getDeviceName());
            }
        }

        // Request code 1066 with RESULT_OK switches the app-wide invoke intent to
        // invoke_remote_control; the returned data is not read.
        if (requestCode == 1066) {
            if (resultCode == RESULT_OK) {
                VelravikApplication.getInstance().setInvokeIntent("invoke_remote_control");
            }
        }

    }

    private void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Window adjustments run once the window is attached, after super.
        WindowHelper.adaptWindow(this, getWindow());
    }

    public synchronized void initView() {
        // Combined with synchronized, this check means concurrent callers such as initAccount,
        // forceInitAccount and checkTermServiceAgreed create only one fragment.
        if (viewInited) {
            AppLog.d(TAG, "initView hasVideoViewInited return.");
            return;
        }
        traceLogger.trace("SpecialVideoActivity_origin  initView");
        AppLog.i("RemoteControlService", "loading-dingwei SpecialVideoActivity_origin FragmentManager  beginTransaction");
        // Both fragment types get the current device id and the ONLINE_IPC video type; only
        // DeviceModel.isHashMatchE() decides which type is used.
        if (DeviceModel.isHashMatchE()) {
            currentFragment = SpecialVideoFragment2.newInstance(VelravikApplication.getInstance().getCurrentDeviceId(), DeviceVideoType.ONLINE_IPC);
        } else {
            currentFragment = SpecialVideoFragment.newInstance(VelravikApplication.getInstance().getCurrentDeviceId(), DeviceVideoType.ONLINE_IPC);
        }
        replaceFragment(currentFragment);
        AppLog.d(TAG, "initView replaceFragment" + "  " + "LoadTimeTag:       " + (System.currentTimeMillis() - VelravikApplication.loadTime));
        // The flag is set only after replaceFragment returns, so if that call throws, the next
        // initView tries again.
        viewInited = true;
        AppLog.i("RemoteControlService", "loading-dingwei SpecialVideoActivity_origin FragmentManager  commitAllowingStateLoss");
    }

    @Override
    public void showLoading() {
        AppLog.i(TAG, "isPause: " + paused);
        // While paused, nothing is shown. Touching outside does not dismiss the dialog, and key
        // events go to LoadingKeyListener.
        if (!paused) {
            LoadingDialog.obtain(this).show();
            LoadingDialog.getCurrent().setCanceledOnTouchOutside(false);
            LoadingDialog.getCurrent().setOnKeyListener(new LoadingKeyListener(this));
        }
    }

    @Override
    public void hideLoading() {
        AppLog.i(TAG, "hideloading !");
        LoadingDialog loadingDialog = LoadingDialog.getCurrent();
        // Dismisses only when a dialog exists and the activity has not been destroyed.
        if (loadingDialog != null && !isDestroyed()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Local midnight of the day in which createTime falls.
     */
    public long getCreateDayStart() {
        return getDayStart(createTime);
    }


    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void onCloudStateResult(boolean enable) {

    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void onHideFunctionButtons(boolean hideFunctionButtons) {

    }

    // Midnight of the day that contains the given time
    private long getDayStart(long createTime) {
        // The device's default zone is used directly, so midnight is local midnight.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        // For example, a createTime of 14:35:20.123 local time becomes 00:00:00.000 of that same
        // day; the fields are cleared from hour down to millisecond.
        calendar.setTimeInMillis(createTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Local midnight of the day holding lastLoadTime, computed the same way as getCreateDayStart.
     */
    public long getLastLoadDayStart() {
        return getDayStart(lastLoadTime);
    }

    public void setLastLoadTime(long lastLoadTime) {
        this.lastLoadTime = lastLoadTime;
    }

    @Override
    protected void onDestroy() {
        AppLog.d(TAG, "onDestroy");
        // The dialog is dismissed before the receivers are removed and the timer is cancelled, and
        // super.onDestroy runs last.
        if (LoadingDialog.getCurrent() != null) {
            LoadingDialog.getCurrent().dismiss();
        }

        unregisterReceiver(messageReceiver);
        // Must use the SDK builder's context, because that is the context
        // registerPlayEventReceiver registered with.
        Velravik.get().getBuilder().getContext().unregisterReceiver(playErrorReceiver);

        cancelLoadingTimer();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The observer is reused across start and stop cycles, while the orientation listener is
        // built again on each start because onStop sets it to null.
        if (rotationObserver == null) {
            rotationObserver = new RotationObserver(new Handler());
        }
        rotationObserver.observe();
        if (orientationListener == null) {
            orientationListener = new OrientationChangeListener(this, this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // rotationObserver is never null here, because onStart always creates it before any
        // onStop.
        rotationObserver.stopObserving();
        OrientationEventListener listener = this.orientationListener;
        if (listener != null) {
            listener.disable();
            this.orientationListener = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.i(TAG, "onResume" + " " + "LoadTimeTag:       " + (System.currentTimeMillis() - VelravikApplication.loadTime));
        // paused is cleared first, so showLoading works again for anything triggered during this
        // resume.
        paused = false;
        traceLogger.trace("SpecialVideoActivity_origin  onResume");

        // Immersive mode is applied again on each resume while in landscape.
        if (this.orientation == Configuration.ORIENTATION_LANDSCAPE)
            hideBottomUIMenu();

        // The Haique flavor reloads device info on resume when need_to_messageActivity is 1;
        // onInitView resets that flag to 0.
        if (VelravikApplication.isFlavorHaique() && SettingsStore.getInstance(this).getPackageInt("need_to_messageActivity", 0) == 1) {
            accountPresenter.getPlugDeviceInfo(1, deviceUuid, VelravikApplication.getInstance().getDeviceName());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLog.d(TAG, "onPause");
        paused = true;
        traceLogger.trace("SpecialVideoActivity  onPause");
        if (LoadingDialog.getCurrent() != null) {
            LoadingDialog.getCurrent().dismiss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The intent itself is not read; both reload paths depend only on app-wide state and the
        // need_to_messageActivity flag.
        boolean isFromMultiChannel = VelravikApplication.getInstance().isFromMultiChannel();

        AppLog.i(TAG, "onNewIntent, is from multi channel same screen: " + isFromMultiChannel);

        if (isFromMultiChannel) {
            deviceUuid = VelravikApplication.getInstance().getCurrentDeviceId();

            AppLog.i(TAG, TAG
                    + " onNewIntent MCSS reload");

            Device device = DeviceCache.getInstance().getDevice(deviceUuid);

            // The flag is cleared at once, so a later onNewIntent does not repeat this reload.
            VelravikApplication.getInstance().setFromMultiChannel(false);

            boolean isFamily;
            // Under the Haique flavor, family means not owner; otherwise it depends on whether the
            // cached device is shared, and that device may be null if it is not cached.
            if (VelravikApplication.isFlavorHaique()) {
                isFamily = !VelravikApplication.getInstance().isOwner();
            } else {
                isFamily = DeviceHelper.isShareDevice(device);
            }

            String deviceUserType;
            if (isFamily) {
                deviceUserType = "family";
                VelravikApplication.getInstance().setUserRole("family");
            } else {
                deviceUserType = "owner";
                VelravikApplication.getInstance().setUserRole("owner");
            }

            // Any SD repair in progress is stopped before the fragment switches devices.
            SdRepairHelper.getInstance().forceStop();

            // Only a SpecialVideoFragment2 is pointed at the new device, with talk, record, mute
            // and playback switched off; a SpecialVideoFragment keeps its old id.
            if (currentFragment != null
                    && currentFragment instanceof SpecialVideoFragment2) {
                ((SpecialVideoFragment2) currentFragment).setDeviceId(deviceUuid);

                ((SpecialVideoFragment2) currentFragment).setTalkOpened(false);
                ((SpecialVideoFragment2) currentFragment).setRecordOpened(false);
                ((SpecialVideoFragment2) currentFragment).setMuteOpened(false);
                ((SpecialVideoFragment2) currentFragment).setPlaybackOpened(false);
            }

            // !isFamily is the owner flag, matching the "owner" role just stored.
            // ReloadTermsCallback receives the role string as well.
            termsPresenter.checkTermsStatus(deviceUuid, !isFamily, new ReloadTermsCallback
                    (this, deviceUserType));
        } else if (SettingsStore.getInstance(this).getPackageInt("need_to_messageActivity", 0) == 1) {
            deviceUuid = VelravikApplication.getInstance().getCurrentDeviceId();

            AppLog.i(TAG,
                    TAG + " onNewIntent need to message activity reload");

            SdRepairHelper.getInstance().forceStop();

            if (currentFragment != null
                    && currentFragment instanceof SpecialVideoFragment2) {
                ((SpecialVideoFragment2) currentFragment).setDeviceId(deviceUuid);

                ((SpecialVideoFragment2) currentFragment).setTalkOpened(false);
                ((SpecialVideoFragment2) currentFragment).setRecordOpened(false);
                ((SpecialVideoFragment2) currentFragment).setMuteOpened(false);
                ((SpecialVideoFragment2) currentFragment).setPlaybackOpened(false);
            }

            // This path reloads only the camera list under this flavor; other flavors only reset
            // the fragment here.
            if (VelravikApplication.isFlavorHuaWei()) {
                getCameraList();
            }
        }
    }

    final void startLoadDevice() {
        // The camera list request comes first, then bindPluginService, which returns at once under
        // the Haique flavor.
        if (VelravikApplication.isFlavorHuaWei()) {
            getCameraList();
        }
        bindPluginService();
    }

    /**
     * Does nothing when no timer exists. Nulling the field makes the next startLoadingTimer create
     * a new HmsCodeCountDownTimer.
     */
    final void cancelLoadingTimer() {
        if (loadingTimer != null) {
            loadingTimer.cancel();
            loadingTimer = null;
        }
    }

    final void getCameraList() {
        // Each call binds again with a new CameraListRequestCallback and uses this activity as the
        // context, whereas initAccount binds with the application context.
        AppLog.i(TAG, " start   getCameraList ");
        AppLog.d(TAG, "AIDL.getCameraList  LoadTimeTag:       " + (System.currentTimeMillis() - VelravikApplication.loadTime));

        /* Send get camera list msg to AIDL. */
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAidlToken()).bindService(this, "com.garviza.video.plugin", new CameraListRequestCallback(this));
    }

    final void showHmsCodeFailedToast() {
        ToastUtil.show(BaseApplication.appContext, getString(R.string.get_hmscode_failed));
    }

    private void startLoadingTimer() {
        // An existing timer is reused; start() on a CountDownTimer restarts the countdown from its
        // full length.
        if (loadingTimer == null) {
            loadingTimer = new HmsCodeCountDownTimer(this, LOADING_TIMEOUT, 1000);
        }
        loadingTimer.start();
    }

    final void toOtherActivity() {

        // A device shared with the family role never opens the message screens.
        if (VelravikApplication.getInstance().getUserRole() != null) {
            if (VelravikApplication.getInstance().getUserRole().equals("family")) {
                AppLog.d(TAG, "toOtherActivity, isSharedDevice");
                return;
            }
        }

        AlarmMessage afterTokenMessage = VelravikApplication.getInstance().getPushMessage();
        Device afterTokenDevice = DeviceCache.getInstance().getDevice(VelravikApplication.getInstance().getCurrentDeviceId());

        // Both a pending push message and the current device in cache are needed. A cloud-opened
        // message on a video device opens recorded alarm video; any other pair opens the picture
        // screen.
        if (afterTokenMessage != null && afterTokenDevice != null) {
            if (afterTokenMessage.isCloudOpened()
                    && DeviceHelper.isVideoDevice(afterTokenDevice)) {
                AppLog.i(TAG, "open video activity");
                AlarmRecordVideoActivity.launch(this, VelravikApplication.getInstance().getCurrentDeviceId(), afterTokenMessage.getPushMsg());
            } else {
                AppLog.i(TAG, "open picture activity");
                MsgPicActivity.launch(this, afterTokenMessage.getPushMsg());
            }

        } else {
            AppLog.d(TAG, "toOtherActivity, null message or device");
        }

    }

    private void bindPluginService() {

        // The Haique flavor never binds the plugin service.
        if (VelravikApplication.isFlavorHaique()) {
            return;
        }
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAidlToken()).bindService(this, "com.garviza.video.plugin", new BindHostCallback(this));
    }

    final void onTermOfServiceResult(String aesKey, final String bindCode) {
        // The key is masked before logging. Agreeing passes it and the bind code to
        // TermServiceDialogListener2, and cancelling goes to TermsDialogCancelListener.
        AppLog.i(TAG, "onTermOfServiceResult d=" + StringMasker.mask(aesKey));

        PrivacyDialog updateTosDialog = PrivacyDialog.create(this);
        updateTosDialog.setCanceledOnTouchOutside(false);
        updateTosDialog.setOnCancelListener(new TermsDialogCancelListener(this));
        updateTosDialog.setOnAgreeListener(new TermServiceDialogListener2(this, aesKey, bindCode)).show();
    }

    private void onPluginEvent(String erroCode, int errorType, long outTime) {
        AppLog.i("plugin-event", "onReceive bd");
        AppLog.i("plugin-event", "erroCode :" + erroCode);
        // time is the milliseconds elapsed since the application's stored start time.
        long time = System.currentTimeMillis();
        time = time - VelravikApplication.getInstance().getStartTime();
        // errorType 0 reports nothing. errorType 3 reports id 1001 with level 2. Any other type
        // reports level 1 with an id chosen from the player mode: 1002 for cloud, 1003 for SD
        // card, otherwise 1001. For example, type 1 in SD card mode sends 1003. Reports are sent
        // only under the isFlavorHuaWei flavor.
        if (errorType != 0) {
            if (errorType != 3) {
                String id = null;
                if (currentFragment instanceof SpecialVideoFragment2) {
                    PlayerMode mode = ((SpecialVideoFragment2) currentFragment).getCurrentPlayMode();

                    if (PlayerMode.CLOUD_PLAYER_MODE.equals(mode)) {
                        id = "1002";
                    } else if (PlayerMode.SD_CARD_PLAYER_MODE.equals(mode)) {
                        id = "1003";
                    } else {
                        id = "1001";
                    }
                } else {
                    id = "1001";
                }
                if (VelravikApplication.isFlavorHuaWei()) {
                    SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAidlToken()).pluginEvent(VelravikApplication.getInstance().getCurrentDeviceId(), id, 1, time, erroCode);
                }
            } else if (VelravikApplication.isFlavorHuaWei()) {
                SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAidlToken()).pluginEvent(VelravikApplication.getInstance().getCurrentDeviceId(), "1001", 2, time, erroCode);
            }
        }
    }

    @Override
    public void setAiEnabled(boolean isEnable) {
        // Writes the app-wide AI flag that onGetVelravikToken and initAccount read to decide
        // whether to query the AI state.
        VelravikApplication.getInstance().setAiProtocolOpened(isEnable);
    }

    @Override
    public void setMsgPushEnabled(boolean isEnable) {
        AppLog.i(TAG, "setMsgPushEnabled " + isEnable);
    }

    @Override
    public void showStatus(int status) {
        AppLog.i(TAG, "showStatus " + status);
    }

    /**
     * Whether the video fragment loads the camera's push switch, which it then mirrors to the
     * host: only a smart-home host shows the camera's notifications.
     */
    public boolean needLoadPushSwitch() {
        return VelravikApplication.isSmarthomeHost();
    }
}
