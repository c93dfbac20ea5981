/*
 * Rx success action that takes a BaseCmdResponse and does nothing with it, for subscriptions that
 * need an onNext handler but ignore the result.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

class EmptyResponseSubscriber implements Action1<BaseCmdResponse> {
    final SpecialVideoActivity activity;
    EmptyResponseSubscriber(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(BaseCmdResponse baseCmdResponse)
    {
    }
}
