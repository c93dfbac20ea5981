/*
 * Turns the reply of a camera list request into the activity's plugDevices list and then logs in.
 * Failures post one of two runnables to the UI thread, chosen by the code. On success the body is
 * parsed as a JSON array of AidlPlugDevInfo. Each element is mapped to a PlugDevInfo and marked
 * main_device 1 if it matches deviceUuid, or 2 otherwise. The current device is appended if it is
 * missing, the list is stored on the application, and accountPresenter.login is called with it.
 */
package com.garviza.video.plugin.specialvideo;

import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.entity.deviceinfo.AidlPlugDevInfo;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.huawei.smarthome.plugin.communicate.ICallback;

class CameraListCallback implements ICallback {
    final CameraListRequestCallback outer;

    CameraListCallback(CameraListRequestCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(int code, String msg, String response) {
        AppLog.i("SpecialVideoActivity", "getCameraList onFailure  code: "+code+"  getCameraList msg: "+msg+"  getCameraList response: "+response);
        // Only code -1000 takes the RefreshTaskRunnable path; every other failure code goes to
        // CameraListFailureRunnable, which shows the failure toast. Both are posted through
        // runOnUiThread.
        if (code == -1000) {
            outer.activity.runOnUiThread(new RefreshTaskRunnable(this));
        } else {
            outer.activity.runOnUiThread(new CameraListFailureRunnable(this));
        }
    }

    @Override
    public void onSuccess(int code, String msg, String response) {
        AppLog.i("SpecialVideoActivity", "getCameraList onSuccess  code: "+code+"  getCameraList msg: "+msg+"  getCameraList response: "+response);
        // A nonzero code or a null body skips parsing and login and posts InitTaskRunnable
        // instead, leaving plugDevices as it was.
        if (code != 0 || response == null) {
            outer.activity.runOnUiThread(new InitTaskRunnable(this));
            return;
        }
        // Cleared first so the list ends up holding only this reply's devices plus the possible
        // appended entry.
        outer.activity.plugDevices.clear();
        JsonArray as = new JsonParser().parse(response).getAsJsonArray();
        AidlPlugDevInfo aidlPlugDev;
        Gson gson = new Gson();
        boolean noSup = true;
        for (JsonElement element : as) {
            aidlPlugDev = gson.fromJson(element, AidlPlugDevInfo.class);
            PlugDevInfo plugDevInfo = new PlugDevInfo();
            plugDevInfo.device_id = aidlPlugDev.getVendorDevId();
            plugDevInfo.like_name = aidlPlugDev.getDeviceName();
            plugDevInfo.trd_cloud_devid = aidlPlugDev.getDeviceId();
            plugDevInfo.trd_cloud_role = aidlPlugDev.getRole();
            // noSup stays true only when no entry's vendor id equals deviceUuid, and that is what
            // triggers the appended entry below.
            if (aidlPlugDev.getVendorDevId().equals(outer.activity.deviceUuid)) {
                noSup = false;
            }
            // Example: with deviceUuid "abc", the entry whose vendor id is "abc" gets main_device
            // 1 and every other entry gets 2; an empty deviceUuid gives every entry 2.
            if (!TextUtils.isEmpty(outer.activity.deviceUuid) && outer.activity.deviceUuid.equals(plugDevInfo.device_id)) {
                plugDevInfo.main_device = 1;
            } else {
                plugDevInfo.main_device = 2;
            }
            outer.activity.plugDevices.add(plugDevInfo);
            // The entry whose id equals the application's cloud token supplies the product name
            // that login receives; if several entries match, the last one wins.
            if (TextUtils.equals(plugDevInfo.device_id, VelravikApplication.getInstance().getCloudToken())) {
                VelravikApplication.getInstance().setProductName(plugDevInfo.like_name);
            }
        }
        // The current device is missing from the returned list, so it is added as the main device
        if (noSup) {
            PlugDevInfo join = new PlugDevInfo();
            join.setDevice_id(outer.activity.deviceUuid);
            join.setLike_name("");
            join.setTrd_cloud_devid("");
            join.setTrd_cloud_role("");
            join.setMain_device(1);
            outer.activity.plugDevices.add(join);
        }
        VelravikApplication.getInstance().setDevices(outer.activity.plugDevices);
        AppLog.i("SpecialVideoActivity", "getCameraList onSuccess  getPlugDevInfo,deviceInfoList size = " + VelravikApplication.getInstance().getDevices().size());
        AppLog.d("SpecialVideoActivity", "getPlugDeviceInfo  LoadTimeTag:       " + (System.currentTimeMillis() - VelravikApplication.loadTime));
        // The device list passed here is the one just stored at the line above, so it includes any
        // appended current device.
        outer.activity.accountPresenter.login(
                1,
                outer.activity.deviceUuid,
                VelravikApplication.getInstance().getProductName(),
                2,
                outer.activity.thirdCloudToken,
                VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID(),
                VelravikApplication.getInstance().getPushToken(),
                VelravikApplication.getInstance().getRole(),
                outer.activity.lastAccount,
                VelravikApplication.getInstance().getDevices());
    }
}
