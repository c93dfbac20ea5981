package com.zendanor.video.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * The prompt after a missed video call: a title, a message, a "do not remind me again" box and
 * two buttons, the left one CANCEL and the right one OK. A button reports itself to the listener
 * set, which closes the dialog.
 */
public class MissedCallDialog extends Dialog implements View.OnClickListener {

    public enum Button {
        OK, CANCEL
    }

    public interface OnDialogClickListener {
        void onDialogClick(MissedCallDialog dialog, View view, Button button);
    }

    public interface ButtonListener extends OnDialogClickListener {
    }

    /** Told whether the right (OK) button was pressed; the listener closes the dialog. */
    public interface OnBtnClickListener {
        void onClick(boolean right);
    }

    private final TextView titleView;
    private final TextView messageView;
    private final CheckBox noRemindBox;
    private final TextView leftView;
    private final TextView rightView;
    private OnDialogClickListener listener;
    private OnBtnClickListener btnClickListener;

    public MissedCallDialog(Context context) {
        super(context, R.style.common_dialog_style_2);
        setContentView(R.layout.dialog_missed_call);
        titleView = findViewById(R.id.missed_call_title);
        messageView = findViewById(R.id.missed_call_message);
        noRemindBox = findViewById(R.id.missed_call_no_remind);
        leftView = findViewById(R.id.missed_call_left);
        rightView = findViewById(R.id.missed_call_right);
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    public static MissedCallDialog create(Context context) {
        return new MissedCallDialog(context);
    }

    public MissedCallDialog setTitleText(int resId) {
        titleView.setText(resId);
        return this;
    }

    public MissedCallDialog setMessageText(int resId) {
        messageView.setText(resId);
        return this;
    }

    public MissedCallDialog setLeftText(int resId) {
        leftView.setText(resId);
        return this;
    }

    public MissedCallDialog setRightText(int resId) {
        rightView.setText(resId);
        return this;
    }

    public MissedCallDialog setCancelText(int resId) {
        return setLeftText(resId);
    }

    public MissedCallDialog setOkText(int resId) {
        return setRightText(resId);
    }

    public MissedCallDialog setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public MissedCallDialog setOnBtnClickListener(OnBtnClickListener listener) {
        this.btnClickListener = listener;
        return this;
    }

    /** Whether "do not remind me again" is ticked. */
    public boolean isChecked() {
        return noRemindBox.isChecked();
    }

    @Override
    public void onClick(View view) {
        boolean right = view == rightView;
        if (listener != null) {
            listener.onDialogClick(this, view, right ? Button.OK : Button.CANCEL);
        }
        if (btnClickListener != null) {
            btnClickListener.onClick(right);
        }
    }
}
