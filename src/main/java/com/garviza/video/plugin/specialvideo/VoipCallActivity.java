/*
 * Runs the incoming-call screen for one device. onCreate starts AudioService, lets the window show
 * over the lock screen, builds the presenters and copies the launch extras into application-wide
 * state through obtainHostData. It then schedules two delayed runnables, at 30 s and at 50 ms. The
 * user either hangs up, which reports REFUSE and stops talkback, or accepts, which stops
 * AudioService, may ask for RECORD_AUDIO, reports ACCEPT and swaps the pre-call layout for
 * CallingVideoFragment. While the video area is hidden, a status pushed through onGetDevMsgStatus
 * posts a notification and exits instead. deviceUuid, msgStatus and isPaused are the state these
 * paths share.
 */
package com.garviza.video.plugin.specialvideo;

import android.Manifest;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.VelravikApplication;
import app.TraceLogger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.log.AppLog;
import com.garviza.foundation.util.StringMasker;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.call.CallingVideoFragment;
import com.garviza.video.plugin.c314.call.presenter.CallMsgPresenter;
import com.garviza.video.plugin.c314.call.presenter.CallMsgPresenterImpl;
import com.garviza.video.plugin.c314.call.service.AudioService;
import com.garviza.video.plugin.c314.call.view.CallMsgView;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.v5.GetActivityServiceListResult;
import com.velravik.sdk.cloud.v5.promotions.PromotionDBManager;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.constant.AuthType;
import com.velravik.sdk.device.service.request.StopTalkBackRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdMode;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.platform.service.v5.MessageService;
import com.zendanor.video.account.activity.BindAccActivity;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.feature.network.notify.MobilePlayNotifier;
import com.zendanor.video.device.mobileplay.view.MobilePlayView;
import com.zendanor.video.loading.CellularTipDialog;
import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.loading.LoadingDialog;
import com.zendanor.video.plug.presenter.DeviceViewPresenter;
import com.zendanor.video.plug.view.PlugDeviceView;
import com.zendanor.video.util.ExitUtil;
import com.zendanor.video.util.ToastUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 触发Voip方式：接听拨打
 */
public class VoipCallActivity extends BaseActivity implements PlugDeviceView, CallMsgView, MobilePlayView {
    //公共字段
    static final String TAG = "VoipCallActivity";
    /**
     * Extra keys read by obtainHostData; start writes only the message id, uuid, account type and
     * token, so every other key is read back as null or 0 on that path.
     */
    public static final String KEY_FORCE_JUMP = "isForceJump";
    public static final String KEY_GET_TYPE = "getType";
    public static final String KEY_MSG_ID = "msgId";
    public static final String KEY_USER_CONTROL = "userControl";
    public static final String KEY_HOST_FROM = "hostFrom";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_AK = "ak";
    public static final String KEY_SK = "sk";
    public static final String KEY_DDP = "ddp";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_DEVICE_NAME = "deviceName";
    public static final String KEY_DEVICE_ROOM_NAME = "deviceRoomName";
    public static final String KEY_ROOM_LIST = "roomList";
    public static final String KEY_MAC = "mac";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_ACCESS_ID = "access_id";
    public static final String KEY_ACCOUNT_TYPE = "accountType";
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_INVOKE_INTENT = "invoke_intent";
    /**
     * Static, so the value lives for the whole process and carries over between instances; only
     * the isBrandHuaWei branch of obtainHostData writes it, defaulting to false when the extra is
     * absent.
     */
    public static boolean forceJump = false;

    /**
     * Key for every DeviceCache lookup, status report and fragment on this screen; it stays null
     * when obtainHostData returns early or gets no extras, so accept then finds no cached device
     * and exits.
     */
    String deviceUuid;

    //华为使用
    private String accessToken;
    /**
     * Created in onCreate after obtainHostData and cleared in onDestroy, so pending runnables die
     * with the activity.
     */
    private Handler handler;
    protected PromotionDBManager promotionDbManager;
    /**
     * Device presenter; sendCallRequest hands it the device list through onAddDevice.
     */
    DeviceViewPresenter callRequestManager;
    /**
     * Reports ACCEPT or REFUSE for the message and delivers status changes back through
     * onGetDevMsgStatus.
     */
    CallMsgPresenter msgStatusController;


    /**
     * Only filled in the isBrandHuaWei branch of obtainHostData; checkJump passes it to
     * SmarthomeManager2 and sees null otherwise.
     */
    private String accessId;

    private MobilePlayNotifier networkChecker;
    int accountType;
    /**
     * Grows by one "name ;" piece per room in obtainHostData; starting at "" keeps the first piece
     * free of a null prefix.
     */
    String roomListText = "";
    private String msgId;
    private String userId;
    private String userControl;
    private String userName;
    private String hostFrom;
    /**
     * Set only in showCallingVideo, when the user has accepted.
     */
    private CallingVideoFragment callingVideoFragment;
    private Device device;
    private int callState = 0;
    /**
     * sendCallRequest appends one main-device entry on each call and passes the whole list on.
     */
    private List<PlugDevInfo> plugDevInfoList = new ArrayList<>();

    @BindView(R.id.video_main)
    RelativeLayout videoMainRl;
    @BindView(R.id.first_control)
    RelativeLayout firstControlRl;
    @BindView(R.id.before_call_layout)
    RelativeLayout beforeCallRl;
    @BindView(R.id.call_status)
    TextView tvCallStatus;
    @BindView(R.id.velravikDevId)
    TextView tvVelravikId;
    @BindView(R.id.huaweiDevUid)
    TextView tvHuaweId;
    @BindView(R.id.devName)
    TextView tvDev;
    @BindView(R.id.roomName)
    TextView tvRoom;
    @BindView(R.id.roomNameList)
    TextView tvRoomList;
    @BindView(R.id.mac)
    TextView tvMac;
    @BindView(R.id.msgid)
    TextView tvMsg;
    @BindView(R.id.tv_voip_dev_name)
    TextView tvVoipDevName;

    @BindView(R.id.img_accept)
    ImageView imgAccept;

    //测试时间计算
    final TraceLogger logger = TraceLogger.getInstance();

    /**
     * Builds the launch intent with only four extras; the isBrandHuaWei branch of obtainHostData
     * reads these, while the other branch also needs name, user and key extras this method does
     * not set.
     */
    public static void start(Context context, String msgId, String uuid, int accountType, String token) {
        Intent intent = new Intent(context, VoipCallActivity.class);
        intent.putExtra(KEY_MSG_ID, msgId);
        intent.putExtra(KEY_UUID, uuid);
        intent.putExtra(KEY_ACCOUNT_TYPE, accountType);
        intent.putExtra(KEY_TOKEN, token);
        // NEW_TASK is needed when context is not an Activity; NO_HISTORY and EXCLUDE_FROM_RECENTS
        // keep the call screen out of the back stack and the recents list once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }


    /**
     * Both arguments are ignored; any non-owner result ends the screen with the timeout toast.
     */
    @Override
    public void onNotOwner(String msg, boolean isAdminOrOwner) {
        AppLog.info(TAG, "ERR: attempt to start VOIP call activity as shared user / non-user, exit now");
        ToastUtil.show(this, R.string.timeout);
        ExitUtil.exit();
    }

    /**
     * The device is kept only when isBrandHuaWei() is true and dropped otherwise.
     */
    @Override
    public void onGetPlugDevice(Device device) {
        if (VelravikApplication.isBrandHuaWei()) {
            this.device = device;
        }
    }

    @Override
    public void onGetPlugDeviceIsMy(Device device) {
        AppLog.debug(TAG, "onGetPlugDeviceIsMy");
        if (VelravikApplication.isBrandHuaWei()) {
            this.device = device;
        }
    }

    /**
     * Empty, so guide events change nothing here; the same holds for the other empty callbacks
     * below.
     */
    @Override
    public void onShowGuide() {


    }

    /**
     * 发送的voip消息的状态来源 某个界面如接收通话/拒绝通话都会收到，如果是通话进行中，则不处理
     */
    @Override
    public void onGetDevMsgStatus(MsgStatus msgStatus) {
        // Stored before branching so the state seen by onClickAccept's log reflects the latest
        // pushed status.
        this.msgStatus = msgStatus;

        // A hidden video area means the call was not accepted on this screen, so the status came
        // from elsewhere; any value other than ACCEPT, NO_ANSWER included, is shown as a hang-up
        // before exiting.
        if (videoMainRl.getVisibility() == View.GONE) {
            if (msgStatus == MsgStatus.ACCEPT) {
                showStatusNotification(this, MsgStatus.ACCEPT);
                ToastUtil.show(BaseApplication.appContext, R.string.already_accept);
            } else {
                showStatusNotification(this, MsgStatus.REFUSE);
                ToastUtil.show(BaseApplication.appContext, R.string.already_hangup);
            }
            hideLoading();
            AppLog.debug(TAG, "onGetDevMsgStatus  : " + msgStatus);
            ExitUtil.exit();
        } else {
            // With the call already shown, a status only closes the loading dialog and the screen
            // stays open.
            hideLoading();
        }
    }

    /**
     * Starts as NO_ANSWER; hang-up sets REFUSE, accept sets ACCEPT and pushed statuses overwrite
     * it.
     */
    MsgStatus msgStatus = MsgStatus.NO_ANSWER;

    /**
     * Strings come from the context argument, while the service, resources and builder use this
     * activity; all current callers pass this, so both are the same.
     */
    void showStatusNotification(Context context, MsgStatus status) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(context.getString(R.string.huawei_smarthome))
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_logo))
                .setSmallIcon(R.drawable.huawei_app_logo)
                .setWhen(System.currentTimeMillis())
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setAutoCancel(true);
        if (status == MsgStatus.ACCEPT) {
            builder.setContentText(context.getString(R.string.notify_talk_already_accept));
        } else {
            builder.setContentText(context.getString(R.string.notify_talk_already_ignore));
        }
        Intent intent = new Intent();
        // Tapping the notification starts a service named by class string, with the JSON below
        // passed as the single paramsJsonString extra.
        intent.setClassName(this, "com.huawei.smarthome.plugin.communicate.HostRemoteControlService");
        JSONObject params = new JSONObject();
        try {
            params.put("functionName", "voipNotification");
            params.put("args1", "voip msg");
            params.put("uuid", VelravikApplication.getInstance().getCloudToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("paramsJsonString", params.toString());
        // FLAG_UPDATE_CURRENT with request code 1000 makes each new notification replace the
        // extras of the same PendingIntent rather than create a second one.
        builder.setContentIntent(PendingIntent.getService(this, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        // A fixed id of 10 means a later status notification replaces the earlier one instead of
        // stacking.
        notificationManager.notify(10, builder.build());
    }

    @OnClick(R.id.hang_up)
    void onClickHangUp() {
        hangUpTime = System.currentTimeMillis();
        msgStatus = MsgStatus.REFUSE;
        // Looked up before the status report so that talkback is stopped only for a device still
        // in the cache.
        Device device = DeviceCache.getInstance().getDevice(deviceUuid);
        msgStatusController.sendMsgStatus(102, deviceUuid, MsgStatus.REFUSE);
        msgStatusController.release();

        if (device != null) {
            StopTalkBackRequest request = new StopTalkBackRequest();
            // Stops talkback on channel 1; the request runs asynchronously and its outcome goes to
            // the callbacks below.
            request.setCh_no(1);
            SdkManager.get().command().stopTalkBack(device.getCmdDeviceInfo(), request)
                    .subscribe(new VoipEventCallback(this), new HangUpErrorAction(this));
        }

        // The exit right after this does not wait for the stop-talkback request to finish.
        ToastUtil.show(this, R.string.already_hangup);
        ExitUtil.exit();
    }

    long callStartTime;
    long hangUpTime;

    @OnClick(R.id.img_accept)
    void onClickAccept() {
        AppLog.info(TAG, "onClickAccept, msgStatus=" + msgStatus);
        msgStatus = MsgStatus.ACCEPT;

        // The presenter is released before the ACCEPT report below; both paths after this still
        // call sendMsgStatus on the same instance.
        msgStatusController.release();

        // Stops AudioService as soon as accept is tapped, before the permission check.
        stopService(new Intent(this, AudioService.class));
        // Below M, RECORD_AUDIO is granted at install time, so the else branch goes straight to
        // the device check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When the permission is missing, the accept path pauses here and resumes in
            // onRequestPermissionsResult under request code 321.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 321);
            } else {
                if (DeviceCache.getInstance().getDevice(deviceUuid) != null) {
                    msgStatusController.sendMsgStatus(1, deviceUuid, MsgStatus.ACCEPT);
                    initVideoView();
                } else {
                    AppLog.warn(TAG, "onClickAccept no device ");
                    ToastUtil.show(BaseApplication.appContext, R.string.error_plug_device_o);
                    ExitUtil.exit();
                }
            }
        } else {
            // Same as the granted branch above: without a cached device the call cannot start, so
            // the screen exits.
            if (DeviceCache.getInstance().getDevice(deviceUuid) != null) {
                msgStatusController.sendMsgStatus(1, deviceUuid, MsgStatus.ACCEPT);
                initVideoView();
            } else {
                AppLog.warn(TAG, "onClickAccept no device ");
                ToastUtil.show(BaseApplication.appContext, R.string.error_plug_device_o);
                ExitUtil.exit();
            }
        }
    }

    /**
     * Finishes the accept path that onClickAccept paused for the RECORD_AUDIO request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        AppLog.debug(TAG, "onRequestPermissionsResult permissions: " + Arrays.toString(permissions));
        // Other request codes and empty result arrays, as when the dialog is interrupted, are
        // ignored and leave the screen as it is.
        if (requestCode == 321 && permissions.length > 0 && grantResults.length > 0) {
            // Only the first entry is checked, which matches the single permission requested; a
            // denial exits the screen.
            if (Manifest.permission.RECORD_AUDIO.equals(permissions[0]) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (DeviceCache.getInstance().getDevice(deviceUuid) != null) {
                    msgStatusController.sendMsgStatus(1, deviceUuid, MsgStatus.ACCEPT);
                    initVideoView();
                } else {
                    AppLog.warn(TAG, "onRequestPermissionsResult no device ");
                    ToastUtil.show(BaseApplication.appContext, R.string.error_plug_device_o);
                    ExitUtil.exit();
                }
            } else {
                AppLog.debug(TAG, "onRequestPermissionsResult permission rejected");
                ToastUtil.show(this, R.string.permission_deny);
                ExitUtil.exit();
            }
        }
    }

    /**
     * Picks between warning about cellular data and opening the video directly; what happens after
     * the warning is left to VoipConfirmDialogListener.
     */
    private void initVideoView() {
        // A true result means the active connection is mobile data, so the CellularTipDialog is
        // shown first.
        boolean notify = networkChecker.isMobileNet();
        AppLog.info(TAG, "initVideoView, check cellular status, notify=" + notify + ", dev=" + StringMasker.mask(VelravikApplication.getInstance().getCloudToken()));
        if (notify) { //使用2G/3G/4G
            CellularTipDialog.create(this)
                    .setListener(new VoipConfirmDialogListener(this))
                    .show();
        } else {
            showCallingVideo();
        }
    }

    @Override
    public void onCallEnd() {

    }

    @Override
    public void onShowMessage(String has) {

    }

    @Override
    public void onCallCanceled() {

    }

    /**
     * Only a toast is shown; the screen stays open.
     */
    @Override
    public void onDeviceOffline() {
        ToastUtil.show(this, R.string.dev_offline);
    }

    @Override
    public void onNoPermission() {
        ToastUtil.show(this, R.string.no_permission);
    }

    /**
     * A single-button dialog; closing it is handled by VoipDismissDialogListener.
     */
    @Override
    public void showNoPermissionDialog() {
        String message = getString(R.string.no_permission);
        ConfirmDialog confirmDialog = ConfirmDialog.create(this).setShowCancel(false)
                .setListener(new VoipDismissDialogListener(this));

        confirmDialog.setMessageText(message);
        confirmDialog.setConfirmText(R.string.know);
        // Touching outside cannot close it, so the button is the only way out.
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }

    @Override
    public void onTokenExpired() {

    }

    @Override
    public void onGetActivityService(GetActivityServiceListResult.ActivityService cloudActivity) {

    }

    @Override
    public void onHideGuide() {

    }

    @Override
    public void onCallTimeout() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRefreshFailed(String msg) {

    }

    @Override
    public void onCloudStateChanged(boolean state) {

    }

    /**
     * Dismisses whatever LoadingDialog is current, which may not be the one showLoading opened.
     */
    @Override
    public void hideLoading() {
        LoadingDialog loadingDialog = LoadingDialog.getCurrent();
        // Skips the dismiss once the activity is destroyed and also handles there being no current
        // dialog.
        if (loadingDialog != null && !isDestroyed()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onNoNetwork() {
        ToastUtil.show(this, R.string.no_net);
    }

    @Override
    public void onErrorGetPlugDevice(String msg) {
        AppLog.warn(TAG, "onErrorGetPlugDevice msg = " + msg);
        ToastUtil.show(this, msg);
        ExitUtil.exit();
    }

    /**
     * The token argument is not used; the bind screen opens in TYPE_BIND mode.
     */
    @Override
    public void onNeedBindAccount(String token) {
        //绑定三方账号
        BindAccActivity.start(this, BindAccActivity.TYPE_BIND);
    }

    @Override
    public void onPromotionUpdated() {

    }

    /**
     * Set in onPause and cleared in onResume, so showLoading opens no dialog while the screen is
     * in the background.
     */
    boolean isPaused = false;

    /**
     * The order matters: views must be bound before obtainHostData writes into them, and the
     * presenters must exist before any click or callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.info(TAG, "voip activity, onCreate()");
        setContentView(R.layout.activity_voip_call);
        // Binds the @BindView fields and @OnClick handlers; everything that touches views must
        // come after this.
        ButterKnife.bind(this);
        // Starts AudioService on create; accept and onDestroy are what stop it.
        startService(new Intent(this, AudioService.class));
        TraceLogger.getInstance().log(TAG + "Voipcallactivity oncreate");
        // Lets the call screen wake the display, appear over the lock screen and stay on while it
        // is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        msgStatusController = new CallMsgPresenterImpl(this);
        promotionDbManager = new PromotionDBManager(this);
        callRequestManager = new DeviceViewPresenter(this, promotionDbManager);
        networkChecker = new MobilePlayNotifier(this);
        // Only under isBrandHuaWei() is a loading dialog shown, and onGetDevMsgStatus or other
        // hideLoading calls close it.
        if (VelravikApplication.isBrandHuaWei()) {
            showLoading();
        }
        setStatusBarColor(getResources().getColor(R.color.black10));
        // Fills deviceUuid and the application state that the delayed runnables posted below can
        // rely on.
        obtainHostData();
        handler = new Handler();
        // Posted 30000 ms, that is 30 s, after create; onDestroy cancels it if the screen closes
        // first.
        handler.postDelayed(new NoAnswerTimeoutRunnable(this), 30000L);
        AppLog.debug(TAG, " onCreate() ：isForceJump = " + forceJump);
        // Runs 50 ms later on the main thread, after onCreate has returned.
        handler.postDelayed(new VoipStateRunnable(this), 50L);
    }

    /**
     * Uses LoadingDialog.getCurrent() right after obtain().show() and assumes that it returns the
     * dialog just shown.
     */
    @Override
    public void showLoading() {
        if (!isPaused) {
            LoadingDialog.obtain(this).show();
            // Taps outside do not close the dialog, and back-key presses go to BackKeyListener.
            LoadingDialog.getCurrent().setCanceledOnTouchOutside(false);
            LoadingDialog.getCurrent().setOnKeyListener(new BackKeyListener(this));
        }
    }

    /**
     * Only the flag is recorded; calls and timers go on while paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AppLog.debug(TAG, TAG + "--> onPause() ");
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        logger.log(TAG + " --> onResume()");
        isPaused = false;
    }

    /**
     * Stops AudioService again for every path that closes the screen without accepting.
     */
    @Override
    protected void onDestroy() {
        AppLog.debug(TAG, TAG + "--> onDestroy() ");
        stopService(new Intent(this, AudioService.class));
        // A null token removes every pending callback and message, including the 30 s and 50 ms
        // runnables.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Copies launch extras into fields, views and the VelravikApplication singleton; which extras
     * are read depends on isBrandHuaWei().
     */
    public void obtainHostData() {
        Bundle extras = getIntent().getExtras();
        // This branch fills the on-screen device details and keeps the message id, host source and
        // account type in fields.
        if (VelravikApplication.isBrandHuaWei()) {
            // Without extras nothing is set, so deviceUuid stays null.
            if (extras != null) {
                forceJump = extras.getBoolean(KEY_FORCE_JUMP, false);
                String deviceId = extras.getString(KEY_UUID);
                String huaweiDeviceId = extras.getString(KEY_DEVICE_ID);
                String deviceName = extras.getString(KEY_DEVICE_NAME);
                String roomName = extras.getString(KEY_DEVICE_ROOM_NAME);
                accessId = extras.getString(KEY_ACCESS_ID);
                this.accountType = extras.getInt(KEY_ACCOUNT_TYPE);
                extras.getString(KEY_TOKEN);
                String[] roomList = extras.getStringArray(KEY_ROOM_LIST);
                String mac = extras.getString(KEY_MAC);
                this.msgId = extras.getString(KEY_MSG_ID);
                this.hostFrom = extras.getString(KEY_HOST_FROM);
                deviceUuid = deviceId;
                tvMsg.setText(msgId);
                tvVelravikId.setText(deviceId);
                tvHuaweId.setText(huaweiDeviceId);
                tvDev.setText(deviceName);
                tvRoom.setText(roomName);
                tvMac.setText(mac);
                // For example {"Living", "Bed"} yields "Living ;Bed ;"; a null array leaves the
                // text empty.
                if (roomList != null) {
                    for (int i = 0; i < roomList.length; i++) {
                        String room = roomList[i];
                        roomListText += (room + " ;");
                    }
                }

                tvRoomList.setText(roomListText);
                tvVoipDevName.setText(deviceName);
                // The device uuid is stored as the cloud token, which later calls read back
                // through getCloudToken.
                VelravikApplication.getInstance().setCloudToken(deviceId);
            }
        } else {
            // Without extras or a uuid this branch stops before storing any user, and deviceUuid
            // stays null.
            if (extras == null) {
                AppLog.info(TAG, "obtainHostData no data, bundle == null");
                return;
            }
            String deviceId = extras.getString(KEY_UUID);
            // TextUtils.isEmpty treats both null and "" as missing.
            if (TextUtils.isEmpty(deviceId)) {
                AppLog.error(TAG, "obtainHostData logic error: deviceId is null");
                return;
            }
            String productName = extras.getString(KEY_DEVICE_NAME);
            int getType = extras.getInt(KEY_GET_TYPE);
            String hostFrom = extras.getString(KEY_HOST_FROM);
            String userControl = extras.getString(KEY_USER_CONTROL);
            String userId = extras.getString(KEY_USER_ID);
            String userAccount = extras.getString(KEY_USER_NAME);
            String ak = extras.getString(KEY_AK);
            String sk = extras.getString(KEY_SK);
            // Missing int extras read as 0, so a missing getType gives role "family" and a missing
            // ddp gives 0.
            int ddp = extras.getInt(KEY_DDP);
            VelravikApplication.getInstance().setCloudToken(deviceId);
            VelravikApplication.getInstance().setProductName(productName);
            VelravikApplication.getInstance().setAccountId(hostFrom);
            VelravikApplication.getInstance().setUserName(userControl);
            VelravikApplication.getInstance().setHomeId(userId);
            VelravikApplication.getInstance().setUserAccount(userAccount);
            VelravikApplication.getInstance().setLoginType(getType);
            // Only getType 1 maps to "owner"; 0, 2 or any other value gives "family".
            VelravikApplication.getInstance().setRole(getType == 1 ? "owner" : "family");
            VelravikApplication.getInstance().setToken(ak);
            VelravikApplication.getInstance().setSessionKey(sk);
            VelravikApplication.getInstance().setDeviceCount(ddp);
            // The setter and parameter names differ from the extra names, for example
            // KEY_HOST_FROM goes to setAccountId and KEY_USER_ID to setHomeId, and here userId is
            // passed as smartToken with an empty token.
            saveUserAndSetDeviceUser(userControl, userAccount, "", userId, true, true, ak, sk, ddp);
            deviceUuid = deviceId;
        }

    }

    /**
     * Writes the user into UserCache first, then configures the device SDK with the same values
     * using AuthType.TOKEN.
     */
    public static void saveUserAndSetDeviceUser(String userControl, String userName, String token,
                                                String smartToken, boolean isLongTermToken, boolean loginSuc,
                                                String ak, String sk, int ddp) {
        UserCache.getCache().saveUser(userControl, userName, token, smartToken, isLongTermToken, loginSuc);
        // The smartToken argument is passed to the SDK as its first value.
        Velravik.get().getDeviceSdk().setUser(smartToken, userName, userControl, AuthType.TOKEN, ak, sk, ddp);
    }

    /**
     * super is never called, so back only logs and the user must accept or hang up to leave.
     */
    @Override
    public void onBackPressed() {
        logger.log(TAG + "3. onBackPressed()");
    }


    /**
     * Switches from the pre-call controls to the live video fragment.
     */
    void showCallingVideo() {
        firstControlRl.setVisibility(View.GONE);
        // Making the video area visible is what later makes onGetDevMsgStatus only close the
        // loading dialog instead of exiting.
        videoMainRl.setVisibility(View.VISIBLE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        callingVideoFragment = CallingVideoFragment.newInstance(deviceUuid, DeviceVideoType.ONLINE_IPC);
        transaction.replace(R.id.video_main, callingVideoFragment);
        // This commit still works after the state has been saved, for example when it runs from a
        // dialog callback in the background, at the cost of that transaction being lost on
        // restore.
        transaction.commitAllowingStateLoss();
        // The commit is asynchronous, so the fragment gets the status view as a direct reference
        // before it is attached.
        callingVideoFragment.setCallStatusView(tvCallStatus);
    }

    /**
     * 发送voip请求
     */
    final void sendCallRequest() {
        // Only under isBrandHuaWei() is a main-device entry added and registered; the trace report
        // below runs in both cases.
        if (VelravikApplication.isBrandHuaWei()) {
            accessToken = VelravikApplication.getInstance().getExtraInfo();
            PlugDevInfo plugDevInfo = new PlugDevInfo();
            plugDevInfo.setDevice_id(deviceUuid);
            plugDevInfo.setLike_name("");
            plugDevInfo.setTrd_cloud_devid("");
            plugDevInfo.setTrd_cloud_role("");
            plugDevInfo.setMain_device(1);
            plugDevInfoList.add(plugDevInfo);
            callRequestManager.onAddDevice(1, deviceUuid, VelravikApplication.getInstance().getProductName(), 2, accessToken, VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID(), VelravikApplication.getInstance().getPushToken(), "", hostFrom, plugDevInfoList);

            AppLog.debug(TAG, "Voipcallactivity oncreate 3");

        }
        TraceLogger traceLogger = TraceLogger.getInstance();
        traceLogger.log(TAG + "Voipcallactivity oncreate 3");

        // Reports the time from callStartTime to now; callStartTime is 0 unless checkJump or
        // doVoiceCall ran first, and getUser() must return a user here.
        traceLogger.report(callStartTime, VelravikApplication.getInstance().getCloudToken(), UserCache.getCache().getUser().getUserDecryptId(), System.currentTimeMillis(), 1, "voipCall", 0);
    }

    /**
     * Records the start time, then asks SmarthomeManager2, keyed by accessId, for a code; the
     * result goes to VoipHmsCodeCallback.
     */
    final void checkJump() {
        AppLog.debug(TAG, " checkJump() --> getHmsCode_Voip() ");
        logger.log(TAG + " checkJump() --> getHmsCode_Voip()");
        callStartTime = System.currentTimeMillis();
        SmarthomeManager2.getInstance(accessId).getHmsCode_Voip(new VoipHmsCodeCallback(this), VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID());
    }

    /**
     * 启用平台接口-查看设备voip状态
     */
    final void checkVoipState() {
        // retry(2L) resubscribes after up to two errors, so there can be three attempts before
        // VoipMessageErrorCallback is called.
        MessageService.getService().getVoipState(1006, deviceUuid).retry(2L).subscribe(new VoipStateCallback(this), new VoipMessageErrorCallback(this));
    }

    /**
     * 启用平台接口-获取access token以进行voip通话
     */
    final void doVoiceCall() {
        // Also resets callStartTime, so a later sendCallRequest report measures from this call.
        TraceLogger.getInstance().log(TAG + "doVoiceCall now");
        AppLog.debug(TAG, "  doVoiceCall Now.");
        callStartTime = System.currentTimeMillis();
        // The account token request also uses retry(2L), so there can be three attempts; success
        // goes to ProduceAccessTokenCallback and the last error to VoipCallErrorCallback.
        AccountService.getService().produceAccessToken(1006, AccountType.HUAWEI, VelravikApplication.getInstance().getPendingMessage(), 0, 0, VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID(), "", "", VelravikApplication.getInstance().getCloudToken(), "1.0.9.8", "100098", ThirdMode.CODE.getType()).retry(2L).subscribe(new ProduceAccessTokenCallback(this), new VoipCallErrorCallback(this));
        AppLog.debug(TAG, "  doVoiceCall --> produceAccessToken()");
    }
}
