/*
 * Shows a titled web page. open() puts the title and URL into the intent extras. onCreate binds
 * the views with ButterKnife, reads both extras back, sets the title and calls setupWebView, which
 * configures the WebView and loads the URL. Back presses first step back through the page history
 * and leave the activity only once the WebView cannot go back. The title-bar back button takes the
 * same path.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.velravik.cloud.activity.base.BaseActivity;

/**
 * 使用H5实现的用户操作指南页面
 */
public class H5WebViewActivity extends BaseActivity {
    private static final String TAG = "H5WebViewActivity";
    @BindView(R.id.tv_titlebar_title)
    TextView msgTitle;
    @BindView(R.id.webview)
    WebView webview;
    private String title;
    private String url;


    /**
     * The extra keys "title" and "url" must match the ones read in onCreate.
     */
    public static void open(Context context, String title, String url) {
        Intent intent = new Intent(context, H5WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public void setupWebView() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        // File, file-URL and content access are all turned off by this and the settings below.
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(false);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        // These named JavaScript interfaces are removed before any page loads.
        webview.removeJavascriptInterface("accessibility");
        webview.removeJavascriptInterface("accessibilityTraversal");
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
        webview.setBackgroundColor(Color.TRANSPARENT);
        webview.setWebViewClient(new H5WebViewClient(this));
        webview.setOnLongClickListener(new H5LongClickListener(this));
        // Loading runs last, so the client and long-click listener set above already handle the
        // first page.
        webview.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.tv_titlebar_back)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        // Binding must follow setContentView, or the annotated views are not found in the layout.
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        msgTitle.setText(title);

        // setupWebView reads url, so it must run after the extras are read.
        setupWebView();
    }

}
