package com.velravik.cloud.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A thin horizontal bar shown while a cloud-plan page loads. */
public class ProgressBarDeterminate extends ProgressBar {
    public ProgressBarDeterminate(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
