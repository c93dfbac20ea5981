/*
 * For each case, builds a fresh cloud with one logged-in account and one camera, and sets the
 * camera's product code and firmware. It then asks DeviceFeatureCompat about the device
 * DeviceCache returns for it.
 */
package com.garviza.video.plugin.c314.device;

import static org.junit.Assert.assertEquals;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** JSON recording lists need a GD camera on firmware 1.0.0.76 or later, compared part by part; the cloud's camera carries both. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFeatureCompatTest {
    /**
     * Resets the cloud on every call, so no case sees another case's camera.
     */
    private static boolean jsonList(String productCode, String version) {
        Cloud.get().reset();
        Cloud.Account account = Cloud.get().addAccount("open-1", "ann@example.com", "Ann");
        UserCache.getCache().setLogin(account.userId, account.accountName, account.userName, Cloud.get().issueToken(account.userId), "ak", "sk");
        Cloud.CloudDevice camera = Cloud.get().addDevice("cam-1", "hl-1", account.userId, "Door");
        camera.productCode = productCode;
        camera.firmware = version;
        return DeviceFeatureCompat.isJsonRecListCompat(DeviceCache.getInstance().getDevice("cam-1"));
    }

    @Test
    public void jsonRecordListFollowsFirmwareVersion() {
        assertEquals(true, jsonList("gd01", "1.0.0.76"));
        assertEquals(true, jsonList("gd01", "1.0.0.100"));
        assertEquals(false, jsonList("gd01", "1.0.0.75"));
        assertEquals(false, jsonList("gd01", "1.0.76"));
        assertEquals(false, jsonList("gd01", "1.0.0.x"));
        assertEquals(true, jsonList("gd01", null));
        assertEquals(false, jsonList("hq5s", "2.0.0.0"));
    }
}
