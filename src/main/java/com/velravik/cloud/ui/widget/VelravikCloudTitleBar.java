/*
 * A title bar view that inflates its own layout, takes its title from the titleText attribute, and
 * passes taps on back to one listener set from outside.
 */
package com.velravik.cloud.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.cloud.R;

/** The cloud-plan pages' title bar: a back button and the title given in the layout. */
public class VelravikCloudTitleBar extends RelativeLayout {

    public interface OnTitleViewClickListener {
        void onBackClick(View view);
    }

    /**
     * Null until it is set; while it is null, taps on back are ignored.
     */
    private OnTitleViewClickListener listener;

    public VelravikCloudTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view makes the inflated children its own, so the ids below are found
        // inside it.
        LayoutInflater.from(context).inflate(R.layout.velravik_cloud_title_bar, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VelravikCloudTitleBar);
        ((TextView) findViewById(R.id.title_bar_title)).setText(a.getString(R.styleable.VelravikCloudTitleBar_titleText));
        // The styled attributes are recycled once the title has been read.
        a.recycle();
        findViewById(R.id.title_bar_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackClick(v);
                }
            }
        });
    }

    public void setOnTitleViewClickListener(OnTitleViewClickListener listener) {
        this.listener = listener;
    }
}
