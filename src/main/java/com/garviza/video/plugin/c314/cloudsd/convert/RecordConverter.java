package com.garviza.video.plugin.c314.cloudsd.convert;

import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.timeaxisview.TimeBlock;
import com.zendanor.timeaxisview.TimeUtil;
import com.zendanor.video.core.record.RecordInfo;
import com.zendanor.video.message.model.AlarmMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/** Turns records and alarm messages into what the time axis draws. */
public final class RecordConverter {
    private static final int DAY_SECONDS = 24 * 60 * 60;

    private RecordConverter() {
    }

    /** The second of its own day a moment (ms) falls on. */
    static int secondOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND);
    }

    /** One event row per message, at its time, titled with its time and kind. */
    public static List<TimeAxisItem<?>> convertMessages(List<AlarmMessage> messages) {
        List<TimeAxisItem<?>> items = new ArrayList<>();
        for (AlarmMessage message : messages) {
            int second = secondOfDay(message.getUtcTime());
            items.add(new TimeAxisItem<>(second, TimeUtil.formatTime(second) + " "
                    + AlarmMessage.getWarnMsgDesc(message.getPushMsg()), 0, message));
        }
        return items;
    }

    /**
     * One stretch per record, cut to the record's day. A plan that records around the clock joins
     * records that follow on within a second into one stretch.
     */
    public static LinkedList<TimeBlock.Segment> convertRecords(List<RecordInfo> records, long createTime, boolean isFullRecord) {
        LinkedList<TimeBlock.Segment> segments = new LinkedList<>();
        for (RecordInfo record : records) {
            int start = secondOfDay(record.getStartTime());
            int end = Math.min(DAY_SECONDS - 1, start + (int) ((record.getEndTime() - record.getStartTime()) / 1000));
            TimeBlock.Segment last = segments.peekLast();
            if (isFullRecord && last != null && start - last.endTime <= 1 && start >= last.startTime) {
                segments.removeLast();
                segments.add(new TimeBlock.Segment(last.startTime, Math.max(end, last.endTime), last.playTime, last.recordType));
            } else {
                segments.add(new TimeBlock.Segment(start, end, record.getStartTime(), record.getRecordType()));
            }
        }
        return segments;
    }
}
