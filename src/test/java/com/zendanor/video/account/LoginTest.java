/*
 * Tests the standalone login screen against a cloud account created from a start with a known
 * password. The helper types a name and password, taps login, checks that the loading view shows
 * at once, then idles so the cloud reply arrives. On success the loading view hides, the result
 * reads SUCCESS, the cached user id matches the account and MainActivity starts. On a wrong
 * password the cloud's message shows, no token is cached and nothing starts.
 */
package com.zendanor.video.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.MainActivity;
import com.zendanor.video.account.view.LoginViewImpl;

import launch.HostStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Standalone login with an account and password through LoginPresenter and the SDK's cloud. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginViewImpl activity;
    private Cloud.Account account;

    @Before
    public void setUp() {
        HostStart start = new HostStart("open-1", "ann@example.com"); // as the launcher's "login" start
        // Set before inCloud(), which the next line calls to obtain the account.
        start.password = "secret";
        // inCloud() is used here, not setUp(); the account is looked up by the open id it returns.
        account = Cloud.get().accountByOpenId(start.inCloud().openId);
        activity = Robolectric.buildActivity(LoginViewImpl.class).setup().get();
    }

    private View logIn(String name, String password) {
        ((EditText) activity.findViewById(R.id.login_account)).setText(name);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
        View loading = activity.findViewById(R.id.login_loading);
        // Checked before idling, so the loading view must show while the login request is still
        // pending.
        assertEquals(View.VISIBLE, loading.getVisibility());
        // One idle lets the login reply be delivered and the screen update.
        shadowOf(Looper.getMainLooper()).idle();
        return loading;
    }

    private String shownResult() {
        return ((TextView) activity.findViewById(R.id.login_result)).getText().toString();
    }

    @Test
    public void loginShowsLoadingThenSuccessAndOpensDeviceList() {
        View loading = logIn("ann@example.com", "secret");

        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("SUCCESS", shownResult());
        assertEquals(account.userId, UserCache.getCache().getUser().getUserDecryptId());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsCloudErrorAndHidesLoading() {
        View loading = logIn("ann@example.com", "wrong");

        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("account or password incorrect", shownResult());
        assertEquals(null, UserCache.getCache().getUser().getAccessToken());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
