/*
 * Runs a four-window live view. It restores which devices fill the windows from per-home settings
 * slots, lists every cached device marked by whether it is on screen, selected or online, and
 * saves the windows back on destroy. buildDeviceList fills screenDeviceMap, whose insertion order
 * is the window order, and fourDeviceInfos, which the adapter shows. onResume hands the map's
 * devices to the player and starts playback, and onPause stops it. List clicks come back through
 * onSingleClick and closeDevice, which recompute the marks and pass the same list to the adapter
 * again.
 */
package com.garviza.video.plugin.c314.four;

import static com.velravik.sdk.platform.entity.device.DeviceCheck.DEVICE_CHECKED;
import static com.velravik.sdk.platform.entity.device.DeviceCheck.DEVICE_NOT_CHECK;
import static com.velravik.sdk.platform.entity.device.DeviceCheck.DEVICE_UNCHECK;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.file.CaptureFileUtils;
import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.four.adapter.DevceListAdapter;
import com.garviza.video.plugin.c314.four.entity.FourDeviceInfo;
import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;
import com.garviza.video.plugin.c314.setting.SettingActivity;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceCheck;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.device.videotype.BaseVideoFragment;
import com.zendanor.video.cache.SettingsStore;
import com.zendanor.video.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SpecialVideoFourFragment extends BaseVideoFragment {

    private boolean paused;
    private boolean destroyed;
    private static final String TAG = "SpecialVideoFourFrag";
    @BindView(R.id.device_list_layout)
    RelativeLayout DeviceListLayout;
    @BindView(R.id.device_list)
    RecyclerView DeviceListRecyclerView;
    @BindView(R.id.btn_open_list)
    ImageView OpenDeviceList;
    @BindView(R.id.traffic_tv_land)
    TextView LSTrafficTv;
    @BindView(R.id.btn_close_list)
    ImageView closeIv;

    private LinearLayoutManager layoutManager;
    private DevceListAdapter deviceListAdapter;
    List<Device> devices;
    /**
     * Device marked as selected in the list; onSingleClick clears it unless the chosen id is in
     * screenDeviceMap.
     */
    String currentDeviceId;
    /**
     * Entries shown by the adapter, one per cached device, in the order buildDeviceList leaves
     * them; the same list object is passed to setData after each change.
     */
    private List<FourDeviceInfo> fourDeviceInfos = new ArrayList<>();
    /**
     * Ids of the devices now in the windows, mapped to their entries; iteration follows insertion
     * order, which onResume uses as window order and saveScreenDeviceIds as slot order.
     */
    LinkedHashMap<String, FourDeviceInfo> screenDeviceMap = new LinkedHashMap<>();
    /**
     * Rebuilt from screenDeviceMap on every resume before it is given to the player.
     */
    List<Device> playingDevices = new ArrayList<>();
    /**
     * Window last passed to onSingleClick with an index other than -1; starts at window 0.
     */
    int currentWindowIndex = 0;
    @BindView(R.id.tv_land_title)
    TextView tvLandTitle;
    private boolean isInScreen(String deviceId) {
        return screenDeviceMap.containsKey(deviceId);
    }


    /**
     * Devices are sorted first, then buildDeviceList reorders that same list and restores
     * screenDeviceMap before the adapter is created, so the adapter starts with the restored
     * order.
     */
    private void initDeviceList() {
        devices = DeviceCache.getInstance().getAllDevices();
        DeviceHelper.sortVideoDevice(devices, new DeviceHelper.DeviceComparator());
        buildDeviceList(devices);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DeviceListRecyclerView.setLayoutManager(layoutManager);
        deviceListAdapter = new DevceListAdapter(getActivity());
        deviceListAdapter.setData(fourDeviceInfos);
        deviceListAdapter.setOnCloseClickListener(new FourScreenItemListener(this));
        deviceListAdapter.setOnItemClickListener(new DeviceItemClickListener(this));
        DeviceListRecyclerView.setAdapter(deviceListAdapter);
    }

    /**
     * Uses the display's real size, system bars included, and swaps the sides so width is the long
     * one, so the result is the same in either orientation.
     */
    private void adjustLayoutForScreen() {
        WindowManager wm = (WindowManager) BaseApplication.appContext.getSystemService(Context.WINDOW_SERVICE);
        Point realSize = new Point();
        wm.getDefaultDisplay().getRealSize(realSize);

        int width = realSize.x;
        int height = realSize.y;

        // compare the long side against the short side
        if (width <= height) {
            int temp = width;
            width = height;
            height = temp;
        }

        // 2400x1080 gives about 2.22, above 16/9 (about 1.78), so SCALE_16_9; 1920x1080 gives
        // exactly 16/9, which is not greater, so SCALE_4_3.
        if (width / (float) height > 16 / 9f) {
            fragmentRl.setBackgroundColor(Color.BLACK);
            splayer.setAspectRatio(PlayerPresenter.SCALE_16_9);
        } else {
            fragmentRl.setBackgroundColor(Color.BLACK);
            splayer.setAspectRatio(PlayerPresenter.SCALE_4_3);
        }
    }
    @BindView(R.id.fragment_special_video_rl)
    RelativeLayout fragmentRl;

    /**
     * Hiding the list shows the open button so the list can be brought back; onClickOpenDeviceList
     * does the reverse.
     */
    @OnClick(R.id.btn_close_list)
    void onClickCloseDeviceList() {
        OpenDeviceList.setVisibility(View.VISIBLE);
        DeviceListLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_open_list)
    void onClickOpenDeviceList() {
        OpenDeviceList.setVisibility(View.GONE);
        DeviceListLayout.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.btn_land_more_cmd)
    void onClickSetLand() {
        // Passes the static BaseVideoFragment.deviceId, not currentDeviceId, the device selected
        // in the list.
        SettingActivity.start(getActivity(), BaseVideoFragment.deviceId);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLog.d(TAG, "onConfigurationChanged: " + newConfig.orientation);
        // The aspect check normalises to the long side, so a rotation alone keeps the same scale.
        adjustLayoutForScreen();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_special_video_four, null);
        // Binding comes first because adjustLayoutForScreen and initDeviceList read bound views
        // such as fragmentRl and DeviceListRecyclerView.
        ButterKnife.bind(this, rootView);
        initViews();
        initPlayer();
        adjustLayoutForScreen();
        initDeviceList();
        // The selection starts at the device the fragment was opened for; onResume applies it
        // through onSingleClick.
        currentDeviceId = BaseVideoFragment.deviceId;
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Saving happens here, so screenDeviceMap at destroy time, after any closes, decides the
        // windows the next buildDeviceList restores.
        saveScreenDeviceIds();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // The player is deactivated before the video stops; onResume reverses this, giving the
        // player its device list first.
        splayer.setActive(false);
        stopVideo();
    }

    private long lastBackClickTime = 0;

    // a second press within one second leaves the four-screen view
    @OnClick(R.id.btn_land_back)
    void onClickBack() {
        // lastBackClickTime starts at 0, so the first press always shows the toast. A press at
        // 5000 ms and then one at 5800 ms gives 800 < 1000 and finishes the activity. Presses at
        // 5000 and 6200 give 1200, so the toast shows again and 6200 becomes the new mark.
        if (System.currentTimeMillis() - lastBackClickTime < 1000) {
            activity.finish();
        } else {
            lastBackClickTime = System.currentTimeMillis();
            ToastUtil.show(getActivity(), R.string.leave_four);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tvLandTitle.setText(VelravikApplication.getInstance().getProductName());
        // Cleared first so repeated resumes do not add the same devices twice.
        playingDevices.clear();
        if (!screenDeviceMap.isEmpty()) {
            // Keys come out in insertion order, so the player gets the devices in window order.
            for (String deviceId : screenDeviceMap.keySet()) {
                playingDevices.add(screenDeviceMap.get(deviceId).device);
            }
        }
        splayer.setDevices(playingDevices);
        splayer.setActive(true);
        startVideo();
        // Replays the last selection and window so the list marks match the restored windows; a
        // null currentDeviceId leaves every entry unselected.
        onSingleClick(currentDeviceId, currentWindowIndex);
        paused = false;
    }


    /**
     * Id and type go into the arguments, which onAttach reads again, and are also set directly on
     * the new instance.
     */
    public static SpecialVideoFourFragment newInstance(String deviceId, DeviceVideoType type) {
        SpecialVideoFourFragment cameraFragment = new SpecialVideoFourFragment();
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        args.putSerializable("videoType", type);
        cameraFragment.setArguments(args);
        cameraFragment.setDeviceId(deviceId);
        cameraFragment.setVideoType(type);
        cameraFragment.setMultiScreen(true);
        return cameraFragment;
    }

    /** A fragment that the system re-creates takes its camera, type and four windows from its arguments. */
    @Override
    public void onAttach(Context context) {
        setDeviceId(getArguments().getString("deviceId"));
        setVideoType((DeviceVideoType) getArguments().getSerializable("videoType"));
        setMultiScreen(true);
        super.onAttach(context);
    }

    /**
     * Each new entry starts as DEVICE_NOT_CHECK; img_path is set only when a capture file for the
     * device exists.
     */
    private FourDeviceInfo createDeviceInfo(final Device device) {
        FourDeviceInfo fourDeviceInfo = new FourDeviceInfo();
        fourDeviceInfo.device = device;
        fourDeviceInfo.deviceCheck = DeviceCheck.DEVICE_NOT_CHECK;
        File imgFile = CaptureFileUtils.getCaptureFile(VelravikApplication.getInstance().getApplicationContext(), device.getDeviceId());
        if (imgFile != null && imgFile.exists()) {
            fourDeviceInfo.img_path = imgFile.getAbsolutePath();
        }
        return fourDeviceInfo;
    }
    /**
     * Keys are the prefix plus a slot number from 1 to 4 plus the home id, so each home keeps its
     * own slots. All four slots are first overwritten with a fixed placeholder, so a slot from an
     * earlier, larger set is not left behind when the map now holds fewer devices.
     */
    private void saveScreenDeviceIds() {
        for (int i = 1; i < 5; i++) {
            SettingsStore.getInstance(BaseApplication.appContext).setUserString("Four_video_device_id_" + i + VelravikApplication.getInstance().getHomeId(), "重置之前的存储");
        }
        if (screenDeviceMap.isEmpty()) {
            return;
        }
        // For a map of C, A, B, slot 1 gets C, slot 2 gets A, slot 3 gets B, and slot 4 keeps the
        // placeholder. If C is still the cloud-token device, the next buildDeviceList skips it for
        // slot 1 but puts it first anyway, and takes A and B from slots 2 and 3.
        int i = 1;
        for (String deviceId : screenDeviceMap.keySet()) {
            SettingsStore.getInstance(BaseApplication.appContext).setUserString("Four_video_device_id_" + i + VelravikApplication.getInstance().getHomeId(), deviceId);
            i = i + 1;
        }
    }

    /**
     * Recomputes every entry's mark. The clicked id becomes DEVICE_CHECKED and currentDeviceId
     * only if it is in screenDeviceMap. Otherwise it, like every other entry off screen, gets
     * DEVICE_UNCHECK when online and DEVICE_NOT_CHECK when not. Other entries already on screen
     * get DEVICE_NOT_CHECK.
     */
    @Override
    public void onSingleClick(String id, int index) {
        AppLog.d(TAG, "onSingleClick : id :" + id);
        // An index of -1 leaves currentWindowIndex as it was.
        if (index != -1)
            currentWindowIndex = index;
        // Reset before the loop, so an id that is null, not in the list or not on screen leaves
        // nothing selected.
        currentDeviceId = null;
        for (int i = 0; i < fourDeviceInfos.size(); i++) {
            if (id != null && id.equals(fourDeviceInfos.get(i).device.getDeviceId())) {
                if (isInScreen(id)) {
                    AppLog.d(TAG, "isInScreen(id) : true :" + id);
                    fourDeviceInfos.get(i).deviceCheck = DEVICE_CHECKED;
                    currentDeviceId = id;
                } else {
                    if (fourDeviceInfos.get(i).device.getOnlineType() == OnlineType.ONLINE) {
                        AppLog.d(TAG, "isInScreen==false:" + fourDeviceInfos.get(i).device.getDeviceId());
                        currentDeviceId = null;
                        fourDeviceInfos.get(i).deviceCheck = DEVICE_UNCHECK;
                    } else {                        AppLog.d(TAG, "isInScreen==false  " + fourDeviceInfos.get(i).device.getDeviceId());
                        currentDeviceId = null;
                        fourDeviceInfos.get(i).deviceCheck = DEVICE_NOT_CHECK;
                    }
                }
            } else {
                if (isInScreen(fourDeviceInfos.get(i).device.getDeviceId())) {
                    AppLog.d(TAG, "isInScreen(fourDeviceInfos.get(i).device.getDeviceId( :" + fourDeviceInfos.get(i).device.getDeviceId());
                    fourDeviceInfos.get(i).deviceCheck = DEVICE_NOT_CHECK;
                } else {
                    if (fourDeviceInfos.get(i).device.getOnlineType() == OnlineType.ONLINE) {
                        AppLog.d(TAG, "fourDeviceInfos.get(i).device.getOnlineType() == ONLINE:" + fourDeviceInfos.get(i).device.getDeviceId());
                        fourDeviceInfos.get(i).deviceCheck = DEVICE_UNCHECK;
                    } else {                        AppLog.d(TAG, "fourDeviceInfos.get(i).device.getOnlineType()==false  " + fourDeviceInfos.get(i).device.getDeviceId());
                        fourDeviceInfos.get(i).deviceCheck = DEVICE_NOT_CHECK;
                    }
                }
            }
        }
        deviceListAdapter.setData(fourDeviceInfos);
    }

    /**
     * The caller stops the device's screen first. This drops the id from screenDeviceMap, so the
     * next onResume and saveScreenDeviceIds leave it out, and resets its mark by online state.
     * currentDeviceId is not changed. A null id, or one not in the list, only refreshes the
     * adapter.
     */
    public void closeDevice(String id) {
        AppLog.d(TAG, "onCloseClick : id :" + id);
        for (int i = 0; i < fourDeviceInfos.size(); i++) {
            if (id != null && id.equals(fourDeviceInfos.get(i).device.getDeviceId())) {
                if (fourDeviceInfos.get(i).device.getOnlineType() == OnlineType.ONLINE) {
                    fourDeviceInfos.get(i).deviceCheck = DEVICE_UNCHECK;
                } else {
                    fourDeviceInfos.get(i).deviceCheck = DEVICE_NOT_CHECK;
                }
                AppLog.d(TAG, " currentFourDeviceInfosHashMap.containsKey(deviceId) :" + screenDeviceMap.containsKey(id));
                screenDeviceMap.remove(id);
                AppLog.d(TAG, " currentFourDeviceInfosHashMap.containsKey(deviceId) :" + screenDeviceMap.containsKey(id));
            }
        }
        deviceListAdapter.setData(fourDeviceInfos);
    }

    @Override
    public void updateImagePath(final String imgPath) {
        // Matches by substring: every entry whose device id appears anywhere in imgPath gets the
        // path, so more than one entry can match.
        for (int i = 0; i < fourDeviceInfos.size(); i++) {
            if (imgPath.contains(fourDeviceInfos.get(i).device.getDeviceId())) {
                fourDeviceInfos.get(i).img_path = imgPath;
            }
        }
        deviceListAdapter.setData(fourDeviceInfos);
    }

    /**
     * Reorders allDevices in place and adds to screenDeviceMap without clearing it; only
     * fourDeviceInfos is cleared. The device whose id equals the cloud token goes first, then the
     * devices saved in slots 1 to 4, then the rest in sorted order.
     */
    public void buildDeviceList(List<Device> allDevices) {
        fourDeviceInfos.clear();
        Device commonDevice = null;
        Device currentDevice = null;
        Device playDevice2 = null;
        Device playDevice3 = null;
        Device playDevice4 = null;
        for (Device device : allDevices) {
            // The cloud-token device is found first so that the slot loop can keep it out of all
            // four slots.
            if (device.getDeviceId().equals(VelravikApplication.getInstance().getCloudToken())) {
                commonDevice = device;
            }
        }
        for (Device device : allDevices) {
            boolean notCommon = commonDevice == null || !device.getDeviceId().equals(commonDevice.getDeviceId());
            // Every slot is compared against each device. A device stored in two slots lands in
            // both variables, then is moved twice and put twice under one key, leaving one list
            // position and one map entry.
            if (SettingsStore.getInstance(BaseApplication.appContext)
                    .getUserString("Four_video_device_id_1" + VelravikApplication.getInstance().getHomeId(), "").equals(device.getDeviceId()) && notCommon) {
                currentDevice = device;
            }
            if (SettingsStore.getInstance(BaseApplication.appContext)
                    .getUserString("Four_video_device_id_2" + VelravikApplication.getInstance().getHomeId(), "").equals(device.getDeviceId()) && notCommon) {
                playDevice2 = device;
            }
            if (SettingsStore.getInstance(BaseApplication.appContext)
                    .getUserString("Four_video_device_id_3" + VelravikApplication.getInstance().getHomeId(), "").equals(device.getDeviceId()) && notCommon) {
                playDevice3 = device;
            }
            if (SettingsStore.getInstance(BaseApplication.appContext)
                    .getUserString("Four_video_device_id_4" + VelravikApplication.getInstance().getHomeId(), "").equals(device.getDeviceId()) && notCommon) {
                playDevice4 = device;
            }
        }

        // count is the next list position for a restored device, so restored devices stay at the
        // top in slot order.
        int count = 0;
        if (commonDevice != null) {
            AppLog.d(TAG, "当前设备  " + commonDevice.getDeviceId());
            allDevices.remove(commonDevice);
            allDevices.add(0, commonDevice);
            screenDeviceMap.put(commonDevice.getDeviceId(), createDeviceInfo(commonDevice));
            count++;
        }

        if (currentDevice != null) {
            AppLog.d(TAG, "第二屏  " + currentDevice.getDeviceId());
            allDevices.remove(currentDevice);
            allDevices.add(count, currentDevice);
            count++;
            screenDeviceMap.put(currentDevice.getDeviceId(), createDeviceInfo(currentDevice));
        }

        if (playDevice2 != null) {
            AppLog.d(TAG, "第三屏  " + playDevice2.getDeviceId());
            allDevices.remove(playDevice2);
            allDevices.add(count, playDevice2);
            count++;
            screenDeviceMap.put(playDevice2.getDeviceId(), createDeviceInfo(playDevice2));
        }

        if (playDevice3 != null) {
            AppLog.d(TAG, "第四屏  " + playDevice3.getDeviceId());
            allDevices.remove(playDevice3);
            allDevices.add(count, playDevice3);
            count++;
            screenDeviceMap.put(playDevice3.getDeviceId(), createDeviceInfo(playDevice3));
        }
        if (playDevice4 != null) {
            AppLog.d(TAG, "第四屏  " + playDevice4.getDeviceId());
            allDevices.remove(playDevice4);
            allDevices.add(count, playDevice4);
            // Slot 4 always moves up the list but joins the map only while the map has fewer than
            // four entries. With the cloud-token device and slots 1 to 3 all found, the map
            // already has four, so slot 4 is listed but not on screen.
            if (screenDeviceMap.size() < 4) {
                screenDeviceMap.put(playDevice4.getDeviceId(), createDeviceInfo(playDevice4));
            }
        }


        for (Device device : allDevices) {

            // Entries are created fresh from the reordered list, so they are separate objects from
            // the ones stored in screenDeviceMap for the same devices.
            FourDeviceInfo deviceInfo = createDeviceInfo(device);

            fourDeviceInfos.add(deviceInfo);
        }
    }

    @Override
    public void onPlayerStateChanged(String id, PlayState state) {
        // Only RUNNING changes anything here: it keeps the screen on, and no state here turns that
        // off again.
        switch (state) {
            case RUNNING:
                fragmentRl.setKeepScreenOn(true);
                break;
            default:
                break;
        }
    }

    /**
     * This callback and all of those after it are empty, so these player and view events change
     * nothing in this fragment.
     */
    @Override
    public void onHide() {

    }

    @Override
    public void onLandscape() {

    }

    @Override
    public void onMute() {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onPermissionsResult(int requestCode, String[] permissions) {

    }

    @Override
    public void onStateDetail(PlayState state, String id) {

    }

    @Override
    public void onPlayError(String id) {

    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onRelease() {

    }

}
