package com.garviza.video.plugin.c314.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The kinds of message a list shows, one radio button each in the order of PushMsgType's numbers
 * (all, motion, sound, face).
 */
public class TagPickView extends RadioGroup {
    public TagPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The number of the kind picked; 0 (all) while none is. */
    public int getCurrentSelected() {
        return Math.max(0, indexOfChild(findViewById(getCheckedRadioButtonId())));
    }
}
