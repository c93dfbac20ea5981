/*
 * Binds each option's text and marks its row as selected when the option's key is in the
 * activity's selectedOptions. The adapter registers itself as the item click listener. Its click
 * handling writes the choice state into the activity, then rebinds every row.
 */
package com.garviza.video.plugin.nps;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.nps.beans.NpsOption;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The options of a choice question. A tap picks the option (single choice) or toggles it (multiple
 * choice); a required question can go on once something is picked.
 */
class NpsOptionAdapter extends CommonAdapter<NpsOption> implements MultiItemTypeAdapter.OnItemClickListener {
    final NpsQAActivity activity;

    NpsOptionAdapter(Context context, NpsQAActivity activity, int layoutId, List<NpsOption> options) {
        super(context, layoutId, options);
        this.activity = activity;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder holder, NpsOption option, int position) {
        holder.setText(R.id.tv_nps_option, option.getValue());
        // Selection is read from the activity's keys rather than kept in the row, so recycled rows
        // show the right state.
        holder.itemView.setSelected(activity.selectedOptions.contains(option.getKey()));
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        String key = mDatas.get(position).getKey();
        if (activity.singleChoice) {
            activity.selectedOptions.clear();
            activity.selectedOptions.add(key);
            activity.selectedIndex = position;
        } else if (!activity.selectedOptions.remove(key)) {
            activity.selectedOptions.add(key);
        }
        activity.selectedCount = activity.selectedOptions.size();
        if (activity.required) {
            activity.setNextEnabled(activity.selectedCount > 0);
        }
        // The whole list is rebound because a single-choice tap can deselect any other row.
        notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
