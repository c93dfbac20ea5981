package com.garviza.video.plugin.c314.intro;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/** A first-launch guide over the live screen: a dimmed layer with one line of help; a tap moves on. */
public class PtzIntroView extends FrameLayout {
    public PtzIntroView(Context context) {
        this(context, null);
    }

    public PtzIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x99000000);
        TextView text = new TextView(context);
        text.setText(R.string.ptz_intro_text);
        text.setTextColor(Color.WHITE);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
