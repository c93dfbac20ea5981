/*
 * Same name prompt as NameInputDialog, on the same layout, reported to its own listener type.
 * Neither button dismisses the dialog; the listener decides.
 */
package com.zendanor.video.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/** Asks for a name: the text as typed goes to the listener with the button that was pressed. */
public class RecordInputDialog extends Dialog {

    public enum ButtonType {
        OK, CANCEL
    }

    public interface OnInputListener {
        void onNameInputAction(RecordInputDialog dialog, View view, ButtonType buttonType, String name);
    }

    public RecordInputDialog(Context context, String title, String name, OnInputListener listener) {
        super(context);
        setContentView(R.layout.dialog_name_input);
        ((TextView) findViewById(R.id.tv_input_title)).setText(title);
        EditText input = findViewById(R.id.et_name_input);
        input.setText(name);
        // The text is read when OK is tapped, untrimmed and possibly empty, so the listener must
        // check it.
        findViewById(R.id.btn_input_ok).setOnClickListener(v -> listener.onNameInputAction(this, v, ButtonType.OK, input.getText().toString()));
        // Cancel passes the typed text as well, so buttonType is what tells the two buttons apart.
        findViewById(R.id.btn_input_cancel).setOnClickListener(v -> listener.onNameInputAction(this, v, ButtonType.CANCEL, input.getText().toString()));
    }
}
