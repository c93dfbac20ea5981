/*
 * Screen that lists the user's devices. onCreate binds the layout, builds a MainPresenterImpl over
 * a new MainModel and asks it to load devices. The presenter answers through the MainView
 * callbacks, chiefly showDeviceList, which fills the ListView. AppInitializer.init is called only
 * after loadDeviceList has been requested.
 */
package com.zendanor.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.home.DeviceListAdapter;
import com.zendanor.video.home.model.MainModel;
import com.zendanor.video.home.presenter.MainPresenter;
import com.zendanor.video.home.presenter.MainPresenterImpl;
import com.zendanor.video.home.view.MainView;
import com.zendanor.video.util.AppInitializer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements MainView {

    @BindView(R.id.main_dev_list)
    ListView devList;

    /**
     * devices is the list the adapter reads from; showDeviceList refills it in place instead of
     * swapping the reference.
     */
    List<Device> devices = new ArrayList<>();
    /**
     * deviceIds is kept index-aligned with devices, so entry i is the id of devices.get(i).
     */
    private List<String> deviceIds = new ArrayList<>();

    private MainPresenter mainPresenter;
    private DeviceListAdapter adapter;


    /**
     * Launches this activity from any Context with an explicit Intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void showDeviceList(List<Device> list) {
        devices.clear();
        devices.addAll(list);
        devList.setVisibility(View.VISIBLE);
        adapter = new DeviceListAdapter(MainActivity.this, devices);
        devList.setOnItemClickListener(new DeviceItemClickListener(this));
        devList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        deviceIds.clear();
        for (int i = 0; i < list.size(); i++) {
            deviceIds.add(devices.get(i).getDeviceId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.garviza.video.plugin.R.layout.activity_main);
        // Must run after setContentView, or devList cannot be found in the inflated layout.
        ButterKnife.bind(this);
        mainPresenter = new MainPresenterImpl(this, new MainModel());

        mainPresenter.loadDeviceList();

        AppInitializer.init(VelravikApplication.getInstance());

    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showMessage(String message) {
    }
    
    @Override
    public void hideLoading() {
    	
    }

    @Override
    public void showEmpty() {
    	
    }

    @Override
    public void onRetry() {
    	
    }

    @Override
    public void onLoginSuccess() {
    }
}
