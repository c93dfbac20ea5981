/*
 * Shows the chosen devices in a RecyclerView that switches between a single column and a
 * two-column grid. newInstance() stores the device list and the DeviceVideoType callback before
 * the view exists, and onCreateView() hands both to ChooseMCSSDeviceListAdapter. Pause, resume and
 * layout-mode changes are all forwarded to that adapter, so each of these calls needs the view to
 * have been created first.
 */
package com.garviza.video.plugin.c314.multichannelsamescreen.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.multichannelsamescreen.adapter.ChooseMCSSDeviceListAdapter;
import com.velravik.player.window.WindowController.LayoutMode;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseFragment;
import com.zendanor.video.device.constant.DeviceVideoType;

import java.util.List;

public class MultiChanelSameScreenFragment extends BaseFragment {
    private static final String TAG = "MultiChanelSameScreenFr";
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    private ChooseMCSSDeviceListAdapter adapter;
    private List<Device> devices;
    private DeviceVideoType listener;
    /**
     * Starts as List. setupRecyclerView() picks its layout manager from this value, and
     * toggleLayoutMode() keeps it in step with the adapter.
     */
    private LayoutMode layoutMode = LayoutMode.List;
    public static final String FAKE_ADD_DEVICE_NAME = "FakeAddDeviceName";

    public static final int MAX_DEVICES = 10;

    public static MultiChanelSameScreenFragment newInstance(List<Device> mDevices, DeviceVideoType mListener) {
        MultiChanelSameScreenFragment fragment = new MultiChanelSameScreenFragment();
        fragment.setDevices(mDevices);
        fragment.setListener(mListener);
        return fragment;
    }

    private void setupRecyclerView() {
        // Keeps the screen awake while the list is shown, and keeps up to four off-screen item
        // views ready for reuse.
        mRecyclerView.setKeepScreenOn(true);
        mRecyclerView.setItemViewCacheSize(4);
        if (layoutMode == LayoutMode.List) {
            // List
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            // 2 per line
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }
        adapter = new ChooseMCSSDeviceListAdapter(getContext());
        adapter.setData(devices, listener, true);
        mRecyclerView.setAdapter(adapter);
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_multi_chanel_same_screen, null);
        ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind, because setupRecyclerView() uses the bound mRecyclerView.
        setupRecyclerView();
        // The hint stays visible only when the project code matches
        if (!TextUtils.equals("gd01", "hq5s")) {
            mTvHint.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(TAG, "onPause");
        // adapter is only created in onCreateView(), so this relies on the view having been built.
        adapter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume");
        adapter.onResume();
    }

    public LayoutMode getLayoutMode() {
        return layoutMode;
    }

    /**
     * Flips between List and GRID, updating the adapter mode, the layout manager and the field
     * together so getLayoutMode() reports what is on screen.
     */
    public void toggleLayoutMode() {
        if (layoutMode == LayoutMode.List) {
            adapter.setLayoutMode(LayoutMode.GRID);
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            layoutMode = LayoutMode.GRID;
        } else {
            adapter.setLayoutMode(LayoutMode.List);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            layoutMode = LayoutMode.List;
        }
    }

    public void setListener(DeviceVideoType listener) {
        this.listener = listener;
    }
}
