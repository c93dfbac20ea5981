/*
 * Callbacks a device presenter uses to drive its screen through access token, plug device info and
 * add-device steps, plus displays for bind, share, device info and online results. openDevice also
 * receives a CloudStorageSource with the device id, so the view gets its storage source together
 * with the device it opens.
 */
package com.zendanor.video.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.entity.v5.AccountType;

import com.zendanor.video.common.mvp.BaseCallbackView;
import com.zendanor.video.storage.source.CloudStorageSource;

import java.util.List;

public interface DeviceView extends BaseCallbackView {

    void onAccessToken(int type, AccountType accountType, String thirdAccount, int thirdType, int loginMethod, String userAccount, String token, String deviceId, int timeOut);

    void onPlugDeviceInfo(int type, String token, String deviceId);

    void onAddDevice(int type, String userAccount, String token, int devCnt, String deviceId, String product, String cnMsg, String deviceSn, String nickName, List<PlugDevInfo> list);

    void openDevice(String deviceId, CloudStorageSource cloudStorageSource);

    /**
     * Unlike every other member here, this one returns a value: whether deviceId is present in
     * list.
     */
    boolean containsDevice(List<Device> list, String deviceId);

    void showBindResult(String result, String deviceId);

    void showShareResult(String result, String deviceId);

    void showDeviceInfo(String info);

    void showDeviceOnline(String result);

    void onRefresh();
}
