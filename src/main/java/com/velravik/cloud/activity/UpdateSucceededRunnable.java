package com.velravik.cloud.activity;

/** The payment method was updated: the order page is loaded again to show it. */
class UpdateSucceededRunnable implements Runnable {
    final BraintreeUpdateCallback callback;

    UpdateSucceededRunnable(BraintreeUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.webView.reload();
    }
}
