/*
 * A dialog in the common_dialog_style_2 style built from dialog_prompt: the constructor finds the
 * title, content and button views, then wires the button to ensure and prompt_cancel to cancel.
 * The setters only change texts; neither tap closes the dialog itself, so the listener has to.
 */
package com.garviza.video.plugin.c314.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/** A prompt with a title, a text, its button and a cancel: the listener hears which was tapped. */
public class PromptDialog extends Dialog {

    public interface OnPromptClickListener {
        void ensure();

        void cancel();
    }

    private final TextView titleView;
    private final TextView contentView;
    private final TextView buttonView;
    private OnPromptClickListener listener;

    public PromptDialog(Context context) {
        super(context, R.style.common_dialog_style_2);
        // The layout must be set before the findViewById calls, or they return null.
        setContentView(R.layout.dialog_prompt);
        titleView = findViewById(R.id.prompt_title);
        contentView = findViewById(R.id.prompt_content);
        buttonView = findViewById(R.id.prompt_button);
        // The listener is read when a tap happens, so it can be set or replaced after
        // construction; with none set, a tap does nothing.
        buttonView.setOnClickListener(v -> {
            if (listener != null) {
                listener.ensure();
            }
        });
        findViewById(R.id.prompt_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            }
        });
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setContentText(String content) {
        contentView.setText(content);
    }

    public void setButtonText(String text) {
        buttonView.setText(text);
    }

    public void setOnButtonClickListener(OnPromptClickListener listener) {
        this.listener = listener;
    }
}
