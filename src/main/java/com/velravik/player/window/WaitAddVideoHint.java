/*
 * Shows a centered wait hint with a fixed string and an icon above it on the attacher, creating
 * the view on the first run and only making it visible on later runs.
 */
package com.velravik.player.window;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velravik.player.R;
import com.google.android.flexbox.FlexboxLayout;

class WaitAddVideoHint implements Runnable {

    final Attacher attacher;

    WaitAddVideoHint(Attacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public void run() {
        if (attacher.waitHint == null) {
            Drawable top = attacher.getResources().getDrawable(R.drawable.ic_wushebei);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set here at
            // twice the minimum size, e.g. 24 by 24 becomes 48 by 48.
            top.setBounds(0, 0, top.getMinimumWidth() * 2, top.getMinimumHeight() * 2);

            attacher.waitHint = new TextView(attacher.getContext());
            attacher.waitHint.setGravity(Gravity.CENTER);
            attacher.waitHint.setBackgroundColor(Color.BLACK);
            attacher.waitHint.setTextColor(Color.WHITE);
            attacher.waitHint.setTextSize(14);
            // This resource color replaces the white set two lines up.
            attacher.waitHint.setTextColor(attacher.getResources().getColor(R.color.textcolor_no_device));
            attacher.waitHint.setCompoundDrawables(null, top, null, null);
            attacher.waitHint.setText(R.string.wait_add_video);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.setMargins(2, 2, 2, 2);
            attacher.waitHint.setLayoutParams(layoutParams);
            attacher.addView(attacher.waitHint);
        }
        // Text and icon are fixed at creation, so later runs only change visibility.
        attacher.waitHint.setVisibility(View.VISIBLE);
    }
}
