/*
 * Rx success handler for the payment web server lookup. It takes the first server in the result
 * and stores its URL, path and version both on the activity and in PaymentPrefs, marking them as
 * loaded. It then POSTs the activity's request parameters to the URL plus the path.
 */
package com.velravik.cloud.activity;

import android.webkit.WebView;

import com.velravik.cloud.util.PaymentPrefs;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;

import java.util.List;

import org.apache.http.util.EncodingUtils;

import rx.functions.Action1;

class PaymentServersLoadAction implements Action1<GetPayWebServersResult> {
    final OrderDetailWebViewActivity activity;

    PaymentServersLoadAction(OrderDetailWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(GetPayWebServersResult result) {
        this.activity.dismissLoading();
        List<PayWebServer> servers = result.getPayWebServersList();
        // Only the first entry is used. A null or empty list just hides the loading dialog,
        // leaving the WebView unloaded and the activity open.
        if(servers != null && servers.size() > 0) {
            PayWebServer server = servers.get(0);
            this.activity.serverUrl = server.getUrlStringWithPath("");
            this.activity.serverPath = server.getPath();
            this.activity.serverVersion = server.getVersion();
            PaymentPrefs.getInstance().setServerUrl(this.activity.serverUrl);
            PaymentPrefs.getInstance().setServerPath(this.activity.serverPath);
            PaymentPrefs.getInstance().setServerVersion(this.activity.serverVersion);
            PaymentPrefs.getInstance().setServerLoaded(true);
            WebView webView = this.activity.webView;
            String postUrl = this.activity.serverUrl + this.activity.serverPath;
            byte[] postData = EncodingUtils.getBytes(this.activity.toPostBody(this.activity.requestParams), "utf-8");
            webView.postUrl(postUrl, postData);
        }

    }
}
