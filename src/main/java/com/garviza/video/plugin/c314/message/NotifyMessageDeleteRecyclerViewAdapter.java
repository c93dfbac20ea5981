/*
 * Rows bind from dataList, which callers read and change in place through getDataList() and then
 * redraw with notifyDataSetChanged(). Each bind stamps the row and its check mark with the
 * position as a tag and sets the three listeners afresh, since holders are recycled between rows.
 * select() turns a tagged view back into its message and reports it only in edit mode with a
 * select listener set. The adapter never changes a message's selected flag itself, and it only
 * stores loadMoreEnabled for the screens' paging.
 */
package com.garviza.video.plugin.c314.message;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.message.model.Face;

import java.util.ArrayList;
import java.util.List;

/**
 * The alarm messages of one camera, one row each: kind, time and, in edit mode, whether the row is
 * selected. A tap on a row or its check mark goes to the click and check listeners with the row's
 * position as the view's tag; the screen toggles the selection through select().
 */
public class NotifyMessageDeleteRecyclerViewAdapter extends RecyclerView.Adapter<NotifyMessageDeleteRecyclerViewAdapter.MessageHolder> {

    /** Told of a row whose selection is to flip; selected is its state before the tap. */
    public interface ItemSelectListener {
        /**
         * select() passes channel 0 and face null, and visitor is true only for a VISITOR push
         * message.
         */
        void onItemSelected(View view, int position, String uuid, int channel, boolean selected, PushMsg pushMsg, Face face, boolean visitor);
    }

    private final Context context;
    /**
     * The adapter owns this list, but getDataList() hands it out live.
     */
    private List<AlarmMessage> dataList = new ArrayList<>();
    private boolean editMode;
    private boolean loadMoreEnabled = true;
    private ItemSelectListener selectListener;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener checkListener;
    private View.OnLongClickListener itemLongClickListener;

    public NotifyMessageDeleteRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public List<AlarmMessage> getDataList() {
        return dataList;
    }

    public void setDataList(List<AlarmMessage> dataList) {
        // Replaces the list without redrawing, so the caller must notify.
        this.dataList = dataList;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Redraws so the check marks appear or vanish at once.
        notifyDataSetChanged();
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setSelectListener(ItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCheckListener(View.OnClickListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setItemLongClickListener(View.OnLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /** Flips the selection of the row whose position the view's tag holds, in edit mode. */
    void select(View view) {
        int position = (Integer) view.getTag();
        AlarmMessage message = dataList.get(position);
        // Outside edit mode, or with no select listener set, a tap does nothing.
        if (editMode && selectListener != null) {
            PushMsg pushMsg = message.getPushMsg();
            // Passes message.isSelected() before any change, so the listener decides the new
            // state.
            selectListener.onItemSelected(view, position, pushMsg.getDeviceId(), 0, message.isSelected(), pushMsg, null,
                    pushMsg.getMsgType() == PushMsgType.VISITOR);
        }
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout, so there is a single view type.
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_message_delete, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        AlarmMessage message = dataList.get(position);
        holder.icon.setImageDrawable(message.getMsgIcon());
        holder.title.setText(message.getMsgTitle());
        // Shows only the time of day, in the device's time zone; the date is not shown.
        holder.time.setText(DateFormat.format("HH:mm:ss", message.getUtcTime()));
        holder.check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The check mark shows the selection through its selected state.
        holder.check.setSelected(message.isSelected());
        holder.itemView.setTag(position);
        holder.check.setTag(position);
        holder.itemView.setOnClickListener(itemClickListener);
        holder.check.setOnClickListener(checkListener);
        holder.itemView.setOnLongClickListener(itemLongClickListener);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the four views once per holder, so binding only sets their content.
     */
    static class MessageHolder extends RecyclerView.ViewHolder {
        final ImageView check;
        final ImageView icon;
        final TextView title;
        final TextView time;

        MessageHolder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.msg_item_check);
            icon = itemView.findViewById(R.id.msg_item_icon);
            title = itemView.findViewById(R.id.msg_item_title);
            time = itemView.findViewById(R.id.msg_item_time);
        }
    }
}
