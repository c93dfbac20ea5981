/*
 * Reads launch extras in one of two key layouts into a PluginAuthInfo, copies its fields into the
 * VelravikApplication singleton, and forwards a subset to SpecialVideoActivity. The host path also
 * stores the account in UserCache and hands credentials to the device SDK before starting the
 * video screen. The forwarded values are read back from the singleton after being set, so the
 * setters must run before the start call. A missing extras bundle or an empty uuid shows a toast
 * and leaves this activity open.
 */
package com.zendanor.video.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.VelravikApplication;
import app.TraceLogger;

import com.garviza.foundation.log.AppLog;
import com.garviza.plugin.domain.model.PluginAuthInfo;
import com.garviza.video.plugin.specialvideo.SpecialVideoActivity;
import com.garviza.video.plugin.c314.util.StatusBarHelper;
import com.velravik.player.ScreenUtils;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.AuthType;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.camera.model.ProductModel;
import com.zendanor.video.cache.SettingsStore;
import com.zendanor.video.util.ToastUtil;

import java.util.Locale;

/**
 * Plugin entry activity. onCreate chooses a launch path from isBrandHuaWei(). Both paths copy the
 * launch extras into the VelravikApplication singleton, open SpecialVideoActivity and finish.
 * Subclasses supply the plugin style and the product alias.
 */
public abstract class BasePluginLaunchActivity extends BaseActivity {

    /**
     * Keys read only by parseGarvizaAuthInfo.
     */
    public static final String SDK_VERSION = "sdkVersion";
    public static final String HAS_DEVICE_NEW_VERSION = "hasDeviceNewVersion";
    public static final String LOCALE = "locale";
    public static final String OPEN_ID = "openId";

    /**
     * Keys read only by parseHostAuthInfo. GET_TYPE and DDP are read with getInt, so a missing
     * entry yields 0.
     */
    public static final String HOST_FROM = "hostFrom";
    public static final String USER_CONTROL = "userControl";
    public static final String USER_ID = "userId";
    public static final String USER_NAME = "userName";
    public static final String GET_TYPE = "getType";
    public static final String AK = "ak";
    public static final String SK = "sk";
    public static final String DDP = "ddp";


    private static final String TAG = "BasePluginLaunchAct";

    /**
     * UUID, DEVICE_NAME, DEVICE_ROOM_NAME, ROOM_LIST, DEVICE_ID, MAC, INVOKE_INTENT and EXTRAS are
     * also used as keys in the bundle sent to SpecialVideoActivity, so that screen must read the
     * same strings.
     */
    public static final String DEVICE_ID = "deviceId";
    public static final String DEVICE_NAME = "deviceName";
    public static final String DEVICE_ROOM_NAME = "deviceRoomName";
    public static final String ROOM_LIST = "roomList";
    public static final String UUID = "uuid";
    public static final String MAC = "mac";
    public static final String ACCESS_ID = "accessId";
    public static final String INVOKE_INTENT = "invoke_intent";
    public static final String EXTRAS = "extras";
    public static final String ROLE = "role";

    /**
     * Device uuid from the most recently parsed extras; null until a launch path has parsed a
     * bundle.
     */
    protected String uuid;

    public void handleHostLaunch() {

        // getExtras returns null when the launching intent carried no extras, which leads to the
        // toast branch below.
        Bundle bundle = getIntent().getExtras();
        // Debug mode is switched off on every entry, before the extras are checked.
        VelravikApplication.getInstance().setDebug(false);
        if (bundle != null) {
            PluginAuthInfo authInfo = parseHostAuthInfo(bundle);

            VelravikApplication.getInstance().setCloudToken(authInfo.getUuid());
            VelravikApplication.getInstance().setProductName(authInfo.getDeviceName());
            VelravikApplication.getInstance().setDeviceToken(authInfo.getExtras());
            VelravikApplication.getInstance().setAccountId(authInfo.getHostForm());
            VelravikApplication.getInstance().setUserName(authInfo.getToken());
            VelravikApplication.getInstance().setHomeId(authInfo.getUserId());
            VelravikApplication.getInstance().setUserAccount(authInfo.getAccountName());
            VelravikApplication.getInstance().setLoginType(authInfo.getOwnershipType());
            // ownershipType 1 maps to "owner". Any other value maps to "family", including the 0
            // that getInt returns when GET_TYPE is absent.
            VelravikApplication.getInstance().setRole(authInfo.getOwnershipType() == 1 ? "owner" : "family");
            VelravikApplication.getInstance().setToken(authInfo.getAk());
            VelravikApplication.getInstance().setSessionKey(authInfo.getSk());
            VelravikApplication.getInstance().setDeviceCount(authInfo.getDdp());

            uuid = authInfo.getUuid();

            AppLog.info(TAG, "getType  " + authInfo.getOwnershipType());
            AppLog.info(TAG, "UUID :" + authInfo.getUuid() + ",userName" + authInfo.getAccountName() +
                    ",VelravikApplication.get().getUserName()=" + VelravikApplication.getInstance().getUserAccount());

            // Runs before the uuid check, so the account is stored and the SDK user is set even
            // when no device id arrived.
            saveAccount(authInfo.getToken(), authInfo.getAccountName(), "", authInfo.getUserId(), true, true, authInfo.getAk(), authInfo.getSk(), authInfo.getDdp());

            // TextUtils.isEmpty treats null and "" alike. Only a non-empty uuid opens the video
            // screen and finishes this activity; otherwise the toast shows and this screen stays
            // up.
            if (!TextUtils.isEmpty(authInfo.getUuid())) {
                // Product name, region and device token are read back from the singleton rather
                // than from authInfo.
                startSpecialVideo(this, uuid,
                        VelravikApplication.getInstance().getProductName(),
                        VelravikApplication.getInstance().getRegion(),
                        VelravikApplication.getInstance().getDeviceToken());
                // Finishing removes the launcher from the back stack, so back from the video
                // screen does not return here.
                finish();
            } else {
                ToastUtil.showToast(this, "未获取到设备ID");
            }
        } else {
            ToastUtil.showToast(this, "未获取到设备ID");
            VelravikApplication.getInstance().setCloudToken(uuid);
        }
    }

    public void handleGarvizaLaunch() {

        Bundle bundle = getIntent().getExtras();
        VelravikApplication.getInstance().setDebug(false);
        if (bundle != null) {
            PluginAuthInfo authInfo = parseGarvizaAuthInfo(bundle);
            // The alias comes from the subclass, not the bundle, and is attached before authInfo
            // is stored on the singleton.
            authInfo.setProductAlias(getProductAlias());
            AppLog.debug(TAG, "authInfo" + authInfo);
            VelravikApplication.getInstance().setAuthInfo(authInfo);
            // startVideoActivity below reads several of these values back from the singleton, so
            // these setters must run first.
            VelravikApplication.getInstance().setCloudToken(authInfo.getUuid());
            VelravikApplication.getInstance().setPushToken(authInfo.getHuaweiDeviceId());
            VelravikApplication.getInstance().setProductName(authInfo.getDeviceName());
            VelravikApplication.getInstance().setRegion(authInfo.getDeviceRoomName());
            VelravikApplication.getInstance().setRoomNames(authInfo.getRoomList());
            VelravikApplication.getInstance().setSerialNumber(authInfo.getMac());
            VelravikApplication.getInstance().setClientSecret(authInfo.getAccessId());
            VelravikApplication.getInstance().setCloudAccount(authInfo.getInvokeIntent());
            VelravikApplication.getInstance().setDeviceToken(authInfo.getExtras());
            VelravikApplication.getInstance().setRole(authInfo.getRole());
            VelravikApplication.getInstance().setWifiName(authInfo.getSdkVersion());
            VelravikApplication.getInstance().setMuted(authInfo.getHasNewRom());
            VelravikApplication.getInstance().setLocale(authInfo.getLocale());
            VelravikApplication.getInstance().setProductKey(authInfo.getHuaweiOpenId());

            uuid = authInfo.getUuid();

            AppLog.debug(TAG, "GarvizaPluginLaunch on host data, garviza device = " + authInfo);
            AppLog.debug(TAG, "HuaweiAppid  :" + VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID());
            //更改语言
            BaseActivity.applyLocale(BaseApplication.appContext, VelravikApplication.getInstance().getLocale());
            // Applied before the uuid check, so the status bar turns transparent even when no
            // device id arrives.
            StatusBarHelper.applyTransparentStatusBar(this, getWindow());
            if (!TextUtils.isEmpty(authInfo.getUuid())) {
                // Always passes ProductModel.C314, which selects the SpecialVideoActivity branch
                // of startVideoActivity.
                startVideoActivity(this, uuid, VelravikApplication.getInstance().getPushToken(),
                        VelravikApplication.getInstance().getProductName(),
                        VelravikApplication.getInstance().getRegion(),
                        VelravikApplication.getInstance().getRoomNames(),
                        VelravikApplication.getInstance().getSerialNumber(),
                        ProductModel.C314,
                        VelravikApplication.getInstance().getCloudAccount(),
                        VelravikApplication.getInstance().getDeviceToken());
                finish();
            } else {
                ToastUtil.showToast(this, "未获取到设备ID");
            }
        } else {
            ToastUtil.showToast(this, "未获取到设备ID");
            VelravikApplication.getInstance().setCloudToken(uuid);
        }
    }

    /**
     * Builds auth info from the host key layout. String keys absent from the bundle come back
     * null, and int keys come back 0.
     */
    protected PluginAuthInfo parseHostAuthInfo(Bundle bundle) {
        PluginAuthInfo authInfo = new PluginAuthInfo();

        String uuid = bundle.getString(UUID);
        String deviceName = bundle.getString(DEVICE_NAME);
        String extras = bundle.getString(EXTRAS);
        String host_from = bundle.getString(HOST_FROM);
        String user_control = bundle.getString(USER_CONTROL);
        String user_id = bundle.getString(USER_ID);
        String user_name = bundle.getString(USER_NAME);
        int getType = bundle.getInt(GET_TYPE);

        String ak = bundle.getString(AK);
        String sk = bundle.getString(SK);
        int ddp = bundle.getInt(DDP);

        authInfo.setUuid(uuid);
        authInfo.setDeviceName(deviceName);
        authInfo.setHostForm(host_from);
        authInfo.setToken(user_control);
        authInfo.setUserId(user_id);
        authInfo.setAccountName(user_name);
        authInfo.setOwnershipType(getType);
        authInfo.setAk(ak);
        authInfo.setSk(sk);
        authInfo.setDdp(ddp);

        authInfo.setExtras(extras);
        return authInfo;
    }

    /**
     * Only this layout carries the room list, MAC, locale and version flag. The locale is read as
     * a Serializable and cast, so a value of another type throws ClassCastException.
     */
    protected PluginAuthInfo parseGarvizaAuthInfo(Bundle bundle) {
        PluginAuthInfo authInfo = new PluginAuthInfo();

        String uuid = bundle.getString(UUID);
        String deviceId = bundle.getString(DEVICE_ID);
        String deviceName = bundle.getString(DEVICE_NAME);
        String deviceRoomName = bundle.getString(DEVICE_ROOM_NAME);
        String[] roomList = bundle.getStringArray(ROOM_LIST);
        String mac = bundle.getString(MAC);
        String accessId = bundle.getString(ACCESS_ID);
        String invoke_intent = bundle.getString(INVOKE_INTENT);
        String extras = bundle.getString(EXTRAS);
        String role = bundle.getString(ROLE);
        String sdkVersion = bundle.getString(SDK_VERSION);
        Locale locale = (Locale) bundle.getSerializable(LOCALE);
        // getBoolean gives false when the key is missing.
        boolean hasDeviceNewVersion = bundle.getBoolean(HAS_DEVICE_NEW_VERSION);
        String openId = bundle.getString(OPEN_ID);

        authInfo.setUuid(uuid);
        authInfo.setHuaweiDeviceId(deviceId);
        authInfo.setDeviceName(deviceName);
        authInfo.setDeviceRoomName(deviceRoomName);
        authInfo.setRoomList(roomList);
        authInfo.setMac(mac);
        authInfo.setAccessId(accessId);
        authInfo.setInvokeIntent(invoke_intent);
        authInfo.setExtras(extras);
        authInfo.setRole(role);
        authInfo.setSdkVersion(sdkVersion);
        authInfo.setLocale(locale);
        authInfo.setHasNewRom(hasDeviceNewVersion);
        authInfo.setHuaweiOpenId(openId);
        return authInfo;
    }

    /**
     * onCreate stores this value on the application singleton before either launch path runs.
     */
    @Deprecated
    protected abstract int getPluginStyle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the milliseconds since the previous loadTime mark, then moves the mark to now. The
        // later LoadTimeTag log in startVideoActivity therefore measures from this point, and
        // ScreenUtils shares the same mark.
        Log.i(TAG, "onCreate LoadTimeTag:       " + (System.currentTimeMillis() - VelravikApplication.loadTime));
        VelravikApplication.loadTime = System.currentTimeMillis();
        ScreenUtils.loadTime = VelravikApplication.loadTime;
        AppLog.debug(TAG, "GarvizaPluginLaunch Plugin entry activity created! BUILD_PLUGIN_NAME: hq5s,type=release Build time = 16:21:43 GMT+8");
        // When the singleton is absent, the activity closes without reading any extras or choosing
        // a launch path.
        VelravikApplication application = VelravikApplication.getInstance();
        if (application == null) {
            AppLog.error(TAG, "app not initialized.");
            finish();
            return;
        }
        application.setPluginStyle(getPluginStyle());
        AppLog.info(TAG, "setPluginStyle " + application.getPluginStyle());
        // Resets the need_to_messageActivity setting to 0 on every launch.
        SettingsStore.getInstance(this).setPackageInt("need_to_messageActivity", 0);
        // The static brand check decides which key layout and launch path are used.
        if (VelravikApplication.isBrandHuaWei()) {
            handleGarvizaLaunch();
        } else {
            handleHostLaunch();
        }
    }

    /**
     * Records the model on the singleton first. Only ProductModel.C314 builds and starts the
     * SpecialVideoActivity intent, which, unlike startSpecialVideo, also carries the room list,
     * device id and MAC.
     */
    public void startVideoActivity(Context context, String uuid, String device_id,
                                   String deviceName, String deviceRoomName, String[] roomList,
                                   String mac, ProductModel productModel,
                                   String invoke_intent, String extras) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        VelravikApplication.getInstance().setProductModel(productModel);
        if (productModel == ProductModel.Q1 || productModel == ProductModel.Q1Lite) {

        } else if (productModel == ProductModel.C314) {//C314
            intent.setClass(context, SpecialVideoActivity.class);
            bundle.putString(UUID, uuid);
            bundle.putString(DEVICE_NAME, deviceName);
            bundle.putString(DEVICE_ROOM_NAME, deviceRoomName);
            bundle.putStringArray(ROOM_LIST, roomList);
            bundle.putString(DEVICE_ID, device_id);
            bundle.putString(MAC, mac);
            bundle.putString(INVOKE_INTENT, invoke_intent);
            bundle.putString(EXTRAS, extras);
            intent.putExtras(bundle);
            TraceLogger traceLogger = TraceLogger.getInstance();
            traceLogger.trace("MainLiveVideoActivity.startActivity");
            traceLogger.trace("to SpecialVideoActivity");
            context.startActivity(intent);
        }
        // Logs the time elapsed since the mark that onCreate set.
        AppLog.debug(TAG, " startActivity LoadTimeTag:       " + (System.currentTimeMillis() - VelravikApplication.loadTime));
    }

    /**
     * Static launch used by the host path. It forces ProductModel.C314 on the singleton and sends
     * only uuid, name, room name and extras.
     */
    public static void startSpecialVideo(Context context, String uuid, String deviceName, String deviceRoomName, String extras) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        VelravikApplication.getInstance().setProductModel(ProductModel.C314);
        intent.setClass(context, SpecialVideoActivity.class);
        bundle.putString(UUID, uuid);
        bundle.putString(DEVICE_NAME, deviceName);
        bundle.putString(DEVICE_ROOM_NAME, deviceRoomName);
        bundle.putString(EXTRAS, extras);
        intent.putExtras(bundle);
        TraceLogger traceLogger = TraceLogger.getInstance();
        traceLogger.trace("MainLiveVideoActivity.startActivity");
        traceLogger.trace("to SpecialVideoActivity");
        context.startActivity(intent);
    }

    /**
     * Saves the user in UserCache with the two flags, then registers the same user with the device
     * SDK under token auth, passing the ak/sk pair and the device count.
     */
    private void saveAccount(String account, String pwd, String velravikPassword, String user_id, boolean saveAccount, boolean autoFlag, String ak, String sk, int deviceCount) {
        AppLog.info(TAG, "saveAccount");
        UserCache.getCache().saveUser(account, pwd, velravikPassword, user_id, saveAccount, autoFlag);
        Velravik.get().getDeviceSdk().setUser(user_id, pwd, account, AuthType.TOKEN, ak, sk, deviceCount);
    }

    /**
     * Supplied by each subclass; only the handleGarvizaLaunch path attaches it to the auth info.
     */
    protected abstract String getProductAlias();
}
