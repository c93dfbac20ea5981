/*
 * Shows a list of DateSelection days as plain TextView chips built in code, each labelled
 * month/day, with the SELECTED day in blue and the rest in gray. A tap marks that item SELECTED
 * and every other item in the same list SELECTABLE, redraws all rows, then tells the listener. The
 * adapter stores the caller's list rather than a copy, so those state changes are visible to
 * whoever holds it, and getData returns that same list.
 */
package com.zendanor.video.record.date.select;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import com.zendanor.video.record.date.adapter.DateSelectListener;
import com.zendanor.video.record.date.adapter.DateSelection;

/**
 * The playback date list: one chip per day ("MM/dd"), the picked one highlighted. A tap on a chip
 * picks it, clears the others and tells the listener.
 */
public class DateSelectAdapter extends RecyclerView.Adapter<DateSelectAdapter.DateHolder> {
    private List<DateSelection> data;
    private DateSelectListener listener;

    public DateSelectAdapter(List<DateSelection> data) {
        this.data = data;
    }

    public void setData(List<DateSelection> data) {
        this.data = data;
        // The whole list is replaced, so every row is redrawn.
        notifyDataSetChanged();
    }

    public List<DateSelection> getData() {
        return data;
    }

    public void setOnDateClickListener(DateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView chip = new TextView(parent.getContext());
        // 8 dp turned into pixels; on a screen of density 2.0 this gives 16 px on each side.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        chip.setPadding(padding, padding, padding, padding);
        return new DateHolder(chip);
    }

    @Override
    public void onBindViewHolder(DateHolder holder, int position) {
        final DateSelection item = data.get(position);
        holder.text.setText(new SimpleDateFormat("MM/dd", Locale.getDefault()).format(item.getDate()));
        boolean selected = item.getState() == SelectState.SELECTED;
        // Both the selected flag and the colour are set on every bind because holders are
        // recycled; a chip that last showed the picked day would otherwise stay blue for another
        // day.
        holder.text.setSelected(selected);
        holder.text.setTextColor(selected ? Color.rgb(0x1E, 0x88, 0xE5) : Color.GRAY);
        holder.text.setOnClickListener(v -> {
            for (DateSelection other : data) {
                // Compared by identity, so only the tapped instance becomes SELECTED; another
                // entry holding the same date stays SELECTABLE.
                other.setState(other == item ? SelectState.SELECTED : SelectState.SELECTABLE);
            }
            // A full refresh, since the previously picked chip may be anywhere in the list.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onDateSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list view instead of a crash here.
        return data == null ? 0 : data.size();
    }

    static class DateHolder extends RecyclerView.ViewHolder {
        final TextView text;

        DateHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
