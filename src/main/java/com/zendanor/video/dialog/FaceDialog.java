package com.zendanor.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * Names a face: a title, a line that leads to adding the face to a known person, an optional tip,
 * and a name to type, confirmed or cancelled.
 */
public class FaceDialog extends Dialog {
    /** What the dialog's buttons and its content line do. */
    public interface Listener {
        /** The content line was tapped. */
        void onContentClick(FaceDialog dialog);

        /** OK with the name typed. */
        void onConfirm(FaceDialog dialog, String name);

        void onCancel(FaceDialog dialog);
    }

    private final TextView titleView;
    private final TextView contentView;
    private final TextView tipView;
    private final EditText inputView;
    private Listener listener;

    private FaceDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_face);
        titleView = findViewById(R.id.face_dialog_title);
        contentView = findViewById(R.id.face_dialog_content);
        tipView = findViewById(R.id.face_dialog_tip);
        inputView = findViewById(R.id.face_dialog_input);
        contentView.setOnClickListener(v -> {
            if (listener != null) listener.onContentClick(this);
        });
        findViewById(R.id.face_dialog_ok).setOnClickListener(v -> {
            String name = inputView.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                inputView.setError(getContext().getString(R.string.face_name_empty));
            } else if (listener != null) {
                listener.onConfirm(this, name);
            }
        });
        findViewById(R.id.face_dialog_cancel).setOnClickListener(v -> {
            if (listener != null) listener.onCancel(this);
            dismiss();
        });
    }

    public static FaceDialog create(Context context) {
        return new FaceDialog(context);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setTip(String tip) {
        tipView.setText(tip);
        tipView.setVisibility(View.VISIBLE);
    }

    /** A name of at most maxLength characters, starting as text. */
    public void setInput(int maxLength, String text) {
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        inputView.setText(text);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
    }
}
