package com.garviza.video.plugin.c314.cloudsd.presenter;

import app.VelravikApplication;

import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.service.CloudRecordService;
import com.zendanor.video.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Finds the days on which a camera's cloud holds recordings, for the cloud date picker. */
public class CloudDatePresenter {
    /** Hears the days found (yyyy-MM-dd, newest first), or null when the cloud could not be asked. */
    public interface CloudDatePresenterCallback {
        void onDatesReceived(List<String> dates);
    }

    private final CloudDatePresenterCallback callback;

    public CloudDatePresenter(CloudDatePresenterCallback callback) {
        this.callback = callback;
    }

    /**
     * Asks the cloud for the camera's recordings of the dayCount days that end with the given day
     * (month 1-based) and answers with the days that hold any; recordType names the kind of
     * recordings asked for, the cloud's (1).
     */
    public void loadCloudDates(String deviceId, int recordType, int year, int month, int day, int dayCount) {
        final long dayLength = TimeUnit.DAYS.toMillis(1);
        final long end = TimeUtil.getDayStart(year, month, day) + dayLength;
        final long start = end - dayCount * dayLength;
        VelravikApplication app = VelravikApplication.getInstance();
        CloudRecordService.getInstance().getRecords(deviceId, start, end - start)
                .subscribeOn(app.getWorkerScheduler())
                .observeOn(app.getMainScheduler())
                .subscribe(records -> callback.onDatesReceived(daysOf(records, start, end)),
                        error -> callback.onDatesReceived(null));
    }

    private static List<String> daysOf(List<CloudRecordPlayInfo> records, long start, long end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        List<String> days = new ArrayList<>();
        for (long dayEnd = end; dayEnd > start; dayEnd -= TimeUnit.DAYS.toMillis(1)) {
            long dayStart = dayEnd - TimeUnit.DAYS.toMillis(1);
            for (CloudRecordPlayInfo record : records) {
                if (record.getStartTime() < dayEnd && record.getStartTime() + record.getTimeLen() > dayStart) {
                    days.add(format.format(new Date(dayStart)));
                    break;
                }
            }
        }
        return days;
    }
}
