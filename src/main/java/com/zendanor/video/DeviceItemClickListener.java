package com.zendanor.video;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** Opens the tapped camera's live screen, which reads the camera id from "uuid". */
class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    DeviceItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.garviza.video.plugin.specialvideo.SpecialVideoActivity");
        intent.putExtra("uuid", activity.devices.get(position).getDeviceId());
        activity.startActivity(intent);
    }
}
