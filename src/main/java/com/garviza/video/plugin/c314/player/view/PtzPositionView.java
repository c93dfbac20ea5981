package com.garviza.video.plugin.c314.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Where the pan-tilt camera looks within its whole turn: a bar for the turn, and over it the part
 * the picture shows, from begin to end in the bar's pixels (callers scale to getViewWidth).
 */
public class PtzPositionView extends View {
    private final Paint paint = new Paint();
    private int begin;
    private int end;

    public PtzPositionView(Context context) {
        this(context, null);
    }

    public PtzPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getViewWidth() {
        return getWidth();
    }

    public int getViewHeight() {
        return getHeight();
    }

    public void setPosition(int begin, int end) {
        this.begin = begin;
        this.end = end;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.argb(0x80, 0x80, 0x80, 0x80));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        canvas.drawRect(begin, 0, end, getHeight(), paint);
    }
}
