/*
 * Holds one inflated event row and looks up its five child views once, so the binder and the click
 * handlers reuse them.
 */
package com.zendanor.timeaxisview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/** The views of one event row on the axis. */
public class ItemViewHolder {
    public final View itemView;
    public final ImageView thumbView;
    public final TextView faceNameView;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView countView;

    public ItemViewHolder(View itemView) {
        this.itemView = itemView;
        // Each id must exist in the row layout. findViewById gives null for a missing one, and the
        // later listener setup on the thumb, icon or face name would then throw.
        thumbView = itemView.findViewById(R.id.axis_item_thumb);
        faceNameView = itemView.findViewById(R.id.axis_item_face_name);
        iconView = itemView.findViewById(R.id.axis_item_icon);
        titleView = itemView.findViewById(R.id.axis_item_title);
        countView = itemView.findViewById(R.id.axis_item_count);
    }
}
