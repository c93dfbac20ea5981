package com.garviza.video.plugin.specialvideo;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the links of the page inside the screen's WebView. */
class H5WebViewClient extends WebViewClient {
    final H5WebViewActivity activity;

    H5WebViewClient(H5WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
