/*
 * Every constructor builds the error tip, so tipView is never null; the cover image and cover text
 * are added as full-size children on first use. Later children draw above earlier ones, so
 * showError brings the tip to the front before showing it. The loading spinner is a public field
 * for other code to assign, and hideLoading does nothing while it is null.
 */
package com.velravik.player.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.velravik.player.listener.ConnectListener;

/**
 * The player's frame: what it lays over the windows, the loading progress, the error tip with its
 * retry, and a cover picture or text.
 */
public class Attacher extends FrameLayout {
    public int progress;
    public int maxProgress = 99;
    public ProgressBar loadingView;
    public View dismissView;
    public TextView textHint;
    public TextView waitHint;
    public TextView tipView;
    private ImageView coverView;

    public Attacher(Context context) {
        super(context);
        initTip();
    }

    public Attacher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTip();
    }

    public Attacher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTip();
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void stopLoading() {
        // Only resets the count; the spinner stays as it is, and hideLoading is what hides it.
        progress = 0;
    }

    /** The error tip lies hidden over the windows until an error shows it. */
    private void initTip() {
        tipView = new TextView(getContext());
        tipView.setGravity(Gravity.CENTER);
        tipView.setBackgroundColor(Color.BLACK);
        tipView.setTextColor(Color.WHITE);
        tipView.setText(R.string.player_connect_failed);
        tipView.setVisibility(View.GONE);
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the error tip over the windows; a tap on it retries the item at index. */
    public void showError(final int index, final ConnectListener listener) {
        hideLoading();
        tipView.bringToFront();
        // Each call replaces the previous handler, so a tap retries only the latest index. The tip
        // hides itself before calling back, so another failure needs another showError.
        tipView.setOnClickListener(v -> {
            tipView.setVisibility(View.GONE);
            listener.onRetryClick(index);
        });
        tipView.setVisibility(View.VISIBLE);
    }

    public void setBitmap(Bitmap bitmap, boolean isFish) {
        cover().setImageBitmap(bitmap);
    }

    public void setDrawable(Drawable drawable, boolean isFish) {
        cover().setImageDrawable(drawable);
    }

    public void setCoverText(String text) {
        // Created and added once; later calls only change the text and show it again.
        if (textHint == null) {
            textHint = new TextView(getContext());
            textHint.setGravity(Gravity.CENTER);
            textHint.setTextColor(Color.WHITE);
            addView(textHint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        textHint.setText(text);
        textHint.setVisibility(View.VISIBLE);
    }

    private ImageView cover() {
        if (coverView == null) {
            coverView = new ImageView(getContext());
            addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Shown on every call, so setting a new picture also undoes any earlier hiding.
        coverView.setVisibility(View.VISIBLE);
        return coverView;
    }
}
