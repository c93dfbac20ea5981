/*
 * Presenter behind a plug device screen: each view request starts an RxJava call to a cloud,
 * platform or message service, observes it on the Android main thread, and hands the result or
 * error to small callback objects built with this presenter. Package-private handlers here turn a
 * plug device lookup or a failure into view calls, clearing of TokenStore and DeviceIdCache, trace
 * logging and a SmarthomeManager2 plugin event. The add-device path first maps plug device ids to
 * corrected ids, from DeviceIdCache when every id is cached and from the platform service
 * otherwise. State shared across calls lives in singletons such as TokenStore, DeviceIdCache and
 * VelravikApplication.
 */
package com.zendanor.video.plug.presenter;

import android.text.TextUtils;

import app.VelravikApplication;
import app.TraceLogger;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.cache.DeviceIdCache;
import com.velravik.sdk.cloud.v5.CloudService;
import com.velravik.sdk.cloud.v5.promotions.PromotionDBManager;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.constant.deviceinfo.ExistedState;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.PlugDevStatus;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoListResult;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.platform.service.v5.MessageService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.zendanor.video.token.TokenStore;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.cache.SettingsStore;
import com.zendanor.video.cloud.CloudStateService;
import com.zendanor.video.cloud.CloudApi;
import com.zendanor.video.cloud.CloudApiImpl;
import com.zendanor.video.plug.view.PlugDeviceView;
import com.zendanor.video.presenter.DeviceView;
import com.zendanor.video.presenter.PlugInfoErrorAction;
import com.zendanor.video.presenter.PlugInfoSuccessAction;
import com.zendanor.video.presenter.TokenErrorAction;
import com.zendanor.video.presenter.UnreadMsgSubscriber;
import com.zendanor.video.storage.source.CloudStorageSource;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class DeviceViewPresenter implements DeviceView {
    public static final String TAG = "w";
    
    protected PromotionDBManager promotionDBManager;
    CloudApi cloudApi;
    /**
     * Set once in the constructor; handlePlugDeviceInfo reports its success event from this
     * moment, so that span runs from presenter creation, not from the request.
     */
    public long startTime;
    /**
     * Prefix joined to the platform error code in the failure plugin event; code 2002 gives
     * "-110022002", a non-API error gives "-11002-7003".
     */
    public static final String ERROR_CODE_11002 = "-11002";
    /**
     * Message of the plugin event sent when the device belongs to another account.
     */
    public static final String ERROR_CODE_33002 = "-33002";
    public static final String ERROR_CODE_11001 = "-11001";
    public PlugDeviceView view;

    public DeviceViewPresenter(PlugDeviceView view, PromotionDBManager promotionDBManager) {
        this.view = view;
        // Each presenter builds its own CloudApiImpl, and every cloudApi request below goes
        // through it.
        this.cloudApi = new CloudApiImpl();
        this.promotionDBManager = promotionDBManager;
       startTime = System.currentTimeMillis();
    }

    @Override
    public void showShareResult(String deviceId, String msgStamp) {
        // Only a device found in DeviceCache and judged the user's own by DeviceHelper is queried;
        // for any other id nothing is requested and no callback runs.
        if (DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId))) {
            CloudService.getInstance().getActivityServiceList(222, deviceId, msgStamp)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActivityServiceAction(this, deviceId), new ActivityServiceErrorAction(this));
        }
    }

    @Override
    public void showDeviceInfo(String deviceId) {
        cloudApi.getDeviceAddedOnline2(deviceId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeviceInfoAction(this), new DeviceInfoErrorAction(this));
    }

    @Override
    public void showDeviceOnline(String deviceId) {
        // The message service takes a list of ids, so the single device id is wrapped in a
        // one-element list.
        List<String> list = new ArrayList<>();
        list.add(deviceId);
        MessageService.getService().getDevMsgAbstract(1903, list, PushMsgType.ALL)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new UnreadMsgSubscriber(this));
    }

    @Override
    public void onRefresh() {

        cloudApi.getDeviceList2().observeOn(AndroidSchedulers.mainThread()).subscribe(new RefreshAction(this), new RefreshErrorAction(this));
    }

    @Override
    public void showBindResult(String url, String stamp) {

        // The url and stamp go to cloudApi as given; BindAction and BindErrorAction take the
        // outcome on the main thread.
        cloudApi.addDevice2(url, stamp).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BindAction(this), new BindErrorAction(this));
    }

    @Override
    public void onAccessToken(int appId, AccountType accountType,
                                    String accessToken, int expireTime, int timeout,
                                    String userId, String userName,
                                    String userHead, int userFace) {
        // Taken before the request starts, so TokenErrorAction receives the moment the token call
        // began.
        long currentTimeMillis = System.currentTimeMillis();
        cloudApi.produceAccessToken2(appId, accountType, accessToken, expireTime, timeout, userId, userName, userHead, userFace)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccessTokenAction(this),new TokenErrorAction(this,currentTimeMillis));
    }

    @Override
    public void onAddDevice(int appid, String deviceId, String password,
                                    int nChannel, String nickName, String userId,
                                    String serverId, String deviceToken, String sessionId,
                                    List<PlugDevInfo> plugDevInflist) {
        AppLog.info(TAG, "getPlugDeviceInfo ");
        // Resolves plug device ids to corrected ids, marks the main device, registers the list
        // with VelravikApplication and then asks cloudApi for the plug device list; with a
        // complete cache this happens before any network call, otherwise the platform's
        // corrected-id request runs first and CorrectDeviceIdFunc chains the rest.
        final DeviceIdCache cache = DeviceIdCache.getInstance();
        // The cache is used only when every device id and the main device are cached.
        boolean hitAll = true;
        // An empty plugDevInflist skips this loop, so the hit then depends only on the main device
        // check below.
        for (PlugDevInfo plugDevInfo : plugDevInflist) {
            if (cache.getCorrectDeviceId(plugDevInfo.device_id) == null) {
                hitAll = false;
                break;
            }
        }
        if (hitAll) {
            // The main device must also be cached as a Device under its corrected id, because
            // canAccessDevice needs it below.
            if (cache.getDevice(cache.getCorrectDeviceId(deviceId)) == null) {
                hitAll = false;
            }
        }
        AppLog.info(TAG, "getPlugDeviceInfo cacheHitAll= " + hitAll);
        if (hitAll) {
            AppLog.info(TAG, "getPlugDeviceInfo cacheHitAll");
            final String finalDeviceId = cache.getCorrectDeviceId(deviceId);
            // Rewrites each entry in place to its corrected id and flags the main device: with
            // deviceId "a" corrected to "A" and entries "a" and "b" corrected to "A" and "B", the
            // first gets main_device 1 and the second 0.
            for (int i=0;i<plugDevInflist.size();i++){
                    PlugDevInfo plugDevInfo=plugDevInflist.get(i);
                    plugDevInfo.setDevice_id(cache.getCorrectDeviceId(plugDevInfo.getDevice_id()));
                if(finalDeviceId.equals(plugDevInfo.getDevice_id())){
                    plugDevInfo.setMain_device(1);
                }else{
                    plugDevInfo.setMain_device(0);
                }
            }
            // The caller's list is stored after being mutated, so the stored entries already hold
            // corrected ids and main flags.
            VelravikApplication.getInstance().setDevices(plugDevInflist);
            // Receives the cached Device for the corrected main id, which the hit check above
            // guarantees is non-null.
            VelravikApplication.getInstance().canAccessDevice(cache.getDevice(cache.getCorrectDeviceId(deviceId)));
            AppLog.debug(TAG, "HTTP.getPlugDeviceList cacheHitAll  LoadTimeTag:       "+(System.currentTimeMillis() - VelravikApplication.loadTime));
            cloudApi.getPlugDeviceList(appid, nChannel, nickName, userId, sessionId, plugDevInflist)
                        .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new PlugDeviceListAction(this,finalDeviceId),new PlugDeviceListErrorAction(this));
        } else {
            // On a miss the raw ids go to the platform for correction; CorrectDeviceIdFunc
            // receives the cache, the list and the request parameters to continue from the
            // corrected ids.
            final List<String> deviceIds = new ArrayList<>();
            // One-element array passed to both CorrectDeviceIdFunc and CorrectDeviceIdAction, so a
            // value one of them stores in the slot is visible to the other.
            final String[] finalDeviceId = new String[1];
            for (PlugDevInfo plugDevInfo : plugDevInflist) {
                deviceIds.add(plugDevInfo.getDevice_id());
            }
            AppLog.debug(TAG, "HTTP.getHilinkCorrectDeviceId  LoadTimeTag:       "+(System.currentTimeMillis() - VelravikApplication.loadTime));
            PlatformDeviceService.getInstance().getHilinkCorrectDeviceId(appid, deviceIds)
                    .flatMap(new CorrectDeviceIdFunc(this,finalDeviceId,deviceId,plugDevInflist,cache,appid,nChannel, nickName, userId, sessionId))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CorrectDeviceIdAction(this,finalDeviceId),new CorrectDeviceIdErrorAction(this));
        }

    }

    /**
     * Failure handler: clears the corrected-id cache and hides loading for every error, then picks
     * the view reaction by platform error code; any error that is not a PlatformApiError clears
     * the token and shows no network.
     */
    void handleThrowable(Throwable e) {
        AppLog.error(TAG, "getDeviceInfo, handleThrowable, e=" + LogUtil.codeOf(e));
        DeviceIdCache.getInstance().clear();
        view.hideLoading();
        // Loading time is measured from the application's boot time, not from startTime.
        long loadingTime=System.currentTimeMillis()-VelravikApplication.getInstance().getBootTime();
        if (e instanceof PlatformApiError) {
            int code = ((PlatformApiError) e).getPlatformErrorCode();
            AppLog.error(TAG, "handleThrowable, ApiError, code=" + code);
            // These codes, and Integer.MAX_VALUE, lead to token expiry without clearing TokenStore
            // here.
            if (code == 80020||code == 80021||code == 1001||code == 1005||code == 1007||code == 80009||code==Integer.MAX_VALUE) {
                this.view.onTokenExpired();
            } else if (code == 100014) {
                // Code 100014 reports the device offline and also leaves the token in place.
                this.view.onDeviceOffline();
            } else if (code == 100043) {
                TokenStore.getInstance().clear();
                this.view.onTokenExpired();
            } else if (VelravikApplication.getInstance().isRoleEmpty()&&code == 2002) {
                // Code 2002 means no permission only when the application role is empty; otherwise
                // it reaches the generic error_plug_device_o message below.
                TokenStore.getInstance().clear();
                this.view.onNoPermission();
            } else if (code == 100043||code==100040) {
                // Code 100040 shows the error_plug_device message; every other API code not
                // matched above shows error_plug_device_o.
                TokenStore.getInstance().clear();
                this.view.onErrorGetPlugDevice(VelravikApplication.getInstance().getString(R.string.error_plug_device));
            } else if (code == 2002) {
                TokenStore.getInstance().clear();
                this.view.onErrorGetPlugDevice(VelravikApplication.getInstance().getString(R.string.error_plug_device_o));
            }else {
                TokenStore.getInstance().clear();
                this.view.onErrorGetPlugDevice(VelravikApplication.getInstance().getString(R.string.error_plug_device_o));
            }
        } else {
            TokenStore.getInstance().clear();
            AppLog.debug(TAG, "handleThrowable onNetError");
            this.view.onNoNetwork();

        }
        // Defaults for the report when the error is not a PlatformApiError: result 2 marks
        // failure, as the success report uses 1, and -7003 is the code.
        int errorCode = -7003;
        int result = 2;
        TraceLogger.getInstance().log("RemoteControlService    loading-dingwei getPlugDeviceInfo throwable " + e.getMessage());
        if(e instanceof PlatformApiError){
            errorCode = ((PlatformApiError) e).getPlatformErrorCode();
        }
        // The failure event carries the current time as both start and end, unlike the success
        // report, which starts at startTime.
        TraceLogger.getInstance().reportEvent(System.currentTimeMillis(), VelravikApplication.getInstance().getCloudToken(), UserCache.getCache().getUser().getUserDecryptId(), System.currentTimeMillis(), result,
                "PlugGetDeviceInfo", errorCode);
        // Plugin event with status 1 and a message of ERROR_CODE_11002 followed by the code, for
        // example "-11002100014" for code 100014.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).pluginEvent(VelravikApplication.getInstance().getCloudToken(), "1004", 1,loadingTime,
                ERROR_CODE_11002+"" + errorCode);

    }


    /**
     * Turns the plug device lookup for deviceId into a view outcome: it hides loading, may open
     * the message screen, then branches on the device's PlugDevStatus.
     */
    void  handlePlugDeviceInfo(PlugGetDeviceInfoListResult plugGetDeviceInfoListResult, String deviceId){
        AppLog.debug(TAG, "getPlugDevice done");
        TraceLogger.getInstance().log("RemoteControlService  loading-dingwei getPlugDeviceInfo success ");
        long loadingTime=System.currentTimeMillis()-VelravikApplication.getInstance().getBootTime();
        this.view.hideLoading();
        // The message screen opens when the stored need_to_messageActivity flag is 1, before the
        // result is checked, so it happens even when the lookup then fails.
        if (SettingsStore.getInstance(BaseApplication.context).getPackageInt("need_to_messageActivity", 0) == 1) {
            this.view.toMessageActivity();
        }
        // A null result or no status for deviceId counts as failure: token and id cache are
        // cleared, code -7004 is reported and the method returns with no further view call.
        if (plugGetDeviceInfoListResult == null ||plugGetDeviceInfoListResult.getPlugDevStatus(deviceId) == null ) {
            TokenStore.getInstance().clear();
            DeviceIdCache.getInstance().clear();
            TraceLogger.getInstance().log("RemoteControlService  loading-dingwei getPlugDeviceInfo success  plugGetDeviceInfoResult.getPlugDevStatus()==null !!! ");
            TraceLogger.getInstance().reportEvent(System.currentTimeMillis(), VelravikApplication.getInstance().getCloudToken(), UserCache.getCache().getUser().getUserDecryptId(), System.currentTimeMillis(),
                    2, "PlugGetDeviceInfo", -7004);
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).pluginEvent(VelravikApplication.getInstance().getCloudToken(), "1004", 1, loadingTime,
                    "-11001001");
            return;
        }
        // The owner's display name for deviceId is stored on the application before any status
        // branch runs.
        VelravikApplication.getInstance().setUserAccount(plugGetDeviceInfoListResult.getOwnerLikeName(deviceId));
        TraceLogger.getInstance().log("RemoteControlService  loading-dingwei getPlugDeviceInfo success   plugGetDeviceInfoResult.getPlugDevStatus()" + plugGetDeviceInfoListResult.getPlugDevStatus(deviceId).getType());
        // Success is reported with result 1 before the status is examined, so a not-owner status
        // still counts as a successful lookup here.
        TraceLogger.getInstance().reportEvent(startTime, VelravikApplication.getInstance().getCloudToken(), UserCache.getCache().getUser().getUserDecryptId(), System.currentTimeMillis(),
                 1, "PlugGetDeviceInfo", 0);
        // Only ISMY and SHARE hand the device to the view; a status matching none of these
        // branches gets no view call after hideLoading.
        if (plugGetDeviceInfoListResult.getPlugDevStatus(deviceId) == PlugDevStatus.ISMY) {
            this.view.onGetPlugDeviceIsMy(plugGetDeviceInfoListResult.getDevice(deviceId));
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).pluginEvent(VelravikApplication.getInstance().getCloudToken(), "1004", 0, loadingTime, "");
        } else if (plugGetDeviceInfoListResult.getPlugDevStatus(deviceId) == PlugDevStatus.MAYBEMY) {

            // MAYBEMY shows the owner account to bind, then clears the token and id cache while
            // still sending a plugin event with status 0.
            this.view.onNeedBindAccount(plugGetDeviceInfoListResult.getDevice(deviceId).getOwnerAccount());
            TokenStore.getInstance().clear();
            DeviceIdCache.getInstance().clear();
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).pluginEvent(VelravikApplication.getInstance().getCloudToken(), "1004", 0, loadingTime, "");
        } else if (plugGetDeviceInfoListResult.getPlugDevStatus(deviceId) == PlugDevStatus.ISOTHER || plugGetDeviceInfoListResult.getPlugDevStatus(deviceId) == PlugDevStatus.ISOTHER_HAS_CLOUD) {
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).pluginEvent(VelravikApplication.getInstance().getCloudToken(), "1004", 1, loadingTime,
                    ERROR_CODE_33002);
            TokenStore.getInstance().clear();
            DeviceIdCache.getInstance().clear();
            // A third-party owner name is shown when present and flagged true; otherwise the owner
            // account is shown with false.
            if(TextUtils.isEmpty(plugGetDeviceInfoListResult.getDeviceThirdOwnerName(deviceId))){
                this.view.onNotOwner( plugGetDeviceInfoListResult.getDevice(deviceId).getOwnerAccount(),false);
            }else{
                this.view.onNotOwner( plugGetDeviceInfoListResult.getDeviceThirdOwnerName(deviceId),true);
            }
        } else if (plugGetDeviceInfoListResult.getPlugDevStatus(deviceId) == PlugDevStatus.SHARE) {
            this.view.onGetPlugDevice(plugGetDeviceInfoListResult.getDevice(deviceId));
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).pluginEvent(VelravikApplication.getInstance().getCloudToken(), "1004", 0, loadingTime, "");
        }
    }

    @Override
    public void onPlugDeviceInfo(int appid, final String cloudToken, final String deviceId) {

        // The gallery id request uses the application's cloud token rather than the cloudToken
        // argument; PlugDeviceInfoFunc, running on the main thread after the first observeOn,
        // chains the plug device info request, and both callbacks get the start time taken here.
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.info(TAG, "getPlugDeviceInfo before, get device gallery id first");
        PlatformDeviceService.getInstance().getDeviceGalleryId(5624, VelravikApplication.getInstance().getCloudToken())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new PlugDeviceInfoFunc(this,appid,cloudToken,deviceId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlugInfoSuccessAction(this,cloudToken,currentTimeMillis), new PlugInfoErrorAction(this,currentTimeMillis));
    }

    @Override
    public void openDevice(String gwId, CloudStorageSource source) {
        // The gateway id is looked up in DeviceCache and the result goes to CloudStateService as
        // is.
        Device childDevice = DeviceCache.getInstance().getDevice(gwId);
        // The cloud state lookup is subscribed on the scheduler from rx.schedulers.Schedulers.io() and delivered on
        // the main thread.
        CloudStateService.getCloudState(childDevice,source)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CloudStateAction(this), new CloudStateErrorAction(this));
    }


    @Override
    public boolean containsDevice(List<Device> deviceList, String deviceid) {
        // Collects every id and checks membership with equals; a null or empty deviceList gives
        // false.
        List<String> deviceIdList=new ArrayList<>();
        if(deviceList!=null&&deviceList.size()>0){
            for(int i=0;i<deviceList.size();i++){
                deviceIdList.add(deviceList.get(i).getDeviceId());
            }
            if(deviceIdList.contains(deviceid)){
                return true;
            }else{
                return false;
            }
        }
        return false;
    }

    /**
     * Reads the existed, added and online states; an id that does not exist returns before the
     * other two are read.
     */
    void handleDeviceAddedOnline(DeviceAddedOnlineInfoV4 deviceInfo) {

        // None of the states currently updates the view.
        ExistedState existedState = deviceInfo.getExistedState();
        if (existedState == ExistedState.ID_NOT_EXISTED) {
            return;
        }
        AddedState addedState = deviceInfo.getAddedState();
        OnlineType onlineType = deviceInfo.getOnlineType();
        if (addedState == AddedState.OTHER_ADDED) {
        } else if (addedState == AddedState.SELF_ADDED) {
        } else if (onlineType == OnlineType.OFFLINE || onlineType == OnlineType.OTHER) {
        } else {
        }
    }
}
