package com.garviza.video.plugin.c314.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The turning indicator shown while a setting loads. */
public class HMLoadingAnimView extends ProgressBar {

    public HMLoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
