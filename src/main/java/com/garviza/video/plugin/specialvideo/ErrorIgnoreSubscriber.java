/*
 * Rx error action that swallows any Throwable, so a failing stream reports nothing and does not
 * hit Rx's missing-onError exception.
 */
package com.garviza.video.plugin.specialvideo;

import rx.functions.Action1;

class ErrorIgnoreSubscriber implements Action1<Throwable> {
    final SpecialVideoActivity activity;
    ErrorIgnoreSubscriber(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
    }
}
