package com.zendanor.video.feature.view;

import com.velravik.player.entity.VideoUrlSource;
import com.velravik.player.source.CloudSource;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.cloud.entity.CloudRulerData;
import com.zendanor.video.feature.model.CloudRecordItem;

import java.util.ArrayList;
import java.util.List;

/** A screen that plays a camera's cloud recordings, told what the cloud answered. */
public interface CloudPlayView {
    void onCloudState(CloudRulerData cloudRulerData);

    /** The records to play; result 0, or the cloud's error code with no records. */
    void onPlaySource(CloudSource playSources, int result);

    void onNoCloudRecord(long startTime);

    void onRecordList(ArrayList<CloudRecordItem> videoSources);

    void onRecordListUpdated(List<CloudRecordItem> list);

    void onAlarmInfo(PushMsg pushMsg, long secondStartTime, long duration, int mode);

    void onVideoUrl(VideoUrlSource videoUrlResult);

    void onSeekTime(long time);

    void onShowMessage(String message);

    void onCloseAndFinish();

    void finishPage();
}
