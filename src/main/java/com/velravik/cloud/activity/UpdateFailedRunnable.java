package com.velravik.cloud.activity;

import com.zendanor.video.util.ToastUtil;

/** Tells the user that the payment method was not updated, and why. */
class UpdateFailedRunnable implements Runnable {
    final BraintreeUpdateCallback callback;
    final String message;

    UpdateFailedRunnable(BraintreeUpdateCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtil.show(callback.activity, message);
    }
}
