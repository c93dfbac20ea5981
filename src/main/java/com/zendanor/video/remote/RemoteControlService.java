/*
 * A bound Android service that the host smart-home app calls with JSON command strings. Each bind
 * creates a ControlBinder, which registers two in-app receivers; its call method dispatches on
 * functionName to remove shared or home devices, store alarm push details, switch the cloud host,
 * clear local caches or start a VOIP call, posting most of the work to the main thread. Alarm
 * handling is split into steps. notifyPluginAlarmMessage fills the service's string fields, a
 * "to_alarm_message" broadcast drives the message query, and showAlarmActivity later copies those
 * same fields into the application singleton. The fields therefore act as shared state between
 * commands, receivers and callbacks.
 */
package com.zendanor.video.remote;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.VelravikApplication;
import app.TraceLogger;

import com.garviza.config.PluginConfig;
import com.garviza.foundation.util.DeviceKeyUtils;
import com.garviza.foundation.log.AppLog;
import com.garviza.foundation.util.StringMasker;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.specialvideo.SpecialVideoActivity;
import com.garviza.video.plugin.c314.cache.CacheManager;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.ConfigException;
import com.velravik.sdk.config.ServerConfig;
import com.velravik.sdk.dns.manager.DnsManager;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgByMsgIdResult;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.ClientCallback;
import com.zendanor.video.agreement.presenter.DefaultToSChecker;
import com.zendanor.video.agreement.presenter.ToSChecker;
import com.zendanor.video.agreement.presenter.VoipEventListener;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.cache.SettingsStore;
import com.zendanor.video.token.TokenStore;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.remote.task.DeviceRemovalTask;
import com.zendanor.video.remote.task.HomeDeviceSyncTask;
import com.zendanor.video.remote.task.VoipCallRunnable;
import com.zendanor.video.util.ActivityUtils;
import com.zendanor.video.util.DeviceCacheUtils;
import com.huawei.smarthome.plugin.communicate.IRemoteControlCallback;
import com.huawei.smarthome.plugin.communicate.PluginRemoteControlBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Does :  华为调用 , 插件的远程控制service ,处理华为首页与插件的信息交互
 */

public class RemoteControlService extends Service implements VoipEventListener {

    static final String TAG = "RemoteControlService";

    /**
     * Holds ClientCallback registrations; onDestroy kills the list, which unregisters every
     * callback and rejects later registrations.
     */
    RemoteCallbackList<ClientCallback> callbackList = new RemoteCallbackList<ClientCallback>();

    public static final String KEY_MSG_ID = "msgId";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_ACCOUNT_TYPE = "accountType";
    public IRemoteControlCallback remoteCallback;
    /**
     * These keys name both the JSON fields read in call and the Bundle extras that
     * showAlarmActivity passes to SpecialVideoActivity, so changing one changes both the expected
     * input and the extras the activity receives.
     */
    public final static String KEY_UUID = "uuid";
    public final static String KEY_DEVICE_ID = "deviceId";
    public final static String KEY_DEVICE_NAME = "deviceName";
    public final static String KEY_DEVICE_ROOM_NAME = "deviceRoomName";
    public final static String KEY_ROOM_LIST = "roomList";
    public final static String KEY_MAC = "mac";
    public final static String KEY_INVOKE_INTENT = "invoke_intent";
    public final static String KEY_ACCESS_ID = "access_id";
    public final static String KEY_IS_FORCE_JUMP = "isForceJump";
    /**
     * Set through setAlarmMessage, which also copies the message into the application singleton.
     */
    public AlarmMessage alarmMessage;
    /**
     * A single-slot array that handleAlarmMessage overwrites with the latest alarm id; the final
     * reference stays fixed while its element changes.
     */
    public final String[] alarmIdHolder = new String[1];
    public boolean isStarted = false;
    /**
     * Read by handleAlarmMessage and showAlarmActivity; while false, a running
     * SpecialVideoActivity is told about the alarm by broadcast instead of being started again.
     */
    boolean isOtherDevice = false;
    /**
     * Cleared at the start of each deleteHomeDevice command and handed by reference to
     * HomeDeviceSyncTask.
     */
    List<PlugDevInfo> plugDevInfoList = new ArrayList<>();

    /**
     * These fields are overwritten by each notifyPluginAlarmMessage command and read later by
     * handleAlarmMessage (uuid) and showAlarmActivity, so they always hold the most recent alarm's
     * values.
     */
    String messageType = "";
    private String alarmId = "";
    String deviceId = "";
    String uuid = "";
    /**
     * Kept until a deleteHomeDevice or notifyPluginAlarmMessage command overwrites it;
     * showAlarmActivity passes it to the application as the client secret.
     */
    String accessId = "abcdefghijklmnopqrstuvwxyzabcdefghijklm";
    String sdkVersion = "";
    String mac = "";
    String deviceName = "";
    String deviceRoomName = "";
    String role = "";
    String invokeIntent = "";
    /**
     * Stays null until the first notifyPluginAlarmMessage command, so showAlarmActivity passes
     * null room names if it runs before that.
     */
    String[] roomNames;

    private long timestamp;

    /**
     * Gates voipCall on an accepted agreement, and has the agreement revoked for every device
     * removed by deleteShareDevice.
     */
    ToSChecker presenter = new DefaultToSChecker(this);

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.s(TAG, "Remote:  onBind ");
        AppLog.d(TAG, "Remote:  onBind ");
        LogUtil.e("plugin-push", "Remote:  onBind");
        TraceLogger.getInstance().log(TAG + "VOIP  IBinder onBind");
        // A new binder is returned for every bind, and each binder constructor registers its own
        // pair of receivers, so repeated binds add more receivers.
        return new ControlBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppLog.d(TAG,"RemoteControlService onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        callbackList.kill();
    }

    class ControlBinder extends PluginRemoteControlBinder {
        private Context context;
        /**
         * Taken when the binder is built, so a failure report covers the time from binding to the
         * failure, not just the failing call.
         */
        private long startTime;// 上报时使用的开始时间

        public ControlBinder(Context context) {
            this.context = context;
            IntentFilter intentFilter = new IntentFilter();
            // The action carries the product series as a suffix (series X gives
            // to_alarm_message-X), so senders must use the same suffix; RECEIVER_NOT_EXPORTED
            // accepts only broadcasts from this app.
            intentFilter.addAction("to_alarm_message-" + PluginConfig.productSeries);
            AlarmMessageReceiver alarmMessageReceiver = new AlarmMessageReceiver();
            RemoteControlService.this.registerReceiver(alarmMessageReceiver, intentFilter,
                    Context.RECEIVER_NOT_EXPORTED);

            IntentFilter intentFilter2 = new IntentFilter();
            // Same suffix rule as above; a to_pre_auth-<series> broadcast starts
            // pre-authentication through PreAuthReceiver.
            intentFilter2.addAction("to_pre_auth-" + PluginConfig.productSeries);
            PreAuthReceiver preAuthReceiver = new PreAuthReceiver();
            RemoteControlService.this.registerReceiver(preAuthReceiver, intentFilter2,
                    Context.RECEIVER_NOT_EXPORTED);

            this.startTime = System.currentTimeMillis();
        }

        @Override
        public void call(String params, IRemoteControlCallback callback) throws RemoteException {
            LogUtil.d(TAG, "call, paramJsonString = " + params);
            // Runs before parsing so every command sees the style for the configured series, even
            // when the JSON later fails to parse.
            initPluginStyle();

            try {
                JSONObject jsonObject = new JSONObject(params);
                // getString throws JSONException when the key is missing; the catch at the end
                // handles that for every branch.
                String functionName = jsonObject.getString("functionName");
                LogUtil.s(TAG, "call, functionName = " + functionName);
                // deviceIds is a JSON string holding an array whose elements are themselves JSON
                // strings, for example "[\"{\\\"vendorDevId\\\":\\\"a1\\\"}\"]", which is why each
                // element is parsed a second time.
                if (!TextUtils.isEmpty(functionName) && functionName.equals("deleteShareDevice")) {
                    LogUtil.d("plugin-push", "DELETE_SHARE_DEVICE");
                    String deviceIds = jsonObject.getString("deviceIds");
                    JSONArray jsonArray = new JSONArray(deviceIds);
                    List<String> deviceList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String device = jsonArray.getString(i);
                        JSONObject deviceObject = new JSONObject(device);
                        String deviceId = deviceObject.getString("vendorDevId");
                        // For each device the agreement is revoked and its cached data cleared
                        // right away. If a later element fails to parse, those earlier devices
                        // stay changed, but DeviceRemovalTask is never posted for any of them.
                        removeDevice(context,deviceId);
                        LogUtil.s(TAG, "deleteDevice,  removeDeviceConfig deviceId: " + deviceId);

                        String deviceKey = DeviceKeyUtils.getDeviceKey(deviceId);
                        DeviceCacheUtils.clearCache(deviceKey);
                        deviceList.add(deviceId);
                    }
                    // Posted once, after the loop, with the whole id list.
                    new Handler(Looper.getMainLooper()).post(new DeviceRemovalTask(deviceList));
                } else if (!TextUtils.isEmpty(functionName) && functionName.equals("deleteHomeDevice")) {
                    // Stored in the service field, so it also becomes the client secret used by a
                    // later showAlarmActivity.
                    accessId = jsonObject.getString("accessId");
                    plugDevInfoList.clear();
                    String deviceIds = jsonObject.getString("deviceIds");
                    JSONArray jsonArray = new JSONArray(deviceIds);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String device = jsonArray.getString(i);
                            JSONObject deviceObject = new JSONObject(device);
                            String vendorDeviceId = deviceObject.getString("vendorDeviceId");
                            String deviceId = deviceObject.getString("deviceId");
                            // Entries with an empty vendorDeviceId are skipped, but the main flag
                            // still depends on the raw index. For [empty, B, C], both B and C get
                            // main_device 2 and no entry gets 1.
                            if (!vendorDeviceId.isEmpty()) {
                                PlugDevInfo plugDevInfo = new PlugDevInfo();
                                plugDevInfo.setDevice_id(vendorDeviceId);
                                plugDevInfo.setLike_name("");
                                plugDevInfo.setTrd_cloud_devid(deviceId);
                                plugDevInfo.setTrd_cloud_role("owner");
                                if (i == 0) {
                                    plugDevInfo.setMain_device(1);
                                } else {
                                    plugDevInfo.setMain_device(2);
                                }
                                plugDevInfoList.add(plugDevInfo);
                                LogUtil.d("plugin-push", "devInfos add deviceId :" + vendorDeviceId);
                            }
                        }
                        // Outcomes reported to the caller: -1001 when the array is empty, -1002
                        // when every entry had an empty vendorDeviceId; otherwise the result comes
                        // through DeleteHomeDeviceCallback once the sync task runs.
                        if (plugDevInfoList.size() > 0) {
                            HomeDeviceSyncTask syncDeviceListTask = new HomeDeviceSyncTask(accessId, plugDevInfoList,
                                    new DeleteHomeDeviceCallback(this, callback));
                            new Handler(Looper.getMainLooper()).post(syncDeviceListTask);
                        } else {
                            callback.onFailure(-1002, "vendorDeviceId error", "vendorDeviceId is null ");
                        }
                    } else {
                        callback.onFailure(-1001, "deviceIds error", "deviceIds is null");
                    }
                } else if (!TextUtils.isEmpty(functionName) && functionName.equals("notifyPluginAlarmMessage")) {
                    // Every key read below is required except deviceRoomName. A missing key throws
                    // after the earlier fields have already been overwritten, leaving a mix of new
                    // and previous alarm values.
                    uuid = jsonObject.getString(KEY_UUID);
                    if (uuid != null) {
                        messageType = jsonObject.getString("messageType");
                        alarmId = jsonObject.getString("alarmId");
                        LogUtil.d("plugin-push", "messageType :" + messageType + "alarmId :" + alarmId);
                        deviceId = jsonObject.getString(KEY_DEVICE_ID);
                        accessId = jsonObject.getString("accessId");
                        sdkVersion = jsonObject.getString("sdkVersion");
                        mac = jsonObject.getString(KEY_MAC);
                        deviceName = jsonObject.getString(KEY_DEVICE_NAME);
                        if (jsonObject.has(KEY_DEVICE_ROOM_NAME)) {
                            deviceRoomName = jsonObject.getString(KEY_DEVICE_ROOM_NAME);
                        } else {
                            // Falls back to the plugin's default room label when the host sends no
                            // room name.
                            deviceRoomName = getResources().getString(R.string.deviceRoomName_defult);
                        }
                        role = jsonObject.getString("role");
                        invokeIntent = jsonObject.getString(KEY_INVOKE_INTENT);
                        List<String> roomNameList = new ArrayList<>();
                        // roomList arrives as a JSON array encoded in a string; each element is
                        // turned into a string, so non-string entries become their JSON text.
                        JSONArray jsonArray = new JSONArray(jsonObject.getString(KEY_ROOM_LIST));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            roomNameList.add(jsonArray.get(i).toString());
                        }
                        roomNames = roomNameList.toArray(new String[roomNameList.size()]);
                        LogUtil.d("plugin-push", "isOtherDevice = " + isOtherDevice + " alarmId = " + alarmId + " messageType = " + messageType);
                        // Only alarmId and messageType travel in the intent; the device details
                        // stay in the service fields. The action is alarm_message-<series>, not
                        // the to_alarm_message-<series> action that AlarmMessageReceiver listens
                        // for.
                        Intent intent1 = new Intent();
                        intent1.putExtra("alarmId", alarmId);
                        intent1.putExtra("messageType", messageType);
                        intent1.setAction("alarm_message-" + PluginConfig.productSeries);
                        context.sendBroadcast(intent1);
                    }
                } else if (!TextUtils.isEmpty(functionName) && functionName.equals("initCameraDevice")) {
                    LogUtil.s(TAG, "initCameraDevice");
                    if (jsonObject.has("cloud")) {
                        String cloudType = jsonObject.getString("cloud");
                        AppLog.d(TAG, "cloud: " + cloudType);
                        // Only cloud "1" has an effect. The thread sleeps for 3000 ms on the
                        // calling binder thread before switching the SDK host, refreshing DNS and
                        // posting CloudInitTask. Exceptions are only printed, so the call returns
                        // normally.
                        if (TextUtils.equals("1", cloudType)) {
                            try {
                                AppLog.d(TAG, "cloud: " + cloudType + " Thread.sleep(3000)  ");
                                Thread.sleep(3000);
                                ServerConfig.getInstance().setHost(Velravik.get().getBuilder().getContext(), "cloud-test.example");
                                DnsManager.getInstance().refresh();
                                new Handler(Looper.getMainLooper()).post(new CloudInitTask(this));
                            } catch (ConfigException sdkException) {
                                sdkException.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if(!TextUtils.isEmpty(functionName) && functionName.equals("deviceDataChanged")){
                    String deviceDataType = jsonObject.getString("deviceDataType");
                    LogUtil.s(TAG, "deviceDataChanged, deviceDataType=" + deviceDataType);
                    // For the two listed types, tokens and the cache are cleared before
                    // vendorDeviceId is read, so a missing vendorDeviceId still leaves the cache
                    // cleared, though the read then throws.
                    if("deviceDeleted".equals(deviceDataType) || "huaweiAccountLogout".equals(deviceDataType)) {
                        TokenStore.getInstance().clear();
                        CacheManager.getInstance().clear();
                        LogUtil.s(TAG, "deviceDataChanged, local cache cleared");

                        String vendorDevId = jsonObject.getString("vendorDeviceId");
                        if(vendorDevId == null) {
                            LogUtil.s(TAG, "deviceDataChanged, dev= null");
                        } else {
                            LogUtil.s(TAG, "deviceDataChanged, dev=" + StringMasker.mask(vendorDevId));
                            List<String> deviceList = new ArrayList<>();
                            deviceList.add(vendorDevId);
                            new Handler(Looper.getMainLooper()).post(new DeviceRemovalTask(deviceList));
                        }
                    }
                } else if(!TextUtils.isEmpty(functionName) && functionName.equals("voipCall")){
                    LogUtil.d("plugin-push", "voipCall json:  " + jsonObject);
                    // This local variable hides the accessId field, so a voipCall does not change
                    // the value showAlarmActivity later uses.
                    String accessId = jsonObject.getString("accessId");
                    // Lowercasing before the agreement check means "ABC123" and "abc123" look up
                    // the same agreement and start the same call.
                    String devSn = jsonObject.getString("devSn").toLowerCase(); // devSn 全部转化为小写
                    String devName = jsonObject.getString("devName");
                    String msg = "RemoteControlService received VOIP call for device = " + LogUtil.fuzzy(devSn);
                    LogUtil.s(TAG, msg);
                    TraceLogger.getInstance().log(msg);

                    // A non-null result means the agreement was accepted. Otherwise a toast is
                    // posted on the main thread, and the return only ends this call.
                    if (presenter.checkAgreement(devSn, true) != null) {   // ToS未同意时不能用于控制设备
                        startVoipCall(accessId, devSn, devName);
                    } else {
                        LogUtil.s(TAG, "voip, ToS not agreed, show toast and break");
                        new Handler(Looper.getMainLooper()).post(new AgreementToastTask(this, devName));
                        return ;
                    }
                } else {
                    LogUtil.s(TAG, "RemoteControlService unhandled call target = " + functionName);
                }
            } catch (JSONException e) {
                // A JSONException from any branch is traced and reported as a failed voipCall with
                // status 2 and code -6001, using the uuid from the last alarm command and the
                // current user's id.
                e.printStackTrace();
                LogUtil.s(TAG, "parse params JSONException = " + e.getMessage());
                TraceLogger tracer = TraceLogger.getInstance();
                tracer.log(TAG + "VOIP " + "JSONException :" +e.toString() );
                //语音电话上报
                tracer.report(startTime, RemoteControlService.this.uuid, UserCache.getCache().getUser().getUserDecryptId(),
                        System.currentTimeMillis(), 2, "voipCall", -6001);
            }
        }
    }

    private void startVoipCall(String accessId, String devSn, String devName) {
        // When the flavor check is true, nothing happens here, and voipStartTime is not updated
        // either.
        if (VelravikApplication.isFlavorHuaWei()) {
            return;
        }
        voipStartTime = System.currentTimeMillis();
        LogUtil.s(TAG, " voipCall()... ");
        // The application is marked logged in before the call runnable is posted, so
        // VoipCallRunnable starts in that state.
        VelravikApplication.getInstance().setLoggedIn(true);
        new Handler(Looper.getMainLooper()).post(new VoipCallRunnable(accessId, devSn, devName));
    }

    /**
     * Written only by startVoipCall, in epoch milliseconds.
     */
    long voipStartTime; // VOIP呼叫的开始时间，毫秒单位
    private void sendOtherActivityBroadcast() {
        Intent intent1 = new Intent();
        // Used by showAlarmActivity when SpecialVideoActivity is already open and isOtherDevice is
        // false; listeners must match the to_other_activity-<series> action.
        intent1.setAction("to_other_activity-" + PluginConfig.productSeries);
        sendBroadcast(intent1);
    }


    @Override
    public void onVoipEvent(String accessId, String deviceSn, String cloudAccount) {

    }

    ///////////////////支持插件化///////////////
    private void initPluginStyle(){
        // Called at the start of each binder call, so the application style always follows
        // PluginConfig's current series.
        LogUtil.s(TAG, "initPluginStyle, series=" + PluginConfig.productSeries);
        VelravikApplication.getInstance().setPluginStyle(PluginConfig.getPluginConfigForSeries());
    }
    //////////////////////////////////////
    // 自定义的广播接收
    class PreAuthReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("plugin-push", "PreAuthCastReceiver :onReceive");
            // Receives the application context and a null callback, so no result goes back to the
            // host from this path.
            invokePreAuth(BaseApplication.appContext,null);
        }
    }

    /**
     * 调用预认证
     */
    private void invokePreAuth(Context context,IRemoteControlCallback callback) {
        // Does nothing when the flavor check is true. new Handler() uses the calling thread's
        // looper; for receivers registered without a handler that is the main thread.
        if (VelravikApplication.isFlavorHuaWei()) {
            return;
        }
        LogUtil.e("plugin-push", "invoke perauth and set aidl");
        new Handler().post(new PreAuthTask(this, context));
    }

    class AlarmMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.info("lll", "to_alarm_message");
            // Both extras are null if the sender left them out, and handleAlarmMessage gets them
            // unchanged.
            String messageType = intent.getStringExtra("messageType");
            String alarmId = intent.getStringExtra("alarmId");
            LogUtil.e("plugin-push", "Receive_messageType :" + messageType);
            LogUtil.e("plugin-push", "Receive_alarmId :" + alarmId);

            handleAlarmMessage(BaseApplication.appContext, messageType, alarmId);
        }
    }

    void setAlarmMessage(AlarmMessage message) {
        this.alarmMessage = message;
        // Kept in both the service and the application singleton, so readers in either place see
        // the same message.
        VelravikApplication.getInstance().setMessageModel(alarmMessage);
    }

    /**
     * messageType is only logged. The device id queried comes from the uuid field set by the last
     * notifyPluginAlarmMessage, not from the intent.
     */
    private void handleAlarmMessage(final Context context, String messageType, String alarmId) {
        LogUtil.e("plugin-push", "messageType :" + messageType);
        LogUtil.e("plugin-push", "alarmId :" + alarmId);
        alarmIdHolder[0] = alarmId;
        boolean isStarted = ActivityUtils.isActivityRunning(SpecialVideoActivity.class);
        LogUtil.e("plugin-push", "isOtherDevice:" + isOtherDevice);

        final List<String> deviceIds = new ArrayList<>();
        deviceIds.add(uuid);

        // When SpecialVideoActivity is running, the device id is first resolved through
        // PlatformDeviceService and then fed into the message query on the Rx chain. Otherwise
        // DevMsgQueryTask is posted to the calling thread's looper.
        if (isStarted) {
            PlatformDeviceService.getInstance()
                    .getHilinkCorrectDeviceId(1035, deviceIds)
                    .flatMap(new DevMsgQueryFunc(this))
                    .subscribe(new DevMsgResultAction(this, context), new DevMsgErrorAction(this));
        } else {
            new Handler().post(new DevMsgQueryTask(this, context, deviceIds));
        }
    }

    void handlePushMessage(final Context context, GetDevMsgByMsgIdResult getDevMsgByMsgIdResult) {
        // One Device is built from the push message's id, so the cloud-state query always covers
        // exactly that one device.
        PushMsg pushMsg = getDevMsgByMsgIdResult.getPushMsg();
        LogUtil.e("plugin-push", "pushMsg deviceid :" + pushMsg.getDeviceId());

        Device device = new Device();
        device.setDeviceId(pushMsg.getDeviceId());
        Velravik.get().getCloudService().getCloudState(1, toDeviceChannels(Arrays.asList(device)))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new CloudStateAction(this, pushMsg, context), new CloudStateErrorAction(this));
    }

    /**
     * A null list gives an empty result and null entries are skipped; every device gets channel 1.
     * For example, [d1, null] gives one DeviceChannel(d1, 1).
     */
    private static List<DeviceChannel> toDeviceChannels(List<Device> devices) {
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

    void updateCloudState(CloudState cloudState) {
        // Only OPENED enables push; any other state, including null, disables it.
        boolean isEnabled = cloudState == CloudState.OPENED;
        VelravikApplication.getInstance().setPushEnabled(isEnabled);
    }

    /**
     * 保存设备信息后跳转到 SpecialVideoActivity，页面已存在时改为发广播通知
     */
    void showAlarmActivity(Context context) {
        // Fields are stored under differently named setters (uuid as cloud token, deviceId as push
        // token, mac as serial number, sdkVersion as Wi-Fi name). The Bundle below reads them back
        // through the matching getters, so both sides must change together.
        VelravikApplication.getInstance().setCloudToken(uuid);
        VelravikApplication.getInstance().setPushToken(deviceId);
        VelravikApplication.getInstance().setProductName(deviceName);
        VelravikApplication.getInstance().setRegion(deviceRoomName);
        VelravikApplication.getInstance().setRoomNames(roomNames);
        VelravikApplication.getInstance().setSerialNumber(mac);
        VelravikApplication.getInstance().setClientSecret(accessId);
        VelravikApplication.getInstance().setCloudAccount(invokeIntent);
        VelravikApplication.getInstance().setRole(role);
        VelravikApplication.getInstance().setWifiName(sdkVersion);

        boolean isStarted = ActivityUtils.isActivityRunning(SpecialVideoActivity.class);
        LogUtil.e("plugin-push", "isOtherDevice :" + isOtherDevice);
        // The need_to_messageActivity flag is 0 when the open activity is notified by broadcast,
        // and 1 when a new activity is started.
        if (isStarted && !isOtherDevice) {
            LogUtil.e("plugin-push", "isexist");
            SettingsStore.getInstance(context).setPackageInt("need_to_messageActivity", 0);
            sendOtherActivityBroadcast();
        } else {
            LogUtil.e("plugin-push", "no exist");
            SettingsStore.getInstance(context).setPackageInt("need_to_messageActivity", 1);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(context, SpecialVideoActivity.class);
            bundle.putString(KEY_UUID, uuid);
            bundle.putString(KEY_DEVICE_NAME, VelravikApplication.getInstance().getProductName());
            bundle.putString(KEY_DEVICE_ROOM_NAME, VelravikApplication.getInstance().getRegion());
            bundle.putStringArray(KEY_ROOM_LIST, VelravikApplication.getInstance().getRoomNames());
            bundle.putString(KEY_DEVICE_ID, VelravikApplication.getInstance().getPushToken());
            bundle.putString(KEY_MAC, VelravikApplication.getInstance().getSerialNumber());
            bundle.putString(KEY_INVOKE_INTENT, VelravikApplication.getInstance().getCloudAccount());
            // NEW_TASK is needed because context here may be the application context rather than
            // an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(bundle);
            context.startActivity(intent);
            LogUtil.e("plugin-push", "startActivity");
        }
    }

    private void removeDevice(Context context, String deviceId) {
        // Revokes the agreement for the device under "current"; a later voipCall for it then only
        // shows the agreement toast.
        presenter.setAgreement(deviceId, false, "current");
    }

    private void showTalkNotification(Context context, MsgStatus msgStatus) {
        NotificationManager notificationManager = (NotificationManager) getSystemService
                (NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle(context.getString(R.string.huawei_smarthome))
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_logo))
                .setSmallIcon(R.drawable.huawei_app_logo)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setAutoCancel(true);

        // Only ACCEPT selects the accepted text; every other status, null included, shows the
        // ignored text.
        if (msgStatus == MsgStatus.ACCEPT) {
            mBuilder.setContentText(context.getString(R.string.notify_talk_already_accept));
        } else {
            mBuilder.setContentText(context.getString(R.string.notify_talk_already_ignore));
        }
        Intent intent = new Intent();
        String className = "com.huawei.smarthome.plugin.communicate.HostRemoteControlService";
        // setClassName with this service's context targets a class of that name inside this app's
        // package, and the JSON payload names the voipNotification function along with the current
        // uuid.
        intent.setClassName(this, className);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("functionName", "voipNotification");
            jsonObject.put("uuid", uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("paramsJsonString", jsonObject.toString());

        // The fixed request code 1000 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
        // replaces its extras, and the fixed id 10 replaces any earlier notification from this
        // method.
        PendingIntent pIntent = PendingIntent.getService(this, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pIntent);

        Notification notification = mBuilder.build();
        notificationManager.notify(10, notification);

    }

}
