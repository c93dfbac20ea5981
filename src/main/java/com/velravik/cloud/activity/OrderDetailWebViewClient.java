/*
 * Drives the order-detail WebView. It toggles the activity's progress bar as pages start and
 * finish, fires a one-time first-load hook, cancels pages with SSL errors, and routes every
 * navigation itself. A custom scheme re-posts the order request to the saved server. Alipay links
 * and WeChat pay hosts go to dedicated handlers, pay-result URLs update the activity's result
 * state, and other URLs load in the same view. All state lives in fields of the owning activity.
 */
package com.velravik.cloud.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.velravik.cloud.util.PayResultAction;

import org.apache.http.util.EncodingUtils;

class OrderDetailWebViewClient extends WebViewClient {
    final OrderDetailWebViewActivity activity;

    OrderDetailWebViewClient(OrderDetailWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The flag is set after the hook runs, so the hook fires only for the first finished page.
        if(!this.activity.firstPageLoaded) {
            this.activity.onFirstPageLoaded();
            this.activity.firstPageLoaded = true;
        }

        if(this.activity.progressBar.getVisibility() == View.VISIBLE) {
            this.activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if(this.activity.progressBar.getVisibility() == View.GONE) {
            this.activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling makes the WebView refuse the page instead of continuing past the certificate
        // error.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Re-posts the stored request body to serverUrl joined with serverPath, which reloads the
        // payment page from the server.
        if(url.startsWith("danales://")) {
            WebView orderView = this.activity.webView;
            String postUrl = this.activity.serverUrl + this.activity.serverPath;
            orderView.postUrl(postUrl, EncodingUtils.getBytes(this.activity.toPostBody(this.activity.requestParams), "utf-8"));
        } else if(!url.startsWith("alipays:") && !url.startsWith("alipay")) {
            if(url.contains(OrderDetailWebViewActivity.PAY_RESULT_URL_KEYWORD)) {
                this.activity.onPayResultUrl(url);
                PayResultAction action;
                // A provider-specific handler runs only when the URL carries trade_status=3. It
                // runs before the result action is parsed.
                if(url.contains("pay_method=wxpay") && url.contains("trade_status=3")) {
                    this.activity.handleWxPayResult(url);
                } else if(url.contains("pay_method=paypal") && url.contains("trade_status=3")) {
                    this.activity.handlePaypalResult(url);
                } else if(url.contains("pay_method=braintree") && url.contains("trade_status=3")) {
                    this.activity.handleBraintreeResult(url);
                }
                if((action = this.activity.parseResultAction(url)) == PayResultAction.NORMAL) {
                    this.activity.resultAction = action;
                } else if(action == PayResultAction.RETURN_APP_IMMEDIATELY) {
                    // Immediate return is skipped when the URL names wxpay or paypal. Otherwise
                    // sourceType 1 or 2 returns to the calling app, and any other value just
                    // finishes this screen.
                    if(!url.contains("pay_method=wxpay") && !url.contains("pay_method=paypal")) {
                        if(this.activity.sourceType == 2 || this.activity.sourceType == 1) {
                            this.activity.returnToApp();
                        } else {
                            this.activity.finish();
                        }
                    }
                } else if(action == PayResultAction.MODIFY_BACK_BUTTON_TO_BACK_APP) {
                    this.activity.backToAppOnBack = true;
                    this.activity.resultAction = action;
                } else if(action == PayResultAction.NO_ACTION) {
                    this.activity.resultAction = action;
                } else if(action == PayResultAction.MODIFY_BACK_BUTTON_TO_RELOAD) {
                    this.activity.resultAction = action;
                } else if(action == PayResultAction.MODIFY_BACK_NORMAL) {
                    this.activity.resultAction = action;
                }
            } else if(url.startsWith("weixin://")) {
                try {
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    Toast.makeText(this.activity, "WeChat is not installed", Toast.LENGTH_SHORT).show();
                }
            } else if(!url.contains(".tenpay.com") && !url.contains(".weixin.qq.com")) {
                // Any other URL leaves the result page and loads in place.
                this.activity.onResultPage = false;
                this.activity.webView.loadUrl(url);
            } else {
                this.activity.openWxPayPage(url);
            }
        } else {
            this.activity.openAlipay(url);
        }

        // Returning true tells the WebView that every URL was handled here, so it never navigates
        // on its own.
        return true;
    }

}
