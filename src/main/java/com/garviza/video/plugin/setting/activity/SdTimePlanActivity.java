/*
 * The plan arrives as a serialized extra, is shown on two hour pickers ranging 0 to 23, and on
 * save is rewritten with whole-hour times and returned with RESULT_OK. Leaving by the back icon
 * finishes without setting a result, so the caller receives RESULT_CANCELED. Minutes and seconds
 * of the incoming times are dropped, since saved times always end in :00:00.
 */
package com.garviza.video.plugin.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.cloud.activity.base.BaseActivity;

import java.util.Locale;

/**
 * Picks the hours of the local-recording plan. The plan comes in as the SET_HAVE extra and goes
 * back, with the new hours, as the result (HAVE true, SET_HAVE the plan).
 */
public class SdTimePlanActivity extends BaseActivity {
    private NumberPicker startHour;
    private NumberPicker endHour;
    private RecordPlan plan;

    public static void start(Activity activity, int requestCode, boolean have, RecordPlan plan) {
        Intent intent = new Intent(activity, SdTimePlanActivity.class);
        intent.putExtra(LocalRecordManageActivityDZ01.EXTRA_HAVE, have);
        intent.putExtra(LocalRecordManageActivityDZ01.EXTRA_SET_HAVE, plan);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd_time_plan);
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(R.string.local_record);
        findViewById(R.id.img_titlebar_left).setOnClickListener(v -> finish());
        // The extra must be present; start and end times are read as strings whose first two
        // characters are the hour.
        plan = (RecordPlan) getIntent().getSerializableExtra(LocalRecordManageActivityDZ01.EXTRA_SET_HAVE);
        startHour = hourPicker(R.id.start_hour, plan.getStart_time());
        // An end of 23:59 shows as hour 0, so a plan of 00:00:00 to 23:59:59 opens with both
        // pickers at 0 and saves back as the whole day.
        endHour = hourPicker(R.id.end_hour, plan.getEnd_time().startsWith("23:59") ? "00" : plan.getEnd_time());
        findViewById(R.id.btn_save_plan).setOnClickListener(this::onClickSave);
    }

    private NumberPicker hourPicker(int id, String time) {
        NumberPicker picker = findViewById(id);
        picker.setMinValue(0);
        picker.setMaxValue(23);
        // parseInt of the first two characters: "08:30:00" yields 8.
        picker.setValue(Integer.parseInt(time.substring(0, 2)));
        return picker;
    }

    /** The same start and end hour is the whole day. */
    void onClickSave(View view) {
        // Equal hours save as 00:00:00 to 23:59:59 whatever hour was picked, so 7 and 7 give the
        // whole day, while 7 and 19 give 07:00:00 to 19:00:00.
        boolean allDay = startHour.getValue() == endHour.getValue();
        plan.setStart_time(String.format(Locale.US, "%02d:00:00", allDay ? 0 : startHour.getValue()));
        plan.setEnd_time(allDay ? "23:59:59" : String.format(Locale.US, "%02d:00:00", endHour.getValue()));
        Intent result = new Intent();
        // HAVE is always true in the result, whatever value was passed to start.
        result.putExtra(LocalRecordManageActivityDZ01.EXTRA_HAVE, true);
        result.putExtra(LocalRecordManageActivityDZ01.EXTRA_SET_HAVE, plan);
        setResult(RESULT_OK, result);
        finish();
    }
}
