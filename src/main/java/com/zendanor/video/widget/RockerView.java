package com.zendanor.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Direction rocker: a press on one of its four sides (the view turned by 45 degrees, so each side
 * is a quarter round its centre) reports that direction; lifting the finger reports the end.
 */
public class RockerView extends View {
    public enum CallBackMode {
        CALL_BACK_MODE_MOVE, CALL_BACK_MODE_STATE_CHANGE
    }

    public enum DirectionMode {
        DIRECTION_4_ROTATE_45
    }

    public enum Direction {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN, DIRECTION_CENTER
    }

    public interface OnShakeListener {
        void onStart();

        void onDirection(Direction direction);

        void onFinish();
    }

    private CallBackMode callBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    private OnShakeListener listener;
    private Direction last;

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBackMode(CallBackMode mode) {
        callBackMode = mode;
    }

    public void setOnShakeListener(DirectionMode mode, OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last = null;
                listener.onStart();
                // fall through: the press itself points somewhere
            case MotionEvent.ACTION_MOVE:
                Direction direction = directionAt(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f);
                // In state-change mode only a change of direction is reported.
                if (callBackMode == CallBackMode.CALL_BACK_MODE_MOVE || direction != last) {
                    last = direction;
                    listener.onDirection(direction);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onFinish();
                return true;
            default:
                return true;
        }
    }

    static Direction directionAt(float dx, float dy) {
        if (dx == 0 && dy == 0) {
            return Direction.DIRECTION_CENTER;
        }
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx < 0 ? Direction.DIRECTION_LEFT : Direction.DIRECTION_RIGHT;
        }
        return dy < 0 ? Direction.DIRECTION_UP : Direction.DIRECTION_DOWN;
    }
}
