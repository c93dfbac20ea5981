package com.velravik.sdk.cloud;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.http.okhttp.intercept.http.AuthFailureInterceptor;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import com.velravik.sdk.throwable.PlatformApiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Stand-in for the camera maker's cloud, kept in this process: accounts, their login tokens and
 * the cameras they own or share. The SDK stand-in's services answer from it, so what they return
 * follows from what was put in and changed.
 */
public final class Cloud {

    /** A cloud account, reached by the host's open id or by account name. */
    public static class Account {
        public final String userId;
        public String openId;
        public String accountName;
        public String userName;
        public String password;
        public boolean aiAgreementAccepted;

        Account(String userId) {
            this.userId = userId;
        }
    }

    /** A camera known to the cloud. */
    public static class CloudDevice {
        public final String deviceId;
        public String hilinkId;
        public String ownerUserId;
        public String name;
        public String galleryId;
        public boolean online = true;
        public final List<String> sharedWith = new ArrayList<>();
        /** The name the camera's recordings carry. */
        public String recordName;
        public String hubDeviceId;
        public int unreadMessages;
        /** The push ids of the alarms read (unreadMessages counts the others). */
        public final java.util.Set<String> readAlarms = new java.util.HashSet<>();
        public boolean cloudOpened;
        public final List<String> offers = new ArrayList<>();
        /** Known faces, and the face images uploaded to the camera's face library by id. */
        public final List<com.velravik.sdk.platform.entity.v5.UserFaceInfo> faces = new ArrayList<>();
        public final Map<String, String> faceImages = new HashMap<>();
        /** What the owner lets the accounts it shares the camera with do. */
        public final List<com.velravik.sdk.sharepermission.DevSharePermission> givenPermissions = new ArrayList<>();

        CloudDevice(String deviceId) {
            this.deviceId = deviceId;
        }

        /** A cloud-storage plan the camera had has run out (cloudOpened is then false). */
        public boolean cloudExpired;
        /** The alarm messages and the clips the cloud recorded for this camera. */
        public final List<PushMsg> alarms = new ArrayList<>();
        public final List<CloudRecordPlayInfo> records = new ArrayList<>();
        /** The message push switch; null until it is first set. */
        public Boolean msgPush;
        /** The cloud plan: how it records, since when (ms), how many days it keeps, until when (ms). */
        public com.velravik.sdk.platform.constant.cloud.ServiceRecordType planRecordType =
                com.velravik.sdk.platform.constant.cloud.ServiceRecordType.FULL_RECORD;
        public long planCreateTime;
        public int planCycleDays = 7;
        public long planExpireTime = Long.MAX_VALUE;
        /** The camera sleeps (privacy mode): online, but it streams nothing until woken. */
        public boolean sleeping;
        /** When the camera was added to its account (ms). */
        public long bindTime;
        /** The camera's product series (e.g. "hq5s"), model (e.g. "GD02"), firmware version and kind. */
        public String productCode;
        public String model;
        public String firmware;
        public com.velravik.sdk.device.constant.DeviceType deviceType = com.velravik.sdk.device.constant.DeviceType.IPC;
    }

    private static final Cloud INSTANCE = new Cloud();

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, CloudDevice> devices = new HashMap<>();
    private int nextId = 1;

    public static Cloud get() {
        return INSTANCE;
    }

    /** Empties the cloud. */
    public synchronized void reset() {
        accounts.clear();
        tokens.clear();
        devices.clear();
        termsAgreements.clear();
        termsVersion = "1";
        voipCalls.clear();
        payWebServers.clear();
    }

    public synchronized Account addAccount(String openId, String accountName, String userName) {
        Account account = new Account("u" + (nextId++));
        account.openId = openId;
        account.accountName = accountName;
        account.userName = userName;
        accounts.put(account.userId, account);
        return account;
    }

    public synchronized Account accountByOpenId(String openId) {
        for (Account a : accounts.values()) {
            if (openId != null && openId.equals(a.openId)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account account(String userId) {
        return accounts.get(userId);
    }

    public synchronized CloudDevice addDevice(String deviceId, String hilinkId, String ownerUserId, String name) {
        CloudDevice device = new CloudDevice(deviceId);
        device.hilinkId = hilinkId;
        device.ownerUserId = ownerUserId;
        device.name = name;
        device.galleryId = "g-" + deviceId;
        device.bindTime = System.currentTimeMillis();
        devices.put(deviceId, device);
        return device;
    }

    public synchronized CloudDevice device(String deviceId) {
        return devices.get(deviceId);
    }

    /** The camera a host id names, or the camera with that id. */
    public synchronized CloudDevice deviceByAnyId(String id) {
        for (CloudDevice d : devices.values()) {
            if (d.deviceId.equals(id) || (d.hilinkId != null && d.hilinkId.equals(id))) {
                return d;
            }
        }
        return null;
    }

    public synchronized List<CloudDevice> allDevices() {
        return new ArrayList<>(devices.values());
    }

    public synchronized List<CloudDevice> devicesOf(String userId) {
        List<CloudDevice> list = new ArrayList<>();
        for (CloudDevice d : devices.values()) {
            if (userId.equals(d.ownerUserId) || d.sharedWith.contains(userId)) {
                list.add(d);
            }
        }
        return list;
    }

    /** A new login token for the account. */
    public synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    /** Every login token stops being accepted, as when the cloud ends all sessions. */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    /** The account of the current login, or the rejection the SDK sees for a missing one. */
    public synchronized Account currentAccount() {
        String token = UserCache.getCache().getUser().getAccessToken();
        String userId = token == null ? null : tokens.get(token);
        if (userId == null) {
            throw new PlatformApiError(PlatformApiError.UNAUTHORIZED, "token invalid");
        }
        return accounts.get(userId);
    }

    private static final Object AUTH_LOCK = new Object();

    /**
     * Runs a call that needs a login. A rejected login goes to the SDK's auth-failure hook (one at
     * a time, as the SDK's client signs in once for the calls waiting on it), and the call is made
     * once more when the hook signed in again.
     */
    public static <T> T authorized(Callable<T> call) throws Exception {
        reachable();
        try {
            get().currentAccount();
        } catch (PlatformApiError e) {
            synchronized (AUTH_LOCK) { // one sign-in at a time; a call that waited for it uses it
                try {
                    get().currentAccount();
                } catch (PlatformApiError stillRejected) {
                    AuthFailureInterceptor interceptor = Velravik.get().getAuthFailureInterceptor();
                    if (interceptor == null || !interceptor.reAuth()) {
                        throw e;
                    }
                }
            }
            get().currentAccount();
        }
        return call.call();
    }

    /** The cloud is reached over the phone's network: with none, a call fails as an unreachable host. */
    public static void reachable() throws java.net.UnknownHostException {
        android.net.NetworkInfo network = ((android.net.ConnectivityManager) com.velravik.sdk.utils.ContextUtil.get()
                .getContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            throw new java.net.UnknownHostException("no network");
        }
    }

    public synchronized Account accountByName(String accountName) {
        for (Account a : accounts.values()) {
            if (accountName != null && accountName.equals(a.accountName)) {
                return a;
            }
        }
        return null;
    }

    public synchronized void removeDevice(String deviceId) {
        devices.remove(deviceId);
    }

    private final List<PayWebServer> payWebServers = new ArrayList<>();

    /** The pay web servers that serve the cloud-plan order pages. */
    public synchronized void setPayWebServers(List<PayWebServer> servers) {
        payWebServers.clear();
        payWebServers.addAll(servers);
    }

    public synchronized List<PayWebServer> payWebServers() {
        return new ArrayList<>(payWebServers);
    }

    /**
     * A camera's cloud-storage plan, as the cloud-record service answers it. Like a billing
     * service the cloud answers unpaid (no plan, no free trial) until a test's own call opens one.
     */
    public static final int PLAN_NONE = 0;
    public static final int PLAN_OPEN = 1;
    public static final int PLAN_EXPIRED = 2;

    /** An alarm of the camera at that time, with the clip the cloud recorded from it. */
    public synchronized PushMsg addAlarm(String deviceId, long time, long clipLength, String clipPath) {
        CloudDevice device = devices.get(deviceId);
        PushMsg alarm = new PushMsg("p" + (nextId++), deviceId, time);
        device.alarms.add(alarm);
        device.records.add(new CloudRecordPlayInfo("r" + (nextId++), time, clipLength, clipPath));
        return alarm;
    }

    /** The version of the terms of service that the cloud serves now. */
    public String termsVersion = "1";
    private final Map<String, TermsAgreement> termsAgreements = new HashMap<>();

    /** What a host account answered to the terms of service for one camera. */
    public static class TermsAgreement {
        public final boolean agreed;
        public final String version;

        TermsAgreement(boolean agreed, String version) {
            this.agreed = agreed;
            this.version = version;
        }
    }

    /** The answer of the host account with that open id for the camera, or null before any. */
    public synchronized TermsAgreement termsAgreement(String openId, String deviceId) {
        return termsAgreements.get(openId + "/" + deviceId);
    }

    public synchronized void setTermsAgreement(String openId, String deviceId, boolean agreed, String version) {
        termsAgreements.put(openId + "/" + deviceId, new TermsAgreement(agreed, version));
    }
    /** A call a camera placed with its call button: when (s), and the answer it got so far. */
    public static class VoipCall {
        public long createTime;
        public com.velravik.sdk.platform.constant.push.MsgStatus status =
                com.velravik.sdk.platform.constant.push.MsgStatus.NO_ANSWER;

        VoipCall(long createTime) {
            this.createTime = createTime;
        }
    }

    private final Map<String, VoipCall> voipCalls = new HashMap<>();

    /** The camera's call button is pressed: a new call, not answered yet, replaces its last one. */
    public synchronized VoipCall placeVoipCall(String deviceId) {
        VoipCall call = new VoipCall(System.currentTimeMillis() / 1000);
        voipCalls.put(deviceId, call);
        return call;
    }

    /** The last call the camera placed, or null. */
    public synchronized VoipCall voipCall(String deviceId) {
        return voipCalls.get(deviceId);
    }
}
