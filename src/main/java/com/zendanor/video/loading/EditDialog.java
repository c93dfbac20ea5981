/*
 * A platform AlertDialog holding one EditText, with OK and Cancel buttons that never close it on
 * their own. show() swaps in click handlers that pass the dialog, the button and the current text
 * to the listener, which must dismiss when it is done. The listener has to be set before a button
 * is tapped, since the handlers call it unchecked.
 */
package com.zendanor.video.loading;

import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.EditText;

/** Edits a name; each button goes to the listener with the text, which decides when to close. */
public class EditDialog extends AlertDialog {
    public enum EditButton {
        OK, CANCEL
    }

    public interface EditDialogListener {
        void onButtonClick(EditDialog editDialog, android.view.View view, EditButton button, String text);
    }

    /**
     * Built in code, so the dialog has no layout resource and the field is its whole content.
     */
    private final EditText editText;
    private EditDialogListener listener;

    private EditDialog(Context context) {
        super(context);
        editText = new EditText(context);
        setView(editText);
        // Null listeners here; show() replaces them so that a button does not close the dialog.
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (OnClickListener) null);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }

    public static EditDialog create(Context context) {
        return new EditDialog(context);
    }

    public EditDialog setListener(EditDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /**
     * The buttons exist only after super.show(), so the handlers can be attached only here and
     * must be again on each show.
     */
    @Override
    public void show() {
        super.show();
        // Replacing the button's own listener skips AlertDialog's automatic dismiss, so an invalid
        // name can keep the dialog open.
        getButton(BUTTON_POSITIVE).setOnClickListener(v -> listener.onButtonClick(this, v, EditButton.OK, editText.getText().toString()));
        getButton(BUTTON_NEGATIVE).setOnClickListener(v -> listener.onButtonClick(this, v, EditButton.CANCEL, editText.getText().toString()));
    }

    /**
     * Focus plus ALWAYS_VISIBLE makes the keyboard appear when the window shows; called after
     * show(), it applies on the next window update.
     */
    public void showSoftInput() {
        editText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
