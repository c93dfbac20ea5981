package com.zendanor.video.plug.presenter;

import rx.functions.Action1;

/** Shows why the camera list could not be loaded again. */
class RefreshErrorAction implements Action1<Throwable> {
    final DeviceViewPresenter presenter;

    RefreshErrorAction(DeviceViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        presenter.view.onRefreshFailed(throwable.getMessage());
    }
}
