package com.zendanor.video.widget.timerule;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.cloudsd.convert.RecordConverter;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.zendanor.timeaxisview.DisplayUtil;
import com.zendanor.timeaxisview.TimeBlocks;
import com.zendanor.video.core.record.RecordInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * A day's time rule laid across the player: hour marks, the recorded stretches of the day, and the
 * second under its middle line as the picked time. Dragging moves the day under the line and
 * tells the time listener each new second; letting go picks the stretch there (or the next one)
 * and tells the control listener to play it.
 */
public class TimeRuleViewHor extends View {
    public static final int DAY_SECONDS = 24 * 60 * 60;

    /** Hears the picked second change while the rule is dragged, and what is picked to play. */
    public interface OnTimeRuleListener {
        void onTimeChanged(int newPositionInSeconds);

        /**
         * Play from startTime (ms into the day); startOffSet is where the next recorded stretch
         * begins (ms into the day, 0 when none); isCloudMode is true when the user picked the
         * time; cloudTime 0 plays the recording, 1 an alarm's clip from its start, 2 that clip at
         * the picked point; playTimeRemaining is when the stretch began (ms since 1970).
         */
        void onPlayVideo(long startTime, long sliceTime, long startOffSet,
                         boolean isCloudMode, int cloudTime, long playTimeRemaining);

        /** Show the stretch from startTime to endTime (ms). */
        void onSeek(long startTime, long endTime, boolean isRefreshTimeLine);
    }

    private final TimeBlocks recordBlocks = new TimeBlocks();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTimeRuleListener timeListener;
    private OnTimeRuleListener controlListener;
    /** Density-independent pixels per minute of the day, as the playback page's axis counts it. */
    private float scale = 2f;
    private int currentTime;
    private boolean openCloud;
    private int orientation = Configuration.ORIENTATION_LANDSCAPE;
    private float lastX;

    public TimeRuleViewHor(Context context) {
        this(context, null);
    }

    public TimeRuleViewHor(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(DisplayUtil.dp2px(context, 10));
    }

    private float pxPerSecond() {
        return scale * getResources().getDisplayMetrics().density / 60f;
    }

    /** The x of a second of the day, the picked second being on the middle line. */
    private float xOf(int second) {
        return getWidth() / 2f + (second - currentTime) * pxPerSecond();
    }

    public void setScale(float scale) {
        if (scale > 0) {
            this.scale = scale;
        }
        invalidate();
    }

    /** The picked second of the day. */
    public void setCurrentTime(int second) {
        currentTime = Math.max(0, Math.min(DAY_SECONDS - 1, second));
        invalidate();
    }

    /**
     * The day's records, placed by the second of the day each starts on; with the cloud open they
     * are the cloud's, else the SD card's, each drawn in its colour.
     */
    public void setRecordList(List<RecordInfo> records, long timeOffset, boolean openCloud) {
        this.openCloud = openCloud;
        recordBlocks.set(records == null ? null : RecordConverter.convertRecords(records, timeOffset, openCloud));
        invalidate();
    }

    /** The screen's orientation: in portrait the narrower rule names every other hour. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        invalidate();
    }

    public void setOnTimeChangedListener(OnTimeRuleListener listener) {
        this.timeListener = listener;
    }

    public void setOnControllListener(OnTimeRuleListener listener) {
        this.controlListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int seconds = Math.round((lastX - event.getX()) / pxPerSecond());
                if (seconds != 0) {
                    lastX = event.getX();
                    setCurrentTime(currentTime + seconds);
                    if (timeListener != null) {
                        timeListener.onTimeChanged(currentTime);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                playAtCurrentTime();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Plays the stretch holding the picked second from there; between stretches the rule moves on
     * to the next one and plays it from its start. An alarm clip plays as a clip. Nothing is
     * played when nothing is recorded from the picked second on.
     */
    private void playAtCurrentTime() {
        LinkedList<TimeBlocks.VideoBlock> blocks = recordBlocks.blocksFrom(currentTime);
        if (blocks == null || controlListener == null) {
            return;
        }
        TimeBlocks.VideoBlock first = blocks.getFirst();
        boolean inBlock = first.contains(currentTime);
        if (!inBlock) {
            setCurrentTime(first.startTime);
            if (timeListener != null) {
                timeListener.onTimeChanged(currentTime);
            }
        }
        long nextStart = blocks.size() == 2 ? blocks.getLast().startTime * 1000L : 0L;
        int type = first.recordType == RecordType.CLIPS ? (inBlock ? 2 : 1) : 0;
        controlListener.onPlayVideo(currentTime * 1000L, 0L, nextStart, true, type, first.playTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int dp = DisplayUtil.dp2px(getContext(), 1);
        int bottom = getHeight();
        paint.setColor(ContextCompat.getColor(getContext(), openCloud ? R.color.time_axis_record_block : R.color.time_axis_sd_block));
        for (com.zendanor.timeaxisview.TimeBlock.Segment segment : recordBlocks.get()) {
            canvas.drawRect(xOf(segment.startTime), bottom - 16 * dp, Math.max(xOf(segment.endTime), xOf(segment.startTime) + 2), bottom, paint);
        }
        paint.setColor(ContextCompat.getColor(getContext(), R.color.time_axis_mark));
        int labelStep = orientation == Configuration.ORIENTATION_PORTRAIT ? 2 : 1;
        for (int hour = 0; hour <= 24; hour++) {
            float x = xOf(hour * 3600);
            canvas.drawRect(x, bottom - 20 * dp, x + dp, bottom, paint);
            if (hour % labelStep == 0) {
                canvas.drawText(String.format(Locale.US, "%02d:00", hour), x + 2 * dp, bottom - 22 * dp, paint);
            }
        }
        paint.setColor(ContextCompat.getColor(getContext(), R.color.time_axis_current_line));
        canvas.drawRect(getWidth() / 2f - 1, 0, getWidth() / 2f + 1, bottom, paint);
    }
}
