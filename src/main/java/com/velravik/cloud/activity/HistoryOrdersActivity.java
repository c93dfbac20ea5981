/*
 * Shows order history in a WebView by POSTing a request, serialized as JSON, to a URL. start()
 * puts the request and URL into intent extras. onCreate() binds the views and configures the
 * WebView, then loadOrders() reads those extras back and posts. The WebView is restricted before
 * any load: JavaScript is on, but caching, mixed content and file access are off, and the injected
 * system JS bridges are removed.
 */
package com.velravik.cloud.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.pay.braintree.HistoryOrdersRequest;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.ui.widget.ProgressBarDeterminate;
import com.google.gson.GsonBuilder;

import org.apache.http.util.EncodingUtils;

public class HistoryOrdersActivity extends BaseActivity {

    private VelravikCloudTitleBar titleBar;
    private WebView webView;

    private HistoryOrdersRequest request;
    private String url;

    ProgressBarDeterminate progressBar;

    /**
     * 获取控件
     */
    private void initViews() {
        titleBar = (VelravikCloudTitleBar) findViewById(R.id.title);
        titleBar.setOnTitleViewClickListener(new TitleBarClickListener(this));

        progressBar = (ProgressBarDeterminate) findViewById(R.id.progress);
        webView = (WebView) findViewById(R.id.webview);

        configureWebView();
    }

    /**
     * 配置WebView
     */
    private void configureWebView() {
        WebSettings mWebSettings = webView.getSettings();

        //允许使用js
        mWebSettings.setJavaScriptEnabled(true);
        //设置缓存模式
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //禁止HTTPS页面加载HTTP资源
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //设置是否允许文件访问
        mWebSettings.setAllowFileAccess(false);
        //移除系统注入的JS接口，防止被网页利用
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        webView.setWebViewClient(new HistoryOrdersWebViewClient(this));
    }

    /**
     * 加载数据
     */
    private void loadOrders() {
        // These extra keys must match the ones start() writes. If the request extra is missing,
        // nothing is posted and the WebView stays blank.
        request = (HistoryOrdersRequest) getIntent().getSerializableExtra("order_list_param");
        url = getIntent().getStringExtra("url");

        if (request != null) {
            // Gson with HTML escaping disabled keeps characters such as <, >, & and = literal in
            // the JSON body instead of writing them as unicode escapes.
            byte[] postData = EncodingUtils.getBytes(toJson(request), "UTF-8");
            webView.postUrl(url, postData);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.velravik_cloud_activity_history_order);

        // Views must be bound and the WebView configured before loadOrders() posts to it.
        initViews();
        loadOrders();
    }

    public static void start(Context context, HistoryOrdersRequest request, String url) {
        Intent intent = new Intent(context, HistoryOrdersActivity.class);
        intent.putExtra("order_list_param", request);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    private String toJson(Object src) {
        GsonBuilder gson = new GsonBuilder();
        gson.disableHtmlEscaping();

        return gson.create().toJson(src);
    }
}
