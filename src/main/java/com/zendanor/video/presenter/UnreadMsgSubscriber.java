/*
 * Subscriber for the unread message summary that sets the view's unread indicator. It shows true
 * as soon as any count in the response is positive, and false when none is or the request fails.
 * Example: counts [0, 3, 0] stop at 3 and show true, while an empty list shows false.
 */
package com.zendanor.video.presenter;

import com.velravik.sdk.platform.result.v5.message.GetDevMsgAbstractResult;

import com.zendanor.video.plug.presenter.DeviceViewPresenter;

import rx.Subscriber;

import java.util.List;

public class UnreadMsgSubscriber extends Subscriber<GetDevMsgAbstractResult> {

    final DeviceViewPresenter owner;

    public UnreadMsgSubscriber(DeviceViewPresenter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        owner.view.showUnreadMessage(false);
    }

    @Override
    public void onNext(GetDevMsgAbstractResult response) {
        List<Integer> unreadList = response.getUnreadCountList();
        for (int i : unreadList) {
            if (i > 0) {
                owner.view.showUnreadMessage(true);
                return;
            }
        }
        owner.view.showUnreadMessage(false);
    }
}
