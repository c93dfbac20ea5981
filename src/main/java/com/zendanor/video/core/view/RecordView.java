package com.zendanor.video.core.view;

import com.velravik.player.params.CloudPlayParams;
import com.velravik.player.params.SdPlayInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.zendanor.video.core.record.RecordInfo;

import java.util.ArrayList;
import java.util.List;

/** A playback page told of a day's records, the SD card and the start of cloud or SD playback by a RecordPresenter. */
public interface RecordView {
    /** The day's records; null when they could not be loaded. */
    void showTimelineValue(ArrayList<RecordInfo> recordList);

    /** The SD card's state; null when the camera did not answer. */
    void onSdcStatus(GetSdcStatusResponse response);

    /** A command the camera refused, with its code. */
    void onCmdResponse(BaseCmdResponse baseCmdResponse);

    /** A cloud play request: result 0 with the record to play, or the failure code. */
    void handleCloudStartVideo(CloudPlayParams playParams, int result);

    void onSdCardStart(SdPlayInfo info);

    void onRecordListDeprecated(List<RecordInfo> recordList);

    void onFetchInfoFailed(String message);
}
