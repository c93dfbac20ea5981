/*
 * Draws a ring that starts at twelve o'clock and sweeps clockwise to currentProgress percent,
 * stroked with a diagonal gradient from startColor to endColor. Each setter stores its value and
 * calls invalidate so that onDraw repaints; setCurrentProgress tells the listener before the
 * repaint.
 */
package com.garviza.video.plugin.c314.setting.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/** A ring filled clockwise to the current percentage, in a gradient from start to end colour. */
public class CircleProgress extends View {

    /** Told each time the shown percentage changes. */
    public interface ProgressListener {
        void onProgressChanged(int progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Percent: 0 draws nothing and 100 a full ring; the value is not clamped.
     */
    private int currentProgress;
    private int startColor;
    private int endColor;
    private ProgressListener progressListener;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // STROKE draws only the ring's outline, not a filled wedge.
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setCurrentProgress(int progress) {
        currentProgress = progress;
        if (progressListener != null) {
            progressListener.onProgressChanged(progress);
        }
        invalidate();
    }

    public void setLineWidth(int lineWidth) {
        paint.setStrokeWidth(lineWidth);
        invalidate();
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        invalidate();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        invalidate();
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so half its width is inset on every side to keep the
        // ring inside the view: a 10 px line in a 200 px view gives bounds from 5 to 195.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The gradient is rebuilt on each draw, so it follows the current size and colours.
        paint.setShader(new LinearGradient(0, 0, getWidth(), getHeight(), startColor, endColor, Shader.TileMode.CLAMP));
        // -90 degrees is twelve o'clock and the sweep is progress times 3.6: 25 gives 90 degrees,
        // a quarter ring ending at three o'clock; dividing by 100f keeps fractions, so 33 gives
        // 118.8.
        canvas.drawArc(bounds, -90, currentProgress * 360 / 100f, false, paint);
    }
}
