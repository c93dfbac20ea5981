/*
 * Stand-in for the haique calendar library's DatePickerDialog, which no registry serves: a dialog
 * listing the last dayRange days, today first. Given a list of days (yyyy-MM-dd), only
 * those can be picked; the others are greyed out. A pick tells the listener and closes the dialog.
 */
package com.app.haique.calender;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DatePickerDialog extends Dialog {
    public interface OnDateSelectedListener {
        /** The day picked as yyyy-MM-dd, and whether it differs from the day picked before (today at first). */
        void onDateSelect(String date, boolean changed);
    }

    public interface IDateSelectListener {
        void onDateSelect(String selectDate);

        void onSelectIllegalDate();
    }

    private OnDateSelectedListener listener;
    private String selectedDate;

    public DatePickerDialog(Context context, List<String> dates, int dayRange) {
        super(context);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        Calendar day = Calendar.getInstance();
        selectedDate = format.format(day.getTime());
        for (int i = 0; i < dayRange; i++) {
            final String date = format.format(day.getTime());
            boolean selectable = dates == null || dates.contains(date);
            TextView item = new TextView(context);
            item.setText(date);
            item.setPadding(padding, padding, padding, padding);
            item.setTextColor(selectable ? Color.BLACK : Color.LTGRAY);
            if (selectable) {
                item.setOnClickListener(v -> pick(date));
            }
            list.addView(item);
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.setBackgroundColor(Color.WHITE);
        scroll.addView(list);
        setContentView(scroll);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /** Lets go of the listener once the dialog is done with. */
    public void release() {
        listener = null;
    }

    private void pick(String date) {
        boolean changed = !date.equals(selectedDate);
        selectedDate = date;
        if (listener != null) {
            listener.onDateSelect(date, changed);
        }
        dismiss();
    }
}
