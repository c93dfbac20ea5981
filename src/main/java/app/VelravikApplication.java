/*
 * Acts as the plug-in's application object and process-wide state holder: screens read and write
 * session, device, push and timing values through accessors, several of which are aliases over one
 * shared field. onCreate initialises only the plug-in's own processes, in a fixed order:
 * singleton, locale, dependency providers, config, crash reporting, WebView directory, file
 * logger, SDK and analytics, then receivers. Those receivers turn incoming alarm and pre-auth
 * broadcasts into outgoing ones tagged with the product series. reLogin, called by
 * AuthFailureHandler, binds a host service and waits up to ten seconds for its result.
 */
package app;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.garviza.config.PluginConfig;
import com.garviza.config.PluginConfigInfo;
import com.garviza.config.PluginConfigManager;
import com.garviza.config.di.ObjectDirector;
import com.garviza.config.di.components.GarvizaFileLogger;
import com.garviza.config.di.components.AppErrorHandler;
import com.garviza.config.di.modules.NPSObjetProvider;
import com.garviza.config.di.modules.SettingsObjectProvider;
import com.garviza.foundation.log.AppLog;
import com.garviza.foundation.log.LogSink;
import com.garviza.foundation.log.file.LogLevel;
import com.garviza.foundation.log.file.LoggerBuilder;
import com.garviza.plugin.domain.model.PluginAuthInfo;
import com.velravik.libanalytics.http.AppConfig;
import com.velravik.libanalytics.http.EventManager;
import com.velravik.player.ScreenUtils;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.netstate.receiver.NetCheckReceiver;
import com.velravik.sdk.platform.cache.HuaweiIdEntity;
import com.velravik.sdk.platform.cache.UserDao;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.ui.Media;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.camera.model.ProductModel;
import com.zendanor.video.cloud.CloudApi;
import com.zendanor.video.cloud.CloudApiImpl;
import com.zendanor.video.localfile.LocalFile;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import core.base.app.CrashReporter;
import core.base.app.di.component.ErrorHandler;
import core.base.app.di.component.FileLogger;
import core.base.app.di.director.DependencyHost;
import core.base.app.di.director.ObjectRegistry;

import rx.Subscription;
import rx.Scheduler;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class VelravikApplication extends BaseApplication implements PluginConfigManager, DependencyHost {

    /**
     * Set once when the class is initialised, so it marks class load rather than onCreate.
     * onCreate copies it to ScreenUtils.appLoadTime, getStartTime returns it, and loadStartTime
     * takes the same value because static fields initialise in declaration order.
     */
    public static long loadTime = System.currentTimeMillis();

    private static final String logTag = "PluginVelravikApp";

    /**
     * The connectivity broadcast action that netCheckReceiver is registered for at the end of
     * onCreate's plug-in branch.
     */
    private static final String connectivityAction = "android.net.conn.CONNECTIVITY_CHANGE";

    private String accountId;
    private String userName;
    /**
     * Shared by getCloudToken, setCloudToken, setDeviceId and getCurrentDeviceId, so writing the
     * device id replaces the cloud token, and writing the cloud token replaces the device id.
     */
    String cloudToken;
    private PluginAuthInfo authInfo;

    private PluginConfigInfo pluginConfigInfo;
    private int pluginStyle;

    private FileLogger logger;
    private ObjectDirector objectDirector;
    private ErrorHandler errorHandler;

    /**
     * Also returned by getHiLinkDeviceId and getHostDeviceId.
     */
    private String pushToken;
    private boolean pushEnabled = false;

    private String productKey;
    /**
     * Defaults to Chinese; in plug-in processes onCreate replaces it with the locale from the
     * replugin host's resources.
     */
    public Locale locale = Locale.CHINESE;
    /**
     * setDevices replaces the reference, and getDevices hands out that same list.
     */
    List<PlugDevInfo> devices = new java.util.ArrayList<>();

    private int loginType;
    String accountPwd;

    private String userAccount;
    private String token;
    private String sessionKey;
    private String homeId;
    /**
     * Also returned by getIrJson and getRemoteControlData.
     */
    private String deviceToken;
    /**
     * Starts as "family"; getRole falls back to the same value when this is null or empty, while
     * getUserRole returns it raw.
     */
    private String role = "family";
    private String[] roomNames;


    private boolean loggedIn = false;

    private boolean firstLaunch = false;
    /**
     * Assigned only in a plug-in process's onCreate; in any other process getInstance, get and
     * getContext return null.
     */
    private static VelravikApplication instance;
    private String pendingMessage;

    private LocalFile localFileManager;

    /**
     * Also serves as the invoke intent and smarthome action; setInvokeIntent and
     * setSmarthomeAction overwrite it.
     */
    private String cloudAccount;
    private String secretKey;
    private String serverUrl;
    private String backupRegion;

    private String wifiName = "";
    /**
     * Also held as the third cloud token; starts empty rather than null.
     */
    private String extraInfo = "";

    private boolean online = false;

    private boolean debug = false;

    private boolean trial = false;
    private String productName;
    private String region;
    private String serialNumber;
    private int deviceCount;
    private String clientSecret;
    public static int configVersion = 6;

    /**
     * Also reported by isUpgradeRemindEnabled.
     */
    private boolean muted = false;

    public long lastHeartbeat;

    public long loginTime;

    public long bootTime;

    public long syncTime;

    public long reconnectTime;

    private ProductModel cameraHandler;

    private com.zendanor.video.remote.RemoteController remoteController;

    public static LinkedList<Media> mediaList = new LinkedList<>();

    public static Map<String, String> stringCache = new HashMap<>();

    /**
     * Both receivers, and netCheckReceiver below, are created with the object but registered only
     * in plug-in processes.
     */
    private AlarmMessageReceiver alarmReceiver = new AlarmMessageReceiver();
    private PreAuthReceiver preAuthReceiver = new PreAuthReceiver();

    /**
     * With this default, isFlavorHaique, isVendorFlavor and isSpecialFlavor are true, and
     * isFlavorHuaWei, isOemFlavor and isStandaloneFlavor are false.
     */
    public static String flavor = "HaiQue";

    /**
     * With this default, isBrandHuaWei and the host checks built on it are true. As a result,
     * initSdk drops cached user data and canAccessDevice checks for shared devices.
     */
    public static String brand = "HuaWei";
    private com.zendanor.video.message.model.AlarmMessage messageModel;

    private boolean restricted = false;

    private boolean ready;
    private boolean notifyEnabled = true;
    private NetCheckReceiver netCheckReceiver = new NetCheckReceiver();

    /**
     * Created by the first reLogin that finds it null and kept for later calls.
     */
    CloudApi deviceManager;

    /**
     * Volatile, so a write on one thread is visible to reads on another.
     */
    volatile Subscription subscription = null;

    public static boolean isFlavorHuaWei() {
        return flavor.equals("HuaWei");
    }

    public static boolean isBrandHuaWei() {
        return brand.equals("HuaWei");
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public boolean isLoginTypeOne() {
        return loginType == 1;
    }

    public boolean isRoleEmpty() {
        return TextUtils.isEmpty(role);
    }

    public boolean isRestricted() {
        return restricted;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public void clearRemoteController() {
        if (remoteController != null) {
            remoteController = null;
        }
    }

    @Override
    public Context getContext() {
        // Returns the singleton rather than this, so it is null in processes where onCreate
        // skipped initialisation.
        return getInstance();
    }

    @Override
    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    @Override
    public PluginConfigInfo getPluginConfigInfo() {
        // Builds the fixed config on first use, so a process whose onCreate did not load it still
        // gets one.
        if (pluginConfigInfo == null) {
            loadPluginConfig();
        }
        return pluginConfigInfo;
    }

    @Deprecated
    @Override
    public int getPluginStyle() {
        return pluginStyle;
    }

    public void setPendingMessage(String pendingMessage) {
        this.pendingMessage = pendingMessage;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setCloudAccount(String cloudAccount) {
        this.cloudAccount = cloudAccount;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public List<PlugDevInfo> getDevices() {
        return devices;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getCloudToken() {
        return cloudToken;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        com.zendanor.video.util.ExitUtil.watch(this);
        Log.i(logTag, "onCreate app=" + this);
        Log.d(logTag, "onCreate LoadTimeTag:       " + loadTime);
        ScreenUtils.appLoadTime = loadTime;
        // The plug-in's load events report their time from here.
        setBootTime(System.currentTimeMillis());
        // Makes AppCompat screens in this process follow the system's dark mode setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        String pName = "";
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for this pid. If none matches, pName stays empty and the
        // plug-in branch below is skipped.
        for (ActivityManager.RunningAppProcessInfo i : am.getRunningAppProcesses()) {
            if (i.pid == pid) {
                pName = i.processName;
            }
        }
        Log.d(logTag, "onCreate, process name: " + pName);
        // Only the plugin's own processes are initialised
        if (pName.contains("com.huawei.smarthome:p1") || pName.equals("com.garviza.video.plugin.hq5s:garviza")) {
            // Set first so getInstance and getContext already work for every step below.
            instance = this;
            // Configuration.getLocales exists from API 24 (N); older releases only have the single
            // locale field.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                locale = com.qihoo360.replugin.b_2.b().getResources().getConfiguration().locale;
            } else {
                locale = com.qihoo360.replugin.b_2.b().getResources().getConfiguration().getLocales().get(0);
            }
            Log.i(logTag, "onCreate mLocal.getLanguage:  " + locale.getLanguage());
            initDependencies();
            if (!loadPluginConfig()) {
                return;
            }
            Log.i(logTag, "onCreate initFileLogger done ");
            // Reads the crash-reporting id from the config loaded just above.
            initBugly();
            // Must come before anything in this process uses a WebView, because the data directory
            // suffix can only be set before first use.
            setupWebViewDirectory(this);
            // Runs after the config load because the file prefix embeds the product series, e.g.
            // "garviza_hq5s_log_" for series "hq5s".
            initFileLogger();
            AppLog.debug(logTag, "onCreate pluginConfigInfo " + pluginConfigInfo);
            // Needs the client id from the loaded config and installs the SDK and analytics.
            initSdk();
            AppLog.debug(logTag, "onCreate initSdk done ");
            TraceLogger.getInstance().log("VelravikApplication onCreate ");

            // Each action carries the product series, e.g. "alarm_message-hq5s" and
            // "intent_pre_auth-hq5s" for series "hq5s", so only this product's broadcasts arrive.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("alarm_message-" + pluginConfigInfo.getProductSeries());
            registerReceiver(alarmReceiver, intentFilter);

            IntentFilter preAuthFilter = new IntentFilter();
            preAuthFilter.addAction("intent_pre_auth-" + pluginConfigInfo.getProductSeries());
            registerReceiver(preAuthReceiver, preAuthFilter);

            IntentFilter networkionFilter = new IntentFilter();
            networkionFilter.addAction(connectivityAction);
            registerReceiver(netCheckReceiver, networkionFilter);
        }
        // Runs in every process, whether or not the plug-in branch ran.
        initStrictMode();
    }


    public String getProductName() {
        // Read from the string resource once and then cached; setProductName overrides it.
        if (productName == null) {
            productName = getString(com.garviza.video.plugin.R.string.product_name);
        }
        return productName;
    }

    /**
     * The main-thread and io schedulers are handed to dependency users through DependencyHost.
     */
    @Override
    public Scheduler getMainScheduler() {
        return rx.android.schedulers.AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler getWorkerScheduler() {
        return rx.schedulers.Schedulers.io();
    }

    public String getRegion() {
        return region;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public ObjectRegistry getObjectDirector() {
        return objectDirector;
    }

    @Override
    public FileLogger getLogger() {
        return logger;
    }


    @Override
    public void setPluginConfig(PluginConfigInfo pluginConfigInfo) {
        this.pluginConfigInfo = pluginConfigInfo;
    }

    @Deprecated
    @Override
    public void setPluginStyle(int pluginStyle) {
        this.pluginStyle = pluginStyle;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getPendingMessage() {
        return pendingMessage;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getCloudAccount() {
        return cloudAccount;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public void setBootTime(long bootTime) {
        this.bootTime = bootTime;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setReconnectTime(long reconnectTime) {
        this.reconnectTime = reconnectTime;
    }

    public void setTrial(boolean trial) {
        this.trial = trial;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }


    public ProductModel getCameraHandler() {
        return cameraHandler;
    }

    public String getApplicationId2() {
        // Goes through getPluginConfigInfo, so it triggers the lazy load and returns
        // "com.garviza.video.plugin.hq5s".
        return getPluginConfigInfo().getApplicationId();
    }

    private void initDependencies() {
        // Creates the objects that getLogger, getObjectDirector and getErrorHandler return, which
        // are null until this runs. The director gets both providers registered in this order.
        logger = new GarvizaFileLogger();

        objectDirector = new ObjectDirector(this);
        errorHandler = new AppErrorHandler(this);
        objectDirector.registerProvider(new SettingsObjectProvider());
        objectDirector.registerProvider(new NPSObjetProvider());
    }

    private void initBugly() {
        CrashReporter.init(this, getPluginConfigInfo().getBuglyId(), false);
    }

    private LogSink createLogSink() {
        return new AppLogSink(this);
    }

    private void initFileLogger() {
        // Builds the file logger with console output off, DEBUG level and files under "Log", then
        // installs it; the prefix needs pluginConfigInfo already loaded.
        new LoggerBuilder(this)
                .printToConsole(false)
                .level(LogLevel.DEBUG)
                .directory("Log")
                .filePrefix("garviza_" + pluginConfigInfo.getProductSeries() + "_log_")
                .sink(createLogSink())
                .publicKey("30820122300d06092a864886f70d01010105000382010f003082010a0282010100cf9d8c3a47e7e6268e12d87f4eb09ff503fbb41dfa78e1e473e636967e3998dbb6e74e363f7a241d5b994359c3c134b2f1e4f9e6af197137e921b3870f9c0d798790d00f0b7e1eab6aa0965b971dca362de9b0d38d53cf78b6203a28210e00521c143fe230c387edb5a9868e58b60a871906793bc5cc288dbeb740963d844121e571622080ba6c40df1f9e22a8ccd76837e3e74d8f4c6a693b8200db29227268503071bc976f979bbec2c8666ef535d4b4a5eb479fc139e24c7046c75bff1a73eacf8d0c9136ad0afff73911f7049c1aa4b8af1867c1a2a45707e6f2c35e36ff955ee50d500e415854432e4960ca88a70111de72eb96848e7e452a07c45f17f50203010001")
                .build()
                .install(7);
    }


    private boolean loadPluginConfig() {
        // Replaces any config set earlier, including one from setPluginConfig, and publishes its
        // series to the static PluginConfig.productSeries before reporting success.
        pluginConfigInfo = buildPluginConfigInfo();
        PluginConfig.productSeries = pluginConfigInfo.getProductSeries();
        return true;
    }

    private PluginConfigInfo buildPluginConfigInfo() {
        // All values are fixed here. The version code is the number 200102 turned into the string
        // "200102".
        PluginConfigInfo info = new PluginConfigInfo();
        info.setProductSeries("hq5s");
        info.setVersionCode(String.valueOf(200102));
        info.setVersionName("2.0.1.2");
        info.setApplicationId("com.garviza.video.plugin.hq5s");
        info.setClientId("YOUR_CLIENT_ID");
        info.setPeckerReportAppKey("YOUR_PECKER_REPORT_APP_KEY");
        info.setDnsConfigFile("client_id_type_hq5s.conf");
        info.setBuglyId("YOUR_BUGLY_APP_ID");
        info.setHiLinkPluginAppID("YOUR_HILINK_PLUGIN_APP_ID");
        return info;
    }


    private void initSdk() {
        // Routes SDK auth failures to AuthFailureHandler, which clears the token and calls
        // reLogin.
        Velravik.get().setAuthFailureInterceptor(new AuthFailureHandler(this));
        SdkBuilder sdkBuilder = SdkBuilder.build(this, this);
        sdkBuilder.enterpriseCode("YOUR_ENTERPRISE_CODE");
        sdkBuilder.clientId(pluginConfigInfo.getClientId());
        sdkBuilder.apiType(ApiType.VIDEO);
        sdkBuilder.reportLog(false);
        //sdk初始化
        Velravik.get().install(sdkBuilder);
        // Under the HuaWei brand, the cached user and Huawei id tables are dropped on each SDK
        // init, so these caches start empty in every process that reaches this point.
        if (VelravikApplication.isBrandHuaWei()) {
            clearUserData();
        }
        // Built after install because it reads the client id and enterprise code back from the
        // installed builder. The client id fills both client_id and app_id.
        AppConfig config = new AppConfig.AppConfigBuilder(getApplicationContext())
                .ver("1.0.0")
                .app_key(pluginConfigInfo.getPeckerReportAppKey())
                .client_id(Velravik.get().getBuilder().getClientId())
                .app_id(Velravik.get().getBuilder().getClientId())
                .app_ver(pluginConfigInfo.getVersionName())
                .app_ver_id(pluginConfigInfo.getVersionCode())
                .company_code(Velravik.get().getBuilder().getEnterpriseCode())
                .app_type(AppType.ANDROID.getNum())
                .package_name(pluginConfigInfo.getApplicationId())
                .build();
        EventManager.init(this, false, config);
    }

    public static boolean isDeviceRestricted(Device device) {
        // The exact negation of canAccessDevice.
        return !canAccessDevice(device);
    }

    public void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

    private void clearUserData() {
        UserDao.getInstance().dropTable();
        new HuaweiIdEntity().dropTable(appContext);
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public boolean isPushEnabled() {
        // Every read and write of this flag is logged under "plugin-push".
        LogUtil.e("plugin-push", "get state: " + pushEnabled);
        return pushEnabled;
    }

    private void initStrictMode() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // The policy is installed before detectFileUriExposure() is set on the builder
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public long getLastHeartbeat() {
        return lastHeartbeat;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public long getBootTime() {
        return bootTime;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public long getReconnectTime() {
        return reconnectTime;
    }

    public String getRole() {
        // A null or empty role reads as "family", the restricted role, so callers never get an
        // empty string here.
        if (TextUtils.isEmpty(role)) {
            AppLog.error(logTag, "getRole, role is empty, return family for restricted permissions");
            return "family";
        }
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    @Nullable
    public String[] getRoomNames() {
        return roomNames;
    }

    public String getWifiName() {
        return wifiName;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }


    /**
     * Reset at the start of each reLogin and read once its wait ends.
     */
    boolean reLoginResult = false;



    /**
     * 重新登录
     *
     * @return true 重新登录成功; false 重新登录失败
     */
    final boolean reLogin() {
        // With flavor "HuaWei" no re-login is tried and the caller sees failure.
        if (isFlavorHuaWei()) {
            AppLog.info(logTag, "reLogin, skip for " + "flavor HaiQue");
            return false;
        }
        // Holds one count, which the connection callback releases.
        final CountDownLatch latch = new CountDownLatch(1);
        final String plugClientSecret = VelravikApplication.getInstance().getClientSecret();
        // Reset so that a timeout, or a callback that never reports success, returns false instead
        // of an earlier call's result.
        reLoginResult = false;

        // Created before the bind and kept on this object for later calls.
        if (deviceManager == null) {
            deviceManager = new CloudApiImpl();
        }
        // The connection callback sets reLoginResult and counts the latch down
        SmarthomeManager2.getInstance(plugClientSecret).bindService(this, "com.garviza.video.plugin",
                new ReLoginConnection(this, plugClientSecret, latch));

        try {
            // Blocks the calling thread for up to 10 seconds. The await's own result is not
            // checked, so on timeout the method returns whatever reLoginResult holds then.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            AppLog.error(logTag, "reLogin, interrupted");
            // An interrupted wait counts as failure.
            return false;
        }
        AppLog.error(logTag, "reLogin, result=" + reLoginResult);
        return reLoginResult;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHomeId() {
        return homeId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getVersionCode() {
        return getPluginConfigInfo().getVersionCode();
    }

    public String getVersionName() {
        return getPluginConfigInfo().getVersionName();
    }

    public com.zendanor.video.message.model.AlarmMessage getMessageModel() {
        return messageModel;
    }

    public void setPushEnabled(boolean pushEnabled) {
        LogUtil.e("plugin-push", "set state: " + pushEnabled);
        this.pushEnabled = pushEnabled;
    }


    public boolean isDebug() {
        return debug;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public boolean isOnline() {
        return online;
    }


    /**
     * Gets the singleton of application.
     *
     * @return the singleton instance
     */
    public static VelravikApplication getInstance() {
        return instance;
    }

    public boolean isTrial() {
        return trial;
    }


    public boolean isMuted() {
        return muted;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public PluginAuthInfo getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(PluginAuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setCloudToken(String cloudToken) {
        this.cloudToken = cloudToken;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getClientSecret() {
        // A null or empty secret falls back to a fixed built-in string, which reLogin and
        // getAidlToken then use.
        if (TextUtils.isEmpty(clientSecret)) {
            return "abcdefghijklmnopqrstuvwxyzabcdefghijklm";
        }
        return clientSecret;
    }

    public void setupWebViewDirectory(Context context) {
        // WebView.setDataDirectorySuffix exists from API 28 (P), and from then on each process
        // using WebView needs its own data directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            String packageName = getPackageName();
            // The main process, named after the package, keeps the default directory. Any other
            // process, e.g. "com.huawei.smarthome:p1", uses its process name as the suffix.
            if (!packageName.equals(processName)) {
                try {
                    WebView.setDataDirectorySuffix(processName);
                } catch (IllegalStateException e) {
                    LogUtil.s(logTag, "webViewSetPath, webView already initialized on app create, " + "pName=" + processName + ", main=" + packageName + ", ex=" + e.getMessage());
                }
            }
        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    class AlarmMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads both extras, which are null when absent, and forwards them unchanged.
            AppLog.verbose("lll", "alarm message receiver : " + this);
            String messageType = intent.getStringExtra("messageType");
            String alarmId = intent.getStringExtra("alarmId");
            sendAlarmBroadcast(messageType, alarmId);
        }
    }

    class PreAuthReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.debug("plugin-push", "Application PreAuthCastReceiver :onReceive");
            sendPreAuthBroadcast();
        }
    }

    public void setDevices(List<PlugDevInfo> devices) {
        this.devices = devices;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    public void setLastHeartbeat(long lastHeartbeat) {
        this.lastHeartbeat = lastHeartbeat;
    }

    public com.zendanor.video.remote.RemoteController getRemoteController() {
        return remoteController;
    }

    public void setRemoteController(com.zendanor.video.remote.RemoteController remoteController) {
        this.remoteController = remoteController;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void setCameraHandler(ProductModel cameraHandler) {
        this.cameraHandler = cameraHandler;
    }

    public static boolean canAccessDevice(Device device) {
        // Under the HuaWei brand, a device is accessible when present and not shared. Otherwise
        // the device is ignored and access depends only on login type 1, read through the
        // singleton.
        if (isBrandHuaWei()) {
            return device != null && !DeviceHelper.isShareDevice(device);
        } else {
            return getInstance().isLoginTypeOne();
        }
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    private void sendAlarmBroadcast(String messageType, String alarmId) {
        Intent broadcastIntent = new Intent();
        // E.g. series "hq5s" gives "to_alarm_message-hq5s". This differs from the incoming
        // "alarm_message-hq5s", so alarmReceiver does not pick up its own broadcast.
        broadcastIntent.setAction("to_alarm_message-" + pluginConfigInfo.getProductSeries());
        broadcastIntent.putExtra("alarmId", alarmId);
        broadcastIntent.putExtra("messageType", messageType);
        appContext.sendBroadcast(broadcastIntent);
    }

    /**
     * 发送预鉴权的广播
     */
    private void sendPreAuthBroadcast() {
        Intent broadcastIntent = new Intent();
        // Same scheme as the alarm path: "intent_pre_auth-hq5s" comes in and "to_pre_auth-hq5s"
        // goes out, with no extras.
        broadcastIntent.setAction("to_pre_auth-" + pluginConfigInfo.getProductSeries());
        appContext.sendBroadcast(broadcastIntent);
    }


    /**
     * 通过Context和进程id，获得当前进程的名字
     *
     * @param context
     * @return 返回进程的名字
     */
    public String getProcessName(Context context) {
        // Returns null for a null context or when no running process has this pid.
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    public LocalFile getLocalFileManager() {
        return localFileManager;
    }

    public void setLocalFileManager(LocalFile localFileManager) {
        this.localFileManager = localFileManager;
    }

    public void setRoomNames(String[] roomNames) {
        // A null list is logged and ignored, keeping the previous names.
        if (roomNames != null) {
            this.roomNames = roomNames;
        } else {
            AppLog.error(logTag, "setRoomNameList, roomNameList == null!");
        }
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    /**
     * 设置消息
     **/
    public void setMessageModel(com.zendanor.video.message.model.AlarmMessage messageModel) {
        this.messageModel = messageModel;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    /** The launch start time, under the name the video screens read it by. */
    public static long loadStartTime = loadTime;

    private boolean aiProtocolOpened;
    private boolean cloudOpened;
    private long bindServiceTime;
    private boolean fromMultiChannel;
    private boolean startFromVoip;
    private long videoStartTime;
    private long pspStartTime;
    private long lastSdPlayTime;
    private boolean backFromPip;
    private boolean npsDone;

    /**
     * Same as getInstance: null outside plug-in processes.
     */
    public static VelravikApplication get() {
        return instance;
    }

    public static boolean isFlavorHaique() {
        return flavor.equals("HaiQue");
    }

    public static boolean isVendorFlavor() {
        return isFlavorHaique();
    }

    public static boolean isSpecialFlavor() {
        return isFlavorHaique();
    }

    public static boolean isStandaloneFlavor() {
        // True only when the flavor is neither "HuaWei" nor "HaiQue"; under the default "HaiQue"
        // it is false.
        return !isFlavorHuaWei() && !isFlavorHaique();
    }

    public static boolean isOemFlavor() {
        return isFlavorHuaWei();
    }

    public static boolean isOemBrand() {
        return isBrandHuaWei();
    }

    public static boolean isSmarthomeHost() {
        return isBrandHuaWei();
    }

    public static boolean isFromSmarthome() {
        return isBrandHuaWei();
    }

    public static boolean isHostPlatform() {
        return isBrandHuaWei();
    }

    public static boolean isDeviceOwnerMode() {
        // Calls through the singleton, so it needs a process where onCreate set instance.
        return getInstance().isOwner();
    }

    public boolean isOwner() {
        // Goes through getRole, so an empty role counts as "family" and not as owner.
        return "owner".equals(getRole());
    }

    public boolean isDeviceOwner() {
        return isOwner();
    }


    public void setDeviceId(String deviceId) {
        // Writes cloudToken, the same field that getCloudToken and getCurrentDeviceId read.
        this.cloudToken = deviceId;
    }

    /**
     * The camera's id: the launch uuid, corrected to the cloud's id by a re-login. (Context's own
     * getDeviceId() returns an int, so the camera's id is read under this name.)
     */
    public String getCurrentDeviceId() {
        return cloudToken;
    }

    public String getDeviceName() {
        // The device name is the product name, taken from the resource or from setProductName.
        return getProductName();
    }

    /** The host's id of the camera, which the launch keeps as the push token. */
    public String getHiLinkDeviceId() {
        return pushToken;
    }

    public String getHostDeviceId() {
        // Same pushToken field as getHiLinkDeviceId and getPushToken.
        return pushToken;
    }

    public String getAidlToken() {
        // Follows the same fallback rule as getClientSecret.
        return getClientSecret();
    }

    /** The host's request (invoke_intent), which the launch keeps as the cloud account. */
    public String getInvokeIntent() {
        return cloudAccount;
    }

    public void setInvokeIntent(String invokeIntent) {
        // Overwrites cloudAccount, which getCloudAccount also returns.
        this.cloudAccount = invokeIntent;
    }

    public String getSmarthomeAction() {
        // Both smarthome accessors pass through to cloudAccount via the invoke-intent accessors.
        return getInvokeIntent();
    }

    public void setSmarthomeAction(String action) {
        setInvokeIntent(action);
    }

    /** The host's extras (the IR remote JSON), which the launch keeps as the device token. */
    public String getIrJson() {
        return deviceToken;
    }

    public String getRemoteControlData() {
        // Same deviceToken field as getIrJson and getDeviceToken.
        return deviceToken;
    }

    public String getAccountName() {
        return getUserAccount();
    }

    public String getUserRole() {
        // Unlike getRole, there is no "family" fallback: null or empty comes back as is.
        return role;
    }

    public void setUserRole(String role) {
        setRole(role);
    }

    /** The host cloud's token, which the re-login keeps as the extra info. */
    public String getThirdCloudToken() {
        return extraInfo;
    }

    public void setThirdCloudToken(String thirdCloudToken) {
        // Writes extraInfo, so getExtraInfo and getThirdCloudToken both return it.
        setExtraInfo(thirdCloudToken);
    }

    /** The alarm message the host's push named, which the live screen opens once it is loaded. */
    public com.zendanor.video.message.model.AlarmMessage getPushMessage() {
        return messageModel;
    }

    /** Whether the host said the camera has a newer firmware, which the launch keeps as muted. */
    public boolean isUpgradeRemindEnabled() {
        return muted;
    }

    public LocalFile getLocalFile() {
        return localFileManager;
    }

    public void setProductModel(ProductModel productModel) {
        // Stores into cameraHandler, which getCameraHandler reads back.
        setCameraHandler(productModel);
    }

    public long getStartTime() {
        // Returns the class-load time, not the bootTime set in onCreate.
        return loadTime;
    }

    public boolean isAiProtocolOpened() {
        return aiProtocolOpened;
    }

    public void setAiProtocolOpened(boolean aiProtocolOpened) {
        this.aiProtocolOpened = aiProtocolOpened;
    }

    public void setCloudOpened(boolean cloudOpened) {
        this.cloudOpened = cloudOpened;
    }

    public void setBindServiceTime(long bindServiceTime) {
        this.bindServiceTime = bindServiceTime;
    }

    public boolean isFromMultiChannel() {
        return fromMultiChannel;
    }

    public void setFromMultiChannel(boolean fromMultiChannel) {
        this.fromMultiChannel = fromMultiChannel;
    }

    public boolean isStartFromVoip() {
        return startFromVoip;
    }

    public void setStartFromVoip(boolean startFromVoip) {
        this.startFromVoip = startFromVoip;
    }

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    public long getPspStartTime() {
        return pspStartTime;
    }

    public long getLastSdPlayTime() {
        return lastSdPlayTime;
    }

    public boolean isBackFromPip() {
        return backFromPip;
    }

    /** Set while the pip window is open, so the screen's return comes back from it. */
    public void setBackFromPip(boolean backFromPip) {
        this.backFromPip = backFromPip;
    }

    public boolean isNpsDone() {
        return npsDone;
    }

    /**
     * Timed cruise turns the pan-tilt through the preset positions: the camera the plug-in opens
     * has it when it is of the series the model checks name, this build's own (DeviceModel's hq5s).
     */
    public boolean isCruiseSupported() {
        // Looks the device up in DeviceCache under the id held in cloudToken, then asks
        // DeviceHelper whether it is an HQ5s device.
        return DeviceHelper.isHQ5sDevice(com.velravik.sdk.platform.cache.DeviceCache.getInstance().getDevice(getCurrentDeviceId()));
    }
}
