package com.donkingliang.labels;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * Stand-in for donkingliang's LabelsView (no registry serves it): a wrapping row of text labels, of
 * which one at a time is selected by a tap. Flexbox does the wrapping.
 */
public class LabelsView extends FlexboxLayout {

    /** Told when a tap selects a label. */
    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    private static final int TEXT_COLOR = 0xFF212121;
    private static final int SELECTED_COLOR = 0xFF1E88E5;
    private OnLabelSelectChangeListener listener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.listener = listener;
    }

    /** Shows one label for each text, none selected. */
    public void setLabels(List<String> labels) {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setPadding(24, 12, 24, 12);
            label.setTextColor(TEXT_COLOR);
            int position = i;
            String data = labels.get(i);
            label.setOnClickListener(v -> select(label, data, position));
            addView(label);
        }
    }

    private void select(TextView label, Object data, int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView child = (TextView) getChildAt(i);
            child.setSelected(child == label);
            child.setTextColor(child == label ? SELECTED_COLOR : TEXT_COLOR);
        }
        if (listener != null) {
            listener.onLabelSelectChange(label, data, true, position);
        }
    }
}
