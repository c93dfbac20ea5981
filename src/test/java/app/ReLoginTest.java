/*
 * Sends a real gallery-id request through PlatformDeviceService while an old login is saved, and
 * checks both ends of the re-login it sets off. When the host has an open id, the call succeeds
 * and a new login is saved. When it has none, the call fails as unauthorized and no login is
 * saved.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceGalleryIdResult;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.zendanor.video.token.TokenStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import rx.observers.TestSubscriber;
import rx.schedulers.Schedulers;

/** A cloud call with a rejected login goes through the SDK's hook to AuthFailureHandler.reAuth(). */
@RunWith(RobolectricTestRunner.class)
public class ReLoginTest {
    private VelravikApplication app;

    /**
     * Each test starts from a reset Cloud holding one account and one camera, with the app's cloud
     * token set to hl-1, an empty device list and the login old-login saved.
     */
    @Before
    public void setUp() {
        app = VelravikApplication.getInstance();
        Cloud.get().reset();
        Cloud.Account account = Cloud.get().addAccount("open-1", "ann@example.com", "Ann");
        Cloud.get().addDevice("cam-1", "hl-1", account.userId, "Door");
        app.setCloudToken("hl-1");
        app.setDevices(new ArrayList<>());
        TokenStore.getInstance().save("old-login");
    }

    /**
     * The call is subscribed on io, so it runs off the test thread. The loop then idles the
     * Robolectric main looper every 10 ms until a value or an error arrives or 15 seconds pass.
     * Without idling, nothing posted to the main looper would run.
     */
    private TestSubscriber<GetDeviceGalleryIdResult> galleryCall() {
        TestSubscriber<GetDeviceGalleryIdResult> call = new TestSubscriber<>();
        PlatformDeviceService.getInstance().getDeviceGalleryId(1, "cam-1").subscribeOn(Schedulers.io()).subscribe(call);
        long end = System.currentTimeMillis() + 15000;
        while (call.getOnNextEvents().isEmpty() && call.getOnErrorEvents().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // On timeout the subscriber comes back empty, and the caller's assertions fail.
        return call;
    }

    /**
     * Reads the raw login string from the token_store preferences; null means nothing is saved.
     */
    private String savedLogin() {
        return app.getSharedPreferences("token_store", Context.MODE_PRIVATE).getString("login", null);
    }

    @Test
    public void rejectedLoginSignsInAgainThroughHostCode() {
        // The host is given the open id of the account made in setUp.
        HostRemoteControlManager.getInstance().setHost(true, "open-1");
        TestSubscriber<GetDeviceGalleryIdResult> call = galleryCall();

        call.assertNoErrors();
        assertEquals("g-cam-1", call.getOnNextEvents().get(0).response.body.get(0).gallery_id);
        assertEquals("cam-1", app.getCurrentDeviceId());
        // The saved login is fields joined by @#,#@. Only index 1, the access token, and index 5,
        // the account's user id, are checked.
        String[] login = savedLogin().split("@#,#@");
        assertEquals(UserCache.getCache().getUser().getAccessToken(), login[1]);
        assertEquals(Cloud.get().accountByOpenId("open-1").userId, login[5]);
        assertEquals("g-cam-1", app.getLocalFile().getUserId());
    }

    @Test
    public void hmsCodeFailureLeavesTokenClearedAndReportsError() {
        // With no open id from the host, the re-login cannot succeed.
        HostRemoteControlManager.getInstance().setHost(true, null);
        TestSubscriber<GetDeviceGalleryIdResult> call = galleryCall();

        assertTrue(call.getOnNextEvents().isEmpty());
        assertEquals(PlatformApiError.UNAUTHORIZED, ((PlatformApiError) call.getOnErrorEvents().get(0)).getPlatformErrorCode());
        // The old login is gone and no new one was written.
        assertEquals(null, savedLogin());
        assertFalse(app.reLoginResult);
    }
}
