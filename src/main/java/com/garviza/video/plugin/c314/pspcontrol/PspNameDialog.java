/*
 * Shows a dialog from a fixed layout with an image, a text field and two text buttons. Both
 * buttons go through onClick, which hands the listener the dialog, the clicked view, which button
 * it was and the current text. The dialog stays open until the listener dismisses it.
 */
package com.garviza.video.plugin.c314.pspcontrol;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * Names a new preset position: the picture taken for it, a name field and two buttons. A button
 * tells the listener with the name typed; the listener closes the dialog.
 */
public class PspNameDialog extends Dialog implements View.OnClickListener {

    public enum DialogButton {
        OK, CANCEL
    }

    public interface Listener {
        void onDialogClick(PspNameDialog dialog, View view, DialogButton button, String input);
    }

    private final ImageView imageView;
    private final EditText nameView;
    private final TextView cancelView;
    private final TextView okView;
    /**
     * Null until setListener is called. While it is null, clicks do nothing and the dialog stays
     * open.
     */
    private Listener listener;

    public PspNameDialog(Context context) {
        super(context, R.style.common_dialog_style_2);
        setContentView(R.layout.dialog_psp_name);
        imageView = findViewById(R.id.psp_name_image);
        nameView = findViewById(R.id.psp_name_input);
        cancelView = findViewById(R.id.psp_name_cancel);
        okView = findViewById(R.id.psp_name_ok);
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    public static PspNameDialog create(Context context) {
        return new PspNameDialog(context);
    }

    public PspNameDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void setImagePath(String path) {
        // A null path clears the picture. BitmapFactory.decodeFile also yields null for a file it
        // cannot read, which leaves the image empty.
        imageView.setImageBitmap(path == null ? null : BitmapFactory.decodeFile(path));
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // Any view other than okView counts as CANCEL. The text is passed as typed, untrimmed,
            // for either button.
            listener.onDialogClick(this, view, view == okView ? DialogButton.OK : DialogButton.CANCEL,
                    nameView.getText().toString());
        }
    }
}
