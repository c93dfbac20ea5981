/*
 * A platform AlertDialog holding one text field under a fixed title. setCallback adds the OK
 * button that passes on the field's text, and setDefaultText fills the field in advance.
 */
package com.garviza.video.plugin.c314.psp.list;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.garviza.video.plugin.R;

/** Asks for a name; OK hands the text to the callback. */
public class InputDialog extends AlertDialog {
    /** The dialog's buttons. */
    public enum DialogButton {
        OK, CANCEL
    }

    public interface Callback {
        void onPositiveButtonClick(String input);
    }

    private final EditText editText;

    private InputDialog(Context context) {
        super(context);
        editText = new EditText(context);
        setView(editText);
        setTitle(R.string.psp_point);
    }

    public static InputDialog create(Context context) {
        return new InputDialog(context);
    }

    public InputDialog setCallback(final Callback callback) {
        // The positive button exists only once setCallback has been called, and it must be set
        // before the dialog is shown. The text is passed untrimmed and may be empty.
        setButton(BUTTON_POSITIVE, getContext().getString(android.R.string.ok),
                (dialog, which) -> callback.onPositiveButtonClick(editText.getText().toString()));
        return this;
    }

    public void setDefaultText(String text) {
        editText.setText(text);
    }
}
