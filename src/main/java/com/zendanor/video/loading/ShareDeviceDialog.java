/*
 * Shows a sharer's picture, loaded by Glide, above the camera's name and the type text, all set in
 * one setContent call. Its only button dismisses the dialog and then tells the optional close
 * listener. Back or outside taps close it without telling the listener.
 */
package com.zendanor.video.loading;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garviza.video.plugin.R;

/**
 * Tells a user a camera is shared with them: the sharer's picture, the camera's name and what it
 * shows. The close button dismisses it and tells the listener.
 */
public class ShareDeviceDialog extends Dialog {
    public interface OnCloseListener {
        void onClose();
    }

    private final ImageView headView;
    private final TextView nameView;
    private final TextView typeView;
    /**
     * Optional; when it is null, the close button only dismisses.
     */
    private OnCloseListener closeListener;

    public ShareDeviceDialog(Context context) {
        super(context, R.style.common_dialog_style_2);
        setContentView(R.layout.dialog_share_device);
        headView = findViewById(R.id.share_device_head);
        nameView = findViewById(R.id.share_device_name);
        typeView = findViewById(R.id.share_device_type);
        // Dismissing first means the listener runs with the dialog already gone, so it can open
        // the next screen or dialog.
        findViewById(R.id.share_device_close).setOnClickListener(v -> {
            dismiss();
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
    }

    /**
     * Same as the constructor; exists for the chained create(..).setOnCloseListener(..) style.
     */
    public static ShareDeviceDialog create(Context context) {
        return new ShareDeviceDialog(context);
    }

    public ShareDeviceDialog setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
        return this;
    }

    /**
     * Can be called before or after show(); the picture may appear later than the text.
     */
    public void setContent(String headUrl, String deviceName, String videoType) {
        // The default header stays up until the picture loads, and Glide tracks the request
        // against the dialog's context.
        Glide.with(getContext()).load(headUrl).placeholder(R.drawable.default_header).into(headView);
        nameView.setText(deviceName);
        typeView.setText(videoType);
    }
}
