package com.zendanor.video.device.videotype;

import android.content.Context;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * A video screen that lives in a pager or stands alone: it keeps its camera's record and its
 * context, loads its camera when asked, and loads its data once, the first time it is shown
 * (onLazyLoad).
 */
public abstract class VideoFragmentBase extends BaseVideoFragment {
    protected Device currentDevice;
    protected Context context;
    protected boolean isLazyLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mContext = context;
    }

    /** Reads the screen's camera from the device cache. */
    protected void initDeviceData() {
        currentDevice = DeviceCache.getInstance().getDevice(deviceId);
    }

    /** Loads what the screen shows; called once, when it is first shown. */
    protected void onLazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isLazyLoaded && getUserVisibleHint()) {
            isLazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isLazyLoaded && isResumed()) {
            isLazyLoaded = true;
            onLazyLoad();
        }
    }

    /**
     * The names the cloud and SD pages read: their own camera id (deviceId is shared by every
     * video screen), their context, and their kind of video, which setDataType also sets as
     * videoType.
     */
    protected String currentDeviceId;
    protected Context mContext;
    public com.zendanor.video.device.constant.DeviceVideoType dataType;

    @Override
    public void setDeviceId(String id) {
        super.setDeviceId(id);
        currentDeviceId = id;
    }

    public void setDataType(com.zendanor.video.device.constant.DeviceVideoType type) {
        dataType = type;
        setVideoType(type);
    }

    /** Ends the loading state; the base's loading text gives way to the next play state by itself. */
    protected void hideLoading() {
    }
}
