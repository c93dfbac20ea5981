/*
 * Reactive contract for the cloud calls the app makes: minting access tokens, linking plug
 * accounts, reading plug device info and lists, adding devices, checking whether devices are
 * online, listing devices and logging in. Every call returns an rx Observable, and the caller
 * picks the thread and the handlers when it subscribes. LoginPresenter, for example, subscribes to
 * login and routes the result to its view. onDestroy is the hook for an implementation to release
 * what it holds.
 */
package com.zendanor.video.cloud;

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

import com.zendanor.video.common.mvp.BaseApi;

import rx.Observable;

import java.util.List;

public interface CloudApi extends BaseApi {

    /**
     * Arguments are forwarded as given, but CloudApiImpl adds the plugin app id and two fixed
     * version values itself, so callers cannot set those.
     */
    Observable<ProduceAccessTokenResult> produceAccessToken2(int type, AccountType accountType, String thirdAccount, int thirdType, int loginMethod, String userAccount, String token, String deviceId, int timeOut);

    Observable<PlugConnectEmailOrPhoneResult> connectPlugAccount(int type, int devVendor, String onceToken, String longToken, String openId, String headImageURL, String countryCode);

    Observable<PlugGetDeviceInfoListResult> getPlugDeviceList(int type,  int loginType, String userId, String deviceId, String token, List<PlugDevInfo> list);

    Observable<PlugGetDeviceInfoResult> getPlugDeviceInfo2(int type, String token, String deviceId);

    Observable<AddDeviceResult> addDevice2(String vendor, String deviceId);

    Observable<DeviceAddedOnlineInfoV4> getDeviceAddedOnline2(String deviceId);

    Observable<List<Device>> getDeviceList2();

    Observable<UserLoginResult> login(String account, String password);

    void onDestroy();
}
