package com.garviza.video.plugin.c314.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.message.contentpickview.ContentPickListener;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.record.date.select.DateSelectAdapter;
import com.zendanor.video.record.date.adapter.DateSelection;
import com.zendanor.video.record.date.select.SelectState;
import com.zendanor.video.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Deleting the alarm messages of one day of the cloud playback. It opens on the day the time axis
 * shows, with the axis's messages; the date row offers the plan's last days, each loaded whole.
 */
public class MessageDeleteActivity2 extends MessageDeleteActivity {

    /** The messages of the day shown; start() hands over the time axis's own. */
    static final List<AlarmMessage> loadedMessages = new ArrayList<>();

    long dayDuration = dayMillis;

    String deviceId;

    /** The start (ms) of the day shown. */
    long startTime;

    public static void start(Activity context, List<AlarmMessage> messages, String deviceId, long time, int timeRange,
                             int year, int month, int day) {
        loadedMessages.clear();
        loadedMessages.addAll(messages);
        contentPickListener = new ContentPickListener(pickView -> pickView.setMessages(new ArrayList<>(loadedMessages)));
        Intent intent = new Intent(context, MessageDeleteActivity2.class);
        intent.putExtra("uuid", deviceId);
        intent.putExtra("end_time", time);
        intent.putExtra("time_range", timeRange);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        intent.putExtra("day", day);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        deviceId = uuid;
        startTime = DateUtil.getDayStartMillis(intent.getIntExtra("year", 0), intent.getIntExtra("month", 0), intent.getIntExtra("day", 0));
        endTime = startTime + dayDuration;
        adapter.setSelectListener(new MessageDelete2SelectListener(this));

        // The plan's last timeRange days, today last; the day shown is selected.
        int timeRange = intent.getIntExtra("time_range", 7);
        long today = DateUtil.getDayStart(System.currentTimeMillis());
        List<DateSelection> days = new ArrayList<>();
        for (int i = timeRange - 1; i >= 0; i--) {
            long dayStart = DateUtil.getDayStart(today - i * dayDuration);
            days.add(new DateSelection(new Date(dayStart), dayStart == startTime ? SelectState.SELECTED : SelectState.SELECTABLE));
        }
        RecyclerView dateList = findViewById(R.id.msg_date_list);
        dateList.setVisibility(View.VISIBLE);
        dateList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        DateSelectAdapter dateAdapter = new DateSelectAdapter(days);
        dateAdapter.setOnDateClickListener(new MessageDate2SelectListener(this));
        dateList.setAdapter(dateAdapter);
    }

    /** A day's messages, from the time axis or loaded whole; the loading notice closes. */
    @Override
    public void onMessagesLoaded(@NonNull List<AlarmMessage> alarmMessages) {
        super.onMessagesLoaded(alarmMessages);
        if (alarmMessages != loadedMessages) {
            loadedMessages.clear();
            loadedMessages.addAll(alarmMessages);
        }
        dismissLoadingDialog();
        updateDeleteButton();
    }

    /** The deleted messages leave the day's messages too. */
    @Override
    public void onDeleteMsgSuccess() {
        loadedMessages.removeAll(selectedMessages);
        super.onDeleteMsgSuccess();
    }

    /** A failed day load closes its loading notice. */
    @Override
    public void onHandleFailed(String errorCode) {
        dismissLoadingDialog();
        super.onHandleFailed(errorCode);
    }

    /** Delete is on while anything is selected; select-all shows whether everything is. */
    void updateDeleteButton() {
        boolean any = !selectedMessages.isEmpty();
        btnDelMsg.setAlpha(any ? 1.0f : 0.2f);
        btnDelMsg.setEnabled(any);
        updateSelectAllState(selectedMessages.size());
    }
}
