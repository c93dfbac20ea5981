/*
 * Each method forwards to one platform SDK service and fills in the arguments the interface leaves
 * out from application-wide state, such as the plugin app id, the login type and the enterprise
 * code. Two methods post-process the SDK stream: getDeviceAddedOnline2 maps it through
 * DeviceAddedFunc, and getDeviceList2 flat-maps it through DeviceListFunc, both built with this
 * instance. The class holds no fields, so the empty constructor needs no setup and calls can come
 * in any order.
 */
package com.zendanor.video.cloud;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoListResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.PlugConnectEmailOrPhoneResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;

import java.util.Arrays;
import java.util.List;

/**
 * CloudApi backed by the Velravik platform SDK services. Each method hands back the SDK Observable
 * for the caller to subscribe to.
 */
public class CloudApiImpl implements CloudApi {

    public CloudApiImpl() {

    }

    @Override
    public Observable<ProduceAccessTokenResult> produceAccessToken2(int type, AccountType accountType, String thirdAccount, int thirdType, int loginMethod, String userAccount, String token, String deviceId, int timeOut) {
        // The app id is read from the plugin config on VelravikApplication at call time. The two
        // string literals after deviceId are fixed and sent on every call.
        return AccountService.getService().produceAccessToken(
                type,
                accountType,
                thirdAccount,
                thirdType,
                loginMethod,
                VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID(),
                userAccount,
                token,
                deviceId, "1.0.9.8",
                "100098",
                timeOut
        );
    }

    @Override
    public Observable<AddDeviceResult> addDevice2(String vendor, String deviceId) {
        // The leading 1, the "," argument and the subscription type are fixed. The enterprise code
        // is read from the SDK builder each time, so it reflects whatever builder Velravik.get()
        // holds at that moment.
        return Velravik.get().getPlatformDeviceService().addDevice(1,
                vendor,
                deviceId,
                Velravik.get().getBuilder().getEnterpriseCode(), ",", SubscripType.SUPPORT_SUBSCRIPTION);
    }

    @Override
    public Observable<DeviceAddedOnlineInfoV4> getDeviceAddedOnline2(String deviceId) {
        // Queries a single id by wrapping it in a one-element list, with 1 and 65535 fixed. Each
        // emission is then converted by DeviceAddedFunc before it reaches the subscriber.
        return Velravik.get().getPlatformDeviceInfoService().getDeviceAddedOnline(1, Arrays.asList(deviceId), 1, 65535)
                .map( new DeviceAddedFunc(this));
    }

    @Override
    public Observable<PlugGetDeviceInfoResult> getPlugDeviceInfo2(int type, String token, String deviceId) {
        // The login type is read from VelravikApplication at call time rather than taken from the
        // caller.
        return PlatformDeviceService.getInstance().getPlugDeviceInfo(type, token, deviceId, VelravikApplication.getInstance().getLoginType());
    }

    @Override
    public Observable<PlugGetDeviceInfoListResult> getPlugDeviceList(int type,  int loginType, String userId, String deviceId, String token, List<PlugDevInfo> list) {
        return PlatformDeviceService.getInstance().getPlugDeviceListInfo(type, loginType, userId, deviceId, token, list);
    }

    @Override
    public Observable<PlugConnectEmailOrPhoneResult> connectPlugAccount(int type, int devVendor, String onceToken, String longToken, String openId, String headImageURL, String countryCode) {
        return AccountService.getService().connectPlugAcc(type, devVendor, onceToken, longToken, openId, headImageURL, countryCode);
    }

    @Override
    public Observable<List<Device>> getDeviceList2() {
        // Integer.MAX_VALUE is passed as the last argument, and DeviceListFunc turns each SDK
        // result into a stream that emits a List<Device>.
        return Velravik.get().getPlatformDeviceService().getDeviceList(1890, 1, Integer.MAX_VALUE)
                .flatMap(new DeviceListFunc(this));
    }

    @Override
    public Observable<UserLoginResult> login(String account, String password) {
        return AccountService.getService().userLogin(account, password);
    }

    @Override
    public void onDestroy() {
    }
}
