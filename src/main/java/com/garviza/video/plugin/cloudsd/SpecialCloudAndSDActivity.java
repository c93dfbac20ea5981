/*
 * Hosts two playback tabs for one device, cloud recordings and SD card recordings, each a
 * SpecialCloudAndSDFragment1 swapped into vp_fragment. onCreate binds views, locks portrait, reads
 * the device and session from the launch intent, builds both fragments and registers two broadcast
 * receivers that forward play errors to SmarthomeManager2 when isBrandHuaWei() holds. Tab
 * switches, the back button and the purchase button first ask isFragmentRecording and go through a
 * yes/no ConfirmDialog while the visible fragment records. Device and account callbacks rebuild
 * the fragments or close the screen only under isFlavorHuaWei(), and showCaptureThumb shows a
 * tappable thumbnail that fades out by itself.
 */
package com.garviza.video.plugin.cloudsd;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.config.PluginConfig;
import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.message.widget.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.v5.GetActivityServiceListResult;
import com.velravik.sdk.cloud.v5.promotions.PromotionDBManager;
import com.velravik.sdk.device.constant.AuthType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.ui.Utils;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.cloud.presenter.PromotionLoader;
import com.zendanor.video.cloud.view.CloudSdView;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.constant.device.DeviceTypeMapper;
import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.util.ToastUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 云录像，SD卡界面
 */
public class SpecialCloudAndSDActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, CloudSdView {
    /**
     * Error categories carried in the ErrorType extra of the play broadcasts; ERROR_NONE means no
     * report is sent, and the report methods single out only ERROR_TYPE_2 for cloud and
     * ERROR_TYPE_5 for SD.
     */
    public static final int ERROR_NONE = 0;
    public static final int ERROR_TYPE_1 = 1;
    public static final int ERROR_TYPE_2 = 2;
    public static final int ERROR_TYPE_3 = 3;
    public static final int ERROR_TYPE_4 = 4;
    public static final int ERROR_TYPE_5 = 5;
    /**
     * Extra keys read from the launch bundle by initData when isBrandHuaWei() is false; senders
     * should use these constants rather than literal strings.
     */
    public static final String KEY_USER_CONTROL = "userControl";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_DEVICE = "devcie";
    public static final String KEY_AK = "ak";
    public static final String KEY_SK = "sk";
    public static final String KEY_DDP = "ddp";
    public static final String KEY_GET_TYPE = "getType";
    public static final String KEY_DEVICE_NAME = "deviceName";
    /**
     * Click handler from the latest showCaptureThumb call; onClickCaptureThumb forwards taps to
     * it, and a tap does nothing while it is null.
     */
    View.OnClickListener captureClickListener;
    @BindView(R.id.capture_thumb)
    RoundImageView captureThumb;
    @BindView(R.id.capture_thumb_rl)
    RelativeLayout captureThumbRl;
    @BindView(R.id.tv_capture_tip)
    TextView tvCaptureThumb;
    @BindView(R.id.capture_thumb_bg)
    RelativeLayout rlCaptureThumbBg;
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.btn_more_cmd)
    ImageView btnCloud;
    @BindView(R.id.btn_left_frag)
    CheckBox btnLeftFrag;
    @BindView(R.id.tv_dev_title)
    TextView msgTitle;
    @BindView(R.id.btn_right_frag)
    CheckBox btnRightFrag;
    @BindView(R.id.vp_fragment)
    RelativeLayout mViewPager;
    @BindView(R.id.left_frag)
    View leftFrag;
    @BindView(R.id.right_frag)
    View rightFrag;
    /**
     * Id from the device_id extra; every cache lookup and both fragments use it, including
     * callbacks that receive an id of their own as a parameter.
     */
    String deviceId;
    /**
     * True while the SD tab is chosen; initFragments and switchCloudAndDisk keep it in step with
     * the tabs.
     */
    boolean diskSelected;
    // 设备类型，如果是分享设备将不显示云功能
    Device device;
    /**
     * Set by setSelectionMode; while true the back button leaves selection mode instead of leaving
     * the screen.
     */
    private boolean inSelectionMode;
    /**
     * Both tabs' fragments, created together by initFragments and swapped in by setCurrentType;
     * they stay null when initData finds no device on the non-brand path.
     */
    private SpecialCloudAndSDFragment1 cloudFragment, diskFragment;
    /**
     * Refreshed on every showFragment call.
     */
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    private static final String LOG_TAG = "CloudAndSdActivity";
    @BindView(R.id.rl_portrait_title_bar)
    View mRlTitleBar;
    @BindView(R.id.rl_frag_change)
    View mRlFragChange;
    private PromotionLoader promotionLoader;
    /**
     * Created only when initData cannot find the device, together with promotionLoader, to load
     * activity services for the device id.
     */
    protected PromotionDBManager promotionDBManager;
    /**
     * Last record-break dialog built by showRecordBreakDialog; each call replaces it.
     */
    ConfirmDialog confirmDialog;
    /**
     * Fade-out animator for the thumbnail, built on the first showCaptureThumb call and restarted
     * on later calls.
     */
    private ObjectAnimator thumbAnimator;
    /**
     * 保存从上次启动开始，云录像回放开始时间
     */
    long cloudStartTime = System.currentTimeMillis();
    /**
     * 保存从上次启动开始，SD卡回放开始时间
     */
    long diskStartTime = System.currentTimeMillis();

    /**
     * Tab whose fragment is on screen; isFragmentRecording asks only this tab's fragment.
     */
    DeviceVideoType currentType = DeviceVideoType.CLOUD;
    /**
     * 当前屏幕方向，默认竖屏
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * 在sd卡录制中，返回（包括左上角的返回键）按钮时，等待录制结束后关闭页面。
     */
    public boolean exitRequested = false;

    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy on the same SDK
     * context; the two steps must stay paired, since unregisterReceiver throws for a receiver that
     * was never registered.
     */
    private CloudPlayReceiver cloudReceiver = new CloudPlayReceiver();

    private SdPlayReceiver sdReceiver = new SdPlayReceiver();

    /**
     * Reads one SD playback result from the broadcast; a missing ErrorType extra counts as
     * ERROR_TYPE_1, so a broadcast without it is still reported as a failure.
     */
    class SdPlayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String errCode = intent.getStringExtra("ErrCode");
            long outTime = intent.getLongExtra("OutTime", 0);// 从链接开始到画面播放的延迟时间，单位是毫秒
            int errorType = intent.getIntExtra("ErrorType", ERROR_TYPE_1);// 错误，第一类，第二类，第三类
            reportSdPlayEvent(errCode,errorType,outTime);
        }
    }

    /**
     * Cloud counterpart of SdPlayReceiver, with the same extras and defaults, handed to
     * reportCloudPlayEvent.
     */
    class CloudPlayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String errCode = intent.getStringExtra("ErrCode");
            long outTime = intent.getLongExtra("OutTime", 0);// 从链接开始到画面播放的延迟时间，单位是毫秒
            int errorType = intent.getIntExtra("ErrorType", ERROR_TYPE_1);// 错误，第一类，第二类，第三类
            reportCloudPlayEvent(errCode,errorType,outTime);
        }
    }

    /**
     * With isBrandHuaWei() only the device_id extra is read, and onCreate builds the fragments
     * afterwards. Otherwise the bundle also carries the account, keys and load type, which are
     * written into the application before the device is resolved, and the fragments are built here
     * when a device is found.
     */
    private void initData() {
        if (VelravikApplication.isBrandHuaWei()) {
            deviceId = getIntent().getStringExtra("device_id");
            device = DeviceCache.getInstance().getDevice(deviceId);
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                ToastUtil.showToast(this, R.string.error_invalid_parameter);
                AppLog.e(LOG_TAG, "initData but bundle is NULL.");
                finish();
                // finish() does not stop onCreate, which still disables the tab and registers the
                // receivers after this return.
                return;
            }
            deviceId = bundle.getString("device_id");
            String userControl = bundle.getString(KEY_USER_CONTROL);
            String userId = bundle.getString(KEY_USER_ID);
            String ak = bundle.getString(KEY_AK);
            String sk = bundle.getString(KEY_SK);
            int ddp = bundle.getInt(KEY_DDP);
            int getType = bundle.getInt(KEY_GET_TYPE);
            VelravikApplication.getInstance().setLoginType(getType);

            String productName = bundle.getString(KEY_DEVICE_NAME);
            String userName = bundle.getString(KEY_USER_NAME);
            //优先从bundle取设备
            Device extraDevice = (Device) bundle.getSerializable(KEY_DEVICE);

            // Each account value overwrites the stored one only when non-empty, so a launch that
            // omits a key keeps what an earlier launch stored.
            if (!TextUtils.isEmpty(userControl)) {
                //有重新的用户信息，则覆盖原来的设置
                VelravikApplication.getInstance().setUserName(userControl);
            }
            if (!TextUtils.isEmpty(userId)) {
                VelravikApplication.getInstance().setHomeId(userId);
            }
            if (!TextUtils.isEmpty(userName)) {
                VelravikApplication.getInstance().setUserAccount(userName);
            }
            if (!TextUtils.isEmpty(productName)) {
                VelravikApplication.getInstance().setProductName(productName);
            }
            // The device id is stored as the cloud token, and later play reports send
            // getCloudToken() as their first argument.
            VelravikApplication.getInstance().setCloudToken(deviceId);
            //设置DeviceSDK 账号
            if (!TextUtils.isEmpty(userControl)) {
                // Runs after setUserName above, so the control user name passed here is the
                // userControl value; the password is empty and the session is marked authorised
                // and saved.
                setUserSession(VelravikApplication.getInstance().getUserName(), userName, "", userId, true, true
                        , ak, sk, ddp);
            }

            // A serialized Device in the bundle takes priority over the cache entry for deviceId.
            if (extraDevice != null) {
                //优先从bundle取设备
                device = extraDevice;
            } else {
                device = DeviceCache.getInstance().getDevice(deviceId);
            }
            VelravikApplication.getInstance().setRole(null);
            // With no device the fragments are not built here; the promotion loader is started
            // instead, and the tabs have no fragments until a device callback rebuilds them under
            // isFlavorHuaWei().
            if (device == null) {
                promotionDBManager = new PromotionDBManager(this);
                promotionLoader = new PromotionLoader(this, promotionDBManager);
                promotionLoader.loadActivityServices(
                        1, deviceId, VelravikApplication.getInstance().getProductName());
            } else {
                initFragments();
            }
        }

        // Runs on both paths. For a shared device the purchase button and SD tab are hidden, and
        // CENTER_IN_PARENT rules are added to the existing params of the cloud tab and its
        // indicator.
        if (DeviceHelper.isShareDevice(device)) {
            // 如果是分享设备则隐藏展开的购买入口
            btnCloud.setVisibility(View.GONE);
            //调整云存储那个控件总不居中的问题
            btnRightFrag.setVisibility(View.GONE);
            findViewById(R.id.center_mask).setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnLeftFrag
                    .getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams = (RelativeLayout.LayoutParams) leftFrag.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
    }

    /**
     * Listeners are detached while setChecked runs so no onCheckedChanged fires mid-reset, then
     * reattached. The checked tab is disabled so it cannot be tapped off; only the other tab can
     * start a switch. Each call replaces the previous fragment instances and returns the screen to
     * the cloud tab.
     */
    private void initFragments() {
        cloudFragment = SpecialCloudAndSDFragment1.newInstance(deviceId, DeviceVideoType.CLOUD, btnLeftFrag
                , btnRightFrag);
        diskFragment = SpecialCloudAndSDFragment1.newInstance(deviceId, DeviceVideoType.DISK, btnLeftFrag, btnRightFrag);
        btnLeftFrag.setOnCheckedChangeListener(null);
        btnRightFrag.setOnCheckedChangeListener(null);
        diskSelected = false;
        btnLeftFrag.setChecked(true);
        btnLeftFrag.setEnabled(false);
        leftFrag.setVisibility(View.VISIBLE);
        btnRightFrag.setChecked(false);
        btnRightFrag.setEnabled(true);
        rightFrag.setVisibility(View.GONE);
        btnLeftFrag.setOnCheckedChangeListener(this);
        btnRightFrag.setOnCheckedChangeListener(this);

        // Shows the cloud fragment directly rather than through switchCloudAndDisk, so the
        // purchase button keeps the visibility initData gave it.
        showFragment(cloudFragment);
        currentType = DeviceVideoType.CLOUD;
    }

    /**
     * 当前是否在录制过程中
     *
     * @return 当前显示Fragment且在录制中返回true；不在录制或不在当前显示的Fragment中返回false
     */
    private boolean isFragmentRecording() {
        boolean isRecording = false;
        if (currentType == DeviceVideoType.CLOUD) {
            isRecording = (cloudFragment != null && cloudFragment.isRecording());
        } else if (currentType == DeviceVideoType.DISK) {
            isRecording = (diskFragment != null && diskFragment.isRecording());
        }
        LogUtil.i(LOG_TAG, "isFragmentRecording  mCurrentType:  " + currentType + "   isRecording: " + isRecording);
        return isRecording;
    }

    /**
     * 注册云录像和SD卡回放的播放状态广播
     */
    private void registerPlayReceivers() {
        // Action names end with PluginConfig.productSeries, so only broadcasts with that suffix
        // reach these receivers.
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("plugin_event_cloud_play-" + PluginConfig.productSeries);
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("plugin_event_sd_play-" + PluginConfig.productSeries);

        Velravik.get().getBuilder().getContext().registerReceiver(cloudReceiver, filter1);
        Velravik.get().getBuilder().getContext().registerReceiver(sdReceiver, filter2);
    }

    /**
     * 跳转到订单详情页面
     */
    final void openOrderDetail() {
        // Returns early without a device. With isBrandHuaWei() the service type comes from the
        // first product type, so the device's product type list must not be empty; otherwise the
        // IPC product type is used.
        if (device == null) {
            AppLog.e(LOG_TAG, "openOrderDetail but device is NULL.");
            return;
        }
        if (VelravikApplication.isBrandHuaWei()){
            OrderDetailWebViewActivity.start(this, deviceId,
                    DeviceHelper.getServiceType(device.getProductTypes().get(0)), device.getAlias(), DeviceTypeMapper.toCloudDeviceType(device.getDeviceType()), false, 0);
        }
        else{
            OrderDetailWebViewActivity.start(this, deviceId,
                    DeviceHelper.getServiceType(ProductType.IPC), device.getAlias(), DeviceTypeMapper.toCloudDeviceType(device.getDeviceType()), false, 0);
        }
    }

    /**
     *
     * @param startTime: ms; utc time;
     * @return  strat time, ms of one day , utc time;
     */
    private long getDayStartMillis(long startTime){
        // Truncates the instant to local midnight in the default time zone. Example: at UTC+8, an
        // instant at 02:00 UTC is 10:00 local, so the result is local 00:00, which is 16:00 UTC on
        // the previous day.
        TimeZone timeZone = TimeZone.getDefault();
        Calendar calendar =  Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(startTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return  calendar.getTimeInMillis();
    }

    /**
     * 此处做orientation判断，只在有变化的地方再做逻辑处理
     * @param newConfigOrientation 新的屏幕方向
     */
    private void onOrientationChange(int newConfigOrientation) {
        // Acts only when the orientation actually changes; values other than landscape or portrait
        // skip both branches but are still stored.
        if (newConfigOrientation != orientation) {
            if (newConfigOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏调整
                mRlTitleBar.setVisibility(View.GONE);
                mRlFragChange.setVisibility(View.GONE);
                hideSystemUi();
                // FLAG_TRANSLUCENT_STATUS is available from KITKAT on, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //设置沉浸式模式
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏显示，隐藏系统通知栏

            } else if (newConfigOrientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏调整
                mRlTitleBar.setVisibility(View.VISIBLE);
                mRlFragChange.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//清除全屏
                //清除沉浸模式
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                showSystemUi();
                refreshStatusBar();
            }
            // Stored last, so the next call compares against the orientation just handled.
            orientation = newConfigOrientation;
        }
    }

    @Override
    public void onKicked() {
        // Closes the screen only when isFlavorHuaWei() holds, otherwise the event is ignored here;
        // onForceLogout, onDeviceDeleted, onTokenExpired and onAccountDisabled follow the same
        // rule.
        if (VelravikApplication.isFlavorHuaWei()) {
            finish();
        }
    }

    /**
     * @return 当前云录影一天的开始时间(毫秒数)
     */
    public long getCloudDayStart() {
        // Local midnight of the day holding cloudStartTime, which starts as the creation time and
        // moves with setCloudStartTime.
        return getDayStartMillis(cloudStartTime);
    }

    /**
     * @return 当前SD录影一天的开始时间(毫秒数)
     */
    public long getDiskDayStart() {
        return getDayStartMillis(diskStartTime);
    }

    @Override
    public void onForceLogout() {
        if (VelravikApplication.isFlavorHuaWei()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The receivers are removed after super.onDestroy, from the same context they were
        // registered on.
        super.onDestroy();
        Velravik.get().getBuilder().getContext()
                .unregisterReceiver(sdReceiver);
        Velravik.get().getBuilder().getContext()
                .unregisterReceiver(cloudReceiver);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onDeviceRefresh() {
        // Re-reads the device by the stored deviceId and rebuilds both fragments, which also
        // resets the screen to the cloud tab.
        if (VelravikApplication.isFlavorHuaWei()) {
            device = DeviceCache.getInstance().getDevice(deviceId);
            initFragments();
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * 隐藏系统栏，沉浸式全屏
     */
    @SuppressLint("InlinedApi")
    protected void hideSystemUi() {
        // IMMERSIVE_STICKY needs KITKAT, so versions between HONEYCOMB and KITKAT take the first
        // branch with the fullscreen and hide-navigation flags.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * 恢复系统栏（状态栏、导航栏）
     */
    @SuppressLint("InlinedApi")
    protected void showSystemUi() {
        // Both branches set SYSTEM_UI_FLAG_VISIBLE; at or below HONEYCOMB the call is skipped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }


    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("CloudAndSdActivity", " resultCode  = " + resultCode
                + ";requestCode = " + requestCode);
        // Only request code 7777 with RESULT_OK refreshes the cloud fragment's message list, and
        // only when both the fragment and its message fragment exist.
        if (requestCode == 7777 && resultCode == RESULT_OK) {
            if (cloudFragment != null && cloudFragment.messageFragment != null) {
                cloudFragment.messageFragment.refresh();
            }
        }
    }

    /**
     * 监听手机的BACK按钮，如果当前是录制中，弹出提示
     */
    @Override
    public void onBackPressed() {
        LogUtil.e("CloudAndSdActivity", " onBackPressed ");
        // In portrait a back press leaves the screen, after a confirm dialog if the visible
        // fragment records; in landscape it only asks for portrait, so the first back press from
        // full screen returns to portrait.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isFragmentRecording()) {
                // The dialog's yes only sets exitRequested; it does not finish the activity
                // itself.
                showRecordBreakDialog(new BackPressDialogListener(this));
            }else{
                exitRequested = true;
                finish();
            }
        } else {
            setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a tab turning on is handled. switchCloudAndDisk calls setChecked on both tabs while
        // listeners are attached, so it re-enters here with isChecked false for the tab being
        // turned off, which is ignored. Example: tapping the SD tab fires (right, true), switches
        // to DISK, then fires (left, false) and stops.
        int id = buttonView.getId();
        AppLog.i(LOG_TAG, "onCheckedChanged isChecked: " + isChecked);
        if (isChecked) {
            if (isFragmentRecording()) {
                // The tapped tab is already checked at this point; the dialog's no unchecks it
                // again, and yes performs the switch.
                showRecordBreakDialog(new CheckedChangeDialogListener(this, id, buttonView));
            } else {
                if (id == R.id.btn_left_frag) {
                    switchCloudAndDisk(DeviceVideoType.CLOUD);
                } else if (id == R.id.btn_right_frag) {
                    switchCloudAndDisk(DeviceVideoType.DISK);
                }
            }
        }
    }

    // ------------------------ ui clicks ------------------------------------

    @OnClick(R.id.btn_back)
    void onClickBackBtn() {
        // In selection mode the back arrow, shown as a close icon, leaves selection mode and turns
        // off edit mode in the cloud message list adapter, which must exist.
        if (inSelectionMode) {
            inSelectionMode = !inSelectionMode;
            setSelectionMode(inSelectionMode);
            cloudFragment.messageFragment.adapter.setEditMode(inSelectionMode);
        } else {
            onBackPressed();
        }
    }

    @OnClick(R.id.capture_thumb_rl)
    void onClickCaptureThumb() {
        if (captureClickListener != null) {
            // The wrapper view is passed as the clicked view.
            captureClickListener.onClick(captureThumbRl);
        }
    }

    @OnClick(R.id.btn_more_cmd)
    void onClickCloud() {
        // Opening the order page while recording needs confirmation; the dialog's yes calls
        // openOrderDetail.
        if (isFragmentRecording()) {
            showRecordBreakDialog(new CloudClickDialogListener(this));
        } else {
            openOrderDetail();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int newConfigOrientation = newConfig.orientation;
        onOrientationChange(newConfigOrientation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_cloud_and_sd);
        // Views must be bound before initData, which reads and changes btnCloud and the tabs.
        ButterKnife.bind(this);

        // Starts locked to portrait, matching the portrait default of the orientation field.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initData();
        // On this path initData only resolves the device, so the fragments are built here; on the
        // other path initData builds them itself when a device is found.
        if (VelravikApplication.isBrandHuaWei()) {
            initFragments();
        }
        // Disables the cloud tab again, which also covers the path where no fragments were built
        // and initFragments never ran.
        btnLeftFrag.setEnabled(false);

        //注册回放播放状态广播
        registerPlayReceivers();
    }

    @Override
    public void onDeviceNameChanged(String deviceId) {
        if (VelravikApplication.isFlavorHuaWei()) {
            // Uses the stored device id rather than the parameter.
            device = DeviceCache.getInstance().getDevice(this.deviceId);
            initFragments();
        }
    }

    /**
     * 设置CloudAndSdActivity模式
     *
     * @param isSelectionMode 是否处于选择模式，即选择视频文件回放进行删除和分享
     */
    public void setSelectionMode(boolean isSelectionMode) {
        // Only the cloud fragment is told about the mode change, so cloudFragment must not be null
        // here.
        inSelectionMode = isSelectionMode;
        // 修改左上角按钮图标和文字
        mBtnBack.setImageResource(isSelectionMode ? R.drawable.icon_close : R.drawable.icon_back);
        msgTitle.setText(isSelectionMode ? R.string.no_choose : R.string.history);

        // 交由子Fragment做出状态变化
        cloudFragment.setSelectionMode(isSelectionMode);
    }

    public void showSelectedCount(int videoCount) {
        // Example: with 3 videos the title is the selected string, then 3, then the item string,
        // with no spaces added.
        msgTitle.setText(getString(R.string.selected) +
                videoCount + getString(R.string.item));
    }

    @Override
    public void onDeviceDeleted(String deviceId) {
        if (VelravikApplication.isFlavorHuaWei()) {
            finish();
        }
    }

    /**
     * 切换云录影和SD回放的选项卡
     */
    private void switchCloudAndDisk(DeviceVideoType videoType) {
        // The chosen tab ends checked and disabled, the other unchecked and enabled, and only the
        // chosen tab's indicator is visible; the fragment is then swapped through setCurrentType.
        boolean isCloudChecked = videoType == DeviceVideoType.CLOUD;
        AppLog.i(LOG_TAG, "switchCloudAndDisk isCloudChecked: " + isCloudChecked);
        diskSelected = !isCloudChecked;
        btnLeftFrag.setChecked(isCloudChecked);
        btnLeftFrag.setEnabled(!isCloudChecked);
        leftFrag.setVisibility(isCloudChecked ? View.VISIBLE : View.GONE);
        btnRightFrag.setChecked(!isCloudChecked);
        btnRightFrag.setEnabled(isCloudChecked);
        rightFrag.setVisibility(!isCloudChecked ? View.VISIBLE : View.GONE);

        setCurrentType(videoType);
        btnCloud.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTokenExpired() {
        if (VelravikApplication.isFlavorHuaWei()) {
            finish();
        }
    }

    @Override
    public void onAccountDisabled() {
        if (VelravikApplication.isFlavorHuaWei()) {
            finish();
        }
    }

    @Override
    public void onDeviceUpdated(Device device) {
        if (VelravikApplication.isFlavorHuaWei()) {
            // Ignores the device argument and reads the cache by the stored id.
            this.device = DeviceCache.getInstance().getDevice(deviceId);
            initFragments();
        }
    }

    @Override
    public void onDeviceAdded(Device device) {
        if (VelravikApplication.isFlavorHuaWei()) {
            this.device = DeviceCache.getInstance().getDevice(deviceId);
            initFragments();
        }
    }

    @Override
    public void onDeviceShareChanged(String deviceId, boolean isAsFriend) {
        if (VelravikApplication.isFlavorHuaWei()) {
            device = DeviceCache.getInstance().getDevice(this.deviceId);
            initFragments();
        }
    }

    /**
     * @param context activity context
     * @param deviceId device id
     */
    public static void start(Context context, String deviceId) {
        // Only device_id is put in the extras, which is all initData reads on the isBrandHuaWei()
        // path.
        Intent intent = new Intent();
        intent.putExtra("device_id", deviceId);
        intent.setClass(context, SpecialCloudAndSDActivity.class);
        context.startActivity(intent);
    }

    /**
     * 设置DeviceSdk和保存用户信息
     * @param controlUserName
     * @param userName
     * @param password
     * @param userId
     * @param authoried
     * @param isSaveUserSession
     */
    public static void setUserSession(String controlUserName, String userName, String password, String userId
            , boolean authoried, boolean isSaveUserSession, String ak, String sk, int ddp) {
        // Saves the session to UserCache first, then hands the same ids and keys to the device SDK
        // with token authentication; setUser takes userId, userName and controlUserName in a
        // different order from saveUser.
        UserCache.getCache().saveUser(controlUserName, userName, password, userId, authoried, isSaveUserSession);
        Velravik.get().getDeviceSdk().setUser(userId, userName, controlUserName, AuthType.TOKEN, ak, sk, ddp);
    }

    /**
     * 更换显示的Fragment
     *
     * @param newFragment 新的视频播放的Fragment
     */
    private void showFragment(SpecialCloudAndSDFragment1 newFragment) {
        // replace removes whatever fragment is in vp_fragment; commitAllowingStateLoss lets the
        // swap run even after the activity state has been saved, with the swap then left out of
        // that saved state.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.vp_fragment, newFragment).commitAllowingStateLoss();
    }

    /**
     * 更换
     *
     * @param type 新的直播或回放类型
     */
    void setCurrentType(DeviceVideoType type) {
        // DISK also forces portrait, while CLOUD leaves the orientation as it is.
        switch (type) {
            case CLOUD:
                showFragment(cloudFragment);
                currentType = DeviceVideoType.CLOUD;
                break;
            case DISK:
                showFragment(diskFragment);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                currentType = DeviceVideoType.DISK;
                break;
            default:
                break;
        }
    }

    /**
     * Service列表加载完毕
     *
     * @param activityService activity返回参数
     */
    @Override
    public void onActivityLoaded(GetActivityServiceListResult.ActivityService activityService) {

    }

    /**
     * 没有更多
     */
    @Override
    public void onNoMore() {

    }

    /**
     * 没有数据
     */
    @Override
    public void onEmpty() {

    }

    /**
     * Moves the day that getCloudDayStart reports.
     */
    public void setCloudStartTime(long time) {
        cloudStartTime = time;
    }

    public void setDiskStartTime(long time) {
        diskStartTime = time;
    }


    /**
     * 显示抓图和录像的缩略图
     *
     * @param url       定义为本地文件
     * @param isCapture true截图;false录像
     */
    public void showCaptureThumb(String url, boolean isCapture, View.OnClickListener onClickListener) {
        // Cancelling a running fade triggers ThumbFadeListener, which hides the thumbnail; it is
        // made visible again further down, so each call restarts the full delay.
        if (thumbAnimator != null) {
            thumbAnimator.cancel();
        }
        //高亮显示本地文件
        final String LOCAL_FILE_TIP = "<font color=\"#007dff\">" + getString(R.string.localfile) + "</font>";
        //拼接缩略图提示语
        String thumbTipString = "";
        if (isCapture) {
            // Three parts joined by single spaces: the saved message, the colored label and the
            // tap hint; only the first part differs between capture and recording.
            thumbTipString = String.format("%s %s %s"
                    , getString(R.string.capture_img_save)
                    , LOCAL_FILE_TIP
                    , getString(R.string.click_see));
        } else {
            thumbTipString = String.format("%s %s %s"
                    , getString(R.string.record_save)
                    , LOCAL_FILE_TIP
                    , getString(R.string.click_see));
        }
        //使用Html.fromHtml加载出来
        tvCaptureThumb.setText(Html.fromHtml(thumbTipString));

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) captureThumbRl.getLayoutParams();
        // In landscape the thumbnail is centered, and in portrait it sits 100 dp below the top.
        if (getResources() != null && Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            // dp2px converts 100 dp to pixels for this display.
            layoutParams.setMargins(0, Utils.dp2px(this, 100), 0, 0);
        }
        captureThumbRl.setLayoutParams(layoutParams);

        // Both the image and its wrapper get 2 px padding on every side.
        captureThumb.setPadding(2, 2, 2, 2);
        captureThumbRl.setPadding(2, 2, 2, 2);

        //重置为无效，设置好图片再可用，防止快速操作引起异常
        captureThumbRl.setEnabled(false);
        captureThumb.setEnabled(false);

        // The new listener is stored before the image loads and the views are re-enabled, so a tap
        // reaches the listener for this thumbnail.
        captureClickListener = onClickListener;
        // Glide is given the application context, so the request is not tied to this activity's
        // lifecycle; the default diagram shows while loading and when the file cannot be loaded.
        Glide.with(VelravikApplication.getInstance()).load("file://" + url).apply(new RequestOptions().centerCrop().
                error(R.drawable.video_default_diagram).placeholder(R.drawable.video_default_diagram)).into(captureThumb);

        // Alpha is reset to fully opaque before the fade restarts, and bringToFront draws the
        // thumbnail above its siblings.
        rlCaptureThumbBg.setVisibility(View.VISIBLE);
        rlCaptureThumbBg.setAlpha(1.0f);
        rlCaptureThumbBg.bringToFront();
        //可用了
        captureThumbRl.setEnabled(true);
        captureThumb.setEnabled(true);
        //创建缩略图隐藏动画
        if (thumbAnimator == null) {
            // Fades alpha from 1 to 0 over 1500 ms after a 2000 ms delay, so the thumbnail
            // disappears about 3.5 s after each call; the listener then sets it GONE and restores
            // alpha 1.
            PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, .0f);
            thumbAnimator = ObjectAnimator.ofPropertyValuesHolder(rlCaptureThumbBg, pvhAlpha).setDuration(1500);

            thumbAnimator.setStartDelay(2000);
            thumbAnimator.addListener(new ThumbFadeListener(this));
        }
        thumbAnimator.start();
    }

    private void reportCloudPlayEvent(String errCode, int errorType, long outTime) {
        LogUtil.e("plugin-event", "onReceive bd");
        LogUtil.e("plugin-event", "erroCode :" + errCode);
        // Time in ms since the application's last heartbeat, sent as the duration argument.
        long duration = System.currentTimeMillis() - VelravikApplication.getInstance().getLastHeartbeat();
        // Nothing is reported for ERROR_NONE. ERROR_TYPE_2 sends event 1002 with third argument 2,
        // and every other error type sends it with 1, in both cases only when isBrandHuaWei() is
        // true.
        if (errorType != ERROR_NONE) {// 出现错误
            switch (errorType) {
                case ERROR_TYPE_2:
                    if (VelravikApplication.isBrandHuaWei()){
                        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).pluginEvent(
                                VelravikApplication.getInstance().getCloudToken()
                                , "1002"
                                , 2
                                , duration
                                , errCode);
                    }
                    break;
                default:
                    if (VelravikApplication.isBrandHuaWei()){
                        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).pluginEvent(
                                VelravikApplication.getInstance().getCloudToken()
                                , "1002"
                                , 1
                                , duration
                                , errCode);
                    }
                    break;
            }
        }
    }

    private void reportSdPlayEvent(String errCode, int errorType, long outTime) {
        LogUtil.e("plugin-event", "onReceive bd");
        LogUtil.e("plugin-event", "erroCode :" + errCode);
        LogUtil.e("plugin-event", "erroCode :" + errCode);
        // Measured from the application's reconnect time rather than the heartbeat used for cloud
        // reports.
        long duration = System.currentTimeMillis() - VelravikApplication.getInstance().getReconnectTime();
        // For any nonzero type, event 1003 with third argument 1 is sent after the switch;
        // ERROR_TYPE_5 first also sends one with 2, so it produces two events.
        if (errorType != ERROR_NONE) {// 出现错误
            switch (errorType) {
                case ERROR_TYPE_5:
                    if (VelravikApplication.isBrandHuaWei()){
                        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).pluginEvent(
                                VelravikApplication.getInstance().getCloudToken()
                                , "1003"
                                , 2
                                , duration
                                , errCode);
                    }
                    break;
                default:
                    break;
            }
            if (VelravikApplication.isBrandHuaWei()){
                SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).pluginEvent(
                        VelravikApplication.getInstance().getCloudToken()
                        , "1003"
                        , 1
                        , duration
                        , errCode);
            }
        }
    }

    @Override
    public void onVideoListLoaded() {

    }

    @Override
    public void onCloudLoaded() {

    }

    private void showRecordBreakDialog(ConfirmDialog.ConfirmDialogListener confirmDialogListener) {
        // Builds a new yes/no dialog on each call with the record-break message; the listener
        // decides what yes and no do.
        confirmDialog = ConfirmDialog.create(this)
                .setNegativeButtonText(R.string.no)
                .setPositiveButtonText(R.string.yes)
                .setOnDialogClickListener(confirmDialogListener);
        confirmDialog.setMessage(R.string.record_break_tip);
        confirmDialog.show();
    }

    /**
     * Each dialog listener holds the activity through a WeakReference, so a pending dialog does
     * not keep the activity alive.
     */
    public static class BackPressDialogListener implements ConfirmDialog.ConfirmDialogListener {
        WeakReference<Activity> activity;
        public BackPressDialogListener (Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void onNagativeButtonClick(View v) {

        }

        @Override
        public void onPositiveButtonClick(View v) {
            ((SpecialCloudAndSDActivity)activity.get()).exitRequested = true;
        }
    }

    public static class CloudClickDialogListener implements ConfirmDialog.ConfirmDialogListener {
        WeakReference<Activity> activity;
        public CloudClickDialogListener (Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void onNagativeButtonClick(View v) {

        }

        @Override
        public void onPositiveButtonClick(View v) {
            ((SpecialCloudAndSDActivity)activity.get()).openOrderDetail();
        }
    }

    /**
     * Remembers which tab was tapped so that yes can finish the switch onCheckedChanged held back.
     */
    public static class CheckedChangeDialogListener implements ConfirmDialog.ConfirmDialogListener {
        WeakReference<Activity> activity;
        int id;
        CompoundButton buttonView;

        public CheckedChangeDialogListener (Activity activity, int id, CompoundButton buttonView) {
            this.activity = new WeakReference<>(activity);
            this.id = id;
            this.buttonView = buttonView;
        }

        @Override
        public void onNagativeButtonClick(View v) {
            // Unchecking fires onCheckedChanged with false, which is ignored, so the previously
            // chosen tab stays checked and nothing switches.
            buttonView.setChecked(false);
        }

        @Override
        public void onPositiveButtonClick(View v) {
            SpecialCloudAndSDActivity context = ((SpecialCloudAndSDActivity)activity.get());
            if (this.id == R.id.btn_left_frag) {
                context.switchCloudAndDisk(DeviceVideoType.CLOUD);
            } else if (id == R.id.btn_right_frag) {
                context.switchCloudAndDisk(DeviceVideoType.DISK);
            }
        }

    }

    /**
     * On end or cancel the thumbnail is hidden and its alpha restored to 1, ready for the next
     * showCaptureThumb call.
     */
    public static class ThumbFadeListener implements Animator.AnimatorListener{
        WeakReference<Activity> activity;
        public ThumbFadeListener (Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            ((SpecialCloudAndSDActivity) activity.get()).rlCaptureThumbBg.setVisibility(View.GONE);
            ((SpecialCloudAndSDActivity) activity.get()).rlCaptureThumbBg.setAlpha(1.0f);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            ((SpecialCloudAndSDActivity) activity.get()).rlCaptureThumbBg.setVisibility(View.GONE);
            ((SpecialCloudAndSDActivity) activity.get()).rlCaptureThumbBg.setAlpha(1.0f);
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }


}
