package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.huawei.smarthome.plugin.communicate.ICallback;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.platform.service.IotBlobDeviceService;
import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.ViewRecorder;
import com.zendanor.video.remote.RemoteControlService;
import com.zendanor.video.token.TokenStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import app.VelravikApplication;

/**
 * The host's part of a start, and no more: the smart-home app's signed-in account and home, the
 * cameras its cloud holds, then the series' launch activity started with the extras a host passes.
 * The launcher reads these from its settings file; tests set them in code.
 */
public final class HostStart {

    /** A camera of the account: its cloud id, name and room, whether it is online, and whose it is. */
    public static final class Camera {
        public final String id;
        public String name;
        public String room = "Living room";
        public boolean online = true;
        public boolean owner = true;
        public String series = "hq5s";

        public Camera(String id, String name) {
            this.id = id;
            this.name = name;
        }

        /** The host's own id for the camera (its HiLink id). */
        public String hostId() {
            return "hl-" + id;
        }
    }

    public final String openId;
    public final String accountName;
    /** The account's password in the camera cloud (the standalone login's). */
    public String password;
    /** Whether the account agreed to the cloud's current terms of service for its cameras. */
    public boolean termsAgreed = true;
    public final List<Camera> cameras = new ArrayList<>();

    public HostStart(String openId, String accountName) {
        this.openId = openId;
        this.accountName = accountName;
    }

    /** Reads account.{openId,name,password,termsAgreed} and camera.N.{id,name,room,online,owner,series}. */
    public static HostStart fromSettings(Properties p) {
        HostStart start = new HostStart(p.getProperty("account.openId"), p.getProperty("account.name"));
        start.password = p.getProperty("account.password");
        start.termsAgreed = Boolean.parseBoolean(p.getProperty("account.termsAgreed", "true"));
        for (int i = 1; p.getProperty("camera." + i + ".id") != null; i++) {
            String k = "camera." + i + ".";
            Camera c = start.camera(p.getProperty(k + "id"), p.getProperty(k + "name"));
            c.room = p.getProperty(k + "room", c.room);
            c.online = Boolean.parseBoolean(p.getProperty(k + "online", "true"));
            c.owner = Boolean.parseBoolean(p.getProperty(k + "owner", "true"));
            c.series = p.getProperty(k + "series", c.series);
        }
        return start;
    }

    public Camera camera(String id, String name) {
        Camera camera = new Camera(id, name);
        cameras.add(camera);
        return camera;
    }

    /**
     * Puts the account and its cameras into the cloud and the host, and binds the host; the host
     * then binds the plug-in's service and pre-authorises the plug-in (while the network is up).
     */
    public HostStart setUp() {
        inCloud();
        HostRemoteControlManager host = HostRemoteControlManager.getInstance();
        host.setHost(true, openId);
        // the host app, whose package the plug-in runs in, at a version that has the offline help page
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2021110103;
        cameras.forEach(c -> host.addCamera(c.hostId()));
        host.bindRemoteService(VelravikApplication.getInstance(), new ICallback() {
            @Override
            public void onSuccess(int code, String reqId, String response) {
            }

            @Override
            public void onFailure(int code, String reqId, String response) {
            }
        });
        bindPlugin();
        VelravikApplication app = VelravikApplication.getInstance();
        app.sendBroadcast(new Intent("intent_pre_auth-" + app.getPluginConfigInfo().getProductSeries()));
        ViewRecorder.idleUntil(TokenStore.getInstance()::isPreAuthVerified);
        return this;
    }

    /** Puts the account (its password and its answer to the terms) and its cameras into the cloud only. */
    public HostStart inCloud() {
        Cloud.get().reset();
        SdkManager.get().command().reset();
        IotBlobDeviceService.getInstance().reset(); // the cloud's panoramas
        UserCache.getCache().clear(); // a new plug-in process: no one signed in yet
        Cloud.Account account = Cloud.get().addAccount(openId, accountName, accountName);
        account.password = password;
        Cloud.Account sharer = null;
        for (Camera c : cameras) {
            String owner = account.userId;
            if (!c.owner) {
                if (sharer == null) {
                    sharer = Cloud.get().addAccount(openId + "-sharer", "sharer-" + accountName, "Sharer");
                }
                owner = sharer.userId;
            }
            Cloud.CloudDevice device = Cloud.get().addDevice(c.id, c.hostId(), owner, c.name);
            device.online = c.online;
            device.productCode = c.series;
            if (!c.owner) {
                device.sharedWith.add(account.userId);
            }
            Cloud.get().setTermsAgreement(openId, c.id, termsAgreed, Cloud.get().termsVersion);
        }
        return this;
    }

    /** Android binds the plug-in's service for the host (the binder its onBind gives). */
    private static void bindPlugin() {
        VelravikApplication app = VelravikApplication.getInstance();
        Intent intent = new Intent().setClassName(app, RemoteControlService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, RemoteControlService.class),
                Robolectric.buildService(RemoteControlService.class, intent).create().get().onBind(intent));
        HostRemoteControlManager.getInstance().bindPlugin(app, RemoteControlService.class.getName());
        idle();
    }

    /** The extras the host puts on its start of the plug-in for one camera. */
    public Intent launchIntent(Class<? extends Activity> launchActivity, Camera c) {
        String[] rooms = cameras.stream().map(x -> x.room).distinct().toArray(String[]::new);
        return new Intent(VelravikApplication.getInstance(), launchActivity)
                .putExtra("uuid", c.id)
                .putExtra("deviceId", c.hostId())
                .putExtra("deviceName", c.name)
                .putExtra("deviceRoomName", c.room)
                .putExtra("roomList", rooms)
                .putExtra("mac", "00:11:22:33:44:" + String.format(Locale.ROOT, "%02x", cameras.indexOf(c)))
                .putExtra("accessId", "access-" + openId)
                .putExtra("role", c.owner ? "owner" : "family")
                .putExtra("sdkVersion", "1")
                .putExtra("locale", Locale.getDefault())
                .putExtra("hasDeviceNewVersion", false)
                .putExtra("openId", openId);
    }

    /**
     * Starts the launch activity as the host does, then the screen it opens, and runs the main
     * looper; gives the screen the plug-in shows (the launch activity itself if it opened none).
     */
    public Activity open(Class<? extends Activity> launchActivity, Camera c) {
        Activity launch = Robolectric.buildActivity(launchActivity, launchIntent(launchActivity, c)).setup().get();
        idle();
        Intent next = shadowOf(launch).getNextStartedActivity();
        if (next == null) {
            return launch;
        }
        try {
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The phone is on Wi-Fi (Robolectric's own network is mobile data, where the live screen asks first). */
    public static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
