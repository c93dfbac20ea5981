/*
 * Tests the two cloud-plan web pages under a shadow WebView that records what they post. Each test
 * starts a page from a blank opener activity, takes the intent it launched, builds the page and
 * runs the looper until the page posts or finishes. The history page must post its request as JSON
 * to the given URL. The order page must post to the cloud's pay server, post again on the reload
 * scheme and close only on a result action of 1. With expired tokens it must close.
 */
package com.velravik.cloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.velravik.cloud.R;
import com.velravik.cloud.pay.braintree.HistoryOrdersRequest;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** The cloud-plan pages: order history and the order page, posted to the pay web server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CloudOrderPagesTest.PostingWebView.class)
public class CloudOrderPagesTest {
    /** Keeps what a WebView posts, which Robolectric's WebView does not record. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Null until the page posts; open() polls this field, and a test clears it to detect a
         * second post.
         */
        String postedUrl;
        String postedBody;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            // The body is decoded as UTF-8 so tests can parse it as JSON.
            postedBody = new String(postData, StandardCharsets.UTF_8);
        }
    }

    private Activity opener;

    @Before
    public void setUp() {
        // Blank activity used only as the caller, so the started intent can be read from its
        // shadow.
        opener = Robolectric.buildActivity(Activity.class).setup().get();
        Cloud.get().reset();
        // One pay server whose base URL and "orders/detail" path join into the address the order
        // page is expected to post to.
        Cloud.get().setPayWebServers(Collections.singletonList(new PayWebServer("https://pay.example/", "orders/detail", 3)));
        Cloud.Account account = Cloud.get().addAccount("open-1", "ann@example.com", "Ann");
        // Logs the account in with a token the cloud issued, so page requests carry it.
        UserCache.getCache().setLogin(account.userId, "ann@example.com", "Ann", Cloud.get().issueToken(account.userId), "k", "s");
    }

    private static PostingWebView web(Activity activity) {
        // The cast works only because the class-level @Config installs PostingWebView for WebView.
        return (PostingWebView) shadowOf((WebView) activity.findViewById(R.id.webview));
    }

    private <T extends Activity> T open(Class<T> type) {
        // Takes the intent the start method launched off the opener's queue.
        Intent intent = shadowOf(opener).getNextStartedActivity();
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        long end = System.currentTimeMillis() + 10000;
        // Stops once the page has posted or is finishing, or after 10 s; unlike idleUntil it does
        // not fail on timeout and leaves that to the asserts.
        while (web(activity).postedUrl == null && !activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void historyPostsTheRequestToThePage() throws Exception {
        HistoryOrdersActivity.start(opener, new HistoryOrdersRequest("tok-1", "cam-1", "en-US"), "https://pay.example/orders/history");
        HistoryOrdersActivity history = open(HistoryOrdersActivity.class);

        assertEquals("https://pay.example/orders/history", web(history).postedUrl);
        JSONObject body = new JSONObject(web(history).postedBody);
        assertEquals("cam-1", body.getString("device_id"));
        assertEquals("tok-1", body.getString("access_token"));
        // The WebView client is called directly, since the shadow loads nothing; a page start must
        // show the progress bar.
        web(history).getWebViewClient().onPageStarted(null, "https://pay.example/orders/history", null);
        assertEquals(View.VISIBLE, history.progressBar.getVisibility());
        history.findViewById(R.id.title_bar_back).performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void orderPageLoadsServerPostsDeviceAndFollowsResult() throws Exception {
        OrderDetailWebViewActivity.start(opener, "cam-1", "cloud", "Door", "IPC", false, 0);
        OrderDetailWebViewActivity order = open(OrderDetailWebViewActivity.class);

        assertEquals("https://pay.example/orders/detail", web(order).postedUrl);
        assertEquals("Door", new JSONObject(web(order).postedBody).getString("device_name"));
        // Clearing the recorded URL lets the next assert prove that the reload link posted again.
        web(order).postedUrl = null;
        web(order).getWebViewClient().shouldOverrideUrlLoading(null, "danales://reload");
        assertEquals("https://pay.example/orders/detail", web(order).postedUrl);
        // Result action 3 keeps the page open, while 1 finishes it.
        web(order).getWebViewClient().shouldOverrideUrlLoading(null, "https://pay.example/pay_result?result_action=3");
        assertFalse(order.isFinishing());
        web(order).getWebViewClient().shouldOverrideUrlLoading(null, "https://pay.example/pay_result?result_action=1");
        assertTrue(order.isFinishing());
    }

    @Test
    public void orderPageClosesWhenServerListFails() {
        // With tokens expired and the auth-failure interceptor cleared, the pay server request
        // fails; the page must finish, and open() returns without any post.
        Cloud.get().expireTokens();
        com.velravik.sdk.Velravik.get().setAuthFailureInterceptor(null);
        OrderDetailWebViewActivity.start(opener, "cam-1", "cloud", "Door", "IPC", false, 0);
        assertTrue(open(OrderDetailWebViewActivity.class).isFinishing());
    }
}
