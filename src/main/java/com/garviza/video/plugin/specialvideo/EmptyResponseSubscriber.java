package com.garviza.video.plugin.specialvideo;

import com.velravik.sdk.device.service.BaseCmdResponse;

import g.d.b_2;

/**
 * Discards the command response without checking its result.
 */
class EmptyResponseSubscriber implements b_2<BaseCmdResponse> {
    final SpecialVideoActivity activity;
    EmptyResponseSubscriber(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(BaseCmdResponse baseCmdResponse)
    {
    }
}
