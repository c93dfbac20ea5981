/*
 * Shows a centered, half-transparent white-on-black hint on the attacher, building it on the first
 * run and reusing it afterward, with its text taken from the given string resource.
 */
package com.velravik.player.window;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

class TextHintRunnable implements Runnable {

    final Attacher attacher;

    final int textResId;

    TextHintRunnable(Attacher attacher, int textResId) {
        this.attacher = attacher;
        this.textResId = textResId;
    }

    @Override
    public void run() {
        // The hint is built once and stored in the attacher, so later runs from any instance reuse
        // the same view instead of adding another.
        if (attacher.textHint == null) {
            attacher.textHint = new TextView(attacher.getContext());
            attacher.textHint.setGravity(Gravity.CENTER);
            attacher.textHint.setBackgroundColor(Color.BLACK);
            attacher.textHint.setTextColor(Color.WHITE);
            attacher.textHint.setTextSize(14);
            // The text is set on creation and again on every run, so later runs show the
            // requested text.
            attacher.textHint.setText(textResId);
            attacher.textHint.setAlpha(0.5f);
            // FlexboxLayout's WRAP_CONTENT is the inherited ViewGroup constant, so it fits these
            // FrameLayout params.
            FrameLayout.LayoutParams textHintLayoutParams = new FrameLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT);
            textHintLayoutParams.gravity = Gravity.CENTER;
            textHintLayoutParams.setMargins(2, 2, 2, 2);
            attacher.textHint.setLayoutParams(textHintLayoutParams);
            attacher.addView(attacher.textHint);
        }
        attacher.textHint.setText(textResId);
        // Made visible on every run, so a hint hidden elsewhere shows again.
        attacher.textHint.setVisibility(View.VISIBLE);
    }
}
