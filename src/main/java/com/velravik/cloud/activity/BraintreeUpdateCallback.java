/*
 * OkHttp callback for a payment-method update request. Both outcomes hide the activity's loading
 * dialog, log the result, and hand a follow-up runnable to runOnUiThread, because OkHttp may call
 * these methods on a worker thread.
 */
package com.velravik.cloud.activity;

import com.garviza.foundation.log.AppLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class BraintreeUpdateCallback implements Callback {
    final OrderDetailWebViewActivity activity;

    BraintreeUpdateCallback(OrderDetailWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.activity.dismissLoading();
        // Falls back to "unknown" when the exception has no message, so neither the log nor the
        // runnable receives null.
        String message = "unknown";
        if(e.getMessage() != null) {
            message = e.getMessage();
        }

        AppLog.log("Braintree", "UpdatePaymentMethod失败：" + message);
        this.activity.runOnUiThread(new UpdateFailedRunnable(this, message));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        this.activity.dismissLoading();

        // Any HTTP response counts as success here, whatever its status code; string() reads the
        // whole body into the log.
        AppLog.log("Braintree", "UpdatePaymentMethod成功：" + response.body().string());
        this.activity.runOnUiThread(new UpdateSucceededRunnable(this));
    }
}
