/*
 * Follows a dragging finger by changing its own translation. Moves are measured in raw screen
 * coordinates, so the view's own motion does not skew them. A move beyond the touch slop starts a
 * drag, and a release without a drag calls the click listener. downX, downY and dragging hold one
 * gesture's state and are reset on each ACTION_DOWN.
 */
package com.garviza.video.plugin.c314.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A banner the finger can drag about its parent; a touch that does not move counts as a click
 * and is told to the click listener set.
 */
public class DragView extends RelativeLayout {

    public interface OnDragClickListener {
        void onClick(View view);
    }

    /**
     * Distance in pixels a finger must move before the touch counts as a drag.
     */
    private final int touchSlop;
    private OnDragClickListener clickListener;
    private float downX;
    private float downY;
    private boolean dragging;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnClickCallListener(OnDragClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because view-relative ones would shift as the view
                // itself moves.
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                // Returning true on the press is what makes the view receive the later MOVE and UP
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // The slop applies only to starting a drag: with a slop of 8, a 5 px move changes
                // nothing and still counts as a click on release, while a 12 px move starts the
                // drag and shifts the view 12 px.
                if (dragging || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragging = true;
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                    // Moving the reference point to the current position makes each move add only
                    // its distance since the last event.
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && clickListener != null) {
                    clickListener.onClick(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
