/*
 * Drives one player view for live cameras, NVR/DVR channel grids, cloud, disk and local record
 * playback. The constructors and updateSource load devices from the device cache, sort them, move
 * the current and four-screen favourite devices to the front, and hand the list to the player.
 * User actions (video, audio, talk, record, capture, flip, quality, resize, PTZ polling) become
 * player or device-SDK calls aimed at the shared screenTarget. Most actions first call
 * prepareCurrentDevice, and prepareSource must run before startVideo so that screenTarget and the
 * player source match videoType. Player callbacks store per-channel states on currentVideoDevice
 * and forward them to playbackListener.
 */
package com.zendanor.video.playback.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.VelravikApplication;

import com.garviza.foundation.file.CaptureFileUtils;
import com.garviza.foundation.log.AppLog;
import com.garviza.foundation.util.StringMasker;
import com.garviza.video.plugin.R;
import com.velravik.player.ScreenUtils;
import com.velravik.player.SPlayer;
import com.velravik.player.listener.ConnectListener;
import com.velravik.player.listener.DoubleClickListener;
import com.velravik.player.listener.MediaStateListener;
import com.velravik.player.listener.OnSingleClickListener;
import com.velravik.player.state.PlayState;
import com.velravik.player.callback.AudioCallback;
import com.velravik.player.screen.ScreenTarget;
import com.velravik.player.source.CloudSource;
import com.velravik.player.source.DiskSource;
import com.velravik.player.source.NvrSource;
import com.velravik.player.source.RecordSource;
import com.velravik.player.source.SplitSource;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.controller.TrafficMonitorController;
import com.velravik.video.controller.TrafficMonitorHelper;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.cache.SettingsStore;
import com.zendanor.video.localfile.LocalFile;
import com.zendanor.video.playback.control.BaseControlManager;
import com.zendanor.video.playback.device.VideoDevice;
import com.zendanor.video.playback.listener.PlaybackListener;
import com.zendanor.video.playback.listener.PtzListener;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.util.ThumbnailUtil;
import com.zendanor.video.util.ToastUtil;

import rx.Subscription;
import rx.Observable;

import support.capture.photo.result.report.PhotoResultReporter;
import app.audio.AudioRouteManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 播放控制实现：分发开始、停止播放等请求，设置播放源，维护分屏切换
 */
public class VideoControlManager extends BaseControlManager implements MediaStateListener, OnSingleClickListener, DoubleClickListener, ConnectListener {

    private static final String TAG = "VideoControlManager";
    /**
     * Prefix of the per-home settings keys that remember which device sits on screens 1 to 4;
     * moveFavouriteDevicesToTop appends "_1" to "_4" and then the home id.
     */
    public static final String FOUR_VIDEO_DEVICE_ID = "Four_video_device_id";
    /**
     * Alias base for the four placeholder devices built in the four-screen resize; the loop index
     * 0 to 3 is appended to it.
     */
    public static final String VIRTUAL_DEVICE_NAME = "\u8fd9\u662f\u865a\u6784\u7684device";
    /**
     * Id prefix for those placeholders, so the player receives the ids "4444-0" to "4444-3".
     */
    public static final String VIRTUAL_DEVICE_ID_PREFIX = "4444-";
    /**
     * Path of the mp4 that startRecording hands to the player; onRecordStateChanged reports it and
     * passes it to the media scanner when recording ends or fails.
     */
    private String recordFilePath;
    /**
     * Last path given to saveSnapshot, which stores it even when no capture follows; captureTo and
     * setPspImage leave it unchanged, so their capture callbacks report whatever saveSnapshot
     * stored last.
     */
    private String snapshotPath;
    /**
     * PTZ polling stream from startPolling; setPtzListener cancels it before starting a new one,
     * and destroy cancels it.
     */
    private Subscription pollSubscription;
    /**
     * Becomes true after the first successful base-info request; later setPtzListener calls then
     * start polling straight away, and nothing here sets it back to false.
     */
    boolean baseInfoLoaded;
    /**
     * Holds "startRecord" while a recording started through clickRecord is active;
     * onVideoStateChanged uses it to stop that recording once video leaves RUNNING.
     */
    String recordState = null;
    /**
     * Receives what=1 messages from stopVideo, resume and captureVideoThumb, and delayed what=0
     * messages carrying a thumbnail path and target; it is built with this manager.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new VideoControlHandler(this);
    /**
     * Audio routing helper: the start paths register a headset receiver and update the route, and
     * the stop paths and the IDLE audio callback release the route.
     */
    private AudioRouteManager screenLock;

    /**
     * Only deviceVideoType decides the list: GARAGE, DOORBELL and IPC_HUB are stored as ONLINE_IPC
     * in videoType, and the default case loads IPC devices but keeps the given type.
     */
    public VideoControlManager(DeviceVideoType deviceVideoType, SPlayer player, boolean localMode) {
        this.player = player;
        this.localMode = localMode;
        List<Device> devices = null;
        switch (deviceVideoType) {
            case ONLINE_IPC:
                // convertDevices returns a new ArrayList, so adding the DV devices extends that
                // copy and leaves the list the cache returned as it was.
                devices = convertDevices(DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false));
                devices.addAll(convertDevices(DeviceCache.getInstance().getDeviceByProductType(ProductType.DV, false)));
                this.videoType = DeviceVideoType.ONLINE_IPC;
                break;
            case GARAGE:
                devices = convertDevices(DeviceCache.getInstance().getDeviceByProductType(ProductType.VISUAL_GARAGE_DOOR, false));
                this.videoType = DeviceVideoType.ONLINE_IPC;
                break;
            case DOORBELL:
                devices = convertDevices(DeviceCache.getInstance().getDeviceByProductType(ProductType.DOORBELL, false));
                this.videoType = DeviceVideoType.ONLINE_IPC;
                break;
            case IPC_HUB:
                // The hub list is used as the cache returns it, without convertDevices, so the
                // sort and reorder below work on that returned list.
                devices = DeviceCache.getInstance().getDeviceByDeviceType(DeviceType.IPC_HUB, false, true);
                this.videoType = DeviceVideoType.ONLINE_IPC;
                break;
            default:
                devices = convertDevices(DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false));
                this.videoType = deviceVideoType;
                break;
        }
        // deviceList keeps the requested type, which can differ from the normalised videoType (for
        // example GARAGE versus ONLINE_IPC).
        this.deviceList = new VideoDeviceList(deviceVideoType);
        // With a null or empty list, the player gets no source and no selection is set, but the
        // listeners and the audio helper are still set up.
        if (devices != null && devices.size() > 0) {
            // Sorting comes first and the reorder second, so the current device and the screen
            // favourites end up ahead of the sorted order.
            DeviceHelper.sortVideoDevice(devices, new DeviceHelper.DeviceComparator());
            devices = this.moveFavouriteDevicesToTop(devices);
            AppLog.e(TAG, "<init>, devices[0]=" + StringMasker.mask(devices.get(0).getDeviceId()));
            this.deviceList.setDevices(devices);
            // NVR keeps index 0 because prepareCurrentDevice always reads the first list entry for
            // that type; other types copy the index the player selects after setSource.
            if (this.videoType == DeviceVideoType.ONLINE_NVR) {
                this.deviceList.setSelectedIndex(0);

            } else {
                this.player.setSource(devices);
                this.deviceList.setSelectedIndex(this.player.getCurrentSelectedIndex());
            }
        }
        // Registers this manager for media state, single-click, double-click and connect callbacks
        // from the player.
        bindPlayerListeners();
        screenLock = new AudioRouteManager(VelravikApplication.getInstance());
    }

    /**
     * 构造函数
     *
     * @param deviceVideoType 当前播放的设备类型
     * @param player          播放器
     * @param devices         可以播放设备的列表
     */
    public VideoControlManager(DeviceVideoType deviceVideoType, SPlayer player, boolean localMode, List<Device> devices) {
        this.player = player;
        this.localMode = localMode;
        // Same loading as the first constructor, except that the passed devices list is
        // overwritten for every type except ONLINE_IPC_MULTI_CHANEL_SAME_SCREEN.
        switch (deviceVideoType) {
            case ONLINE_IPC:
                devices = convertDevices(DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false));
                devices.addAll(convertDevices(DeviceCache.getInstance().getDeviceByProductType(ProductType.DV, false)));
                this.videoType = DeviceVideoType.ONLINE_IPC;
                break;
            case GARAGE:
                devices = convertDevices(DeviceCache.getInstance().getDeviceByProductType(ProductType.VISUAL_GARAGE_DOOR, false));
                this.videoType = DeviceVideoType.ONLINE_IPC;
                break;
            case DOORBELL:
                devices = convertDevices(DeviceCache.getInstance().getDeviceByProductType(ProductType.DOORBELL, false));
                this.videoType = DeviceVideoType.ONLINE_IPC;
                break;
            case IPC_HUB:
                devices = DeviceCache.getInstance().getDeviceByDeviceType(DeviceType.IPC_HUB, false, true);
                this.videoType = DeviceVideoType.ONLINE_IPC;
                break;
            // Only this case keeps the caller's devices, and videoType is not assigned here, so it
            // keeps whatever value it already had.
            case ONLINE_IPC_MULTI_CHANEL_SAME_SCREEN:
                break;
            default:
                devices = convertDevices(DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false));
                this.videoType = deviceVideoType;
                break;
        }
        this.deviceList = new VideoDeviceList(deviceVideoType);
        if (devices != null && devices.size() > 0) {
            DeviceHelper.sortVideoDevice(devices, new DeviceHelper.DeviceComparator());
            devices = this.moveFavouriteDevicesToTop(devices);
            AppLog.e(TAG, "<init> with list, devices[0]=" + StringMasker.mask(devices.get(0).getDeviceId()));
            this.deviceList.setDevices(devices);
            if (this.videoType == DeviceVideoType.ONLINE_NVR) {
                this.deviceList.setSelectedIndex(0);

            } else {
                this.player.setSource(devices);
                this.deviceList.setSelectedIndex(this.player.getCurrentSelectedIndex());
            }
        }
        bindPlayerListeners();
        screenLock = new AudioRouteManager(VelravikApplication.getInstance());
    }

    /**
     * 准备开始播放
     */
    private boolean prepareCurrentDevice() {
        // Refreshes currentDevice and currentVideoDevice before an action and returns false when
        // either is still null; callers skip their player call on false.
        LinkedList devices = deviceList.getDevices();
        boolean result = true;
        if (devices != null && devices.size() > 0) {
            switch (videoType) {
                case ONLINE_IPC:
                    AppLog.d(TAG, "prepareData   ONLINE_IPC   sPlayer.getCurrentSelectedIndex()" + player.getCurrentSelectedIndex() + "devices.size() : " + devices.size());
                    // For live IPC, the player's selected index picks the Device, whose id is then
                    // looked up in deviceList's map; an index at or past the list size leaves both
                    // fields unchanged.
                    if (player.getCurrentSelectedIndex() < devices.size()) {
                        int currentSelectedIndex = player.getCurrentSelectedIndex();
                        AppLog.d(TAG, "prepareData   ONLINE_IPC  currentSelectedIndex" + currentSelectedIndex);
                        currentDevice = (Device) player.getSourceAt(currentSelectedIndex);
                        AppLog.d(TAG, "prepareData   ONLINE_IPC  device.getDeviceId()" + currentDevice.getDeviceId());
                        setCurrentVideoDevice(deviceList.getDeviceMap().get(currentDevice.getDeviceId()));
                        AppLog.d(TAG, "prepareData   ONLINE_IPC  currentVideoDevice!=NULL" + (currentVideoDevice != null));
                    }
                    break;
                case ONLINE_NVR:
                case CLOUD_SINGLE:
                case DISK:
                case RECORD:
                case CLOUD:
                default:
                    // For every other type, a blank Device keeps currentDevice non-null so the
                    // check below can pass, and the first list entry becomes the video device.
                    if (currentDevice == null) {
                        currentDevice = new Device();
                    }
                    setCurrentVideoDevice((VideoDevice) devices.get(0));
                    break;
            }
        }
        // A null or empty device list also reaches this point with both fields unchanged, so the
        // result then depends only on earlier state.
        if (currentVideoDevice == null || currentDevice == null) {
            result = false;
        }
        return result;
    }

    /**
     * Builds an mp4 name from the channel number, resolves the record and thumbnail paths under
     * the local save dir (null when there is no file manager or save dir), starts recording on
     * screenTarget, then snapshots to the thumbnail path.
     */
    private void startRecording() {
        String saveDir;
        if (VelravikApplication.getInstance().getLocalFileManager() != null
                && VelravikApplication.getInstance().getLocalFileManager().getSaveDir() != null) {
            saveDir = VelravikApplication.getInstance().getLocalFileManager().getSaveDir();
        } else {
            saveDir = null;
        }
        String fileName = CaptureFileUtils.getFileName(currentDevice.getChannelNum(), "mp4");
        recordFilePath = CaptureFileUtils.getRecordPath(VelravikApplication.getInstance().getApplicationContext(), saveDir, fileName);
        String thumbPath = CaptureFileUtils.getRecordThumbPath(VelravikApplication.getInstance().getApplicationContext(), saveDir, fileName);
        player.startRecord(screenTarget, recordFilePath);
        // The still is taken without a callback, but saveSnapshot also overwrites snapshotPath
        // with the thumbnail path.
        saveSnapshot(thumbPath, false, false);
    }

    @Override
    public void stopAll() {
        // Without a screenTarget nothing was prepared, so nothing is stopped.
        if (this.screenTarget != null) {
            // Suspended devices stop audio, talk and video with the suspend flag set and leave
            // recording alone; other devices stop with callbacks, stop recording, and stop video
            // through stopVideo(false).
            if (DeviceFeatureHelper.isSuspend(currentDevice)) {
                stopAudio(true);
                stopTalk(true);
                stopVideo(true);
            } else {
                stopAudioWithCallback(true);
                stopTalkWithCallback(true);
                stopRecord();
                stopVideo();
            }
        }
    }


    /**
     * 注册必要的监听
     */
    public void bindPlayerListeners() {
        // Both constructors call this once; each player setter takes this same manager.
        player.setOnMediaStateChangedListener(this);
        player.setOnSingleClickListener(this);
        player.setOnDoubleClickListener(this);
        player.setOnConnectListener(this);
    }

    @Override
    public void startTalk() {
        // Talk only starts when prepareCurrentDevice finds a current device.
        if (prepareCurrentDevice()) {
            player.startTalk(screenTarget);
        }
    }

    @Override
    public void stopVideo(final boolean always, boolean releaseStream, final boolean shouldCallback) {
        // The what=1, arg1=1 message is posted before anything else, even when the method returns
        // early below.
        Message message = new Message();
        message.what = 1;
        message.arg1 = 1;
        handler.sendMessage(message);
        // The base class receives only the always flag; releaseStream and shouldCallback are used
        // only by the player call below.
        super.stopVideo(always);
        if (this.currentVideoDevice == null) {
            return;
        }
        // NVR stops the whole screen, and only while the device is not OFFLINE.
        if (videoType == DeviceVideoType.ONLINE_NVR) {
            if (currentVideoDevice.getOnlineType() != OnlineType.OFFLINE) {
                player.stopScreen(this.screenTarget, always);
            }
        } else {
            // Record playback gives up the audio route it took in startVideo.
            if (videoType == DeviceVideoType.RECORD) {
                screenLock.releaseAudioRoute();
            }
            // deviceId comes from the base class; without it the live target cannot be matched, so
            // the player is not called.
            if (this.deviceId == null) {
                AppLog.e(TAG, "stopVideo, id == null, skip");
                return;
            }
            PlayState oldState = currentVideoDevice.getPlayState(currentVideoDevice.getChannel());
            if (deviceId.equals(currentVideoDevice.getDeviceId()) && oldState != PlayState.RUNNING
                    && oldState != PlayState.STARTED) {
                PlayState starting = PlayState.STARTING;
            }
            // In four-screen split view every screen stops together; otherwise only screenTarget
            // stops, with releaseStream and shouldCallback passed through.
            if (player.getScreenType() == ScreenType.Four && !player.isFullScreen()) {
                player.stopAllVideo(always);
            } else {
                player.stopPlay(this.screenTarget, always, false, releaseStream, shouldCallback);
            }
        }
    }

    @Override
    public void pause() {
        super.pause();
        // The base class runs first, then the player pauses only the current target.
        player.pauseVideo(screenTarget);
    }

    @Override
    public void switchScreenMode() {
        // Toggles between split and integrated view, then runs onDoubleClick, which ignores its
        // view argument, to rebuild screenTarget and the current device for the view the player
        // reports and to notify clickListener.
        if (player.isFullScreen()) {
            player.splitScreen();
        } else {
            player.integrateScreen();
        }
        AppLog.d(TAG, "sPlayer.isIntegrate() :" + player.isFullScreen());
        onDoubleClick((View) null);
    }

    @Override
    public void release() {
        super.release();
        // The base class is released first, then the player releases the current target.
        player.release(screenTarget);
    }

    @Override
    public void reset() {
        super.reset();
        player.reset(screenTarget);
    }

    @Override
    public void stopTalk() {
        // Passes false for both flags, whereas stopTalk(boolean) passes true as the last flag.
        if (prepareCurrentDevice()) {
            player.stopTalk(screenTarget, false, false);
        }
    }

    @Override
    public void startVideo() {
        // The no-argument start counts as user-initiated.
        startVideo(true);
    }

    @Override
    public void resume() {
        super.resume();
        // Sends the same what=1, arg1=1 message as stopVideo before resuming.
        Message message = new Message();
        message.what = 1;
        message.arg1 = 1;
        handler.sendMessage(message);
        // Only a target set up by prepareSource or a switch can be resumed.
        if (screenTarget != null) {
            player.resumeScreen(screenTarget);
        }
    }

    @Override
    public void loadFlip() {
        super.loadFlip();
        Device device = this.currentDevice;
        // With no device, or an OFFLINE one, no request is sent.
        if (device == null) {
            return;
        }
        if (device.getOnlineType() == OnlineType.OFFLINE) {
            return;
        }
        // Always asks for channel 1.
        GetFlipRequest request = new GetFlipRequest();
        request.setCh_no(1);
        // The request runs on the io scheduler and delivers on the main thread;
        // GetFlipResultAction and GetFlipErrorAction both receive this manager.
        Velravik.get().getDeviceSdk().command()
                .getFlip(this.currentDevice.getCmdDeviceInfo(), request)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new GetFlipResultAction(this), new GetFlipErrorAction(this));
    }

    @Override
    public void prepareSource() {
        // Chooses screenTarget and the player source from videoType, but only after
        // prepareCurrentDevice succeeds; otherwise the previous target stays.
        if (prepareCurrentDevice()) {
            // Card play is turned on for every type except RECORD; the live cases turn it on again
            // below.
            if (videoType != DeviceVideoType.RECORD) {
                player.setCardPlay(true);
            }
            switch (videoType) {
                case ONLINE_IPC:
                case GARAGE:
                case DOORBELL:
                    player.setCardPlay(true);
                    // The live target is keyed by the base class's deviceId, not by currentDevice.
                    screenTarget = new ScreenTarget.DeviceTarget(deviceId);
                    if (currentVideoDevice.getOnlineType() != OnlineType.ONLINE) {
                    }
                    break;
                case ONLINE_NVR: {
                    DeviceType deviceType = currentDevice.getDeviceType();
                    switch (deviceType) {
                        // Split NVR/DVR devices need nvrInfo from setSplitSource; other NVRs need
                        // screenChannels and nvrSource from setDevice, so one of those must run
                        // before this.
                        case NVR_SPLIT:
                        case DVR_SPLIT:
                            screenTarget = new ScreenTarget.Split(nvrInfo.getChannels());
                            player.setSource(nvrInfo);
                            break;
                        default:
                            screenTarget = new ScreenTarget.Channel(screenChannels);
                            player.setSource(nvrSource);
                            break;
                    }
                    break;
                }
                case CLOUD:
                case CLOUD_SINGLE:
                    // Needs cloudSource and cloudRecordId from setCloudSource, and sets file
                    // storage for the cloud record.
                    screenTarget = new ScreenTarget.Cloud(cloudRecordId);
                    player.setSource(cloudSource);
                    player.setCloudRecordStorageType(CloudRecordStorageType.FILE_STORAGE);
                    break;
                case DISK:
                    // Needs diskSource and diskRecordId from setDiskSource.
                    screenTarget = new ScreenTarget.Disk(diskRecordId);
                    player.setSource(diskSource);
                    break;
                case RECORD:
                    // Needs recordSource and recordId from initRecord.
                    screenTarget = new ScreenTarget.Record(recordId);
                    player.setSource(recordSource);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs when a video reaches RUNNING outside localMode; only live, channel and split targets
     * get a thumbnail, and cloud, disk and record targets are ignored.
     */
    private void captureVideoThumb(ScreenTarget uniqueId) {
        if (uniqueId == null) {
            return;
        }
        boolean isLive = uniqueId instanceof ScreenTarget.DeviceTarget;
        if (isLive || uniqueId instanceof ScreenTarget.Channel || uniqueId instanceof ScreenTarget.Split) {
            String deviceId;
            int channel;
            // A live target carries its device id and uses channel 0; NVR targets use the current
            // device and the player's selected screen channel.
            if (isLive) {
                deviceId = (String) uniqueId.getUniqueId();
                channel = 0;
            } else {
                deviceId = currentDevice.getDeviceId();
                channel = player.getSelectedScreenChannel();
            }
            long delay = 0;
            // create a black bitmap
            Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_4444);
            bitmap.eraseColor(Color.BLACK);
            ThumbnailUtil.saveThumbnail(UserCache.getCache().getUser().getAccountName(), deviceId, channel,
                    bitmap, false, false);
            bitmap.recycle();
            String path = ThumbnailUtil.getThumbnailPath(UserCache.getCache().getUser().getAccountName(), deviceId,
                    channel, false);
            // Fish-eye devices wait 2000 ms and, when the path has neither aspect tag, get "$1_1$"
            // added before the extension: "dir/t.png" becomes "dir/t$1_1$.png".
            if (DeviceHelper.isFishDevice(DeviceCache.getInstance().getDevice(deviceId))) {
                if (!TextUtils.isEmpty(path)) {
                    delay = 2000;
                    //无后缀时，添加1:1后缀
                    if (!path.contains("$1_1$") && !path.contains("$16_9$")) {
                        path = path.substring(0, path.lastIndexOf(".")) + "$1_1$.png";
                    }
                }
            }
            if (!TextUtils.isEmpty(path)) {
                // An immediate what=1, arg1=0 message goes out before the capture request.
                Message message = new Message();
                message.what = 1;
                message.arg1 = 0;
                LogUtil.d(TAG, "start capture");
                handler.sendMessage(message);

                Message msg = new Message();
                Bundle b = new Bundle();
                b.putString("thumbPath", path);
                b.putSerializable("uniqueId", uniqueId);
                msg.setData(b);

                // removeMessages(0) drops any capture still pending, so a run of RUNNING events
                // leaves only the latest one; non-fish-eye devices use a delay of 0.
                msg.what = 0;
                handler.removeMessages(0);
                handler.sendMessageDelayed(msg, delay);
            }
        }
    }

    @Override
    public void stopVideo() {
        // Equivalent to stopVideo(false, false, true).
        stopVideo(false);
    }

    @Override
    public void stopVideo(boolean always, boolean releaseStream) {
        // Always asks for callbacks.
        this.stopVideo(always, releaseStream, true);
    }

    @Override
    public void startVideo(boolean isFromUser) {
        // The base class is told first; the player is only called when prepareCurrentDevice
        // succeeds.
        super.startVideo(isFromUser);
        boolean prepared = prepareCurrentDevice();
        AppLog.d(TAG, "prepareData() : " + prepared);
        if (prepared) {
            switch (videoType) {
                case ONLINE_NVR:
                    // NVR video starts only while ONLINE, and the target is then rebuilt the same
                    // way prepareSource builds it and pushed with updateTarget.
                    if (currentVideoDevice.getOnlineType() == OnlineType.ONLINE) {
                        player.startVideoOnScreen(this.screenTarget, isFromUser);
                        ScreenTarget target;
                        DeviceType deviceType = currentDevice.getDeviceType();
                        switch (deviceType) {
                            case NVR_SPLIT:
                            case DVR_SPLIT:
                                target = new ScreenTarget.Split(nvrInfo.getChannels());
                                break;
                            default:
                                target = new ScreenTarget.Channel(screenChannels);
                                break;
                        }
                        player.updateTarget(target);
                    }
                    break;
                case RECORD:
                    // Record playback takes the headset receiver and audio route before it starts;
                    // stopVideo releases them.
                    screenLock.registerHeadsetReceiver();
                    screenLock.updateRoute(false);
                    player.startVideoOnScreen(this.screenTarget, isFromUser);
                    break;
                default:
                    if (this.deviceId == null) {
                        AppLog.e(TAG, "startVideo, id == null, skip");
                        return;
                    }

                    // Skips the start when this deviceId is already starting or playing: RUNNING
                    // breaks out here, while STOPPED, IDLE, TIME_OUT, START_FAIL and STOPPING
                    // start again.
                    PlayState oldState = currentVideoDevice.getPlayState(currentVideoDevice.getChannel());
                    if (deviceId.equals(currentVideoDevice.getDeviceId())
                            && oldState != PlayState.STOPPING && oldState != PlayState.STOPPED
                            && oldState != PlayState.IDLE && oldState != PlayState.TIME_OUT
                            && oldState != PlayState.START_FAIL) {
                        break;
                    }
                    player.startVideoOnScreen(this.screenTarget, isFromUser);
                    break;
            }
            // The refresh runs for every prepared type, including skipped starts and offline NVRs.
            player.refreshScreen(player.indexOfScreen(screenTarget));
        }
    }

    @Override
    public boolean isAudioPlaying() {
        // Needs currentVideoDevice to be set; RUNNING, STARTED and STARTING count as playing, and
        // any other state counts as silent.
        PlayState oldState = currentVideoDevice.getAudioState(currentVideoDevice.getChannel());
        switch (oldState) {
            case RUNNING:
            case STARTED:
            case STARTING:
                return true;

        }
        return false;
    }

    /*
     * 点击可视对讲按钮
     */
    @Override
    public void clickTalk() {
        LogUtil.s("clickTalk", "isTalking   clickTalk");
        if (prepareCurrentDevice()) {
            // Talk toggles on its state: active states stop it, STOPPING and TIME_OUT ignore the
            // click, and START_FAIL, IDLE, STOPPED or any other state starts it and shows the talk
            // tip.
            PlayState mediaState = currentVideoDevice.getTalkState(currentVideoDevice.getChannel());
            switch (mediaState) {
                case RUNNING:
                case STARTED:
                case STARTING:
                case TALKING:
                    LogUtil.s("clickTalk", "isTalking   clickTalk STOP_FAIL");
                    stopTalk();
                    break;
                case STOPPING:
                case TIME_OUT:
                    break;
                case START_FAIL:
                case IDLE:
                case STOPPED:
                default:
                    LogUtil.s("clickTalk", "isTalking   clickTalk IDLE");
                    startTalk();
                    ToastUtil.show(BaseApplication.context, R.string.talk_tip);
                    break;
            }
        }
    }

    @Override
    public void clickRecord() {
        // The base hook runs even when no device can be prepared.
        beforeRecord();
        if (prepareCurrentDevice()) {
            LogUtil.e(TAG, "click currentVideoDevice = " + currentVideoDevice.toString());
            LogUtil.e(TAG, "click mediaState = " + currentVideoDevice.getRecordState(currentVideoDevice.getChannel()));
            PlayState mediaState = currentVideoDevice.getRecordState(currentVideoDevice.getChannel());
            // RUNNING or STARTED stops recording and clears recordState; IDLE or STOPPED starts it
            // and marks recordState; transitional states such as STARTING or STOPPING ignore the
            // click.
            switch (mediaState) {
                case RUNNING:
                case STARTED:
                    LogUtil.e(TAG, "click stopRecord");
                    LogUtil.s(TAG, "click stopRecord");
                    stopRecord();
                    recordState = null;
                    break;
                case IDLE:
                case STOPPED:
                    LogUtil.e(TAG, "click startRecord");
                    LogUtil.s(TAG, "click startRecord");
                    startRecording();
                    recordState = "startRecord";
                    break;
                default:
                    LogUtil.e(TAG, "click default");
                    LogUtil.s(TAG, "click default");
                    break;
            }
        }
    }

    /*
        添加静音与取消静音
    */
    @Override
    public void setSilence(boolean isSilence) {
        // Record playback mutes only its own target; other types set silence on the whole player.
        if (videoType == DeviceVideoType.RECORD) {
            player.setMute(screenTarget, isSilence);
        } else {
            player.setSilence(isSilence);
        }
    }

    @Override
    public void startAudio() {
        if (prepareCurrentDevice()) {
            // The audio route is set up before the stream starts, and the stop paths and the IDLE
            // audio callback release it.
            screenLock.registerHeadsetReceiver();
            screenLock.updateRoute(false);
            player.startAudio(screenTarget);
        }
    }

    /*
     * 停止录像
     */
    @Override
    public void stopRecord() {
        // Clears the base record state first, then stops the player without calling
        // prepareCurrentDevice, using whatever screenTarget is current.
        clearRecordState();
        player.stopRecord(screenTarget);
    }

    /**
     * Suspend is always false here; only the callback flag varies.
     */
    public void stopAudioWithCallback(boolean callback) {
        if (prepareCurrentDevice()) {
            screenLock.releaseAudioRoute();
            player.stopAudio(screenTarget, false, callback);
        }
    }

    /**
     * Callbacks are always requested; only the suspend flag varies.
     */
    public void stopTalk(boolean suspend) {
        if (prepareCurrentDevice()) {
            player.stopTalk(screenTarget, suspend, true);
        }
    }

    /**
     * Releases the audio route before stopping, and always asks for callbacks.
     */
    public void stopAudio(boolean suspend) {
        if (prepareCurrentDevice()) {
            screenLock.releaseAudioRoute();
            player.stopAudio(screenTarget, suspend, true);
        }
    }

    public void stopTalkWithCallback(boolean callback) {
        if (prepareCurrentDevice()) {
            player.stopTalk(screenTarget, false, callback);
        }
    }

    @Override
    public void stopAudio() {
        stopAudio(false);
    }

    @Override
    protected void beforeRecord() {
        super.beforeRecord();
    }

    @Override
    public void capture() {
        // Without a local file manager no snapshot is taken; otherwise a png named from the
        // channel number is captured with a callback.
        LocalFile localFile = VelravikApplication.getInstance().getLocalFileManager();
        if (localFile != null) {
            String saveDir = localFile.getSaveDir();
            saveSnapshot(CaptureFileUtils.getSnapshotPath
                    (VelravikApplication.getInstance().getApplicationContext(), saveDir, currentDevice.getChannelNum(), "png"), false, true);
        }
    }

    void saveSnapshot(String path, boolean pspSnapshot, boolean withCallback) {
        // snapshotPath is stored before the checks, so even a skipped or empty-path capture
        // changes what onCaptureStateChanged reports.
        snapshotPath = path;
        if (prepareCurrentDevice()) {
            if (!TextUtils.isEmpty(path)) {
                player.capture(screenTarget, path, pspSnapshot, withCallback);
            }
        }
    }

    @Override
    public void captureTo(String path) {
        // Skips prepareCurrentDevice and snapshotPath and captures the current screenTarget
        // directly, with a callback.
        if (!TextUtils.isEmpty(path)) {
            LogUtil.d(TAG, "capture, path: " + path);
            player.capture(screenTarget, path, false, true);
        }
    }

    @Override
    public void closeAll(boolean always) {
        // Defaults to callbacks on.
        closeAll(always, true);
    }

    @Override
    public void closeAll(boolean always, boolean shouldCallback) {
        // The base class closes first; the player streams stop in the order audio, talk, record,
        // video, and video releases its stream.
        super.closeAll(always, shouldCallback);
        if (this.screenTarget != null) {
            stopAudio();
            stopTalk();
            stopRecord();
            stopVideo(always, true, shouldCallback);
        }
    }

    @Override
    public void toggleAudio() {
        // Needs currentVideoDevice; active states stop audio, idle, stopped, stopping and failure
        // states start it, and any other state is ignored.
        PlayState mediaState = currentVideoDevice.getAudioState(currentVideoDevice.getChannel());
        switch (mediaState) {
            case RUNNING:
            case STARTED:
            case STARTING:
                stopAudio();
                break;
            case STOPPING:
            case STOPPED:
            case IDLE:
            case TIME_OUT:
            case START_FAIL:
                startAudio();
                break;
            default:
                break;
        }
    }


    /*
     * 关闭视频
     */
    @Override
    public void stopVideo(boolean always) {
        // Keeps the stream and asks for callbacks.
        stopVideo(always, false, true);
    }

    /*
     * 切换画质
     */
    @Override
    public void setVideoQuality(int videoQuality) {
        // The base class receives the value first; the device request always targets channel 1,
        // and SetVideoResultAction gets the quality to handle the reply.
        super.setVideoQuality(videoQuality);
        SetVideoRequest request = new SetVideoRequest();
        request.setCh_no(1);
        request.setVideo_quality(videoQuality);
        Velravik.get().getDeviceSdk().command()
                .setVideo(currentDevice.getCmdDeviceInfo(), request)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SetVideoResultAction(this, videoQuality), new SetVideoErrorAction(this));
    }


    @Override
    public void initRecord(String name) {
        // Sets up local record playback: currentDevice becomes the first IPC, or a blank Device
        // tagged with the IPC product type when there are none.
        super.initRecord(name);
        List<Device> list = DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false);
        if (list == null || list.size() == 0) {
            currentDevice = new Device();
            List<ProductType> types = new ArrayList<ProductType>();
            types.add(ProductType.IPC);
            currentDevice.setProductTypes(types);
        } else {
            currentDevice = list.get(0);
        }
        deviceList.setDevices(list);
        // deviceId and recordId are the name plus the current millisecond count, for example
        // "clip" and 12345 give "clip12345", so repeated calls get fresh ids.
        deviceId = recordId = name + System.currentTimeMillis();
        // The RecordSource gets the application context, the name and the id; prepareSource later
        // wraps recordId in a Record target.
        recordSource = new RecordSource();
        recordSource.setContext(VelravikApplication.getInstance());
        recordSource.setName(name);
        recordSource.setRecordId(recordId);
    }

    @Override
    public void onAudioStateChanged(ScreenTarget target, PlayState mediaState) {
        // The target argument is ignored: the state always goes to the current video device's
        // current channel.
        if (currentVideoDevice != null) {
            currentVideoDevice.setAudioState(currentVideoDevice.getChannel(), mediaState);
        }
        // IDLE audio gives up the route taken in startAudio.
        if (mediaState == PlayState.IDLE) {
            if (screenLock != null) {
                screenLock.releaseAudioRoute();
            }
        }
        if (playbackListener != null) {
            playbackListener.onAudioState(mediaState);
        }
    }

    @Override
    public void onRecordStateChanged(ScreenTarget target, PlayState mediaState) {
        if (currentVideoDevice != null) {
            LogUtil.e(TAG, "cb currentVideoDevice = " + currentVideoDevice.toString());
            LogUtil.e(TAG, "cb mediaState = " + mediaState);
            currentVideoDevice.setRecordState(currentVideoDevice.getChannel(), mediaState);
        }
        // Failure, stop and idle states report recordFilePath with 0 and, only when a listener
        // exists and the path is set, ask for a media scan; the base record state is cleared
        // either way.
        switch (mediaState) {
            case START_FAIL:
            case STOPPED:
            case IDLE:
                if (playbackListener != null) {
                    playbackListener.onRecordState(mediaState, 0, recordFilePath);
                    if (recordFilePath != null) {
                        scanMediaFile(recordFilePath);
                    }
                }
                clearRecordState();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the media scanner to index the file as video/mp4; the completion listener does nothing.
     */
    public static void scanMediaFile(String path) {
        Uri uri = Uri.fromFile(new File(path));
        MediaScannerConnection.scanFile(BaseApplication.context, new String[]{path}, new String[]{"video/mp4"},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    @Override
    public void onTalkStateChanged(ScreenTarget target, PlayState mediaState) {
        if (currentVideoDevice != null) {
            currentVideoDevice.setTalkState(currentVideoDevice.getChannel(), mediaState);
        }
        // The listener is read into a local once, so the null check and the call use the same
        // instance.
        PlaybackListener listener = playbackListener;
        if (listener != null) {
            listener.onTalkState(mediaState);
        }
    }

    @Override
    public void onCaptureStateChanged(ScreenTarget target, PlayState position) {
        //回调告知图片的位置
        if (playbackListener != null) {
            // Always reports snapshotPath, whichever capture produced this callback.
            playbackListener.onCaptureState(position, snapshotPath);
        }
    }

    @Override
    public void onVideoStateChanged(ScreenTarget target, PlayState mediaState) {
        // The state goes to the current video device's current channel, whatever the target is.
        if (currentVideoDevice != null) {
            currentVideoDevice.setPlayState(currentVideoDevice.getChannel(), mediaState);
        }
        // Any non-RUNNING state while a clickRecord recording is marked stops it; recordState is
        // cleared first so this runs once, and RecordStoppedTask is posted to the main looper.
        if (mediaState != PlayState.RUNNING && recordState != null) {
            recordState = null;
            new Handler(Looper.getMainLooper()).post(new RecordStoppedTask(this));
            stopRecord();
        }
        // Only a RUNNING video outside localMode triggers the placeholder thumbnail capture.
        if (mediaState == PlayState.RUNNING && !localMode) {
            captureVideoThumb(target);
        }
        if (playbackListener != null) {
            // In four-screen view, each RUNNING target gets a local thumb capture: an existing
            // file is deleted first, and a null file returns early and skips onVideoState.
            if (target != null && player.getScreenType() == ScreenType.Four && mediaState == PlayState.RUNNING) {
                File file = CaptureFileUtils.getLocalThumbFile(VelravikApplication.getInstance().getApplicationContext(),
                        String.valueOf(target.getUniqueId()));
                if (file == null) {
                    AppLog.e(TAG, "captureLocalThumb, returned null");
                    return;
                }
                if (file.exists()) {
                    AppLog.i(TAG, "captureLocalThumb, delete capture flag=" + file.delete());
                }
                player.capture(target, file.getAbsolutePath(), false, true);
            }
            // A null target is reported with an empty id.
            playbackListener.onVideoState(target != null ? String.valueOf(target.getUniqueId()) : "", mediaState);
        }
    }

    /**
     * Reorders the given list in place and returns the same list; the first loop keeps the last
     * device whose id matches the application's current device id.
     */
    public List<Device> moveFavouriteDevicesToTop(List<Device> devices) {
        Device setCurrentDevice = null;
        for (Device device : devices) {
            AppLog.d(TAG, "setPlayDeviceToUp.devices.getDeviceId: " + device.getDeviceId());
            AppLog.d(TAG, "setPlayDeviceToUp.VelravikApplication.get().getCurrentDeviceId(): " + VelravikApplication.getInstance().getCurrentDeviceId());
            if (TextUtils.equals(device.getDeviceId(), VelravikApplication.getInstance().getCurrentDeviceId()))
                setCurrentDevice = device;
        }
        Device setScreenOneDevice = null;
        Device setScreenTwoDevice = null;
        Device setScreenThreeDevice = null;
        Device setScreenFourDevice = null;
        // For screens 1 to 4, the stored setting for that home picks a device, skipping the
        // current device; when several match, the last one in the list wins.
        for (Device device : devices) {
            if (SettingsStore.getInstance(BaseApplication.context).getUserString(FOUR_VIDEO_DEVICE_ID + "_1" + VelravikApplication.getInstance().getHomeId(), "").equals(device.getDeviceId())) {
                if (setCurrentDevice == null || !device.getDeviceId().equals(setCurrentDevice.getDeviceId())) {
                    setScreenOneDevice = device;
                }
            }
            if (SettingsStore.getInstance(BaseApplication.context).getUserString(FOUR_VIDEO_DEVICE_ID + "_2" + VelravikApplication.getInstance().getHomeId(), "").equals(device.getDeviceId())) {
                if (setCurrentDevice == null || !device.getDeviceId().equals(setCurrentDevice.getDeviceId())) {
                    setScreenTwoDevice = device;
                }
            }
            if (SettingsStore.getInstance(BaseApplication.context).getUserString(FOUR_VIDEO_DEVICE_ID + "_3" + VelravikApplication.getInstance().getHomeId(), "").equals(device.getDeviceId())) {
                if (setCurrentDevice == null || !device.getDeviceId().equals(setCurrentDevice.getDeviceId())) {
                    setScreenThreeDevice = device;
                }
            }
            if (SettingsStore.getInstance(BaseApplication.context).getUserString(FOUR_VIDEO_DEVICE_ID + "_4" + VelravikApplication.getInstance().getHomeId(), "").equals(device.getDeviceId())) {
                if (setCurrentDevice == null || !device.getDeviceId().equals(setCurrentDevice.getDeviceId())) {
                    setScreenFourDevice = device;
                }
            }
        }
        //添加到列表第1项（下面按照1、2、3、4屏幕的顺序依次添加）
        int addPosition = 0;
        // Current device goes to index 0, then screens 1 to 4 follow in order: [A,B,C,D] with
        // current C, screen 1 A and screen 2 D becomes [C,A,B,D], then [C,A,D,B].
        if (setCurrentDevice != null) {
            AppLog.d(TAG, "\u5f53\u524d\u8bbe\u5907  " + setCurrentDevice.getDeviceId());
            devices.remove(setCurrentDevice);
            devices.add(addPosition, setCurrentDevice);
            addPosition++;
        }
        if (setScreenOneDevice != null) {
            AppLog.d(TAG, "\u7b2c\u4e8c\u5c4f  " + setScreenOneDevice.getDeviceId());
            devices.remove(setScreenOneDevice);
            devices.add(addPosition, setScreenOneDevice);
            addPosition++;
        }
        if (setScreenTwoDevice != null) {
            AppLog.d(TAG, "\u7b2c\u4e09\u5c4f  " + setScreenTwoDevice.getDeviceId());
            devices.remove(setScreenTwoDevice);
            devices.add(addPosition, setScreenTwoDevice);
            addPosition++;
        }
        if (setScreenThreeDevice != null) {
            AppLog.d(TAG, "\u7b2c\u56db\u5c4f  " + setScreenThreeDevice.getDeviceId());
            devices.remove(setScreenThreeDevice);
            devices.add(addPosition, setScreenThreeDevice);
            addPosition++;
        }
        if (setScreenFourDevice != null) {
            AppLog.d(TAG, "\u7b2c\u56db\u5c4f  " + setScreenFourDevice.getDeviceId());
            devices.remove(setScreenFourDevice);
            devices.add(addPosition, setScreenFourDevice);
        }

        return devices;
    }

    @Override
    public void updateSource(DeviceVideoType type) {
        List<Device> list = null;
        switch (type) {
            case ONLINE_IPC:
                list = convertDevices(DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false));
                list.addAll(convertDevices(DeviceCache.getInstance().getDeviceByProductType(ProductType.DV, false)));
                this.videoType = DeviceVideoType.ONLINE_IPC;
                break;
            case GARAGE:
                list = convertDevices(DeviceCache.getInstance().getDeviceByProductType(ProductType.VISUAL_GARAGE_DOOR, false));
                this.videoType = DeviceVideoType.ONLINE_IPC;
                break;
            case DOORBELL:
                list = convertDevices(DeviceCache.getInstance().getDeviceByProductType(ProductType.DOORBELL, false));
                this.videoType = DeviceVideoType.ONLINE_IPC;
                break;
            case IPC_HUB:
                list = DeviceCache.getInstance().getDeviceByDeviceType(DeviceType.IPC_HUB, false, true);
                this.videoType = DeviceVideoType.ONLINE_IPC;
                break;
            case ONLINE_NVR:
                list = convertDevices(DeviceCache.getInstance().getDeviceByProductType(ProductType.NVR, false));
                list.addAll(convertDevices(DeviceCache.getInstance().getDeviceByProductType(ProductType.DVR, false)));
                this.videoType = DeviceVideoType.ONLINE_NVR;
                break;
            default:
                list = convertDevices(DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false));
                this.videoType = type;
                break;
        }
        this.deviceList = new VideoDeviceList(type);
        if (list != null && list.size() > 0) {
            DeviceHelper.sortVideoDevice(list, new DeviceHelper.DeviceComparator());
            list = this.moveFavouriteDevicesToTop(list);
            AppLog.e(TAG, "updateSource, devices[0]=" + StringMasker.mask(list.get(0).getDeviceId()));
            this.deviceList.setDevices(list);
            if (this.videoType == DeviceVideoType.ONLINE_NVR) {
                this.deviceList.setSelectedIndex(0);

            } else {
                this.player.setSource(list);
                this.deviceList.setSelectedIndex(this.player.getCurrentSelectedIndex());
            }
        }
    }

    @Override
    public void setDevice(String id) {
        // Single-device mode: the cached device becomes currentDevice and the only entry of a
        // fresh deviceList.
        super.setDevice(id);
        currentDevice = DeviceCache.getInstance().getDevice(id);
        List<Device> list = new ArrayList<>();
        list.add(currentDevice);
        deviceList = new VideoDeviceList(videoType);
        deviceList.setDevices(list);
        // NVR mode fixes four channels, screenChannels = {1,2,3,4}, and wraps them with the device
        // in nvrSource for prepareSource.
        if (videoType == DeviceVideoType.ONLINE_NVR) {
            // 4个通道
            int sub = 4;
            screenChannels = new int[sub];
            for (int i = 0; i < screenChannels.length && i < sub; i++) {
                screenChannels[i] = i + 1;
            }
            nvrSource = new NvrSource(currentDevice, screenChannels);
        }
        // The list always has one entry here, so its first item becomes the current video device.
        if (deviceList.getDevices().size() > 0) {
            setCurrentVideoDevice(deviceList.getDevices().get(0));
        }
    }

    @Override
    public void setPspImage(String id) {
        LogUtil.s("Often watch position", "setPspImage");
        // Builds a path for this id under the save dir; without a file manager the path stays
        // null.
        Context context = VelravikApplication.getInstance().getApplicationContext();
        String dynamicThumbPath = null;
        LocalFile localFile = VelravikApplication.getInstance().getLocalFileManager();
        if (localFile != null) {
            String saveDir = localFile.getSaveDir();
            dynamicThumbPath = CaptureFileUtils.getPspImagePath(context, saveDir, id);
        }

        // Reports code 1 when there is no path and code 5 when no device can be prepared;
        // otherwise the capture runs with a callback.
        if (TextUtils.isEmpty(dynamicThumbPath)) {
            PhotoResultReporter.report(1);
            return;
        }
        if (prepareCurrentDevice()) {
            LogUtil.s("Often watch position", "sPlayer.capture");
            player.capture(screenTarget, dynamicThumbPath, false, true);
        } else {
            PhotoResultReporter.report(5);
        }
    }

    @Override
    public void setAudioDataCallback(AudioCallback callback) {
        // The callback goes to both the base class and the player.
        super.setAudioDataCallback(callback);
        player.setAudioDataCallback(callback);
    }

    @Override
    public void seek(int position) {
        super.seek(position);
        // Seeks only the current target, after the base class.
        player.seek(screenTarget, position);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Stops PTZ polling so the interval stops sending requests after destroy.
        if (pollSubscription != null) {
            pollSubscription.unsubscribe();
        }
    }

    /**
     * 设置屏幕的Size,输入的参数是否为横屏和长宽比例
     *
     * @param isLandscape 是否为横屏
     * @param aspectRatio 长宽比例
     */
    private void applySize(boolean isLandscape, float aspectRatio) {
        // Sets the aspect ratio, then sizes the player from the screen size and applies a matching
        // scale.
        player.setAspectRatio(aspectRatio);
        int screenWidth = ScreenUtils.getScreenWidth(VelravikApplication.getInstance());
        int screenHeight = ScreenUtils.getScreenHeight(VelravikApplication.getInstance());
        AppLog.d(TAG, " setSize screenWidth: " + screenWidth + "  screenHeight: " + screenHeight + "  isLandscape: " + isLandscape);
        if (isLandscape) {
            // In landscape the screen size can come back as portrait, so it is swapped: 1080x2340
            // becomes 2340x1080.
            if (screenWidth < screenHeight) {//横屏时，screenWidth和screenHeight会反过来
                AppLog.e(TAG, "setSize corrected (land) screenWidth: " + screenHeight + "  screenHeight: " + screenWidth + "  isLandscape: " + isLandscape);
                int temp = screenHeight;
                screenHeight = screenWidth;
                screenWidth = temp;
            }
        }

        ViewGroup.LayoutParams params = player.getLayoutParams();
        if (isLandscape) {
            float realWidth;
            float widthFactor;
            // Otherwise the width follows the height: 2340x1080 at ratio 16/9 gives realWidth
            // 1920, widthFactor about 0.82, and a 1920x1080 layout.
            if (screenWidth / screenHeight < 1) {
                widthFactor = 1;
                //不做缩放
                realWidth = screenWidth;
            } else {
                realWidth = screenHeight * aspectRatio;
                widthFactor = realWidth / screenWidth;
            }
            player.setScale(widthFactor, 1);
            params.width = (int) realWidth;
            params.height = screenHeight;
        } else {
            // Portrait keeps full width: 1080 wide at 16/9 gives realHeight 607.5, layout height
            // 607, and heightFactor 607.5/2340, about 0.26.
            params.width = screenWidth;
            float realHeight = screenWidth / aspectRatio;
            params.height = (int) realHeight;
            float heightFactor = realHeight / screenHeight;
            player.setScale(1, heightFactor);
        }
        AppLog.d(TAG, "setSize layoutParams  width: " + params.width + "  height: " + params.height + "  isLandscape: " + isLandscape);
        player.setLayoutParams(params);
    }

    /**
     * 调节长宽比
     */
    @Override
    public void resize(boolean isLandscape, float aspectRatio) {
        // Also tells the player the orientation after sizing.
        AppLog.d(TAG, "resize aspectRatio: " + aspectRatio + "  isLandscape: " + isLandscape);
        applySize(isLandscape, aspectRatio);
        player.setLandscape(isLandscape);
    }

    /**
     * 调节长宽比
     */
    @Override
    public void resize(boolean isLandscape, float aspectRatio, ScreenType screenType) {
        applySize(isLandscape, aspectRatio);
        // Four-screen mode fills the player with four copies of the application's current device,
        // ids "4444-0" to "4444-3", before initWindow builds the windows.
        if (ScreenType.Four.equals(screenType)) {
            //为每个屏幕定义一个虚构用来占位的设备
            List<Device> serialDeviceList = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                Device serialDevice = new Device(DeviceCache.getInstance().getDevice(VelravikApplication.getInstance().getCurrentDeviceId()));
                serialDevice.setDeviceId(VIRTUAL_DEVICE_ID_PREFIX + i);
                serialDevice.setAlias(VIRTUAL_DEVICE_NAME + i);
                serialDeviceList.add(serialDevice);
            }
            player.setSource(serialDeviceList);
        }
        // The second initWindow argument is false only for CLOUD.
        player.initWindow(screenType, videoType != DeviceVideoType.CLOUD);
    }

    @Override
    public void resize(boolean isLandscape, float aspectRatio, ScreenType screenType, List<Device> devices) {
        // Lets the caller supply the window devices instead of placeholders.
        applySize(isLandscape, aspectRatio);
        player.initWindow(screenType, videoType != DeviceVideoType.CLOUD, devices);
    }

    @Override
    public void switchDevice(String sourceKey) {
        // Points currentDevice and a live target at the new id; currentVideoDevice becomes null
        // when the id is not in deviceList.
        super.switchDevice(sourceKey);
        currentDevice = DeviceCache.getInstance().getDevice(sourceKey);
        screenTarget = new ScreenTarget.DeviceTarget(sourceKey);
        setCurrentVideoDevice(deviceList.getDeviceMap().get(sourceKey));
    }

    @Override
    public void replaceDevice(String id) {
        // The old target is taken from the selected screen's device; when the new id is already on
        // a screen, that screen is removed before the swap so the id is not shown twice.
        Device device = (Device) player.getSourceAt(player.getCurrentSelectedIndex());
        ScreenTarget.DeviceTarget oldTarget = device != null ? new ScreenTarget.DeviceTarget(device.getDeviceId()) : null;
        this.deviceId = id;
        currentDevice = DeviceCache.getInstance().getDevice(id);
        screenTarget = new ScreenTarget.DeviceTarget(this.deviceId);
        if (this.player.containsTarget(screenTarget, true)) {
            this.player.removeScreen(screenTarget);
        }
        this.player.swapTarget(oldTarget, screenTarget);
    }

    @Override
    public void selectChannel(int channel) {
        // Only rebuilds screenTarget; the player is not told, whereas setChannels calls
        // changeChannel.
        DeviceType deviceType = currentDevice.getDeviceType();
        switch (deviceType) {
            case NVR_SPLIT:
            case DVR_SPLIT: {
                int[][] channels = new int[1][1];
                channels[0][0] = channel;
                screenTarget = new ScreenTarget.Split(channels);
                break;
            }
            default: {
                int[] channels = {channel};
                screenTarget = new ScreenTarget.Channel(channels);
                break;
            }
        }
    }

    @Override
    public void setChannels(int[] channels) {
        super.setChannels(channels);
        DeviceType deviceType = currentDevice.getDeviceType();
        switch (deviceType) {
            case NVR_SPLIT:
            case DVR_SPLIT: {
                int[][] splitChannels = new int[1][1];
                // Split devices use only the first channel: {3,5} becomes the one-cell grid [[3]];
                // other devices keep the whole array.
                splitChannels[0][0] = channels[0];
                screenTarget = new ScreenTarget.Split(splitChannels);
                break;
            }
            default:
                screenTarget = new ScreenTarget.Channel(channels);
                break;
        }
        player.changeChannel(screenTarget);
    }

    @Override
    public void stopTrafficMonitor(String id) {
        // Both traffic methods pass straight to the shared monitor controller.
        TrafficMonitorController.getInstance().stopMonitor(id);
    }

    @Override
    public void startTrafficMonitor(String id, TrafficMonitorHelper.TrafficListener listener) {
        TrafficMonitorController.getInstance().startMonitor(id, listener);
    }

    @Override
    public void setFlip(FlipType type) {
        super.setFlip(type);
        // The base class first, then a flip request for channel 1, sent on io with the result on
        // the main thread.
        SetFlipRequest request = new SetFlipRequest();
        request.setCh_no(1);
        request.setFlip_type(type);
        Velravik.get().getDeviceSdk().command()
                .setFlip(currentDevice.getCmdDeviceInfo(), request)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SetFlipResultAction(this), new SetFlipErrorAction(this));
    }

    @Override
    public void resizeWidth(int width, float ratio) {
        // Sizes to the given width, then asks the player to redraw its windows.
        super.resizeWidth(width, ratio);
        applyWidth(width, ratio);
        player.refreshWindow();
    }

    private void applyWidth(int width, float ratio) {
        float screenWidth = ScreenUtils.getScreenWidth(VelravikApplication.getInstance());
        float screenHeight = ScreenUtils.getScreenHeight(VelravikApplication.getInstance());

        // Float sizes keep the scale exact: width 540 at 16/9 on 1080x2340 gives scaleX 0.5 and
        // height 303.75, so the layout height is 303 and scaleY about 0.13.
        player.setScale(width / screenWidth, width / ratio / screenHeight);
        player.setAspectRatio(ratio);

        ViewGroup.LayoutParams params = player.getLayoutParams();
        params.width = width;
        params.height = (int) (width / ratio);
        LogUtil.s("Mobile_play", "width: " + params.width + "height: " + params.height + "factor: " + ratio);
        player.setLayoutParams(params);
        LogUtil.s("RemoteControlService", "loading-dingwei  SpecialVideoFragment  sPlayer.setLayoutParams ");
    }

    @Override
    public void setCloudSource(CloudSource source) {
        // A null source is ignored.
        if (source == null) {
            return;
        }
        this.cloudSource = source;
        // Needs at least one play info; the first id becomes the cloud target, and the source's
        // device becomes the only list entry and the current video device.
        cloudRecordId = source.getPlayInfos().get(0).getId();
        Device device = source.getDevice();
        List<Device> list = new ArrayList<>();
        list.add(device);
        deviceList.setDevices(list);
        currentVideoDevice = deviceList.getDevices().get(0);
    }

    @Override
    public void setDiskSource(DiskSource source) {
        // Needs a non-null source with at least one record; the first record's id becomes the disk
        // target.
        super.setDiskSource(source);
        this.diskSource = source;
        Device device = source.getDevice();
        List<Device> list = new ArrayList<>();
        list.add(device);
        deviceList.setDevices(list);
        diskRecordId = source.getRecords().get(0).getId();
        currentVideoDevice = deviceList.getDevices().get(0);
    }

    @Override
    public void setSplitSource(SplitSource source) {
        super.setSplitSource(source);
        // nvrInfo supplies the channel grid for split NVR/DVR in prepareSource, startVideo and
        // onDoubleClick.
        this.nvrInfo = source;
    }

    @Override
    public void onSingleClick(View view) {
        // Reports the selected screen's device id and index; a source that is not a Device reports
        // deviceId, and an empty screen reports null with -1.
        if (clickListener != null) {
            AppLog.d(TAG, "sPlayer.getCurrentSelectedIndex()  :" + player.getCurrentSelectedIndex());
            if (player.getSourceAt(player.getCurrentSelectedIndex()) != null) {
                if (player.getSourceAt(player.getCurrentSelectedIndex()) instanceof Device) {
                    Device device = (Device) player.getSourceAt(player.getCurrentSelectedIndex());
                    clickListener.onScreenClick(device.getDeviceId(), player.getCurrentSelectedIndex());
                } else {
                    clickListener.onScreenClick(deviceId, player.getCurrentSelectedIndex());
                }
            } else {
                clickListener.onScreenClick(null, -1);
            }
        }
    }

    @Override
    public void onDoubleClick(View view) {
        // The listener hears about the double click before the view changes.
        if (clickListener != null) {
            clickListener.onScreenDoubleClick();
        }
        // deviceType is read from the device current before the switch below, and the same value
        // drives both branches.
        DeviceType deviceType = currentDevice.getDeviceType();
        // In split view, split NVR/DVR targets the whole grid, camera types stop record, talk and
        // audio and then enlarge the screen holding screenTarget, and other types target all
        // screenChannels.
        if (!player.isFullScreen()) {
            switch (deviceType) {
                case NVR_SPLIT:
                case DVR_SPLIT:
                    screenTarget = new ScreenTarget.Split(nvrInfo.getChannels());
                    break;
                case GARAGE_DOOR_OPENER_WITH_CAMERA:
                case RING:
                case NVR:
                case FISH_EYE_IPC:
                case IPC_HUB:
                case IPC:
                    stopRecord();
                    stopTalk();
                    stopAudio();
                    player.integrateAt(player.indexOf(screenTarget));
                    break;
                default:
                    screenTarget = new ScreenTarget.Channel(screenChannels);
                    break;
            }
        } else {
            // In full view, the selected screen's device becomes current through switchDevice,
            // which also sets a live target.
            currentDevice = (Device) player.getSourceAt(player.getCurrentSelectedIndex());
            switchDevice(currentDevice.getDeviceId());
            switch (deviceType) {
                case NVR_SPLIT:
                // Channel devices override that target with the selected screen channel and store
                // it on the current video device.
                case DVR_SPLIT: {
                    int[][] channels = new int[1][1];
                    channels[0][0] = player.getSelectedScreenChannel();
                    screenTarget = new ScreenTarget.Split(channels);
                    currentVideoDevice.setChannel(player.getSelectedScreenChannel());
                    break;
                }
                case GARAGE_DOOR_OPENER_WITH_CAMERA:
                case RING:
                case NVR:
                case FISH_EYE_IPC:
                case IPC_HUB:
                case IPC: {
                    List<Object> list = player.getScreenSources(player.getScreen(player.getCurrentSelectedIndex()));
                    Device device = (Device) player.getSourceAt(player.getCurrentSelectedIndex());
                    // Camera types stop every other device that shares the selected screen.
                    for (Object item : list) {
                        Device other = (Device) item;
                        if (!other.getDeviceId().equals(device.getDeviceId())) {
                            player.stopScreen(new ScreenTarget.DeviceTarget(other.getDeviceId()), true);
                        }
                    }
                    break;
                }
                default: {
                    int[] channels = {player.getSelectedScreenChannel()};
                    screenTarget = new ScreenTarget.Channel(channels);
                    currentVideoDevice.setChannel(player.getSelectedScreenChannel());
                    break;
                }
            }
        }
    }

    @Override
    public void onRetryClick(int index) {
        // Live IPC restarts only the screen at that index; other types rerun the full startVideo.
        switch (videoType) {
            case ONLINE_IPC: {
                Device device = (Device) player.getSourceAt(index);
                player.restartScreen(new ScreenTarget.DeviceTarget(device.getDeviceId()));
                break;
            }
            default:
                startVideo();
                break;
        }
    }

    @Override
    public void clearScreen() {
        player.clearScreen();
    }

    @Override
    public void setPtzListener(String deviceId, PtzListener listener) {
        // Any previous polling is cancelled first, so only one poll stream runs at a time.
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
            pollSubscription = null;
        }
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // DVR and NVR devices get no PTZ polling.
        if (DeviceHelper.isDvrOrNvr(device)) return;
        GetBaseInfoRequest request = new GetBaseInfoRequest();
        request.setCh_no(1);
        // Base info is fetched once per manager; on success the flag is set and polling starts,
        // and an error goes to BaseInfoErrorAction without starting polling.
        if (baseInfoLoaded) {
            startPolling(listener, device);
        } else {
            Velravik.get().getDeviceSdk().command()
                    .getBaseInfo(device.getCmdDeviceInfo(), request)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        baseInfoLoaded = true;
                        startPolling(listener, device);
                    }, new BaseInfoErrorAction(this));
        }
    }

    /**
     * 每三秒轮询一次
     */
    private void startPolling(final PtzListener listener, final Device device) {
        // The interval fires at 0 ms and then every 3000 ms, each tick becomes a request through
        // PollRequestFunc, and it runs until setPtzListener or destroy unsubscribes it.
        pollSubscription = Observable.interval(0L, 3000L, TimeUnit.MILLISECONDS)
                .flatMap(new PollRequestFunc(this, device))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PollResultAction(this, listener), new PollErrorAction(this));
    }

    @Override
    public int getSpeakerVolume() {
        // Both volume getters read from the current screenTarget.
        return player.getSpeakerVolume(screenTarget);
    }

    @Override
    public int getTalkVolume() {
        return player.getTalkVolume(screenTarget);
    }

    @Override
    public void onConnectProgress(int progress) {
    }

    /**
     * Observable.from emits on the calling thread, so items that DeviceConvertFunc adds
     * synchronously are already in the new list when it is returned.
     */
    List<Device> convertDevices(List<Device> devices) {
        ArrayList<Device> list = new ArrayList<>();
        Observable.from(devices).flatMap(new DeviceConvertFunc(this, list)).subscribe();
        return list;
    }
}
