/*
 * Holds the tag list built once by create and the index of the picked tag, which starts at 0, so
 * the first tag (all alarms) is picked before any tap. A tap moves the index, redraws every row
 * and passes the picked entry to the listener; getSelectedTag reads the same index.
 */
package com.garviza.video.plugin.c314.cloudsd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.cloudsd.entry.WarnMsgEntry;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

import java.util.ArrayList;
import java.util.List;

/** The row of alarm filter tags above the time axis; one is picked at a time, all alarms at first. */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagHolder> {
    /** Told of the tag picked. */
    public interface TagListener {
        void onClickTag(WarnMsgEntry msgEntry);
    }

    private final Context context;
    private final List<WarnMsgEntry> tags = new ArrayList<>();
    /**
     * Always a valid index into tags: it starts at 0, every list has at least the all-alarms tag,
     * and it only takes adapter positions of rows.
     */
    private int selected;
    private TagListener listener;

    private TagAdapter(Context context) {
        this.context = context;
    }

    /** The tags of cloud playback; the SD card's records carry no kind, so it has the first only. */
    public static TagAdapter create(Context context, boolean sdcard) {
        TagAdapter adapter = new TagAdapter(context);
        adapter.tags.add(new WarnMsgEntry(PushMsgType.ALL, R.string.msg_type_all));
        if (!sdcard) {
            adapter.tags.add(new WarnMsgEntry(PushMsgType.MOTION, R.string.msg_type_motion));
            adapter.tags.add(new WarnMsgEntry(PushMsgType.SOUND, R.string.msg_type_sound));
            adapter.tags.add(new WarnMsgEntry(PushMsgType.FACE_DETECT, R.string.known_face));
            // Both face tags carry FACE_DETECT; only their labels tell them apart.
            adapter.tags.add(new WarnMsgEntry(PushMsgType.FACE_DETECT, R.string.stranger_face));
        }
        return adapter;
    }

    public void setListener(TagListener listener) {
        this.listener = listener;
    }

    public WarnMsgEntry getSelectedTag() {
        return tags.get(selected);
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(context).inflate(R.layout.item_alarm_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final TagHolder holder, int position) {
        holder.text.setText(tags.get(position).label);
        // Sets the view's selected state, so only the row at selected draws as picked.
        holder.text.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than taken from the bind, since rows can
            // move after binding; NO_POSITION means the row is no longer in the adapter.
            int picked = holder.getAdapterPosition();
            if (picked == RecyclerView.NO_POSITION) {
                return;
            }
            selected = picked;
            // All rows rebind so the old pick loses its selected state; tapping the third tag, for
            // example, sets selected to 2 and the listener gets the SOUND entry.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onClickTag(tags.get(picked));
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        final TextView text;

        TagHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tag_text);
        }
    }
}
