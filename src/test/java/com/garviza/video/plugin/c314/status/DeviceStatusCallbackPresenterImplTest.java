package com.garviza.video.plugin.c314.status;

import static org.junit.Assert.assertEquals;

import com.velravik.sdk.device.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A camera's status change, as the SDK reports it, reaches the screen's listener. */
@RunWith(RobolectricTestRunner.class)
public class DeviceStatusCallbackPresenterImplTest {
    @Test
    public void statusChangeReachesListener() {
        List<Integer> statuses = new ArrayList<>();
        new DeviceStatusCallbackPresenterImpl().setDeviceStatusListener(statuses::add);
        SdkManager.get().onDevStatusChanged(1, 3);
        assertEquals("[3]", statuses.toString());
    }
}
