package com.zendanor.video.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.VelravikApplication;

import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.huawei.smarthome.plugin.communicate.ICallback;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.ViewRecorder;
import com.zendanor.video.settings.presenter.SettingPresenterImpl;
import com.zendanor.video.settings.view.SettingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SettingPresenterImpl removing cameras and their data from the SDK's cloud and the host. */
@RunWith(RobolectricTestRunner.class)
public class SettingPresenterImplTest {
    private final ViewRecorder view = new ViewRecorder();
    private final HostRemoteControlManager host = HostRemoteControlManager.getInstance();
    private SettingPresenterImpl presenter;
    private Cloud.Account me;

    @Before
    public void setUp() {
        Cloud.get().reset();
        me = Cloud.get().addAccount(null, "ann@example.com", "Ann");
        Cloud.Account bob = Cloud.get().addAccount(null, "bob@example.com", "Bob");
        Cloud.get().addDevice("cam-1", "hl-1", me.userId, "Door").unreadMessages = 4;
        Cloud.get().addDevice("cam-2", "hl-2", bob.userId, "Garden").sharedWith.add(me.userId);
        Cloud.get().addDevice("hub-1", null, me.userId, "Hub");
        Cloud.get().addDevice("cam-3", null, me.userId, "Porch").hubDeviceId = "hub-1";
        UserCache.getCache().setLogin(me.userId, me.accountName, me.userName, Cloud.get().issueToken(me.userId), "ak", "sk");
        host.setHost(true, null);
        host.bindRemoteService(VelravikApplication.getInstance(), new ICallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
            }

            @Override
            public void onFailure(int code, String msg, String data) {
            }
        });
        host.addCamera("hl-1");
        VelravikApplication.getInstance().setPushToken("hl-1");
        presenter = new SettingPresenterImpl(view.of(SettingView.class));
    }

    @Test
    public void deleteOwnCameraRemovesItFromCloudAndHost() {
        presenter.deleteDevice2("cam-1");

        view.await("onDeleteDeviceSuccess");
        assertNull(Cloud.get().device("cam-1"));
        assertFalse(host.hasCamera("hl-1"));
    }

    @Test
    public void deleteFailsWhenHostDoesNotHoldCamera() {
        VelravikApplication.getInstance().setPushToken("hl-9");
        presenter.deleteDevice2("cam-1");

        assertEquals("onDeleteDeviceFailed[ -" + HostRemoteControlManager.ERROR_NOT_SIGNED_IN + "]", view.await("onDeleteDeviceFailed"));
        assertNull(Cloud.get().device("cam-1"));
        assertTrue(host.hasCamera("hl-1"));
    }

    @Test
    public void sharedAndHubCamerasLeaveTheAccount() {
        presenter.deleteDevice2("cam-2");
        view.await("onDeleteDeviceSuccess");
        assertFalse(Cloud.get().device("cam-2").sharedWith.contains(me.userId));
        assertTrue(host.hasCamera("hl-1"));

        view.calls.clear();
        presenter.deleteDevice2("cam-3");
        view.await("onDeleteDeviceSuccess");
        assertNull(Cloud.get().device("cam-3"));
        assertNotNull(Cloud.get().device("hub-1"));
    }

    @Test
    public void clearDataEmptiesCameraMessagesAndReportsErrors() {
        presenter.clearDeviceData2("cam-1");
        view.await("onClearDeviceDataSuccess");
        assertEquals(0, Cloud.get().device("cam-1").unreadMessages);
        assertFalse(host.hasCamera("hl-1"));

        presenter.clearDeviceData2("cam-2");
        view.await("onClearDeviceDataFailed");
    }

    @Test
    public void alarmAndCloudStateReachView() {
        SdkManager.get().command().camera("cam-1").soundLevel = AlarmLevel.Low;
        presenter.loadAlarm("cam-1", 0);
        assertEquals("setAlarmEnabled[true]", view.await("setAlarmEnabled"));

        Cloud.get().device("cam-1").cloudOpened = true;
        presenter.loadCloudState("cam-1");
        assertEquals("showCloudState[OPENED]", view.await("showCloudState"));

        presenter.loadHasAlarm("cam-1");
        assertEquals("showHasAlarm[true]", view.await("showHasAlarm"));
    }
}
