/*
 * Builds JSON requests for a host app's remote service and forwards them through one shared
 * HostRemoteControlManager, so the plugin can manage devices, rooms, names, infrared controllers,
 * faces, visit points, notifications, NPS surveys and event reports. Each request method writes a
 * functionName, the current static access token and its own arguments into a JSONObject, then
 * passes its string form to the manager's call with the caller's ICallback. If the manager is
 * null, the request is dropped without invoking the callback. getInstance keeps a single instance
 * under a lock and replaces the token on every call. bindService should run first, because it
 * stores the Context that openVmall and the event checks need and seeds the device id and plugin
 * name that event reporting uses to initialise. The event methods send only after a static flag
 * shows that initPluginBIData succeeded; otherwise they initialise first and re-invoke themselves.
 */
package com.huawei.smarthome.external.devicecontrol;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.VelravikApplication;

import com.garviza.config.PluginConfigInfo;
import com.garviza.foundation.log.AppLog;
import com.garviza.foundation.util.StringMasker;
import com.garviza.video.plugin.c314.device.DeviceModel;
import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.huawei.smarthome.plugin.communicate.ICallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能家居 smarthomeManager2
 */
public class SmarthomeManager2 {

    /**
     * Activity class names inside the host package. openVmall first tries one of the first two; if
     * that activity is not found, it falls back to one of the last two.
     */
    private static final String VMALL_DETAIL_MULTIP_PROCESS = "com.huawei.smarthome.vmall.activity.VmallDetailActivityMultipleProcess";

    private static final String VMALL_DETAIL_SINGLE_PROCESS = "com.huawei.smarthome.vmall.activity.VmallDetailActivitySingleProcess";

    private static final String MALL_DETAIL_MULTIP_PROCESS = "com.huawei.smarthome.activity.VmallDetailActivityMultipleProcess";

    private static final String MALL_DETAIL_SINGLE_PROCESS = "com.huawei.smarthome.activity.VmallDetailActivitySingleProcess";

    /**
     * Shared by all instances because it is static. Only the onSuccess callbacks that the event
     * methods pass to initPluginBIData set it to true, and their onFailure callbacks set it to
     * false. bindService never resets it, so a later bind keeps the earlier result.
     */
    public static boolean mIsInitPluginBIData = false;

    /**
     * Package used by openVmall when building explicit ComponentNames for the activity classes
     * above.
     */
    private static final String AIDL_PACKAGE_NAME = "com.huawei.smarthome";

    private static final String AIDL_SERVICE_ACTION = "com.huawei.smarthome" + ".external.control";

    private static final String TAG = "SmarthomeManager2";

    /**
     * Keys for the initPluginBIData request; DEV_ID has the same value as AIDL_KEY_IR_DEV_ID.
     */
    private static final String DEV_ID = "devId";

    private static final String PROD_ID = "prodId";

    private static final String PLUGIN_NAME = "pluginName";

    /**
     * setNotification sends these strings under ENABLE_PUSH, not a JSON boolean. For example,
     * enablePush true becomes "enable":"1".
     */
    private static final String PUSH_ON = "1";

    private static final String PUSH_OFF = "0";

    private static final String ENABLE_PUSH = "enable";

    /**
     * Each AIDL_FUNC_* value is written under the functionName key. Renaming a value changes the
     * request name sent to the remote side, so values must stay exactly as they are.
     */
    private static final String AIDL_FUNC_OPEN_HOST_VIEW = "openHostView";

    private static final String AIDL_FUNC_GET_DEVICE_ROOM_NAME = "getDeviceRoomName";

    private static final String AIDL_FUNC_SET_DEVICE_ROOM_NAME = "setDeviceRoomName";

    private static final String AIDL_FUNC_GET_DEVICE_FIRMWARE_UPDATE_INFO = "getDeviceFirmwareUpdateInfo";

    private static final String AIDL_FUNC_SUBMIT_NPS_QUESTIONNAIRE_QUESTIONS = "submitNpsQuestionnaireQuestions";

    private static final String AIDL_FUNC_GET_NPS_INTERVAL_QUESTIONS = "getNpsIntervalQuestions";

    private static final String AIDL_FUNC_GET_NPS_QUESTIONNAIRE_QUESTIONS = "getNpsQuestionnaireQuestions";

    private static final String AIDL_FUNC_GET_DEVICE_NAME = "getDeviceName";

    private static final String AIDL_FUNC_OPEN_VMALL = "openVMall";

    private static final String AIDL_FUNC_SET_DEV_NAME = "setDeviceName";

    /**
     * JSON field names used in the requests.
     */
    private static final String AIDL_KEY_ACCESS_ID = "accessId";

    /**
     * Two keys carry a device id. getCameraList, deleteDevice, setNotification and the room, name
     * and firmware methods use "deviceId". The face, visit point and IR sync methods use "devId".
     */
    private static final String AIDL_KEY_DEV_ID = "deviceId";

    private static final String AIDL_KEY_TARGET_VIEW = "targetView";

    private static final String AIDL_KEY_DATA = "data";

    private static final String AIDL_KEY_FUNC_NAME = "functionName";

    private static final String AIDL_KEY_URL = "url";

    private static final String AIDL_KEY_DEV_NAME = "deviceName";

    private static final String AIDL_KEY_CONTEXT = "context";

    private static final String AIDL_KEY_ROOM_NAME = "roomName";

    /**
     * openHostView accepts any targetView from this value up to
     * AIDL_CONSTANT_TARGET_VIEW_OFFLINE_HELP inclusive. Only the firmware update and offline help
     * values are passed by the public methods.
     */
    private static final int AIDL_CONSTANT_TARGET_VIEW_MALL = 10000;

    private static final int AIDL_CONSTANT_TARGET_VIEW_FIRMWARE_UPDATE = 10002;

    private static final int AIDL_CONSTANT_TARGET_VIEW_DEV_INFO = 10003;
    /**
     * Falls inside the accepted range like the others; no method here passes it.
     */
    private static final int AIDL_CONSTANT_TARGET_VIEW_DEV_NET_INFO = 10004;

    private static final int AIDL_CONSTANT_TARGET_VIEW_OFFLINE_HELP = 10005;

    /**
     * Function name for the init request that the event methods depend on. The four keys below
     * name the fields of each event report.
     */
    private static final String AIDL_INIT_PLUGIN_BI_DATA = "initPluginBIData";
    private static final String TIME_COST = "timecost";
    private static final String ERROR_CODE = "errorcode";
    private static final String SUB_EVENT_ID = "subeventid";
    private static final String EVENT_STRING = "eventString";

    /**
     * Function name sent by pluginVoipEvent in place of pluginEvent; the payload has the same
     * fields.
     */
    private static final String AIDL_PLUGIN_VOIP_EVENT = "pluginVoipEvent";

    private static final String AIDL_FUNC_GET_HMS_CODE = "getHmsCode";

    /**
     * Key under which voiceConrol sends its fixed product id literal.
     */
    private static final String key_device_prodid = "key_device_prodid";

    private static final String AIDL_FUNC_VOICE_CONTROL = "voiceControl";

    /**
     * Used as a JSON key in voiceConrol, not as a function name; the boolean start flag is stored
     * under it.
     */
    private static final String AIDL_FUNC_VOICE_isStartVoiceControl = "isStartVoiceControl";

    private static final String AIDL_FUNC_DEL_DEVICE = "deleteDevice";

    private static final String AIDL_KEY_IR_DEV_SN = "devSn";

    private static final String AIDL_KEY_IR_DEV_PROD_ID = "devProdId";

    private static final String AIDL_KEY_IR_DEV_NAME = "devName";

    private static final String AIDL_KEY_IR_DEV_LOCATION = "devLocation";

    private static final String AIDL_KEY_IR_DEV_PARENT = "devParent";

    private static final String AIDL_FUNC_ADD_IR_CONTROLLER = "addIRController";

    private static final String AIDL_FUNC_DEL_IR_CONTROLLER = "delIRController";

    private static final String AIDL_FUNC_MODIFY_IR_CONTROLLER_INFO = "modifyIRControllerInfo";

    /**
     * Same string as DEV_ID, so face, visit point and IR sync requests name the device "devId".
     */
    private static final String AIDL_KEY_IR_DEV_ID = "devId";

    private static final String AIDL_FUNC_SYNC_IR_CONTROLLER = "syncIRController";

    private static final String AIDL_KEY_NAME = "name";

    private static final String AIDL_KEY_ID = "id";

    private static final String AIDL_FUNC_DEL_FACE = "delFace";

    private static final String AIDL_FUNC_MODIFY_FACE_NAME = "modifyFaceName";

    private static final String AIDL_FUNC_DEL_VISIT_POINT = "delVisitPoint";

    private static final String AIDL_FUNC_MODIFY_VISIT_POINT_NAME = "modifyVisitPointName";

    private static final String AIDL_SET_NOTIFICATION = "setNotification";

    private static final String AIDL_PLUGIN_EVENT = "pluginEvent";


    /**
     * Function name for getCameraList; that request also carries the caller's prodId under the
     * deviceId key.
     */
    private static final String AIDL_FUNC_GET_CAMERA_LIST = "getCameraList";
    /**
     * Static and not final. It starts with the default scope, and each construction overwrites it
     * when the plugin config provides a non-empty scope. Both getHmsCode variants send it as
     * pluginHmsScope.
     */
    @NonNull
    private static String PLUGIN_HMS_CODE_SCOPE = "https://smarthome.com/auth/smarthome/devices";

    /**
     * Smarthome manager.
     */
    private static SmarthomeManager2 smarthomeManager;

    /**
     * Set only by bindService and null before that. openVmall and isMultipleProcessOpened
     * dereference it directly. initPluginBIData and most event methods drop their request while it
     * is null.
     */
    private Context context;

    /**
     * callback
     */
    private Map<String, ICallback> callbacks = new ConcurrentHashMap<>();

    /**
     * Seeded with the push token by bindService and replaced by the id initPluginBIData accepts.
     * It is sent as the data of openHostView and used as the device id when the event methods
     * initialise.
     */
    private String mDeviceId = "";

    /**
     * Set by bindService and by initPluginBIData. The event methods pass it as the plugin name
     * when they initialise.
     */
    private String mPluginName = "";

    private String mProdId = "";

    /**
     * bindService sets it together with mPluginName; initPluginBIData updates only mPluginName.
     */
    private String pluginName;

    private static IExternal external;

    /**
     * Guards creation of the singleton and each replacement of the static token in getInstance.
     */
    private static final Object lockObject = new Object();

    /**
     * token
     */
    private static String mAidlToken;

    /**
     * Fetched on first getInstance and again lazily in bindService if still null. Every request
     * method checks it for null before calling.
     */
    private static HostRemoteControlManager mRemoteManager;

    /**
     * Runs on each construction, so the plugin config read here decides the scope for every later
     * getHmsCode call until another instance is built.
     */
    public SmarthomeManager2() {
        PluginConfigInfo pluginConfigInfo = VelravikApplication.getInstance().getPluginConfigInfo();
        // A null config or an empty scope keeps the current static value. The new value is logged
        // only in masked form.
        if (pluginConfigInfo != null && !TextUtils.isEmpty(pluginConfigInfo.getPluginHmsScope())) {
            PLUGIN_HMS_CODE_SCOPE = pluginConfigInfo.getPluginHmsScope();
            AppLog.i(TAG, "SmarthomeManager2, pluginHmsScope is configured, var="
                    + StringMasker.mask(PLUGIN_HMS_CODE_SCOPE));
        }
    }

    /**
     * Uses the application's client secret as the token, so each call through this overload resets
     * the shared token to that secret.
     */
    public static SmarthomeManager2 getInstance() {
        String token = VelravikApplication.getInstance().getClientSecret();
        return getInstance(token);
    }

    /**
     * Gets instance.
     *
     * @param token token
     * @return the instance
     */
    public static SmarthomeManager2 getInstance(String token) {
        // The token is replaced under the lock even when the instance already exists. Requests
        // from every holder then carry the token from the most recent getInstance call.
        synchronized (lockObject) {
            mAidlToken = token;
            // Builds the instance and fetches the remote manager only once; later calls return the
            // same object.
            if (null == smarthomeManager) {
                smarthomeManager = new SmarthomeManager2();
                mRemoteManager = HostRemoteControlManager.getInstance();
            }
            return smarthomeManager;
        }
    }

    /**
     * Binds with the application context and a fixed plugin package name.
     */
    public void bindService(ICallback callback) {
        bindService(VelravikApplication.getInstance(), "com.garviza.video.plugin", callback);
    }

    /**
     * Bind service.
     *
     * @param context  the context
     * @param callback ICallback的回调
     */
    public void bindService(Context context, String pluginPackageName, ICallback callback) {
        // Stores the context needed by openVmall, isMultipleProcessOpened and the event checks.
        this.context = context;
        // Each bind resets the device id to the push token, overwriting any id recorded by an
        // earlier initPluginBIData.
        mDeviceId = VelravikApplication.getInstance().getPushToken();
        mPluginName = pluginPackageName;
        this.pluginName = pluginPackageName;
        AppLog.i(TAG, "login bindService");
        // Covers the case where the public constructor was used without getInstance, which leaves
        // the manager unset.
        if (mRemoteManager == null) {
            mRemoteManager = HostRemoteControlManager.getInstance();
        }
        // When already bound, the callback is answered at once with code 0, message "2" and empty
        // data. Otherwise the same callback goes to bindRemoteService.
        if (mRemoteManager.isBind()) {
            AppLog.i(TAG, "login isBind");
            callback.onSuccess(0, "2", "");
        } else {
            AppLog.i(TAG, "login bindRemoteService");
            mRemoteManager.bindRemoteService(context, callback);
        }
    }

    /**
     * Sends the caller's prodId under the deviceId key. A JSONException or a missing manager is
     * only logged, so the callback then receives nothing.
     */
    public void getCameraList(ICallback callback, String prodId) {
        AppLog.d(TAG, "getCameraList deviceId: " + prodId);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_GET_CAMERA_LIST);
            jsonObject.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            jsonObject.put(AIDL_KEY_DEV_ID, prodId);
            AppLog.d(TAG, "getCameraList jsonObject: " + jsonObject);
            if (null != mRemoteManager) {
                AppLog.d(TAG, "getCameraList   mRemoteManager != null    mRemoteManager.call  jsonObject: " + jsonObject);
                mRemoteManager.call(jsonObject.toString(), callback);
            } else {
                AppLog.w(TAG, "getCameraList   mRemoteManager = null    !!!!!");
            }
        } catch (JSONException e) {
            AppLog.d(TAG, "getCameraList error ", e);
        }
    }


    /**
     * The name argument is sent under "id". The literal keys equal AIDL_KEY_IR_DEV_ID and
     * AIDL_KEY_ID. The callback is not invoked when the manager is null or the JSON fails.
     */
    public void delVisitPoint(String deviceId, String name, ICallback callback) {
        JSONObject result = new JSONObject();
        try {
            // 函数名
            result.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_DEL_VISIT_POINT);
            // 设备id
            result.put("devId", deviceId);
            // 删除名称
            result.put("id", name);
            // token
            result.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            if (null != mRemoteManager) {
                mRemoteManager.call(result.toString(), callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the visit point id under "id" and the new name under "name", the same layout that
     * modifyFaceName uses.
     */
    public void modifyVisitPointName(String deviceId, String id, String newName, ICallback callback) {
        JSONObject result = new JSONObject();
        try {
            // 函数名
            result.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_MODIFY_VISIT_POINT_NAME);
            // 设备id
            result.put("devId", deviceId);
            // 名称
            result.put("id", id);
            // 名称
            result.put(AIDL_KEY_NAME, newName);
            // token
            result.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            if (null != mRemoteManager) {
                mRemoteManager.call(result.toString(), callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * del设备名称
     *
     * @param deviceId the device id
     * @param callback ICallback
     */
    public void delFace(String deviceId, String name, ICallback callback) {
        // Builds the same fields as delVisitPoint through the constants: deviceId under "devId"
        // and name under "id", with only the function name differing.
        JSONObject result = new JSONObject();
        try {
            // 函数名
            result.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_DEL_FACE);
            // 设备id
            result.put(AIDL_KEY_IR_DEV_ID, deviceId);
            // 删除名称
            result.put(AIDL_KEY_ID, name);
            // token
            result.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            if (null != mRemoteManager) {
                mRemoteManager.call(result.toString(), callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 修改名称
     *
     * @param deviceId   the device id
     * @param name       the name
     * @param modifyName the modify name
     * @param callback   ICallback
     */
    public void modifyFaceName(String deviceId, String name, String modifyName, ICallback callback) {
        // The current identifier travels under "id" and the new name under "name". For example,
        // ("d1", "f7", "Alex") gives devId=d1, id=f7, name=Alex.
        JSONObject result = new JSONObject();
        try {
            // 函数名
            result.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_MODIFY_FACE_NAME);
            result.put(AIDL_KEY_IR_DEV_ID, deviceId);
            result.put(AIDL_KEY_ID, name);
            result.put(AIDL_KEY_NAME, modifyName);
            result.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            if (null != mRemoteManager) {
                mRemoteManager.call(result.toString(), callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步设备
     *
     * @param devId    设备id
     * @param callback ICallback
     */
    public void syncIRController(String devId, ICallback callback) {
        // Identifies the controller by "devId", unlike the modify and delete IR methods, which use
        // the serial under "devSn".
        JSONObject result = new JSONObject();
        try {
            // 函数名
            result.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_SYNC_IR_CONTROLLER);
            result.put(AIDL_KEY_IR_DEV_ID, devId);
            result.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            if (null != mRemoteManager) {
                mRemoteManager.call(result.toString(), callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改遥控器信息
     *
     * @param devSn       设备sn
     * @param devName     设备名称
     * @param devLocation 设备位置
     * @param callback    ICallback
     */
    public void modifyIRControllerInfo(String devSn, String devName, String devLocation, ICallback callback) {
        // Identifies the controller by its serial under "devSn" and sends the new name and
        // location next to it.
        JSONObject result = new JSONObject();
        try {
            // 函数名
            result.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_MODIFY_IR_CONTROLLER_INFO);
            result.put(AIDL_KEY_IR_DEV_SN, devSn);
            result.put(AIDL_KEY_IR_DEV_NAME, devName);
            result.put(AIDL_KEY_IR_DEV_LOCATION, devLocation);
            result.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            if (null != mRemoteManager) {
                mRemoteManager.call(result.toString(), callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * del IR Controller
     *
     * @param devSn    the dev sn
     * @param callback ICallback
     */
    public void delIRController(String devSn, ICallback callback) {
        // Deletes by serial under "devSn"; no device id is sent.
        JSONObject result = new JSONObject();
        try {
            // 函数名
            result.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_DEL_IR_CONTROLLER);
            result.put(AIDL_KEY_IR_DEV_SN, devSn);
            result.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            if (null != mRemoteManager) {
                mRemoteManager.call(result.toString(), callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加ir controller.
     *
     * @param devSn       设备sn
     * @param prodId      prod id
     * @param devName     设备名称
     * @param devLocation the dev location
     * @param devParent   the dev parent
     * @param callback    ICallback的回调
     */
    public void addIRController(String devSn, String prodId, String devName, String devLocation, String devParent, ICallback callback) {
        // Sends five caller values (serial, product id, name, location, parent) plus the token. A
        // null argument leaves its key out, because JSONObject.put with null removes the key.
        JSONObject result = new JSONObject();
        try {
            // 函数名
            result.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_ADD_IR_CONTROLLER);
            result.put(AIDL_KEY_IR_DEV_SN, devSn);
            result.put(AIDL_KEY_IR_DEV_PROD_ID, prodId);

            result.put(AIDL_KEY_IR_DEV_NAME, devName);
            result.put(AIDL_KEY_IR_DEV_LOCATION, devLocation);
            result.put(AIDL_KEY_IR_DEV_PARENT, devParent);

            result.put(AIDL_KEY_ACCESS_ID, mAidlToken);

            if (null != mRemoteManager) {
                mRemoteManager.call(result.toString(), callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除设备.
     *
     * @param deviceId    设备Id
     * @param iThreeCallback ICallback
     */
    public void deleteDevice(String deviceId, ICallback iThreeCallback) {
        // Uses the "deviceId" key, unlike the face and visit point methods, which use "devId".
        JSONObject result = new JSONObject();
        try {
            // 函数名
            result.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_DEL_DEVICE);
            //token
            result.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            // 设备id
            result.put(AIDL_KEY_DEV_ID, deviceId);

            if (null != mRemoteManager) {
                mRemoteManager.call(result.toString(), iThreeCallback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Voice conrol.
     *
     * @param callback      the callback
     * @param isStartVoice  the is start voice
     */
    public void voiceConrol(ICallback callback, boolean isStartVoice) {
        // Sends a fixed product id literal instead of a caller value, together with the boolean
        // start flag.
        JSONObject result = new JSONObject();
        try {
            // 函数名
            result.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_VOICE_CONTROL);
            // 产品id
            result.put(key_device_prodid, "113J");
            //token
            result.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            //是否支持
            result.put(AIDL_FUNC_VOICE_isStartVoiceControl, isStartVoice);

            if (null != mRemoteManager) {
                mRemoteManager.call(result.toString(), callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    /**
     * 初始化plugin_BI_data
     *
     * @param accessId   token
     * @param deviceId   设备Id
     * @param pluginName 插件名
     * @param callback   callback
     */
    public void initPluginBIData(String accessId, String deviceId, String pluginName, ICallback callback) {
        AppLog.i(TAG, "plugin-event initPluginBIData() deviceId :" + deviceId + "pluginName : " + pluginName);
        // A bind before the host opened a camera (its pre-auth) seeded no id: the open camera's is taken.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = VelravikApplication.getInstance().getPushToken();
        }
        // This returns without invoking the callback. A pluginEvent waiting on init then never
        // sends its event and the flag stays false. This happens with an empty name, with no id and
        // no open camera, or when bindService has not yet set context.
        if (TextUtils.isEmpty(accessId) || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(pluginName) || context == null) {
            AppLog.i(TAG, "plugin-event initPluginBIData() accessId or deviceId or pluginName or prodId or context isEmpty");
            return;
        }
        // accessId only decides whether the request is sent. The request itself carries
        // mAidlToken, which comes from the latest getInstance call.
        JSONObject result = new JSONObject();
        //记录deviceId ，pluginName 便于在其他接口传值
        mDeviceId = deviceId;
        mPluginName = pluginName;
        try {
            // 函数名
            result.put(AIDL_KEY_FUNC_NAME, AIDL_INIT_PLUGIN_BI_DATA);
            // token
            result.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            // 设备id
            result.put(DEV_ID, deviceId);
            // 插件名
            result.put(PLUGIN_NAME, pluginName);
        } catch (JSONException e) {
            // Only printed; the request is still sent with whatever fields were put before the
            // failure.
            e.printStackTrace();
        }
        // With no manager, the callback never fires, so a waiting event method neither sets its
        // flag nor sends its event.
        if (null != mRemoteManager) {
            mRemoteManager.call(result.toString(), callback);
        }
    }

    /**
     * plugin 打点上报
     *
     * @param accessId    token
     * @param subeventid  事件id
     * @param errorcode   错误码
     * @param timecost    耗时
     * @param eventString 事件内容
     */
    public void pluginEvent(String accessId, String subeventid, int errorcode, long timecost, String eventString) {
        // Report with a time cost. If initialised, it sends directly; if not, it runs
        // initPluginBIData with the stored device id and plugin name and re-invokes itself on
        // success. Because the flag is set before that re-invocation, each call triggers at most
        // one init. Several events arriving before init completes each start their own init.
        AppLog.d(TAG, "plugin-event pluginEvent() timeCost");
        AppLog.d(TAG, "plugin-event accessId : " + accessId + "subeventid : " + subeventid + "errorcode : " + errorcode + "timecost : " + timecost + "eventString : " + eventString);
        if (isInitPluginBIData()) {
            JSONObject data = new JSONObject();
            // The event is dropped, with only a LogUtil line and no remote call, when accessId or
            // subeventid is empty or bindService has not set the context.
            if (TextUtils.isEmpty(accessId) || TextUtils.isEmpty(subeventid) || TextUtils.isEmpty(errorcode + "") || TextUtils.isEmpty(timecost + "") || context == null) {
                LogUtil.d("plugin-event", "pluginEvent() accessId or subeventid or errorcode or timecost or context isEmpty");
                return;
            }
            try {
                // The token field comes from mAidlToken, not from accessId.
                data.put(AIDL_KEY_FUNC_NAME, AIDL_PLUGIN_EVENT);
                data.put(AIDL_KEY_ACCESS_ID, mAidlToken);
                data.put(SUB_EVENT_ID, subeventid);
                data.put(ERROR_CODE, errorcode);
                data.put(TIME_COST, timecost);
                data.put(EVENT_STRING, eventString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (null != mRemoteManager) {
                // The result is only logged; the caller is never told whether the report went
                // through.
                mRemoteManager.call(data.toString(), new ICallback() {
                    @Override
                    public void onFailure(int code, String msg, String data) {
                        AppLog.d(TAG, "plugin-event onFailure");
                    }

                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        AppLog.d(TAG, "plugin-event onSuccess");
                    }
                });
            }
        } else {
            AppLog.d(TAG, "plugin-event isInitPluginBIData = false");
            // Only accessId comes from the caller; the device id and plugin name are the values
            // stored by bindService or an earlier init.
            initPluginBIData(accessId, mDeviceId, mPluginName, new ICallback() {
                @Override
                public void onFailure(int errorCode, String message, String desc) {
                    // Leaves the flag false, so the next event tries to initialise again.
                    mIsInitPluginBIData = false;
                }

                @Override
                public void onSuccess(int errorCode, String message, String desc) {
                    // Set before the re-invocation, so the re-entered call takes the send branch
                    // instead of initialising again.
                    mIsInitPluginBIData = true;
                    pluginEvent(accessId, subeventid, errorcode, timecost, eventString);
                }
            });
        }
    }
    /**
     * Follows the same init-then-send flow as pluginEvent but sends the pluginVoipEvent function
     * name. It shares the static flag, so a successful init through either method enables both.
     */
    public void pluginVoipEvent(String accessId, String subeventid, int errorcode, long timecost, String eventString) {
        AppLog.w(TAG, "plugin-voip-event pluginVoipEvent() timeCost "+
                "accessId : " + accessId + "subeventid : " + subeventid + "errorcode : " + errorcode + "timecost : " + timecost + "eventString : " + eventString);
        if (isInitPluginBIData()) {
            JSONObject data = new JSONObject();
            if (TextUtils.isEmpty(accessId) || TextUtils.isEmpty(subeventid) || TextUtils.isEmpty(errorcode + "") || TextUtils.isEmpty(timecost + "") || context == null) {
                AppLog.i(TAG, "plugin-voip-event pluginVoipEvent() accessId or subeventid or errorcode or timecost or context isEmpty");
                return;
            }
            try {
                data.put(AIDL_KEY_FUNC_NAME, AIDL_PLUGIN_VOIP_EVENT);
                data.put(AIDL_KEY_ACCESS_ID, mAidlToken);
                data.put(SUB_EVENT_ID, subeventid);
                data.put(ERROR_CODE, errorcode);
                data.put(TIME_COST, timecost);
                data.put(EVENT_STRING, eventString);
            } catch (JSONException e) {
                // Logged only; the report is still sent with the fields put so far.
                AppLog.i(TAG, "plugin-voip-event JSONException",e);
            }
            if (null != mRemoteManager) {
                mRemoteManager.call(data.toString(), new ICallback() {
                    @Override
                    public void onFailure(int code, String msg, String data) {
                        // Unlike pluginEvent, the failure code, message and data are written to
                        // the log.
                        AppLog.w(TAG, "plugin-voip-event onFailure "+code+",s="+msg+",s1="+data);
                    }

                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        AppLog.d(TAG, "plugin-voip-event onSuccess");
                    }
                });
            }
        } else {
            AppLog.w(TAG, "plugin-voip-event isInitPluginBIData = false");
            // A successful init re-enters pluginVoipEvent, not pluginEvent.
            initPluginBIData(accessId, mDeviceId, mPluginName, new ICallback() {
                @Override
                public void onFailure(int errorCode, String message, String desc) {
                    mIsInitPluginBIData = false;
                }

                @Override
                public void onSuccess(int errorCode, String message, String desc) {
                    mIsInitPluginBIData = true;
                    pluginVoipEvent(accessId, subeventid, errorcode, timecost, eventString);
                }
            });
        }
    }

    /**
     * Same request as getHmsCode plus a fixed targetValue of 2. With no manager, only a warning is
     * logged and the callback gets nothing.
     */
    public void getHmsCode_Voip(ICallback callback,String subAppId) {
        JSONObject data = new JSONObject();
        try {
            data.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_GET_HMS_CODE);
            data.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            data.put("subAppId", subAppId);
            data.put("targetValue", 2);
            data.put("pluginHmsScope", PLUGIN_HMS_CODE_SCOPE);
            AppLog.i(TAG, "getHmsCode, pluginHmsScope=" + StringMasker.mask(PLUGIN_HMS_CODE_SCOPE));
            if (null != mRemoteManager) {
                mRemoteManager.call(data.toString(), callback);
            } else {
                AppLog.w(TAG, "getHmsCode, remote manager == null");
            }
        } catch (Exception ex) {
            callback.onFailure(-1, "remote exception", ex.getMessage());
            AppLog.w(TAG, "getHmsCode, remote exception", ex);
        }
    }

    /**
     * 获取HMS code
     */
    public void getHmsCode(ICallback callback, String subAppID) {
        // Sends the sub-app id and the configured scope without targetValue. Its error handling
        // matches getHmsCode_Voip.
        JSONObject data = new JSONObject();
        try {
            data.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_GET_HMS_CODE);
            data.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            data.put("subAppId", subAppID);
            data.put("pluginHmsScope", PLUGIN_HMS_CODE_SCOPE);
            AppLog.i(TAG, "getHmsCode, pluginHmsScope=" + StringMasker.mask(PLUGIN_HMS_CODE_SCOPE));
            if (null != mRemoteManager) {
                mRemoteManager.call(data.toString(), callback);
            } else {
                AppLog.w(TAG, "getHmsCode, remote manager == null");
            }
        } catch (Exception e) {
            callback.onFailure(-1, "remote exception", e.getMessage());
            AppLog.w(TAG, "getHmsCode, remote exception ex=", e);
        }
    }

    /**
     * plugin 打点上报
     *
     * @param accessId    token
     * @param subeventid  事件id
     * @param errorcode   错误码
     * @param eventString 事件内容
     */
    public void pluginEvent(String accessId, String subeventid, int errorcode, String eventString) {
        // Overload without a time cost. Unlike the other event methods, its check does not require
        // the context, so once the flag is true it sends even while the context is null.
        AppLog.d(TAG, "plugin-event pluginEvent() eventString");
        AppLog.d(TAG, "plugin-event accessId : " + accessId + "subeventid : " + subeventid + "errorcode : " + errorcode + "eventString : " + eventString);
        if (isInitPluginBIData()) {
            if (TextUtils.isEmpty(accessId) || TextUtils.isEmpty(subeventid) || TextUtils.isEmpty(errorcode + "")) {
                LogUtil.d("plugin-event", "pluginEvent() accessId or subeventid or errorcode or context isEmpty");
                return;
            }
            JSONObject data = new JSONObject();
            try {
                data.put(AIDL_KEY_FUNC_NAME, AIDL_PLUGIN_EVENT);
                data.put(AIDL_KEY_ACCESS_ID, mAidlToken);
                data.put(SUB_EVENT_ID, subeventid);
                data.put(ERROR_CODE, errorcode);
                data.put(EVENT_STRING, eventString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (null != mRemoteManager) {
                mRemoteManager.call(data.toString(), new ICallback() {
                    @Override
                    public void onFailure(int code, String msg, String data) {
                        AppLog.d(TAG, "plugin-event onFailure");
                    }

                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        AppLog.d(TAG, "plugin-event onSuccess");
                    }
                });
            }
        } else {
            LogUtil.d("plugin-event", "isInitPluginBIData = false");
            // On success it re-enters this four-argument overload, so the event string is kept.
            initPluginBIData(accessId, mDeviceId, mPluginName, new ICallback() {
                @Override
                public void onFailure(int errorCode, String message, String desc) {
                    mIsInitPluginBIData = false;
                }

                @Override
                public void onSuccess(int errorCode, String message, String desc) {
                    mIsInitPluginBIData = true;
                    pluginEvent(accessId, subeventid, errorcode, eventString);
                }
            });
        }
    }

    /**
     * Shortest overload: the report carries only subeventid and errorcode, with no time cost or
     * event string.
     */
    public void pluginEvent(String accessId, String subeventid, int errorcode) {
        AppLog.d(TAG, "plugin-event pluginEvent()");
        AppLog.d(TAG, "plugin-event accessId : " + accessId + "subeventid : " + subeventid + "errorcode : " + errorcode);
        if (isInitPluginBIData()) {
            if (TextUtils.isEmpty(accessId) || TextUtils.isEmpty(subeventid) || TextUtils.isEmpty(errorcode + "") || context == null) {
                LogUtil.d("plugin-event", "pluginEvent() accessId or subeventid or errorcode or context isEmpty");
                return;
            }
            JSONObject data = new JSONObject();
            try {
                data.put(AIDL_KEY_FUNC_NAME, AIDL_PLUGIN_EVENT);
                data.put(AIDL_KEY_ACCESS_ID, mAidlToken);
                data.put(SUB_EVENT_ID, subeventid);
                data.put(ERROR_CODE, errorcode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (null != mRemoteManager) {
                mRemoteManager.call(data.toString(), new ICallback() {
                    @Override
                    public void onFailure(int code, String msg, String data) {
                        AppLog.d(TAG, "plugin-event onFailure");
                    }

                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        AppLog.d(TAG, "plugin-event onSuccess");
                    }
                });
            }
        } else {
            LogUtil.d("plugin-event", "isInitPluginBIData = false");
            initPluginBIData(accessId, mDeviceId, mPluginName, new ICallback() {
                @Override
                public void onFailure(int errorCode, String message, String desc) {
                    mIsInitPluginBIData = false;
                }

                @Override
                public void onSuccess(int errorCode, String message, String desc) {
                    mIsInitPluginBIData = true;
                    // Re-enters the three-argument overload after the flag is set.
                    pluginEvent(accessId, subeventid, errorcode);
                }
            });
        }
    }


    /**
     * plugin 角度  打开push开关
     */
    public void setNotification(String deviceId, boolean enablePush, ICallback callback) {
        // Maps the boolean to the string "1" or "0" under "enable" and sends it with the device id
        // under "deviceId".
        AppLog.i(TAG, "plugin-push setNotification");
        JSONObject data = new JSONObject();
        try {
            data.put(AIDL_KEY_FUNC_NAME, AIDL_SET_NOTIFICATION);
            // token
            data.put(AIDL_KEY_ACCESS_ID, mAidlToken);

            // deviceId
            data.put(AIDL_KEY_DEV_ID, deviceId);

            if (enablePush) {
                //1代表开
                data.put(ENABLE_PUSH, PUSH_ON);
            } else {
                //0代表关
                data.put(ENABLE_PUSH, PUSH_OFF);
            }

        } catch (JSONException e) {
            // Logged only; the request is still sent, possibly without the enable field.
            AppLog.i(TAG, "plugin-push setPushState()",e);
        }
        if (null != mRemoteManager) {
            mRemoteManager.call(data.toString(), callback);
        }
    }


    //判断initPluginBIData是否被调用 true为调用
    private boolean isInitPluginBIData() {
        // Reads the static flag, so the answer is shared by every instance and by both kinds of
        // event report.
        return mIsInitPluginBIData;
    }


    /**
     * Open host view.
     *
     * @param targetView     the target view
     * @param data           the data
     * @param remoteCallback the remote callback
     */
    private void openHostView(int targetView, String data, ICallback remoteCallback) {
        // The range check is inclusive, from 10000 to 10005. Any other value throws
        // IllegalArgumentException, an unchecked exception that reaches the caller.
        if (AIDL_CONSTANT_TARGET_VIEW_MALL <= targetView && targetView <= AIDL_CONSTANT_TARGET_VIEW_OFFLINE_HELP) {
            LogUtil.d(TAG, "pxl||openHostView targetView = " + targetView);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_OPEN_HOST_VIEW);
                jsonObject.put(AIDL_KEY_ACCESS_ID, mAidlToken);
                jsonObject.put(AIDL_KEY_TARGET_VIEW, targetView);
                // Callers pass mDeviceId here, so the view receives the push token or the id from
                // the last init.
                jsonObject.put(AIDL_KEY_DATA, data);
                LogUtil.d("SmarthomeManager", "pxl||openHostView jsonObject = " + jsonObject);
                if (null != mRemoteManager) {
                    mRemoteManager.call(jsonObject.toString(), remoteCallback);
                } else {
                    AppLog.d("SmarthomeManager", "pxl||openHostView (mRemoteManager == null)");
                }
            } catch (JSONException jsonExp) {
                // A JSON failure is logged only, and the callback is not invoked.
                LogUtil.s("SmarthomeManager", "pxl||openHostView JSONException");
            }
        } else {
            throw new IllegalArgumentException("illegal targetView identifier, check method documentation");
        }
    }

    /**
     * Sends the room name with the device id under "deviceId". A null manager or a JSON failure
     * leaves the callback unanswered.
     */
    public void setDeviceRoomName(String deviceId, String roomName, ICallback remoteCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_SET_DEVICE_ROOM_NAME);
            jsonObject.put(AIDL_KEY_DEV_ID, deviceId);
            jsonObject.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            jsonObject.put(AIDL_KEY_ROOM_NAME, roomName);
            if (null != mRemoteManager) {
                mRemoteManager.call(jsonObject.toString(), remoteCallback);
            }
        } catch (JSONException jsonExp) {
            jsonExp.printStackTrace();
        }
    }

    /**
     * 获取设备房间名称
     */
    public void getDeviceRoomName(String deviceId, ICallback remoteCallback) {
        // Sends only the device id. The callback gets whatever the remote side returns through the
        // manager.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_GET_DEVICE_ROOM_NAME);
            jsonObject.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            jsonObject.put(AIDL_KEY_DEV_ID, deviceId);
            if (null != mRemoteManager) {
                mRemoteManager.call(jsonObject.toString(), remoteCallback);
            }
        } catch (JSONException jsonExp) {
            jsonExp.printStackTrace();
        }
    }


    /**
     * 打开商城页面
     *
     * @param vmallUrl       商城链接
     * @param remoteCallback ICallback的回调
     */
    public void openVmall(String vmallUrl, ICallback remoteCallback) {
        // Chooses the activity from the webview multiprocess setting. When isMultipleProcessOpened
        // returns true, the class named ...SingleProcess is used; otherwise ...MultipleProcess is
        // used. remoteCallback is never invoked on any path.
        Intent intent = new Intent();
        try {
            if (isMultipleProcessOpened()) {
                intent.setComponent(new ComponentName(AIDL_PACKAGE_NAME,
                        VMALL_DETAIL_SINGLE_PROCESS));
            } else {
                intent.setComponent(new ComponentName(AIDL_PACKAGE_NAME,
                        VMALL_DETAIL_MULTIP_PROCESS));
            }
            // The context may be the application context, as in the default bindService, and
            // starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_vmall_url", vmallUrl);
            // Needs the context set by bindService; a null context throws NullPointerException
            // here, and that exception is not caught.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reuses the same intent. setComponent replaces the class, and putExtra overwrites the
            // same key, so only the target changes.
            if (isMultipleProcessOpened()) {
                intent.setComponent(new ComponentName(AIDL_PACKAGE_NAME,
                        MALL_DETAIL_SINGLE_PROCESS));
            } else {
                intent.setComponent(new ComponentName(AIDL_PACKAGE_NAME,
                        MALL_DETAIL_MULTIP_PROCESS));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_vmall_url", vmallUrl);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                // If the fallback class is also missing, the failure is only logged.
                AppLog.w(TAG, "openVmall, mall detail activity not found", ex);
            }
        }
    }

    /**
     * 获取版本更新信息
     *
     * @param remoteCallback the remote callback
     */
    public void getDeviceFirmwareUpdateInfo(ICallback remoteCallback, String deviceId) {
        // Logs the device id and the full request at debug level before sending.
        LogUtil.d(TAG, "getDeviceFirmwareUpdateInfo hiLinkDeviceId = " + deviceId);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_GET_DEVICE_FIRMWARE_UPDATE_INFO);
            jsonObject.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            jsonObject.put(AIDL_KEY_DEV_ID, deviceId);
            LogUtil.d(TAG, "getDeviceFirmwareUpdateInfo jsonObject = " + jsonObject);
            if (null != mRemoteManager) {
                mRemoteManager.call(jsonObject.toString(), remoteCallback);
            } else {
                LogUtil.s(TAG, "getDeviceFirmwareUpdateInfo (mRemoteManager == null)");
            }
        } catch (JSONException jsonExp) {
            LogUtil.s(TAG, "getDeviceFirmwareUpdateInfo JSONException");
        }
    }

    /**
     * 获取NpsIntervalQuestions.
     *
     * @param sn             SN值
     * @param langCode       语言
     * @param npsId          npsId标识
     * @param remoteCallback ICallback的回调
     */
    public void getNpsIntervalQuestions(String sn, String langCode, String npsId, ICallback remoteCallback) {
        // Sends the fixed channel "APP", reuses langCode as siteCode, and takes the model from
        // DeviceModel.getEmptyProductCode(). A JSONException here is only logged, unlike the other
        // two NPS methods.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_GET_NPS_INTERVAL_QUESTIONS);
            jsonObject.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            jsonObject.put("sn", sn);
            jsonObject.put("channelCode", "APP");
            jsonObject.put("langCode", langCode);
            jsonObject.put("siteCode", langCode);
            jsonObject.put("npsId", npsId);
            jsonObject.put("model", DeviceModel.getEmptyProductCode());
            LogUtil.d(TAG, "getNpsIntervalQuestions jsonObject = " + jsonObject);
            if (null != mRemoteManager) {
                mRemoteManager.call(jsonObject.toString(), remoteCallback);
            } else {
                LogUtil.s(TAG, "getNpsIntervalQuestions (mRemoteManager == null)");
            }
        } catch (JSONException jsonExp) {
            LogUtil.s(TAG, "getNpsIntervalQuestions JSONException");
        }
    }

    /**
     * 获取getNpsQuestionnaireQuestions
     *
     * @param sn             SN值
     * @param langCode       语言
     * @param npsId          npsId标识
     * @param countryCode    国家
     * @param times          评分时间
     * @param remoteCallback ICallback的回调
     */
    public void getNpsQuestionnaireQuestions(String sn, String langCode, String npsId, String countryCode, String times, ICallback remoteCallback) {
        // Adds countryCode and times to the interval-question fields. For example, langCode "en"
        // appears as both langCode and siteCode.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_GET_NPS_QUESTIONNAIRE_QUESTIONS);
            jsonObject.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            jsonObject.put("sn", sn);
            jsonObject.put("channelCode", "APP");
            jsonObject.put("langCode", langCode);
            jsonObject.put("siteCode", langCode);
            jsonObject.put("npsId", npsId);
            jsonObject.put("countryCode", countryCode);
            jsonObject.put("model", DeviceModel.getEmptyProductCode());
            jsonObject.put("times", times);
            LogUtil.d(TAG, "getNpsQuestionnaireQuestions jsonObject = " + jsonObject);
            if (null != mRemoteManager) {
                mRemoteManager.call(jsonObject.toString(), remoteCallback);
            } else {
                LogUtil.s(TAG, "getNpsQuestionnaireQuestions (mRemoteManager == null)");
            }
        } catch (JSONException jsonExp) {
            LogUtil.s(TAG, "getNpsQuestionnaireQuestions JSONException");
            // On a JSON failure the caller gets onFailure with code 0 and empty strings. A null
            // manager, by contrast, leaves the callback silent.
            remoteCallback.onFailure(0, "", "");
        }
    }

    /**
     * 提交NPS测评
     *
     * @param sn             SN值
     * @param langCode       语言
     * @param npsId          npsId标识
     * @param times          评分时间
     * @param countryCode    国家
     * @param id             rating值
     * @param answers        各项评价分值
     * @param remoteCallback ICallback的回调
     */
    public void submitNpsQuestionnaireQuestions(String sn, String langCode, String npsId, String times, String countryCode, String id, String answers, ICallback remoteCallback) {
        // answers is put as a Java String, so it is serialized as a quoted JSON string inside the
        // request, not as a nested object or array.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_SUBMIT_NPS_QUESTIONNAIRE_QUESTIONS);
            jsonObject.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            jsonObject.put("sn", sn);
            jsonObject.put("channelCode", "APP");
            jsonObject.put("langCode", langCode);
            jsonObject.put("siteCode", langCode);
            jsonObject.put("npsId", npsId);
            jsonObject.put("countryCode", countryCode);
            jsonObject.put("times", times);
            jsonObject.put("id", id);
            jsonObject.put("model", DeviceModel.getEmptyProductCode());
            jsonObject.put("answers", answers);
            LogUtil.d(TAG, "submitNpsQuestionnaireQuestions jsonObject = " + jsonObject);
            if (null != mRemoteManager) {
                mRemoteManager.call(jsonObject.toString(), remoteCallback);
            } else {
                LogUtil.s(TAG, "submitNpsQuestionnaireQuestions (mRemoteManager == null)");
            }
        } catch (JSONException jsonExp) {
            LogUtil.s(TAG, "submitNpsQuestionnaireQuestions JSONException");
            // Same failure reply as getNpsQuestionnaireQuestions: code 0 with empty message and
            // data.
            remoteCallback.onFailure(0, "", "");
        }
    }


    /**
     * Sends the new name under "deviceName" and the id under "deviceId".
     */
    public void setDeviceName(String deviceId, String devName, ICallback remoteCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_SET_DEV_NAME);
            jsonObject.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            jsonObject.put(AIDL_KEY_DEV_ID, deviceId);
            jsonObject.put(AIDL_KEY_DEV_NAME, devName);
            if (null != mRemoteManager) {
                mRemoteManager.call(jsonObject.toString(), remoteCallback);
            }
        } catch (JSONException jsonExp) {
            jsonExp.printStackTrace();
        }
    }


    /**
     * 获取设备名称
     *
     * @param deviceId       iot deviceId
     * @param remoteCallback ICallback的回调
     */
    public void getDeviceName(String deviceId, ICallback remoteCallback) {
        // The callback gets the name only through the remote reply; nothing is cached here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_GET_DEVICE_NAME);
            jsonObject.put(AIDL_KEY_DEV_ID, deviceId);
            jsonObject.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            if (null != mRemoteManager) {
                mRemoteManager.call(jsonObject.toString(), remoteCallback);
            }
        } catch (JSONException jsonExp) {
            jsonExp.printStackTrace();
        }
    }

    /**
     * Open host firmware update.
     *
     * @param remoteCallback the remote callback
     */
    public void openHostFirmwareUpdate(ICallback remoteCallback) {
        // A null callback means nothing is sent. Otherwise it opens the firmware update view,
        // target 10002, with the stored device id as data.
        if (null != remoteCallback) {
            openHostView(AIDL_CONSTANT_TARGET_VIEW_FIRMWARE_UPDATE, mDeviceId, remoteCallback);
        }
    }

    /**
     * 打开华为设备离线排查
     *
     * @param remoteCallback ICallback的回调
     */
    public void openHostOfflineHelp(ICallback remoteCallback) {
        // Same as openHostFirmwareUpdate but with target 10005, the top of the range openHostView
        // accepts.
        if (null != remoteCallback) {
            openHostView(AIDL_CONSTANT_TARGET_VIEW_OFFLINE_HELP, mDeviceId, remoteCallback);
        }
    }

    /**
     * 查看SetMultipleProcess是否开启
     *
     * @return the boolean
     */
    public boolean isMultipleProcessOpened() {
        // Reads the global "webview_multiprocess" setting with a default of 0; any non-zero value
        // counts as on. It throws NullPointerException while the context is unset.
        return Settings.Global.getInt(context.getContentResolver(),
                "webview_multiprocess", 0) != 0;
    }

}
