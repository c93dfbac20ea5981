/*
 * Rx error handler: when a load fails it hides the loading dialog and closes the order-detail
 * activity, ignoring the throwable itself.
 */
package com.velravik.cloud.activity;

import rx.functions.Action1;

class ErrorLoadAction implements Action1<Throwable> {
    final OrderDetailWebViewActivity activity;

    ErrorLoadAction(OrderDetailWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        this.activity.dismissLoading();
        this.activity.finish();
    }
}
