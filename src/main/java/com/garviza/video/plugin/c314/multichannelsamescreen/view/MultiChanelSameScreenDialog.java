/*
 * Lets the user pick devices for a multi-channel same-screen view from a two-column grid in a
 * dialog pinned to the bottom of the screen. show() reads the saved selection from SettingsStore,
 * loads and sorts the compatible devices from DeviceCache, marks each one checked or unchecked,
 * and refreshes the adapter before the dialog appears. The OK handler saves the checked ids under
 * the same key as a semicolon-terminated string and dismisses the dialog. It then passes the list
 * to the registered listener or, if none is set, opens MultiChannelSameScreenActivity.
 */
package com.garviza.video.plugin.c314.multichannelsamescreen.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.file.CaptureFileUtils;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.multichannelsamescreen.MultiChannelSameScreenActivity;
import com.garviza.video.plugin.c314.multichannelsamescreen.adapter.MCSSDeviceListAdapter;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceCheck;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.zendanor.video.cache.SettingsStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiChanelSameScreenDialog extends Dialog {
    private static final String TAG = "MultiChanelSameScreenDialog";
    /**
     * Preference key shared by show() and onClickOk(); when ids A and B are checked, the stored
     * value is "A;B;".
     */
    public static final String SELECT_DEVICE_IDS_KEY = "multi_channel_same_screen_select_device_ids";
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.velravik_info_dialog_cancel_btn)
    TextView mCancel;
    @BindView(R.id.velravik_info_dialog_ok_btn)
    TextView mOk;
    private MCSSDeviceListAdapter adapter;
    /**
     * Filled by populateDevices(). This is the list handed to the adapter in setupRecyclerView(),
     * so it is cleared and refilled rather than replaced.
     */
    private List<Device> devices = new ArrayList<>();
    private SelectListener listener;

    public MultiChanelSameScreenDialog(Context context) {
        super(context, R.style.common_dialog_style);
        View view = getLayoutInflater().inflate(R.layout.multi_channel_same_screen_dialog_layout, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding must happen before setupRecyclerView(), which uses the injected mRecyclerView.
        ButterKnife.bind(this, view);

        setupRecyclerView();

        // A transparent background, full width and bottom gravity together make the dialog sit as
        // a sheet across the bottom edge.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
    }

    public static MultiChanelSameScreenDialog create(Context context) {
        return new MultiChanelSameScreenDialog(context);
    }

    @OnClick(R.id.velravik_info_dialog_cancel_btn)
    public void onClickCancel(View view) {
        dismiss();
    }

    @OnClick(R.id.velravik_info_dialog_ok_btn)
    public void onClickOk(View view) {
        StringBuilder sb = new StringBuilder();
        // Every listed device is passed on, not only the checked ones; each Device's deviceCheck
        // field carries the user's choice.
        List<Device> deviceList = adapter.getDevices();
        for (Device device : deviceList) {
            if (device.deviceCheck == DeviceCheck.DEVICE_CHECKED) {
                sb.append(device.getDeviceId());
                sb.append(";");
            }
        }

        String deviceIds = sb.toString();
        LogUtil.d(TAG, "onClickOk, local selected ids : " + deviceIds);
        SettingsStore.getInstance(getContext()).setUserString(SELECT_DEVICE_IDS_KEY, deviceIds);

        // The dialog is dismissed before the callback or the activity launch, so it closes on
        // either path.
        dismiss();
        if (listener != null) {
            listener.onSelected(deviceList);
        } else {
            MultiChannelSameScreenActivity.start(getContext(), deviceList);
        }
    }

    @Override
    public void show() {
        // An empty default means no selection has been saved yet.
        String deviceIds = SettingsStore.getInstance(getContext()).getUserString(SELECT_DEVICE_IDS_KEY, "");
        LogUtil.d(TAG, "show, local selected ids : " + deviceIds);

        List<Device> deviceList = DeviceCache.getInstance().getCompatibleDevicesListByDeviceId(
                VelravikApplication.getInstance().getCloudToken());
        DeviceHelper.sortVideoDevice(deviceList, new DeviceHelper.DeviceComparator());
        // split drops trailing empty strings, so "A;B;" yields [A, B]. With nothing saved, the
        // selection falls back to just the cloud-token id.
        populateDevices(deviceList, TextUtils.isEmpty(deviceIds) ? Arrays.asList(VelravikApplication.getInstance().getCloudToken())
                : Arrays.asList(deviceIds.split(";")));
        adapter.notifyDataSetChanged();

        super.show();
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new MCSSDeviceListAdapter(getContext());
        adapter.setDevices(devices);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilds devices in the sorted order, except that the cloud-token device goes to index 0.
     * For example, [B, T, C] with T as the token gives [T, B, C].
     */
    public void populateDevices(List<Device> list,
                                List<String> selectedIds) {
        devices.clear();
        for (Device device : list) {
            if (device.getDeviceId().equals(VelravikApplication.getInstance().getCloudToken())) {
                devices.add(0, updateDeviceState(device, selectedIds));
            } else {
                devices.add(updateDeviceState(device, selectedIds));
            }
        }
    }

    /**
     * Changes and returns the same Device object. Because && binds tighter than ||, the
     * cloud-token device is checked even when selectedIds is null.
     */
    private Device updateDeviceState(Device device, List<String> selectedIds) {
        if (selectedIds != null && selectedIds.contains(device.getDeviceId())
                || TextUtils.equals(device.getDeviceId(), VelravikApplication.getInstance().getCloudToken())) {
            device.deviceCheck = DeviceCheck.DEVICE_CHECKED;
        } else {
            device.deviceCheck = DeviceCheck.DEVICE_UNCHECK;
        }

        File file = CaptureFileUtils.getCaptureFile(
                VelravikApplication.getInstance().getApplicationContext(), device.getDeviceId());
        // img_path is only set when a capture file exists; otherwise any earlier value stays.
        if (file != null && file.exists()) {
            device.img_path = file.getAbsolutePath();
        }
        return device;
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void onSelected(List<Device> list);

    }

    public enum ResultCode {
        OK, CANCEL
    }

}
