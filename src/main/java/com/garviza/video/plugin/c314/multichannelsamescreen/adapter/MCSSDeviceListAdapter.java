/*
 * Lists cameras for picking, with each row showing the alias as a check box label, the tick from
 * the device's own deviceCheck field, and its saved picture or a default. The list is held by
 * reference rather than copied. A tap therefore flips deviceCheck on the caller's Device objects,
 * and getDevices hands the same list back with the picks in it.
 */
package com.garviza.video.plugin.c314.multichannelsamescreen.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceCheck;

import java.util.List;

/** The cameras to show together: each with its last picture and a tick that a tap turns on or off. */
public class MCSSDeviceListAdapter extends RecyclerView.Adapter<MCSSDeviceListAdapter.Holder> {
    private final Context context;
    /**
     * Null until setDevices is called, and until then getItemCount reports zero rows.
     */
    private List<Device> devices;

    public MCSSDeviceListAdapter(Context context) {
        this.context = context;
    }

    public void setDevices(List<Device> devices) {
        // Nothing is notified here, so rows change only once the RecyclerView is refreshed.
        this.devices = devices;
    }

    public List<Device> getDevices() {
        return devices;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.mcss_device_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Device device = devices.get(position);
        holder.name.setText(device.getAlias());
        holder.name.setChecked(device.deviceCheck == DeviceCheck.DEVICE_CHECKED);
        // Without a stored path the default picture is shown; a path is decoded into a bitmap on
        // every bind.
        if (device.img_path != null) {
            holder.picture.setImageBitmap(BitmapFactory.decodeFile(device.img_path));
        } else {
            holder.picture.setImageResource(R.drawable.psp_default);
        }
        // The tap toggles the device itself between checked and unchecked and then redraws only
        // this row; the position is read at tap time, so it stays right after other rows move.
        holder.itemView.setOnClickListener(v -> {
            device.deviceCheck = device.deviceCheck == DeviceCheck.DEVICE_CHECKED
                    ? DeviceCheck.DEVICE_UNCHECK : DeviceCheck.DEVICE_CHECKED;
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView picture;
        /**
         * The check box is also the name label, so its text and tick come from the same row.
         */
        final CheckBox name;

        Holder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.mcss_device_picture);
            name = itemView.findViewById(R.id.mcss_device_name);
        }
    }
}
