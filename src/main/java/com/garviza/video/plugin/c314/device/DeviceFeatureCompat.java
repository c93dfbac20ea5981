/*
 * Answers per-device feature questions by product family using DeviceHelper checks, each as a
 * static boolean. Every method that takes iotPlatInfos only logs it. Only isJsonRecListCompat also
 * looks at firmware: it compares the device's current ROM version with a threshold through
 * versionGreaterThan, a four-part numeric compare.
 */
package com.garviza.video.plugin.c314.device;

import androidx.annotation.NonNull;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.Arrays;

/**
 * 设备全局特性兼容类
 *
 */

public class DeviceFeatureCompat {
    /**
     * Used as a split regex, so the dot is escaped; a bare "." would match every character.
     */
    public static final String VERSION_SEPARATOR = "\\.";
    public static final String VERSION_FIRST = "1.0.0.52";
    public static final String VERSION_SECOND = "201.0.0.18";
    /**
     * Minimum GD ROM version for JSON recording lists; a ROM exactly at this version also
     * qualifies.
     */
    private static final String JSON_REC_LIST_VERSION = "1.0.0.76";

    private static final String TAG = "DeviceFeatureCompat";

    public static boolean isDvKitSettingCompat(Device device, String iotPlatInfos) {
        // The device must be non-null, since logging reads its product code before any check.
        AppLog.log(TAG, "isDvKitSettingCompat, dev=" + device.getProductCode() + ", ver=" + iotPlatInfos);
        // OEM flavor builds turn this off for every device; otherwise HQ3S, RQ3L and DZ devices
        // qualify.
        if (VelravikApplication.isOemFlavor()) {
            return false;
        }

        if (DeviceHelper.isHQ3SDevice(device)) {
            return true;
        } else if (DeviceHelper.isRQ3LDevice(device)) {
            return true;
        } else if (DeviceHelper.isDZDevice(device)) {
            return true;
        }
        return false;
    }

    public static boolean isFaceDetectionCompat(Device device, String iotPlatInfos) {
        AppLog.log(TAG, "isFaceDetectionCompat, dev=" + device.getProductCode() + ", ver=" + iotPlatInfos);
        if (DeviceHelper.isGDDevice(device)) {
            return true;
        } else if (DeviceHelper.isHQ9SDevice(device)) {
            return true;
        } else if (DeviceHelper.isHQ5sDevice(device)) {
            return true;
        }
        return false;
    }

    /**
     * 本地相册,录制，白名单
     */
    public static boolean isLocalVideoManagerCompat(Device device, String iotPlatInfos) {
        AppLog.log(TAG, "isLocalVideoManagerCompat, dev=" + device.getProductCode() + ", ver=" + iotPlatInfos);
        if (DeviceHelper.isDZDevice(device)) {
            return true;
        }
        return false;
    }

    public static boolean isPlanOffDeviceCompat(Device device, String iotPlatInfos) {
        AppLog.log(TAG, "isPlanOffDeviceCompat, dev=" + device.getProductCode() + ", ver=" + iotPlatInfos);
        if (DeviceHelper.isDZDevice(device)) {
            return true;
        }
        return false;
    }

    /**
     * 存储卡
     */
    public static boolean isSDCardCompat(Device device, String iotPlatInfos) {
        // On by default: every device except GD reports storage card support.
        AppLog.log(TAG, "isSDCardCompat, dev=" + device.getProductCode() + ", ver=" + iotPlatInfos);
        if (DeviceHelper.isGDDevice(device)) {
            return false;
        }
        return true;
    }

    public static boolean isShareManagerCompat(Device device, String iotPlatInfos) {
        AppLog.log(TAG, "isShareManagerCompat, dev=" + device.getProductCode() + ", ver=" + iotPlatInfos);
        if (DeviceHelper.isDZDevice(device)) {
            return true;
        }
        return false;
    }

    public static boolean isVolumeSettingCompat(Device device, String iotPlatInfos) {
        AppLog.log(TAG, "isVolumeSettingCompat, dev=" + device.getProductCode() + ", ver=" + iotPlatInfos);
        if (DeviceHelper.isHQ3SDevice(device)) {
            return true;
        }
        if (DeviceHelper.isDZDevice(device)) {
            return true;
        }
        if (DeviceHelper.isRQ3LDevice(device)) {
            return true;
        }
        return false;
    }

    /**
     * json回放需求
     */
    public static boolean isJsonRecListCompat(@NonNull Device device) {
        if (DeviceHelper.isGDDevice(device)) {
            // A GD device whose ROM version is unknown is treated as supporting the feature.
            if (device.getRomInfo() == null || device.getRomInfo().deviceRomCurVer == null) {
                AppLog.log(TAG, "isJsonRecListCompat, rom version is null");
                return true;
            }

            boolean flag = versionGreaterThan(device.getRomInfo().deviceRomCurVer, JSON_REC_LIST_VERSION);
            AppLog.log(TAG, "isJsonRecListCompat, flag=" + flag + ", rom=" + device.getRomInfo().deviceRomCurVer);
            return flag;
        }

        return false;
    }

    /**
     * Returns false for null input, for anything not exactly four dot-separated parts, or for any
     * part that is not an int, so a malformed ROM version turns the feature off.
     */
    private static boolean versionGreaterThan(String left, String right) {
        if (left == null || right == null) {
            return false;
        }

        String[] leftStr = left.split(VERSION_SEPARATOR);
        String[] rightStr = right.split(VERSION_SEPARATOR);
        LogUtil.d(TAG, "versionGreaterThan candidates are = " + left + Arrays.toString(leftStr) + right + Arrays.toString(rightStr));
        // Example: "1.0.0" splits into three parts and fails here.
        if (leftStr.length != 4 || rightStr.length != 4) {
            return false;
        }

        int[] leftNum = new int[4];
        int[] rightNum = new int[4];

        try {
            // Both sides are parsed in one loop, so one bad part on either side ends the whole
            // comparison.
            for (int i = 0; i < 4; i++) {
                leftNum[i] = Integer.parseInt(leftStr[i]);
                rightNum[i] = Integer.parseInt(rightStr[i]);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "versionGreaterThan exception parsing numbers e = " + e.getMessage());
            return false;
        }

        LogUtil.d(TAG, "versionGreaterThan candidates are = " +
                Arrays.toString(leftNum) + Arrays.toString(rightNum));

        // the first differing part decides; equal versions count as greater
        for (int i = 0; i < 4; i++) {
            if (leftNum[i] > rightNum[i]) {
                return true;
            }
            if (leftNum[i] < rightNum[i]) {
                return false;
            }
        }
        return true;
    }
}
