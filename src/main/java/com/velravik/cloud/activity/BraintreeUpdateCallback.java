package com.velravik.cloud.activity;

import com.velravik.cloud.util.AppLogger;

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
        String message = "unknown";
        if(e.getMessage() != null) {
            message = e.getMessage();
        }

        AppLogger.log("Braintree", "UpdatePaymentMethod失败：" + message);
        this.activity.runOnUiThread(new UpdateFailedRunnable(this, message));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        this.activity.dismissLoading();

        AppLogger.log("Braintree", "UpdatePaymentMethod成功：" + response.body().string());
        this.activity.runOnUiThread(new UpdateSucceededRunnable(this));
    }
}
