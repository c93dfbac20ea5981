/*
 * Delivers each list emitted by subscribeWarningMessages to the view and reports errors through
 * onHandleFailed. On completion it tells a special cloud/SD view that the load is done; other
 * views get no completion signal.
 */
package com.garviza.video.plugin.c314.message.presenter;

import com.garviza.video.plugin.cloudsd.SpecialCloudAndSDFragment2;
import com.zendanor.video.message.model.AlarmMessage;

import rx.Subscriber;

import java.util.LinkedList;

class WarningMessageSubscriber extends Subscriber<LinkedList<AlarmMessage>> {
    final WarningMessagePresenter presenter;

    WarningMessageSubscriber(WarningMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(LinkedList<AlarmMessage> list) {
        // Called once per emitted list; the view receives each list as it arrives.
        presenter.getView().onMessagesLoaded(list);
    }

    @Override
    public void onCompleted() {
        if (presenter.getView() instanceof SpecialCloudAndSDFragment2) {
            ((SpecialCloudAndSDFragment2) presenter.getView()).onLoadWarningMessageDone();
        }
    }

    @Override
    public void onError(Throwable t) {
        presenter.getView().onHandleFailed(t.getMessage());
    }
}
