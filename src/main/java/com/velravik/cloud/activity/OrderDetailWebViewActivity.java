/*
 * Opens one device's cloud-plan order page in a WebView by posting a JSON body (access token,
 * device, service type, name, type and language) to the pay web server. The server address comes
 * from PaymentPrefs when it was saved before; otherwise the server list is requested on an IO
 * thread and handled by the subscriber objects. Package-level methods react to page loads and pay
 * results and set the flags that onBackPressed reads. From those flags, back returns to the
 * calling app, reloads the order page, steps back in page history or closes the screen.
 */
package com.velravik.cloud.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.garviza.foundation.log.AppLog;
import com.google.gson.Gson;
import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.ui.widget.ProgressBarDeterminate;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.util.PayResultAction;
import com.velravik.cloud.util.PaymentPrefs;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;

import org.apache.http.util.EncodingUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The cloud-plan order page of one device: the device and the signed-in user are posted to the
 * pay web server's order page, and the page's pay result URLs tell the screen what to do next.
 */
public class OrderDetailWebViewActivity extends BaseActivity {
    static final String PAY_RESULT_URL_KEYWORD = "pay_result";

    WebView webView;
    ProgressBarDeterminate progressBar;
    boolean firstPageLoaded;
    /**
     * When set, back leaves for the calling app before any other back rule applies.
     */
    boolean backToAppOnBack;
    /**
     * Set once a pay result page was shown; from then on, back no longer steps through page
     * history.
     */
    boolean onResultPage;
    /**
     * The order page's URL is serverUrl followed directly by serverPath, with no separator added.
     */
    String serverUrl;
    String serverPath;
    int serverVersion;
    int sourceType;
    boolean updateCloudInfo;
    /**
     * Insertion order is kept, so the JSON lists the keys in the order onCreate puts them; the
     * same map is posted again on a reload.
     */
    Map<String, Object> requestParams = new LinkedHashMap<>();
    /**
     * Starts at NORMAL; here only MODIFY_BACK_BUTTON_TO_RELOAD changes what back does, and only
     * for one press.
     */
    PayResultAction resultAction = PayResultAction.NORMAL;

    public static void start(Context context, String deviceId, String serviceType, String alias, String deviceType,
                             boolean hideTitle, int sourceType) {
        // Same as the full overload, with updateCloudInfo set to false.
        start(context, deviceId, serviceType, alias, deviceType, hideTitle, sourceType, false);
    }

    public static void start(Context context, String deviceId, String serviceType, String alias, String deviceType,
                             boolean hideTitle, int sourceType, boolean updateCloudInfo) {
        Intent intent = new Intent(context, OrderDetailWebViewActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("service_type", serviceType);
        intent.putExtra("device_name", alias);
        intent.putExtra("device_type", deviceType);
        intent.putExtra("hide_title", hideTitle);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("update_cloud_info", updateCloudInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.velravik_cloud_activity_order_detail);
        VelravikCloudTitleBar titleBar = (VelravikCloudTitleBar) findViewById(R.id.title);
        titleBar.setOnTitleViewClickListener(view -> onBackPressed());
        // Hiding the title bar also hides its back button; the system back key still goes through
        // onBackPressed.
        if (getIntent().getBooleanExtra("hide_title", false)) {
            titleBar.setVisibility(View.GONE);
        }
        progressBar = (ProgressBarDeterminate) findViewById(R.id.progress);
        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        webView.setWebViewClient(new OrderDetailWebViewClient(this));

        // When the extras are absent, the source type is 0 and there is no cloud-info reload.
        sourceType = getIntent().getIntExtra("source_type", 0);
        updateCloudInfo = getIntent().getBooleanExtra("update_cloud_info", false);
        // UserCache must hold a signed-in user here; the token travels in the posted body.
        requestParams.put("access_token", UserCache.getCache().getUser().getAccessToken());
        requestParams.put("device_id", getIntent().getStringExtra("device_id"));
        requestParams.put("service_type", getIntent().getStringExtra("service_type"));
        requestParams.put("device_name", getIntent().getStringExtra("device_name"));
        requestParams.put("device_type", getIntent().getStringExtra("device_type"));
        requestParams.put("language", Locale.getDefault().toLanguageTag());

        // A server loaded before is used at once; otherwise the list is asked for first.
        if (PaymentPrefs.getInstance().isWebServerCached()) {
            serverUrl = PaymentPrefs.getInstance().getServerUrl();
            serverPath = PaymentPrefs.getInstance().getServerPath();
            serverVersion = PaymentPrefs.getInstance().getServerVersion();
            // The POST body is the JSON of requestParams, encoded as UTF-8 bytes.
            webView.postUrl(serverUrl + serverPath, EncodingUtils.getBytes(toPostBody(requestParams), "utf-8"));
        } else {
            // onFirstPageLoaded is the method here that dismisses this loading view.
            showLoading();
            // The list is fetched on an IO thread; its result or error arrives on the main thread
            // in the two action objects.
            Velravik.get().getCloudService().getPayWebServers(1, 1, 2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PaymentServersLoadAction(this), new ErrorLoadAction(this));
        }
    }

    String toPostBody(Map<String, Object> params) {
        return new Gson().toJson(params);
    }

    void onFirstPageLoaded() {
        dismissLoading();
    }

    void onPayResultUrl(String url) {
        AppLog.i("OrderDetail", "pay result page");
        onResultPage = true;
    }

    /** The number in the URL's result_action parameter; NORMAL when it is missing or unknown. */
    PayResultAction parseResultAction(String url) {
        try {
            // Example: result_action=4 gives MODIFY_BACK_BUTTON_TO_RELOAD. A missing parameter
            // makes parseInt fail, and 6 is past the last constant; both give NORMAL.
            return PayResultAction.values()[Integer.parseInt(Uri.parse(url).getQueryParameter("result_action"))];
        } catch (RuntimeException e) {
            return PayResultAction.NORMAL;
        }
    }

    void handleWxPayResult(String url) {
        // The Wx and PayPal results only set the paid result.
        onPaid();
    }

    void handlePaypalResult(String url) {
        onPaid();
    }

    /** The page paid through Braintree: the payment method it used is saved with the pay server. */
    void handleBraintreeResult(String url) {
        onPaid();
        showLoading();
        // Example: a result URL ending in ?a=1&b=2 sends the body a=1&b=2; a URL without a query
        // sends an empty body.
        String query = Uri.parse(url).getQuery();
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), query == null ? "" : query);
        // OkHttp runs enqueued calls and their callbacks off the main thread, so any UI work must
        // be posted from the callback.
        new OkHttpClient().newCall(new Request.Builder().url(serverUrl + "braintree/update_payment_method").post(body).build())
                .enqueue(new BraintreeUpdateCallback(this));
    }

    /** The plan was paid: the screen that opened this page learns whether to reload cloud info. */
    private void onPaid() {
        // The extra echoes the flag from the starting intent, so the calling screen decides
        // whether to reload cloud info.
        setResult(RESULT_OK, new Intent().putExtra("updateCloudInfo", updateCloudInfo));
    }

    /** Back to the app that opened the page (the host for source types 1 and 2). */
    void returnToApp() {
        // moveTaskToBack sends the whole task behind so the app below shows, and finish then
        // removes this screen.
        moveTaskToBack(true);
        finish();
    }

    void openWxPayPage(String url) {
        // This load sends the pay server's address as its Referer header.
        webView.loadUrl(url, Collections.singletonMap("Referer", serverUrl));
    }

    void openAlipay(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (RuntimeException e) {
            AppLog.w("OrderDetail", "no app for " + url);
        }
    }

    @Override
    public void onBackPressed() {
        // The return-to-app flag wins over a pending reload, and the reload wins over page
        // history.
        if (backToAppOnBack) {
            returnToApp();
        } else if (resultAction == PayResultAction.MODIFY_BACK_BUTTON_TO_RELOAD) {
            // The reset comes first, so only this press reloads; the next back follows the later
            // rules.
            resultAction = PayResultAction.NORMAL;
            webView.postUrl(serverUrl + serverPath, EncodingUtils.getBytes(toPostBody(requestParams), "utf-8"));
        } else if (!onResultPage && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
