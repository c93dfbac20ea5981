package com.garviza.video.plugin.c314.multichannelsamescreen.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velravik.player.SPlayer;
import com.velravik.player.screen.ScreenTarget;
import com.velravik.player.window.ScreenType;
import com.velravik.player.window.WindowController.LayoutMode;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceCheck;
import com.zendanor.video.device.constant.DeviceVideoType;

import java.util.ArrayList;
import java.util.List;

/** The picked cameras on one screen, each in a player of its own that plays while the screen is shown. */
public class ChooseMCSSDeviceListAdapter extends RecyclerView.Adapter<ChooseMCSSDeviceListAdapter.Holder> {
    private final Context context;
    private final List<Device> devices = new ArrayList<>();
    private final List<Holder> holders = new ArrayList<>();
    private boolean playing;
    private LayoutMode layoutMode = LayoutMode.List;

    public ChooseMCSSDeviceListAdapter(Context context) {
        this.context = context;
    }

    /** Keeps the picked cameras of the list; with autoPlay each starts once its row is shown. */
    public void setData(List<Device> list, DeviceVideoType videoType, boolean autoPlay) {
        devices.clear();
        for (Device device : list) {
            if (device.deviceCheck == DeviceCheck.DEVICE_CHECKED) {
                devices.add(device);
            }
        }
        playing = autoPlay;
        notifyDataSetChanged();
    }

    public void setLayoutMode(LayoutMode layoutMode) {
        this.layoutMode = layoutMode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SPlayer player = new SPlayer(context);
        player.initWindow(ScreenType.One, true);
        Holder holder = new Holder(player);
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.stop();
        holder.device = devices.get(position);
        holder.player.setSource(holder.device);
        if (playing) {
            holder.start();
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public void onPause() {
        playing = false;
        for (Holder holder : holders) {
            holder.stop();
        }
    }

    public void onResume() {
        playing = true;
        for (Holder holder : holders) {
            if (holder.device != null) {
                holder.start();
            }
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SPlayer player;
        Device device;

        Holder(SPlayer player) {
            super(player);
            this.player = player;
        }

        void start() {
            player.startLive(new ScreenTarget.DeviceTarget(device.getDeviceId()));
        }

        void stop() {
            if (device != null) {
                player.stopVideo(new ScreenTarget.DeviceTarget(device.getDeviceId()));
            }
        }
    }
}
