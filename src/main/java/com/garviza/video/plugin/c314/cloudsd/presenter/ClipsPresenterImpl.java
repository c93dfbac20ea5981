/*
 * Queries the clips on the app's worker scheduler and filters them on the main scheduler, where
 * the callback hears the times of the kept alarms. A failed query is only logged, and the callback
 * is not called.
 */
package com.garviza.video.plugin.c314.cloudsd.presenter;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.c314.cloudsd.view.CloudVideoCallback;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.service.CloudRecordService;

import java.util.ArrayList;
import java.util.List;

/** Asks the SDK's cloud-record service for the alarms with clips and keeps those of the kind asked for. */
public class ClipsPresenterImpl implements ClipsPresenter {
    private static final String TAG = "ClipsPresenter";
    private final CloudVideoCallback callback;

    public ClipsPresenterImpl(CloudVideoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void loadByType(String deviceId, final PushMsgType msgType, long startTime, long endTime, boolean byHand) {
        VelravikApplication app = VelravikApplication.getInstance();
        CloudRecordService.getInstance().getAlarmClips(deviceId, startTime, endTime)
                .subscribeOn(app.getWorkerScheduler()).observeOn(app.getMainScheduler())
                .subscribe(alarms -> {
                    List<Long> times = new ArrayList<>();
                    for (PushMsg alarm : alarms) {
                        // ALL keeps every alarm, and any other kind keeps only exact matches. With
                        // MOTION, alarms of MOTION, SOUND and MOTION give two times, in the order
                        // the cloud sent them, and no match gives an empty list.
                        if (msgType == PushMsgType.ALL || alarm.getMsgType() == msgType) {
                            times.add(alarm.getCreateTime());
                        }
                    }
                    callback.onWarnListSelected(times, msgType);
                }, error -> AppLog.error(TAG, "clips failed: " + error));
    }
}
