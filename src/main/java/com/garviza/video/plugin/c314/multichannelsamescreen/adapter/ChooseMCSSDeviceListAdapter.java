/*
 * Shows the ticked cameras as tiles, and each tile is a frame holding its own player with the
 * camera's alias laid over it. The live streams run while a shared playing flag is set. setData
 * filters the list and sets that flag. Binding stops whatever a reused tile was playing, points it
 * at its new camera and starts it when the flag allows. Every created holder is kept so that
 * onPause and onResume can stop or restart all tiles together. A tap writes that camera into the
 * application's global state and brings the live screen forward.
 */
package com.garviza.video.plugin.c314.multichannelsamescreen.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import com.garviza.video.plugin.specialvideo.SpecialVideoActivity;
import com.velravik.player.SPlayer;
import com.velravik.player.screen.ScreenTarget;
import com.velravik.player.window.ScreenType;
import com.velravik.player.window.WindowController.LayoutMode;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceCheck;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.zendanor.video.device.constant.DeviceVideoType;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked cameras on one screen, each in a player of its own, under its name, that plays while
 * the screen is shown; a tap on one watches it alone on the live screen.
 */
public class ChooseMCSSDeviceListAdapter extends RecyclerView.Adapter<ChooseMCSSDeviceListAdapter.Holder> {
    private final Context context;
    /**
     * Holds only the checked cameras from the last setData call, in their given order, and adapter
     * positions index into this list.
     */
    private final List<Device> devices = new ArrayList<>();
    /**
     * Holds every holder this adapter created, not just the bound ones, so that pause and resume
     * can reach each player.
     */
    private final List<Holder> holders = new ArrayList<>();
    /**
     * Says whether bound tiles should stream: setData's autoPlay sets it, onPause clears it and
     * onResume sets it again.
     */
    private boolean playing;
    private LayoutMode layoutMode = LayoutMode.List;

    public ChooseMCSSDeviceListAdapter(Context context) {
        this.context = context;
    }

    /** Keeps the picked cameras of the list; with autoPlay each starts once its row is shown. */
    public void setData(List<Device> list, DeviceVideoType videoType, boolean autoPlay) {
        devices.clear();
        for (Device device : list) {
            // Unticked cameras are dropped, so five devices with two unchecked give three tiles.
            if (device.deviceCheck == DeviceCheck.DEVICE_CHECKED) {
                devices.add(device);
            }
        }
        // The flag is set before notifyDataSetChanged because each rebind it triggers reads
        // playing to decide whether to start.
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
        // Each holder gets its own player, set up for a single window, so every tile streams on
        // its own.
        SPlayer player = new SPlayer(context);
        player.initWindow(ScreenType.One, true);
        FrameLayout tile = new FrameLayout(context);
        tile.addView(player);
        TextView name = new TextView(context);
        name.setTextColor(Color.WHITE);
        // Translucent black behind white text keeps the name readable over the video.
        name.setBackgroundColor(0x99000000);
        tile.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Holder holder = new Holder(tile, player, name);
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A recycled holder may still be streaming its previous camera, so that stream stops
        // before device is replaced; on a fresh holder device is null and stop does nothing.
        holder.stop();
        holder.device = devices.get(position);
        holder.name.setText(holder.device.getAlias());
        holder.player.setSource(holder.device);
        // The lambda reads holder.device when tapped, so after a rebind the tap opens the newly
        // bound camera.
        holder.itemView.setOnClickListener(v -> watch(holder.device));
        if (playing) {
            holder.start();
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /** Makes the camera the current one, with its role, and goes back to the live screen, which reloads on it. */
    private void watch(Device device) {
        // The live screen is reloaded from these singleton values; shared devices get the family
        // role and all others owner.
        VelravikApplication.getInstance().setDeviceId(device.getDeviceId());
        VelravikApplication.getInstance().setProductName(device.getAlias());
        VelravikApplication.getInstance().setRole(DeviceHelper.isShareDevice(device) ? "family" : "owner");
        VelravikApplication.getInstance().setFromMultiChannel(true);
        // CLEAR_TOP with SINGLE_TOP reuses a live screen already in the task and removes the
        // screens above it, instead of stacking a new copy.
        context.startActivity(new Intent(context, SpecialVideoActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public void onPause() {
        playing = false;
        // Holders without a camera are skipped inside stop, so the loop can cover unbound ones.
        for (Holder holder : holders) {
            holder.stop();
        }
    }

    public void onResume() {
        playing = true;
        for (Holder holder : holders) {
            // Only holders bound at least once restart, because start needs the bound camera's id.
            if (holder.device != null) {
                holder.start();
            }
        }
    }

    /**
     * One tile: its player, its name label and the camera last bound to it, which is null until
     * the first bind.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final SPlayer player;
        final TextView name;
        Device device;

        Holder(View tile, SPlayer player, TextView name) {
            super(tile);
            this.player = player;
            this.name = name;
        }

        /**
         * Start and stop address the stream by the bound camera's id; start expects device to be
         * set.
         */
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
