package com.garviza.video.plugin.c314.device;

import static org.junit.Assert.assertEquals;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.RomInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** JSON recording lists need a GD camera on firmware 1.0.0.76 or later, compared part by part. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFeatureCompatTest {
    private static boolean jsonList(String productCode, String version) {
        Device device = new Device();
        device.setProductCode(productCode);
        if (version != null) {
            RomInfo rom = new RomInfo();
            rom.deviceRomCurVer = version;
            device.setRomInfo(rom);
        }
        return DeviceFeatureCompat.isJsonRecListCompat(device);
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
