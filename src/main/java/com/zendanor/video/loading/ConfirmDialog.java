/*
 * A two-button dialog built from one layout, with many alias setters that all funnel into a few
 * real ones, so callers can chain calls like create(ctx).setMessage(..).setOkText(..). It has
 * three independent listener slots: a ConfirmDialogListener, an OnActionListener and a Callback. A
 * tap on either button dismisses the dialog and then notifies each slot that is set, in that
 * order. Every setter returns this for chaining.
 */
package com.zendanor.video.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * [通用确认框] A message with a cancel and a confirm button. Each button dismisses the dialog and
 * reports itself to the listeners that are set.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public enum ConfirmButton {
        OK, CANCEL
    }

    /** Told which button was pressed; each listener implements the method its screen uses. */
    public interface ConfirmDialogListener {
        /**
         * The three generic methods get the same call for both buttons. A listener overrides
         * whichever one its screen uses and ignores the rest.
         */
        default void onDialogClick(ConfirmDialog dialog, View view, ConfirmButton button) {
        }

        default void onButtonClick(ConfirmDialog dialog, View view, ConfirmButton button) {
        }

        default void onDialogButton(ConfirmDialog dialog, View view, ConfirmButton button) {
        }

        default void onPositiveButtonClick(View view) {
        }

        /**
         * Called only for the cancel button, after the three generic methods.
         */
        default void onNagativeButtonClick(View view) {
        }
    }

    public interface OnActionListener {
        void onAction(boolean positiveAction);
    }

    public interface Callback {
        void onConfirm();
    }

    /**
     * The three views come from dialog_confirm and must exist there, or the constructor fails on
     * setOnClickListener.
     */
    private final TextView messageView;
    private final TextView cancelView;
    private final TextView okView;
    /**
     * One slot shared by all the ConfirmDialogListener setters, so the last call wins, including
     * setOnConfirmListener(View.OnClickListener).
     */
    private ConfirmDialogListener listener;
    private OnActionListener actionListener;
    private Callback callback;

    /**
     * Both buttons route to onClick here, which tells them apart by identity.
     */
    public ConfirmDialog(Context context) {
        super(context, R.style.common_dialog_style_2);
        setContentView(R.layout.dialog_confirm);
        messageView = findViewById(R.id.confirm_dialog_message);
        cancelView = findViewById(R.id.confirm_dialog_cancel);
        okView = findViewById(R.id.confirm_dialog_ok);
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    public static ConfirmDialog create(Context context) {
        return new ConfirmDialog(context);
    }

    public ConfirmDialog setMessage(int resId) {
        messageView.setText(resId);
        return this;
    }

    public ConfirmDialog setMessage(CharSequence message) {
        messageView.setText(message);
        return this;
    }

    public ConfirmDialog setMessageRes(int resId) {
        return setMessage(resId);
    }

    public ConfirmDialog setMessageText(int resId) {
        return setMessage(resId);
    }

    public ConfirmDialog setMessageText(CharSequence message) {
        return setMessage(message);
    }

    public ConfirmDialog setCancelText(int resId) {
        cancelView.setText(resId);
        return this;
    }

    public ConfirmDialog setCancelTextRes(int resId) {
        return setCancelText(resId);
    }

    public ConfirmDialog setNegativeButtonText(int resId) {
        return setCancelText(resId);
    }

    public ConfirmDialog setOkText(int resId) {
        okView.setText(resId);
        return this;
    }

    public ConfirmDialog setConfirmText(int resId) {
        return setOkText(resId);
    }

    public ConfirmDialog setConfirmTextRes(int resId) {
        return setOkText(resId);
    }

    public ConfirmDialog setPositiveButtonText(int resId) {
        return setOkText(resId);
    }

    public ConfirmDialog setButtonText(int resId) {
        return setOkText(resId);
    }

    /**
     * GONE takes the cancel button out of the layout rather than leaving an empty gap; InfoDialog
     * relies on this to show a single button.
     */
    public ConfirmDialog setCancelVisible(boolean visible) {
        cancelView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConfirmDialog setShowCancel(boolean show) {
        return setCancelVisible(show);
    }

    /**
     * Controls whether back and outside taps close the dialog; those closes notify none of the
     * listeners.
     */
    public ConfirmDialog cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public ConfirmDialog setOnDialogClickListener(ConfirmDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public ConfirmDialog setConfirmDialogListener(ConfirmDialogListener listener) {
        return setOnDialogClickListener(listener);
    }

    public ConfirmDialog setConfirmListener(ConfirmDialogListener listener) {
        return setOnDialogClickListener(listener);
    }

    public ConfirmDialog setOnConfirmListener(ConfirmDialogListener listener) {
        return setOnDialogClickListener(listener);
    }

    public ConfirmDialog setListener(ConfirmDialogListener listener) {
        return setOnDialogClickListener(listener);
    }

    public ConfirmDialog setOnButtonClickListener(ConfirmDialogListener listener) {
        return setOnDialogClickListener(listener);
    }

    /**
     * Separate from the ConfirmDialogListener slot, so both can be set and both are told.
     */
    public ConfirmDialog setOnActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    /**
     * This overload, unlike the ConfirmDialogListener one of the same name, fills the action slot.
     */
    public ConfirmDialog setOnButtonClickListener(OnActionListener actionListener) {
        return setOnActionListener(actionListener);
    }

    /**
     * The callback hears only OK; cancel is silent for it.
     */
    public ConfirmDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Any view other than okView counts as cancel, which here can only be cancelView.
        boolean ok = view == okView;
        ConfirmButton button = ok ? ConfirmButton.OK : ConfirmButton.CANCEL;
        // Dismissing before notifying means a listener that shows another dialog is not covered by
        // this one.
        dismiss();
        if (listener != null) {
            // For example, on cancel: these three get CANCEL, then onNagativeButtonClick,
            // actionListener gets false, and callback is skipped.
            listener.onDialogClick(this, view, button);
            listener.onButtonClick(this, view, button);
            listener.onDialogButton(this, view, button);
            if (ok) {
                listener.onPositiveButtonClick(view);
            } else {
                listener.onNagativeButtonClick(view);
            }
        }
        if (actionListener != null) {
            actionListener.onAction(ok);
        }
        if (callback != null && ok) {
            callback.onConfirm();
        }
    }

    /** Told of the OK button only. */
    public ConfirmDialog setOnConfirmListener(View.OnClickListener confirmListener) {
        // Wraps the click listener so only OK reaches it, and replaces any ConfirmDialogListener
        // set before.
        return setOnDialogClickListener(new ConfirmDialogListener() {
            @Override
            public void onPositiveButtonClick(View view) {
                confirmListener.onClick(view);
            }
        });
    }
}
