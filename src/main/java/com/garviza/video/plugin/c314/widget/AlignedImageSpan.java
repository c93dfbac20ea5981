package com.garviza.video.plugin.c314.widget;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An image in a line of text, aligned as given (ImageSpan's ALIGN_BOTTOM, ALIGN_BASELINE or ALIGN_CENTER). */
public class AlignedImageSpan extends ImageSpan {
    public AlignedImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
