/*
 * Backs a list view with the caller's Device list and shows each camera's alias in the platform's
 * single-line row layout. The list is held as passed, so the adapter's count and rows always
 * reflect it.
 */
package com.zendanor.video.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/** One row per camera of the account, showing its name. */
public class DeviceListAdapter extends BaseAdapter {
    private final Context context;
    private final List<Device> devices;

    public DeviceListAdapter(Context context, List<Device> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Device getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only its text is replaced below.
        if (convertView == null) {
            // Passing the parent with false gives the row the parent's layout params without
            // attaching it, which the list view does itself.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).getAlias());
        return convertView;
    }
}
