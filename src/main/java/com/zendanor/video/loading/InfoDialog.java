package com.zendanor.video.loading;

import android.content.Context;

/** A message with a single button to acknowledge it: the confirm dialog without its cancel. */
public class InfoDialog extends ConfirmDialog {

    public InfoDialog(Context context) {
        super(context);
    }

    public static InfoDialog create(Context context) {
        return new InfoDialog(context);
    }

    @Override
    public InfoDialog setMessage(int resId) {
        super.setMessage(resId);
        return this;
    }

    /** The dialog shows no title; there is nothing to hide. */
    public InfoDialog setTitleVisible(boolean visible) {
        return this;
    }

    @Override
    public InfoDialog setCancelVisible(boolean visible) {
        super.setCancelVisible(visible);
        return this;
    }

    @Override
    public InfoDialog setOkText(int resId) {
        super.setOkText(resId);
        return this;
    }

    @Override
    public InfoDialog setOnDialogClickListener(ConfirmDialogListener listener) {
        super.setOnDialogClickListener(listener);
        return this;
    }

    /** Shows the title, the content and the extra line, one under the other. */
    public void setContent(String title, String content, String extra) {
        StringBuilder message = new StringBuilder();
        for (String part : new String[]{title, content, extra}) {
            if (part != null && !part.isEmpty()) {
                message.append(message.length() == 0 ? "" : "\n").append(part);
            }
        }
        setMessage(message);
    }
}
