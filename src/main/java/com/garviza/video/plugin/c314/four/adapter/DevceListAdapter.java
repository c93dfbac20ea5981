/*
 * Binds a list of FourDeviceInfo entries to rows of the four_device_item layout, one row per entry
 * in list order. Each bind sets the name, colour, picture and check marking from the entry. It
 * also installs fresh tap handlers that forward the row's position and its camera id to whichever
 * OnItemClickListener or OnCloseClickListener is set at tap time. With no listener set, taps do
 * nothing.
 */
package com.garviza.video.plugin.c314.four.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.four.entity.FourDeviceInfo;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.DeviceCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * The four-screen side list: one row per camera with its last picture and name. The checked row
 * is marked and offers its close button; an offline camera's row says so.
 */
public class DevceListAdapter extends RecyclerView.Adapter<DevceListAdapter.Holder> {
    private final Context context;
    /**
     * Starts empty, so getItemCount is 0 before setData; setData stores the given list reference
     * and redraws every row.
     */
    private List<FourDeviceInfo> data = new ArrayList<>();
    private OnCloseClickListener onCloseClickListener;
    private OnItemClickListener onItemClickListener;

    /** The close button of a row was tapped. */
    public interface OnCloseClickListener {
        void onItemClick(View view, int position, String deviceId);
    }

    /** A row was tapped. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, String deviceId);
    }

    public DevceListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FourDeviceInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.four_device_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final FourDeviceInfo info = data.get(position);
        final String deviceId = info.device.getDeviceId();
        boolean online = info.device.getOnlineType() == OnlineType.ONLINE;
        // An offline camera's name gets the offline tip appended after " - ", together with the
        // no-device text colour.
        holder.name.setText(online ? info.device.getAlias()
                : info.device.getAlias() + " - " + context.getString(R.string.dev_offline_tip));
        holder.name.setTextColor(context.getResources().getColor(online ? R.color.four_text : R.color.textcolor_no_device));
        // With no saved picture path, the row shows the four_picture colour instead of decoding a
        // file.
        if (info.img_path != null) {
            holder.picture.setImageBitmap(BitmapFactory.decodeFile(info.img_path));
        } else {
            holder.picture.setImageResource(R.color.four_picture);
        }
        // A checked row gets the selected background and a visible close button. Unchecked rows
        // reset both, since a recycled holder keeps the last row's state.
        boolean checked = info.deviceCheck == DeviceCheck.DEVICE_CHECKED;
        holder.itemView.setBackgroundResource(checked ? R.color.option_selected : android.R.color.transparent);
        holder.close.setVisibility(checked ? View.VISIBLE : View.GONE);
        // The position is read when the row is tapped, not at bind time, so a row moved since
        // binding reports where it is now; deviceId is fixed at bind.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition(), deviceId);
            }
        });
        holder.close.setOnClickListener(v -> {
            if (onCloseClickListener != null) {
                onCloseClickListener.onItemClick(v, holder.getAdapterPosition(), deviceId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView name;
        final View close;

        Holder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.four_device_picture);
            name = itemView.findViewById(R.id.four_device_name);
            close = itemView.findViewById(R.id.four_device_close);
        }
    }
}
