/*
 * Stacks the picture views a caller adds under a centred text and a centred spinner, re-adding
 * those two after each new picture so they stay on top. Taps are split into single and double by
 * how close together they come, and connect turns the text into a retry button. zoom scales the
 * whole screen, and selection swaps the background colour between the border colour and black.
 */
package com.velravik.player.window;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velravik.player.listener.ConnectListener;
import com.velravik.player.listener.DoubleClickListener;
import com.velravik.player.listener.OnScreenTouchListener;
import com.velravik.player.listener.OnSingleClickListener;

/**
 * One screen of the player window: the picture's view, a text over it (state, retry) and a loading
 * spinner; a border shows it is selected.
 */
public class ScreenBit extends FrameLayout {
    private int screenBitIndex;
    /**
     * Only stored here; refresh sets it back to 0.
     */
    private int status;
    private int selectedBorderColor = Color.YELLOW;
    private final TextView textView;
    private final ProgressBar loading;
    private OnSingleClickListener singleClickListener;
    private DoubleClickListener doubleClickListener;
    private OnScreenTouchListener screenTouchListener;
    private long lastClickTime;

    public ScreenBit(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setVisibility(View.GONE);
        loading = new ProgressBar(context);
        loading.setVisibility(View.GONE);
        // A second tap within 300 ms is a double tap.
        setOnClickListener(v -> {
            long now = System.currentTimeMillis();
            // lastClickTime is updated after a double tap too, so taps at 0, 200 and 450 ms give a
            // single, then two doubles. The first tap of every double also fires the single
            // listener.
            if (now - lastClickTime < 300 && doubleClickListener != null) {
                doubleClickListener.onDoubleClick(this);
            } else if (singleClickListener != null) {
                singleClickListener.onSingleClick(this);
            }
            lastClickTime = now;
        });
    }

    /** Keeps the text and the spinner above the picture views added later. */
    @Override
    public void addView(View child) {
        super.addView(child);
        // The text and spinner are attached only here. Until the first picture view is added they
        // are not children, so showing them has no visible effect.
        if (child != textView && child != loading) {
            removeView(textView);
            removeView(loading);
            super.addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            super.addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public int getScreenBitIndex() {
        return screenBitIndex;
    }

    public void setScreenBitIndex(int screenBitIndex) {
        this.screenBitIndex = screenBitIndex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        this.singleClickListener = listener;
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    public void setOnScreenTouchListener(OnScreenTouchListener listener) {
        this.screenTouchListener = listener;
    }

    public void setSelectedBorderColor(int color) {
        this.selectedBorderColor = color;
    }

    public void setScreenSelected(boolean selected, boolean isUpdate) {
        setBackgroundColor(selected ? selectedBorderColor : Color.BLACK);
    }

    public void setText(String text) {
        textView.setText(text);
        // Clears any retry handler left by connect, so a tap on plain text does not retry.
        textView.setOnClickListener(null);
        textView.setClickable(false);
        textView.setVisibility(View.VISIBLE);
    }

    public void showLoadingText(String text) {
        setText(text);
    }

    /**
     * Hides only the text; stopLoading hides the spinner.
     */
    public void hideLoading() {
        textView.setVisibility(View.GONE);
    }

    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    public void stopLoading() {
        loading.setVisibility(View.GONE);
    }

    /** The picture plays: no text, no spinner. */
    public void notifyPlaying() {
        hideLoading();
        stopLoading();
    }

    public void stop() {
        notifyPlaying();
    }

    public void refresh() {
        notifyPlaying();
        status = 0;
    }

    /** Shows a retry text; a tap on it tells the listener which item to connect again. */
    public void connect(final int index, final ConnectListener listener) {
        // setText clears the click handler, so the retry handler must be set after it.
        setText("\u21bb");
        textView.setOnClickListener(v -> listener.onRetryClick(index));
    }

    /** Operation 1 enlarges the picture by the factor, any other shrinks it, never below its size. */
    public void zoom(int operation, float offsetFactor) {
        // With scale 1.5 and factor 2, operation 1 gives 3, and any other operation gives 1 rather
        // than 0.75. A factor below 1 reverses the two, with no floor on operation 1.
        float scale = operation == 1 ? getScaleX() * offsetFactor : Math.max(1f, getScaleX() / offsetFactor);
        setScaleX(scale);
        setScaleY(scale);
    }
}
