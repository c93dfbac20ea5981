/*
 * Logs a failed cloud offer lookup under the presenter's tag and leaves the view untouched, so no
 * offer appears.
 */
package com.zendanor.video.plug.presenter;

import com.garviza.foundation.log.AppLog;

import rx.functions.Action1;

/** A failed offer lookup only shows no offer. */
class ActivityServiceErrorAction implements Action1<Throwable> {
    final DeviceViewPresenter presenter;

    ActivityServiceErrorAction(DeviceViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        AppLog.error(DeviceViewPresenter.TAG, "getActivityServiceList error", throwable);
    }
}
