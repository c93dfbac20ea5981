/*
 * Collects one day's messages page by page into the presenter's static pendingMessages, stopping
 * at presenter.minTime. Each page marks the device's messages read up to that page's end time. A
 * full page whose items are all newer than minTime triggers the next page from just before its
 * last item. A full page that reaches minTime, or a short page, delivers pendingMessages to the
 * view.
 */
package com.garviza.video.plugin.c314.message.presenter;

import com.garviza.foundation.log.AppLog;
import com.zendanor.video.message.model.AlarmMessage;

import rx.functions.Action1;

import java.util.List;

class OneDayMessageHandler implements Action1<List<AlarmMessage>> {
    final WarningMessagePresenter presenter;
    final String deviceId;
    final long endTime;
    final int pageSize;
    final int msgType;

    OneDayMessageHandler(WarningMessagePresenter presenter, String deviceId, long endTime, int pageSize, int msgType) {
        this.presenter = presenter;
        this.deviceId = deviceId;
        this.endTime = endTime;
        this.pageSize = pageSize;
        this.msgType = msgType;
    }

    @Override
    public void call(List<AlarmMessage> list) {
        // mark read
        presenter.markDeviceMsgRead(deviceId, endTime);
        AppLog.debug("WarningMessagePzt", "loadOneDayWarningMessage, success message count: " + list.size());
        // A full page may have more behind it. The size check keeps an empty page with pageSize 0
        // out of this branch.
        if (list.size() == pageSize && list.size() > 0) {
            boolean has = false;
            for (AlarmMessage item : list) {
                // One millisecond is subtracted before comparing. Example: with minTime 1000, an
                // item at 1001 gives 1000, which is not above the bound, so the scan stops and
                // that item is not added.
                long utcTime = item.getUtcTime() - 1;
                AppLog.debug("WarningMessagePzt", "loadOneDayWarningMessage, message:" + item.toString() + ", can add :" + (utcTime > presenter.minTime));
                if (utcTime <= presenter.minTime) {
                    has = true;
                    break;
                }
                WarningMessagePresenter.pendingMessages.add(item);
            }
            // With no view attached, paging continues even after the bound is reached.
            if (!has || presenter.getView() == null) {
                // The next page ends 1 ms before the last item's time; a last item at 5000 gives
                // lastEndTime 4999.
                presenter.lastEndTime = list.get(list.size() - 1).getUtcTime() - 1;
                presenter.loadOneDayWarningMessage(deviceId, msgType, presenter.lastEndTime, pageSize);
            } else {
                presenter.getView().onMessagesLoaded(WarningMessagePresenter.pendingMessages);
            }
        } else {
            // Short page: each item newer than minTime after the 1 ms shift is added. There is no
            // break, so older items are skipped individually.
            if (list.size() > 0) {
                for (AlarmMessage item2 : list) {
                    long utcTime2 = item2.getUtcTime() - 1;
                    AppLog.debug("WarningMessagePzt", "loadOneDayWarningMessage, remain message:" + item2.toString() + ", can add :" + (utcTime2 > presenter.minTime));
                    if (utcTime2 > presenter.minTime) {
                        WarningMessagePresenter.pendingMessages.add(item2);
                    }
                }
            }
            // Delivered even for an empty page, so the view still receives whatever earlier pages
            // collected.
            presenter.getView().onMessagesLoaded(WarningMessagePresenter.pendingMessages);
        }
    }
}
