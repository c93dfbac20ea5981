/*
 * Builds and shows a platform AlertDialog step by step. Each setter forwards to one
 * AlertDialog.Builder and returns this for chaining. show builds and opens the dialog and keeps
 * it, and dismiss closes that kept dialog, so setters take effect only when called before show.
 */
package com.garviza.video.plugin.c314.psp.list;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** A guide: title, picture, text and one button. */
public class GuideDialogBuilder {
    public interface Listener {
        void onPositiveButtonClick();
    }

    /** Hears a button of the guide, with the button's kind. */
    public interface TipDialogListener {
        void onButtonClick(GuideDialogBuilder builder, View view, InputDialog.DialogButton button);
    }

    /**
     * Set only by show. It stays null until then, which is why dismiss checks it.
     */
    private AlertDialog dialog;

    private final AlertDialog.Builder builder;
    private final Context context;

    private GuideDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static GuideDialogBuilder create(Context context) {
        return new GuideDialogBuilder(context);
    }

    public GuideDialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    /**
     * The picture becomes the dialog's whole custom view, so a second call replaces the first
     * image.
     */
    public GuideDialogBuilder setImageRes(int resId) {
        ImageView image = new ImageView(context);
        image.setImageResource(resId);
        builder.setView(image);
        return this;
    }

    public GuideDialogBuilder setPositiveText(int resId) {
        // With no click listener, the platform's default closes the dialog on this button, and
        // that closing reaches the dismiss listener set by setListener.
        builder.setPositiveButton(resId, null);
        return this;
    }

    public GuideDialogBuilder setMessage(int resId) {
        builder.setMessage(resId);
        return this;
    }

    public GuideDialogBuilder setTitle(int resId) {
        builder.setTitle(resId);
        return this;
    }

    public GuideDialogBuilder setListener(final Listener listener) {
        // The listener runs on every dismissal of the dialog, whether by the button, by back or by
        // cancel.
        builder.setOnDismissListener(dialog -> listener.onPositiveButtonClick());
        return this;
    }

    public AlertDialog show() {
        dialog = builder.show();
        return dialog;
    }

    /** Closes the guide that show opened. */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
