package com.zendanor.timeaxisview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import com.garviza.video.plugin.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * A day's time axis: the recorded stretches of one day drawn along a scrolling axis, the day's
 * alarm events as rows beside it, and the second under its middle line as the picked time. When a
 * scroll comes to rest it hands the stretches to play from there to its listener.
 */
public class VideoTimeAxisView extends ScrollView {
    public static final int DAY_SECONDS = 24 * 60 * 60;

    /** Fills an event row. */
    public interface ItemViewBinder<T> {
        void bindView(ItemViewHolder holder, T item);

        void bindInfo(ItemViewHolder holder, T item);
    }

    /** Taps on an event row, and a long press on the axis. */
    public interface OnItemClickListener<T> {
        void onClickItem(TimeAxisItem<T> item);

        void onClickItemInfoLabel(TimeAxisItem<T> item);

        void onClickItemImage(TimeAxisItem<T> item);

        void onLongClick();
    }

    /** The stretches to play from where a scroll came to rest; null when nothing follows. */
    public interface OnPlayVideoListener {
        void onPlayVideo(LinkedList<TimeBlocks.VideoBlock> videoBlocks);
    }

    private final TimeBlocks recordBlocks = new TimeBlocks();
    private final TimeBlocks overlayBlocks = new TimeBlocks();
    private final List<TimeAxisItem<?>> items = new ArrayList<>();
    private final AxisContent content;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private ItemViewBinder<TimeAxisItem<?>> itemViewBinder;
    private OnItemClickListener itemClickListener;
    private OnPlayVideoListener onScrollEndListener;
    /** Density-independent pixels per minute of the day. */
    private float scale = 2f;
    private int currentTime;
    private boolean showAllTypes = true;
    private boolean sdcardMode;
    private boolean userScrolling;
    private int lastScrollY = -1;

    private final Runnable scrollEndCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 100);
                return;
            }
            userScrolling = false;
            lastScrollY = -1;
            if (onScrollEndListener != null) {
                onScrollEndListener.onPlayVideo(recordBlocks.blocksFrom(currentTime));
            }
        }
    };

    public VideoTimeAxisView(Context context) {
        this(context, null);
    }

    public VideoTimeAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new AxisContent(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        paint.setTextSize(DisplayUtil.dp2px(context, 10));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (itemClickListener != null) {
                    itemClickListener.onLongClick();
                }
            }
        });
    }

    private float pxPerSecond() {
        return scale * getResources().getDisplayMetrics().density / 60f;
    }

    /** The y of a second of the day within the axis, the middle line being half the height down. */
    private int yOf(int second) {
        return getHeight() / 2 + Math.round(second * pxPerSecond());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A drag that starts on an event row reaches the axis from its first move on.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            userScrolling = true;
            removeCallbacks(scrollEndCheck);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            postDelayed(scrollEndCheck, 100);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (userScrolling) {
            currentTime = Math.max(0, Math.min(DAY_SECONDS - 1, Math.round(t / pxPerSecond())));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        content.setMinimumHeight(h + Math.round(DAY_SECONDS * pxPerSecond()));
        // The rows depend on the height; they are set after this layout pass.
        post(this::layoutItems);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Once the content has its size, the picked time stands under the middle line.
        if (!userScrolling) {
            scrollTo(0, Math.round(currentTime * pxPerSecond()));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int y = getScrollY() + getHeight() / 2;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.time_axis_current_line));
        canvas.drawRect(0, y - 1, getWidth(), y + 1, paint);
        canvas.drawText(TimeUtil.formatTime(currentTime), getWidth() - DisplayUtil.dp2px(getContext(), 56), y - 4, paint);
    }

    public void setItemViewBinder(ItemViewBinder<TimeAxisItem<?>> binder) {
        itemViewBinder = binder;
        layoutItems();
    }

    public void setItemClickListener(OnItemClickListener<?> listener) {
        itemClickListener = listener;
    }

    public void setOnScrollEndListener(OnPlayVideoListener listener) {
        onScrollEndListener = listener;
    }

    public void setRecordBlocks(LinkedList<TimeBlock.Segment> blocks) {
        recordBlocks.set(blocks);
        content.invalidate();
    }

    public void setOverlayBlocks(LinkedList<TimeBlock.Segment> blocks) {
        overlayBlocks.set(blocks);
        content.invalidate();
    }

    public void clearRecords() {
        recordBlocks.set(null);
        overlayBlocks.set(null);
        content.invalidate();
    }

    public void setMessageItems(List<TimeAxisItem<?>> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        layoutItems();
    }

    public void clearMessages() {
        setMessageItems(null);
    }

    /** Whether the alarm clips of every kind are drawn over the recorded stretches. */
    public void setShowAllTypes(boolean showAllTypes) {
        this.showAllTypes = showAllTypes;
        content.invalidate();
    }

    /** The stretches are the SD card's, drawn in its own colour. */
    public void setSdcardMode(boolean sdcardMode) {
        this.sdcardMode = sdcardMode;
        content.invalidate();
    }

    public float getCurrentScale() {
        return scale;
    }

    /** The picked second of the day. */
    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int second) {
        currentTime = Math.max(0, Math.min(DAY_SECONDS - 1, second));
        scrollTo(0, Math.round(currentTime * pxPerSecond()));
        invalidate();
    }

    /** Scrolls to the second, then runs what follows. */
    public void changeTimeSmoothly(int second, Runnable then) {
        currentTime = Math.max(0, Math.min(DAY_SECONDS - 1, second));
        smoothScrollTo(0, Math.round(currentTime * pxPerSecond()));
        invalidate();
        if (then != null) {
            post(then);
        }
    }

    public void scrollToNow() {
        Calendar now = Calendar.getInstance();
        setCurrentTime(now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND));
    }

    public void scrollToDayStart() {
        setCurrentTime(0);
    }

    @SuppressWarnings("unchecked")
    private void layoutItems() {
        content.removeAllViews();
        if (itemViewBinder == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int left = DisplayUtil.dp2px(getContext(), 64);
        List<TimeAxisItem<?>> byTime = new ArrayList<>(items);
        byTime.sort((a, b) -> Integer.compare(a.time, b.time));
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < byTime.size(); i++) {
            rows.add(inflater.inflate(R.layout.item_time_axis, content, false));
        }
        int height = rows.isEmpty() ? 0 : rows.get(0).getLayoutParams().height;
        // From the newest: a row's middle stands at its event's time, or just above the later row
        // it would overlap; then no row stands above the axis's top or the row before it.
        int[] tops = new int[rows.size()];
        for (int i = rows.size() - 1; i >= 0; i--) {
            tops[i] = yOf(byTime.get(i).time) - height / 2;
            if (i < rows.size() - 1) {
                tops[i] = Math.min(tops[i], tops[i + 1] - height);
            }
        }
        for (int i = 0; i < rows.size(); i++) {
            final TimeAxisItem<?> item = byTime.get(i);
            View row = rows.get(i);
            ItemViewHolder holder = new ItemViewHolder(row);
            itemViewBinder.bindView(holder, item);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
            lp.leftMargin = left;
            tops[i] = Math.max(tops[i], i == 0 ? 0 : tops[i - 1] + height);
            lp.topMargin = tops[i];
            row.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onClickItem((TimeAxisItem) item);
            });
            holder.thumbView.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onClickItemImage((TimeAxisItem) item);
            });
            View.OnClickListener label = v -> {
                if (itemClickListener != null) itemClickListener.onClickItemInfoLabel((TimeAxisItem) item);
            };
            holder.iconView.setOnClickListener(label);
            holder.faceNameView.setOnClickListener(label);
            content.addView(row, lp);
        }
    }

    /** The axis itself: hour marks and the recorded stretches. */
    private class AxisContent extends FrameLayout {
        private final Paint blockPaint = new Paint();

        AxisContent(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        private void drawBlocks(Canvas canvas, TimeBlocks blocks, int colorRes, int from, int to) {
            blockPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
            for (TimeBlock.Segment segment : blocks.get()) {
                canvas.drawRect(from, yOf(segment.startTime), to, Math.max(yOf(segment.endTime), yOf(segment.startTime) + 2), blockPaint);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int dp = DisplayUtil.dp2px(getContext(), 1);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.time_axis_mark));
            canvas.drawRect(20 * dp, yOf(0), 21 * dp, yOf(DAY_SECONDS), paint);
            for (int hour = 0; hour <= 24; hour++) {
                int y = yOf(hour * 3600);
                canvas.drawRect(16 * dp, y, 25 * dp, y + dp, paint);
                canvas.drawText(String.format(java.util.Locale.US, "%02d:00", hour), 26 * dp, y + 4 * dp, paint);
            }
            drawBlocks(canvas, recordBlocks, sdcardMode ? R.color.time_axis_sd_block : R.color.time_axis_record_block, 14 * dp, 27 * dp);
            if (showAllTypes) {
                drawBlocks(canvas, overlayBlocks, R.color.time_axis_clips_block, 14 * dp, 27 * dp);
            }
        }
    }
}
