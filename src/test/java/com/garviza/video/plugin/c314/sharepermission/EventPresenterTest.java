/*
 * Checks that EventPresenter reports the permissions a camera's owner gave a shared guest, and
 * reports a failure for a camera not shared with the guest. setUp creates an owner and a guest,
 * shares one camera with the guest, adds a second camera that is not shared, and logs in as the
 * guest. load runs the presenter with a listener that turns either outcome into a short string,
 * then polls the main looper until that string is set.
 */
package com.garviza.video.plugin.c314.sharepermission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.sharepermission.DevSharePermission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A shared user's permissions, as the camera's owner gave them, reach the live screen. */
@RunWith(RobolectricTestRunner.class)
public class EventPresenterTest {
    private Cloud.CloudDevice camera;
    private String result;

    @Before
    public void setUp() {
        Cloud.get().reset();
        Cloud.Account owner = Cloud.get().addAccount(null, "ann@example.com", "Ann");
        Cloud.Account guest = Cloud.get().addAccount(null, "bob@example.com", "Bob");
        camera = Cloud.get().addDevice("cam-1", null, owner.userId, "Door");
        // Only the first camera is shared; the second stays the owner's alone.
        camera.sharedWith.add(guest.userId);
        Cloud.get().addDevice("cam-2", null, owner.userId, "Garden");
        // Logged in as the guest, so the presenter asks for the permissions given to the guest.
        UserCache.getCache().setLogin(guest.userId, guest.accountName, guest.userName,
                Cloud.get().issueToken(guest.userId), "ak", "sk");
    }

    private String load(String deviceId) {
        // Cleared before each load, so an answer left from the previous call is never read as this
        // one.
        result = null;
        new EventPresenter(new SharePermissionListener() {
            @Override
            public void onPermissionsLoaded(boolean isShow, boolean hasTalkPermission, boolean hasMotorPermission) {
                result = isShow + " talk=" + hasTalkPermission + " motor=" + hasMotorPermission;
            }

            @Override
            public void onFailure(Throwable cause) {
                result = "failed";
            }
        }).loadPermission(1005, deviceId);
        // Polls for up to 5 seconds of real time, idling the main looper each turn so posted
        // callbacks run; if no answer comes, null is returned and the assertion fails.
        long end = System.currentTimeMillis() + 5000;
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(5);
        }
        return result;
    }

    @Test
    public void grantedPermissionsAreReportedAndACameraNotSharedFails() {
        // Four given permissions, three with value 1 and one with value 0; the expected summary
        // depends on which of them EventPresenter reads.
        camera.givenPermissions.add(new DevSharePermission(10004, 1));
        camera.givenPermissions.add(new DevSharePermission(10006, 1));
        camera.givenPermissions.add(new DevSharePermission(10003, 1));
        camera.givenPermissions.add(new DevSharePermission(10002, 0));
        assertEquals("true talk=false motor=true", load("cam-1"));
        // The second camera was never shared with the guest, so the presenter ends in onFailure.
        assertEquals("failed", load("cam-2"));
    }
}
