/*
 * Builds the guide's content in code as a vertical, centred column: title, picture, detail text,
 * cancel button and main button, with 16dp padding. The setters fill or toggle those views and
 * return the dialog, so a guide is set up in one chain after create. The main button's listener is
 * read at tap time, so it can be set after the dialog is built.
 */
package com.garviza.video.plugin.c314.guide;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A guide: a title, a picture, a detail text and a button (and a cancel button unless hidden).
 * The button calls the listener, which usually dismisses the guide; cancel just dismisses it.
 */
public class GuideDialog extends Dialog {
    public interface OnButtonClickListener {
        void onClick(GuideDialog dialog);
    }

    private final TextView titleView;
    private final ImageView imageView;
    private final TextView detailView;
    private final Button button;
    private final Button cancelButton;
    private OnButtonClickListener listener;

    protected GuideDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 16dp to pixels, dropping the fraction: density 2.0 gives 32, and density 2.625
        // gives 42.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        imageView = new ImageView(context);
        detailView = new TextView(context);
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(v -> dismiss());
        button = new Button(context);
        button.setText(android.R.string.ok);
        // With a listener set, closing the guide is up to the listener; without one, the button
        // just dismisses.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(GuideDialog.this);
            } else {
                dismiss();
            }
        });
        root.addView(titleView);
        root.addView(imageView);
        root.addView(detailView);
        // The cancel button sits above the main button and stays visible until
        // setShowCancel(false).
        root.addView(cancelButton);
        root.addView(button);
        setContentView(root);
    }

    public static GuideDialog create(Context context) {
        return new GuideDialog(context);
    }

    public GuideDialog setGuideTitle(int resId) {
        titleView.setText(resId);
        return this;
    }

    /**
     * Same effect as setGuideTitle.
     */
    public GuideDialog setTitleText(int resId) {
        return setGuideTitle(resId);
    }

    public GuideDialog setImage(int resId) {
        imageView.setImageResource(resId);
        return this;
    }

    public GuideDialog setDetail(int resId) {
        detailView.setText(resId);
        return this;
    }

    public GuideDialog setButtonText(int resId) {
        button.setText(resId);
        return this;
    }

    /** Whether a tap outside the guide closes it. */
    public GuideDialog setCancelOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public GuideDialog setShowCancel(boolean show) {
        // GONE takes the button out of the column's layout, so it gives up its space.
        cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public GuideDialog setOnConfirmListener(OnButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Same effect as setOnConfirmListener.
     */
    public GuideDialog setOnButtonClickListener(OnButtonClickListener listener) {
        return setOnConfirmListener(listener);
    }
}
