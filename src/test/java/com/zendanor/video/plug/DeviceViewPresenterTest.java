/*
 * Runs DeviceViewPresenter against a recording proxy of PlugDeviceView and the SDK's Cloud
 * singleton, and checks both the view calls it makes and what the cloud holds afterwards. setUp
 * gives Ann the camera cam-1 with two unread messages and an offer, and gives Bob cam-2. It signs
 * Ann in with a cloud-issued token and saves the login text "saved-login" in TokenStore. Tests
 * read the token_store preferences through savedLogin to see whether the presenter replaced that
 * login or removed it. view.await returns a recorded call as "name[args]" text.
 */
package com.zendanor.video.plug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.VelravikApplication;

import com.garviza.video.plugin.c314.cache.DeviceIdCache;
import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.zendanor.video.ViewRecorder;
import com.zendanor.video.plug.presenter.DeviceViewPresenter;
import com.zendanor.video.plug.view.PlugDeviceView;
import com.zendanor.video.token.TokenStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** DeviceViewPresenter over the SDK's cloud stand-in: what reaches its view and what the cloud holds after. */
@RunWith(RobolectricTestRunner.class)
public class DeviceViewPresenterTest {
    /**
     * Records calls made on the interface proxy that view.of returns; await blocks until a call of
     * the given name has been recorded.
     */
    private final ViewRecorder view = new ViewRecorder();
    private DeviceViewPresenter presenter;
    private Cloud.Account me;
    private Cloud.Account bob;

    @Before
    public void setUp() {
        // The device-id cache is a singleton too; clearing it keeps a host-id mapping cached by
        // one test from satisfying another test's lookup.
        Cloud.get().reset();
        DeviceIdCache.getInstance().clear();
        me = Cloud.get().addAccount("open-1", "ann@example.com", "Ann");
        // Bob has no open id, so only Ann can be matched by one.
        bob = Cloud.get().addAccount(null, "bob@example.com", "Bob");
        Cloud.CloudDevice door = Cloud.get().addDevice("cam-1", "hl-1", me.userId, "Door");
        door.unreadMessages = 2;
        door.offers.add("7 days free");
        Cloud.get().addDevice("cam-2", "hl-2", bob.userId, "Garden");
        // A real token issued by the cloud, so cloud calls made by the presenter act as Ann.
        UserCache.getCache().setLogin(me.userId, me.accountName, me.userName, Cloud.get().issueToken(me.userId), "ak", "sk");
        TokenStore.getInstance().save("saved-login");
        presenter = new DeviceViewPresenter(view.of(PlugDeviceView.class), null);
    }

    private String savedLogin() {
        // Reads the raw "login" entry that TokenStore writes; null means the presenter removed the
        // saved login.
        return VelravikApplication.getInstance().getSharedPreferences("token_store", Context.MODE_PRIVATE).getString("login", null);
    }

    @Test
    public void infoOnlineBindAndShareResultsReachView() {
        // cam-1 was given two unread messages, so the view is told true.
        presenter.showDeviceOnline("cam-1");
        assertEquals("showUnreadMessage[true]", view.await("showUnreadMessage"));

        presenter.showShareResult("cam-1", "0");
        assertTrue(view.await("onGetActivityService").startsWith("onGetActivityService[com.velravik.sdk.cloud.v5.GetActivityServiceListResult$ActivityService"));

        // cam-9 is not in the cloud before this call; afterwards it exists and is owned by the
        // signed-in user.
        presenter.showBindResult("vendor", "cam-9");
        view.await("onRefresh");
        assertEquals(me.userId, Cloud.get().device("cam-9").ownerUserId);

        // The cloud token is set to the host id that onPlugDeviceInfo is then asked about.
        VelravikApplication.getInstance().setCloudToken("hl-1");
        presenter.onPlugDeviceInfo(1, "hl-1", "hl-1");
        assertTrue(view.await("onGetPlugDeviceIsMy").startsWith("onGetPlugDeviceIsMy[com.velravik.sdk.platform.entity.device.Device"));

        presenter.onAccessToken(1, AccountType.HUAWEI, "hms:open-1:1", 0, 1, "ann@example.com", "token", "hl-1", 1);
        ViewRecorder.idleUntil(() -> !"saved-login".equals(savedLogin()));
        // The saved login is fields joined by "@#,#@"; the sixth field (index 5) must be Ann's
        // user id.
        assertEquals(me.userId, savedLogin().split("@#,#@")[5]);
    }

    @Test
    public void addingAnotherAccountsCameraFailsAsCodeSays() {
        // cam-2 belongs to Bob: the view gets onTokenExpired, the saved login is removed rather
        // than kept, and the owner stays Bob.
        presenter.showBindResult("vendor", "cam-2");
        assertEquals("onTokenExpired", view.await("onTokenExpired"));
        assertNull(savedLogin());
        assertEquals(bob.userId, Cloud.get().device("cam-2").ownerUserId);
    }

    /**
     * Entries carry only a device id, set to the host id given, just as the host passes them.
     */
    private List<PlugDevInfo> hostCameras(String... ids) {
        List<PlugDevInfo> list = new ArrayList<>();
        for (String id : ids) {
            PlugDevInfo info = new PlugDevInfo();
            info.setDevice_id(id);
            list.add(info);
        }
        return list;
    }

    @Test
    public void hostCameraOfOtherOwnerIsRefusedAndOwnOneIsCachedForNextOpen() {
        // Host mode is switched on for the account with open id open-1.
        HostRemoteControlManager.getInstance().setHost(true, "open-1");
        // hl-2 is Bob's camera: the view is told Bob's account name and true, no login is saved
        // and nothing is cached for hl-2.
        presenter.onAddDevice(1, "hl-2", "pw", 2, "token", "app", "push", "", "host", hostCameras("hl-2"));
        assertEquals("onNotOwner[bob@example.com, true]", view.await("onNotOwner"));
        assertNull(savedLogin());
        assertNull(DeviceIdCache.getInstance().getCorrectDeviceId("hl-2"));

        // Kept in a variable because the presenter is expected to rewrite its entry in place:
        // device_id becomes the cloud id cam-1 and main_device becomes 1.
        List<PlugDevInfo> mine = hostCameras("hl-1");
        presenter.onAddDevice(1, "hl-1", "pw", 2, "token", "app", "push", "", "host", mine);
        view.await("onGetPlugDeviceIsMy");
        assertEquals("cam-1", mine.get(0).getDevice_id());
        assertEquals(1, mine.get(0).main_device);
        assertEquals("cam-1", DeviceIdCache.getInstance().getCorrectDeviceId("hl-1"));
        assertEquals("Door", DeviceIdCache.getInstance().getDevice("cam-1").getAlias());

        // Clears earlier calls so that the next await can only match a call made by the second
        // open.
        view.calls.clear();
        // With the cloud's link from cam-1 to hl-1 removed, reaching onGetPlugDeviceIsMy again has
        // to rest on the hl-1 to cam-1 mapping cached by the previous open.
        Cloud.get().device("cam-1").hilinkId = null;
        presenter.onAddDevice(1, "hl-1", "pw", 2, "token", "app", "push", "", "host", hostCameras("hl-1"));
        view.await("onGetPlugDeviceIsMy");
    }

    @Test
    public void unknownCameraInfoFailsByRole() {
        VelravikApplication app = VelravikApplication.getInstance();
        // hl-7 is known neither to the cloud nor to the cache; the outcome then depends only on
        // the role.
        app.setCloudToken("hl-7");
        app.setRole("owner");
        presenter.onPlugDeviceInfo(1, "hl-7", "hl-7");
        // The owner role gets the error_plug_device_o text with code 2002, and the saved login is
        // removed.
        assertEquals("onErrorGetPlugDevice[" + app.getString(com.garviza.video.plugin.R.string.error_plug_device_o) + " 2002]",
                view.await("onErrorGetPlugDevice"));
        assertNull(savedLogin());

        // An empty role leads to onNoPermission instead of the error message.
        app.setRole("");
        presenter.onPlugDeviceInfo(1, "hl-7", "hl-7");
        view.await("onNoPermission");
    }
}
