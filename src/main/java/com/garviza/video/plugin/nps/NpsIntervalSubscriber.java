/*
 * Receives the interval config JSON from the host's reply and passes it, with the device's sn,
 * cloud uid and region, to the presenter's saveIntervalData.
 */
package com.garviza.video.plugin.nps;

import com.garviza.foundation.log.AppLog;

import rx.Subscriber;

/** Hands the host's interval config to the presenter, which caches it and goes on. */
class NpsIntervalSubscriber extends Subscriber<String> {
    final NpsCheckPresenterImpl presenter;
    final String sn;
    final String cloudUid;
    final String region;

    NpsIntervalSubscriber(NpsCheckPresenterImpl presenter, String sn, String cloudUid, String region) {
        this.presenter = presenter;
        this.sn = sn;
        this.cloudUid = cloudUid;
        this.region = region;
    }

    @Override
    public void onNext(String intervalJson) {
        presenter.saveIntervalData(intervalJson, sn, cloudUid, region);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // A failure is only logged: nothing is saved and the presenter is not called.
        AppLog.d("NpsCheckPresenterImpl", "checkNps interval failed: " + e.getMessage());
    }
}
