/*
 * Hosts live, cloud, SD-card and local-clip playback in one or more video windows, with paging,
 * cover images, talk, recording, capture and PTZ control. setSource or setDevices builds a
 * SourceList, tags it with a SourceType and hands it to a PlayerManager that is created on first
 * use, while initWindow builds the WindowController and one FishScreen per window, or a
 * MediaPlayer for local records. Most calls take a ScreenTarget, turn it into a list index through
 * playerManager.indexOf, map that index to a window with getScreenView, and pass all three to the
 * manager. Paging uses the group index and the window count, and a partly filled last page is
 * shifted back so it still fills every window. Most methods read sourceList or windowController
 * without a null check, so initWindow and a source must both be set before playback calls.
 */
package com.velravik.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.garviza.foundation.log.AppLog;
import com.garviza.foundation.util.DeviceKeyUtils;
import com.velravik.player.callback.AudioCallback;
import com.velravik.player.core.DeviceInfoMapper;
import com.velravik.player.core.PlayerManager;
import com.velravik.player.core.SourceList;
import com.velravik.player.core.SourceType;
import com.velravik.player.core.VideoQualityConfig;
import com.velravik.player.listener.ConnectListener;
import com.velravik.player.listener.DoubleClickListener;
import com.velravik.player.listener.FishHandler;
import com.velravik.player.listener.FishModeListener;
import com.velravik.player.listener.MediaStateListener;
import com.velravik.player.listener.OnScreenTouchListener;
import com.velravik.player.listener.OnSingleClickListener;
import com.velravik.player.screen.ScreenTarget;
import com.velravik.player.state.PlayState;
import com.velravik.player.listener.ScreenSelectListener;
import com.velravik.player.source.Channel;
import com.velravik.player.source.ChannelGroup;
import com.velravik.player.source.ChannelInfo;
import com.velravik.player.source.ChannelSource;
import com.velravik.player.source.DeviceGroup;
import com.velravik.player.source.CloudSource;
import com.velravik.player.source.LocalSource;
import com.velravik.player.source.MatrixSource;
import com.velravik.player.source.DiskSource;
import com.velravik.player.source.SdSource;
import com.velravik.player.window.Attacher;
import com.velravik.player.window.PtzFlip;
import com.velravik.player.window.ScreenBit;
import com.velravik.player.window.ViewPort;
import com.velravik.player.window.ScreenType;
import com.velravik.player.window.WindowController;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.Command;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.request.PtzPositionRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.view.opengl.VelravikGlSurfaceView;

import media.player.gl.fish.control.PtzController;
import media.player.gl.fish.screen.FishMode;
import media.player.gl.fish.screen.FishScreen;
import media.player.gl.fish.screen.ShowMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the PlayerManager's listener, set in ensureManager, and as the limit listener of every
 * FishScreen made in initScreens, so stream changes and PTZ edge hits both come back here.
 */
public class SPlayer extends Attacher implements PlayerManager.PlayerListener, PtzController.LimitListener {
    boolean canScale = true;
    private CloudRecordPlayback cloudPlayback;
    /**
     * Unique id of the last channel target taken from the window: an int[] for Channel sources and
     * an int[][] for MultiChannel ones.
     */
    Object cachedChannels;
    /**
     * The default listeners below all get this player; bindWindowListeners installs them on the
     * window controller, and bindMediaListener installs the media one on the manager.
     */
    private WindowController.WindowUpdateListener windowUpdateListener = new DefaultWindowUpdateListener(this);
    private List<FishScreen> screens;
    private OnScreenTouchListener defaultTouchListener = new DefaultScreenTouchListener(this);
    private MediaStateListener defaultMediaListener = new PlayerEventHandler(this);
    private DoubleClickListener defaultDoubleClickListener = new DefaultDoubleClickListener(this);
    private DoubleClickListener doubleClickListener;

    /**
     * Width and height proportions start at 1.0. initWindow passes the current values to the new
     * WindowController, so values set earlier apply at creation; values set later are forwarded
     * straight to the controller.
     */
    private float widthProportion = 1.0F;
    private float heightProportion = 1.0F;
    /**
     * Static, so every SPlayer shares it; changeChannel reads it to decide whether to bind the
     * fish view and passes it on as the can-play flag.
     */
    public static boolean playEnabled = true;
    OnScreenTouchListener screenTouchListener;
    private ScreenSelectListener screenSelectListener;
    /**
     * Set to true by notifyTimeout.
     */
    boolean timedOut;
    /**
     * Null until initWindow. Only some setters check for null; the other uses assume initWindow
     * has already run.
     */
    WindowController windowController;
    private FishModeListener fishModeListener;
    VelravikGlSurfaceView fishView;
    String tag = "SPlayer";
    private int reserved;

    public void setOnSingleClickListener(OnSingleClickListener singleClickListener) {
        this.singleClickListener = singleClickListener;
    }

    /**
     * Installed on the window controller by bindWindowListeners; the public singleClickListener
     * above is kept separately.
     */
    private OnSingleClickListener defaultSingleClickListener = new DefaultSingleClickListener(this);
    OnSingleClickListener singleClickListener;
    MediaStateListener mediaStateListener;
    ConnectListener onConnectListener;
    /**
     * pendingFrom and pendingTo hold the two targets of a swapTarget call until finishSwap starts
     * the destination and clears both.
     */
    private ScreenTarget pendingTo;
    private ScreenTarget pendingFrom;
    FishHandler fishHandler;


    public SPlayer(Context context) {
        super(context);
    }

    public SPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the channel number goes into the request.
     */
    private GetFlipRequest buildFlipRequest(Device device, int channel) {
        GetFlipRequest getFlipRequest = new GetFlipRequest();
        getFlipRequest.setCh_no(channel);
        return getFlipRequest;
    }

    /**
     * Returns the window object for the index, which is a MediaPlayer for Local sources and a
     * FishScreen otherwise. When withFish is set, Device sources configure the screen with the
     * device at that index; Cloud and Sd sources use the manager's single device.
     */
    public Object prepareScreen(ScreenTarget mediaTarget, int index, boolean withFish) {
        Object currentSceenView = getScreenPlayer(index);
        if (withFish) {
            if (sourceList.getType() == SourceType.Device) {
                Device device = (Device) sourceList.get(index);
                configureFish(mediaTarget, index, (FishScreen) currentSceenView, device);
            } else if (sourceList.getType() == SourceType.Cloud || sourceList.getType() == SourceType.Sd) {
                Device device = playerManager.getDevice();
                configureFish(mediaTarget, index, (FishScreen) currentSceenView, device);
            }
        }
        return currentSceenView;
    }

    /**
     * 非鱼眼设备使用普通显示模式，获取视频流之前调用
     */
    public void configureFish(ScreenTarget mediaTarget, int index,
                              FishScreen currentScreenView, Device device) {
        // Only non-fish devices are forced to NORMAL; a fish device keeps whatever show mode the
        // screen already has.
        if (!DeviceHelper.isFishDevice(device)) {
            currentScreenView.setShowMode(ShowMode.NORMAL);
        }
    }

    /**
     * The flip query runs on the Rx io scheduler, and FlipSubscriber gets the answer on the
     * Android main thread.
     */
    public void loadFlip(final Device device, final int channel) {
        SdkManager.get().command().getFlip(
                DeviceInfoMapper.toInfo(device, ConnectWay.CMD),
                buildFlipRequest(device, channel))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FlipSubscriber(this));
    }

    public void setCameraOrientation(FlipType cameraOrientation) {
        this.cameraOrientation = cameraOrientation;
    }

    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
    }

    public interface ChangeSourceListener {
        void onSourceChanged(boolean hasChanged);
    }

    /**
     * The slice length is the number of surface views the controller holds, which is one page's
     * worth of windows.
     */
    public List<Object> getPrevSources(int startIndex) {
        int size = windowController.getSurfaceViewContainer().size();
        return sourceList.slice(startIndex, size);
    }

    public List<Object> getNextSources(int startIndex) {
        return sourceList.sliceAfter(startIndex, windowController.getSurfaceViewContainer().size());
    }

    SourceList sourceList;
    /**
     * Installed on the window controller in bindWindowListeners.
     */
    private ChangeSourceListener changeSourceListener = new DefaultChangeSourceListener(this);

    public void setSelectedBorderWidth(int widthPx) {
        if (windowController !=null){
            windowController.setSelectedBorderWidth(widthPx);
        }
    }

    public void setSelectedBorderColor(int colorId) {
        if (windowController !=null){
            windowController.setSelectedBorderColor(colorId);
        }

    }


    /**
     * The caller's listener is told first; only the move to RUNNING also triggers a flip query for
     * the target.
     */
    public void onMediaStateChanged(ScreenTarget target, PlayState state) {
        if (mediaStateListener != null) {
            mediaStateListener.onMediaStateChanged(target, state);
        }
        if (state == PlayState.RUNNING) {
            openOnClick(target);
        }
    }


    /**
     * Picks the device and channel for the flip query by source type. Device sources always ask
     * for channel 1. Channel sources ask only when the target's id holds exactly one channel, and
     * MultiChannel sources only when the grid is 1×1, so an id of {{3}} queries channel 3 while a
     * 2×2 grid queries nothing.
     */
    public void openOnClick(ScreenTarget target) {
        if (sourceList.getType() == SourceType.Device) {
            Device device = (Device) sourceList.get(indexOf(target));
            loadFlip(device, 1);
        } else if (sourceList.getType() == SourceType.Channel) {
            int[] channels = (int[]) target.getUniqueId();
            if (channels.length == 1) {
                Device device = playerManager.getDevice();
                loadFlip(device, channels[0]);
            }
        } else if (sourceList.getType() == SourceType.MultiChannel) {
            int[][] channels = (int[][]) target.getUniqueId();
            int row = channels.length;
            int column = channels[0].length;
            if (row == 1 && column == 1) {

                Device device = playerManager.getDevice();
                loadFlip(device, channels[0][0]);
            }
        }
    }

    public Object getSourceAt(int index) {
        return sourceList.get(index);
    }

    public List<?> getSource() {
        if (sourceList == null) {
            return null;
        }
        return sourceList.getList();
    }

    public Object getChannelSource(int index) {
        return sourceList.peek(index);
    }

    /**
     * The selected index is read from the source list and passed to peek, not get.
     */
    public Object getCurrentSource() {
        int index = sourceList.getSelectedIndex();
        return getChannelSource(index);
    }

    /**
     * One window's worth of sources, starting at the current group index.
     */
    public List<Object> getCurrentSources() {
        return getNextSources(sourceList.getGroupIndex());
    }

    public Object getCachedChannels() {
        return cachedChannels;
    }

    public float getWindowHeight() {
        return windowController.getWindowHeight();
    }

    public float getWindowWidth() {
        return windowController.getWindowWidth();
    }

    /**
     * Only Four and One layouts page. The visible range runs from screenNum × group to the end of
     * that group, but a short last page is moved back. With 6 sources, 4 windows and group 1,
     * (1+1)×4 = 8 > 6, the remainder is 2, start = 4 − (4 − 2) = 2 and end = 6, so items 2 to 5
     * show. With 3 sources and group 0, start works out to −1 and is clamped to 0.
     */
    public void switchPage(int pageIndex) {
        if (this.screenType == ScreenType.Four || this.screenType == ScreenType.One) {
            setSelectedIndex(pageIndex);
            int count = sourceList.size();
            int screen = screenType.getScreenNum();
            int start = screen * sourceList.getGroupIndex();
            int end;
            if ((sourceList.getGroupIndex() + 1) * screen <= count) {
                end = (sourceList.getGroupIndex() + 1) * screen;
            } else {
                int remainder = count % screen;
                start = start - (screen - remainder);
                if (start <= 0) {
                    start = 0;
                }
                end = count;
            }
            // Only Device sources are started. The item whose index equals the selected index
            // starts with isFirstTime false; every other item starts through startLive, which
            // passes true.
            if (sourceList.getType() == SourceType.Device) {
                int selectedIndex = getCurrentSelectedIndex();
                for (int i = start; i < end; i++) {
                    Device device = (Device) sourceList.get(i);
                    if (i == selectedIndex) {
                        startVideoOnScreen(new ScreenTarget.DeviceTarget(device.getDeviceId()), false);
                    } else {
                        startLive(new ScreenTarget.DeviceTarget(device.getDeviceId()));
                    }

                }
            }
        }
    }

    /**
     * The error shows only while the tip view is not already visible, so repeated timeouts do not
     * stack error displays.
     */
    public void notifyTimeout(ScreenTarget target) {
        timedOut = true;
        if (tipView != null && tipView.getVisibility() != View.VISIBLE) {
            LogUtil.d(tag, "notifySplayerTimeout = " + System.currentTimeMillis());
            showError(indexOf(target), defaultConnectListener);
        }

    }

    /**
     * The loading view is hidden only when it exists and is showing.
     */
    public void notifyPlaying() {
        LogUtil.d(tag, "notifySplayerOnPlaying = " + System.currentTimeMillis());
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            hideLoading();
        }
    }

    public void setOnConnectListener(ConnectListener connectListener) {
        this.onConnectListener = connectListener;
    }

    /**
     * Installed on the window controller and also used as the retry listener for the timeout error
     * in notifyTimeout.
     */
    private ConnectListener defaultConnectListener = new DefaultConnectListener(this);


    public void setOnFishModeChangedListener(FishModeListener fishModeListener) {
        this.fishModeListener = fishModeListener;
    }

    public void setOnMediaStateChangedListener(MediaStateListener listener) {
        this.mediaStateListener = listener;
    }

    public void setOnDoubleClickListener(DoubleClickListener doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
    }

    public DoubleClickListener getOnDoubleClickListener() {
        return doubleClickListener;
    }

    public void setOnScreenSelectListener(ScreenSelectListener screenSelectListener) {
        this.screenSelectListener = screenSelectListener;
    }

    public void setOnScreenTouchListener(OnScreenTouchListener screenTouchListener) {
        this.screenTouchListener = screenTouchListener;
    }

    public void setFishView(VelravikGlSurfaceView view) {
        this.fishView = view;
    }

    /**
     * Assumes setSource or setDevices has already created the manager.
     */
    public void setAudioDataCallback(AudioCallback callback) {
        playerManager.setAudioDataCallback(callback);
    }


    protected Command getCommand() {
        return SdkManager.get().command();
    }


    private CloudRecordStorageType storageType = CloudRecordStorageType.FILE_STORAGE;
    /**
     * Never null; One until initWindow sets the real layout.
     */
    @NonNull
    ScreenType screenType = ScreenType.One;
    /**
     * Set by initWindow and setActive; handlePtz returns early while it is false.
     */
    private boolean canRender = true;
    /**
     * Passed to the WindowController constructor in initWindow, so setting it first shapes the new
     * windows.
     */
    private float aspectRatio = 1.5f;

    /**
     * The value is kept even without a controller, so an initWindow call made later still uses it.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        LogUtil.s("Mobile_play", " setAspectRatio : " + aspectRatio);
        if (windowController != null) {
            windowController.setAspectRatio(aspectRatio);
        }
    }

    public void setProportion(float widthProportion, float heightProportion) {
        this.widthProportion = widthProportion;
        this.heightProportion = heightProportion;
        LogUtil.s("Mobile_play", " setProportion  width: " + widthProportion + "height: " + heightProportion);
        if (windowController != null) {
            windowController.setProportion(widthProportion, heightProportion);
        }
    }

    /**
     * The proportions are player size over screen size. A 540×960 player on a 1080×1920 screen
     * gives 0.5 and 0.5. The arguments come height first, then width.
     */
    public void setProportionAndUpdate(int playerHeight, int playerWidth, int screenHeight, int screenWidth) {
        LogUtil.d("SPlayer", "setProportionAndUpdateWindowController playerHeight = " + playerHeight + " playerWidth = " + playerWidth + " screenHeight = " + screenHeight + " screenWidth = " + screenWidth);
        this.widthProportion = (float) playerWidth / screenWidth;
        this.heightProportion = (float) playerHeight / screenHeight;
        if (windowController != null) {
            windowController.setProportionAndUpdate(playerHeight, playerWidth, screenHeight, screenWidth);
        }
    }

    public void resizeWindow(int width, int height, float scale) {
        if (windowController != null) {
            windowController.resize(width, height, scale);
        }
    }


    /**
     * Stored here and forwarded to the manager at once, so the manager must already exist.
     */
    public void setCloudRecordStorageType(CloudRecordStorageType type) {
        this.storageType = type;
        playerManager.setStorageType(type);
    }

    public void setSilence(boolean silence) {
        playerManager.setSilence(silence);
    }

    private PlayerManager playerManager;
    /**
     * Created only by initLocalPlayer for LocalRecord windows; getScreenPlayer returns it whenever
     * the source type is Local.
     */
    MediaPlayer localPlayer;

    /**
     * The preview stops first. stopRecord then also closes talk and ends any recording.
     */
    public void closeVideo(ScreenTarget mediaTarget) {
        stopVideo(mediaTarget);
        stopRecord(mediaTarget);
    }

    public void startLive(ScreenTarget mediaTarget) {
        startVideoOnScreen(mediaTarget, true);
    }

    /**
     * Talk is closed before the recording stops. The listener hears STOPPED only when the manager
     * reports that a recording was actually stopped.
     */
    public void stopRecord(ScreenTarget mediaTarget) {
        int i = indexOf(mediaTarget);
        playerManager.closeTalk(mediaTarget, i, getScreenPlayer(i));
        if (playerManager.stopRecord(mediaTarget) && mediaStateListener != null) {
            mediaStateListener.onRecordStateChanged(mediaTarget, PlayState.STOPPED);
        }
    }

    /**
     * The manager stops the stream with both trailing flags false.
     */
    public void pauseVideo(ScreenTarget mediaTarget) {
        int i = indexOf(mediaTarget);
        Object currentScreenView = getScreenPlayer(i);
        if (playerManager == null) {
            return;
        }
        playerManager.pauseStream(mediaTarget, i, currentScreenView, false, false);
    }


    /**
     * Returns early for a target the manager does not know (index −1) and when no manager exists.
     */
    public void resumeScreen(ScreenTarget mediaTarget) {
        int i = indexOf(mediaTarget);
        if (i == -1) {
            return;
        }
        if (playerManager == null) {
            return;
        }
        playerManager.resume(mediaTarget, getScreenPlayer(i));
    }

    /**
     * Loads the source's thumbnail as the window's cover; getThumbUrl gives null for sources that
     * are not devices.
     */
    public void restartScreen(ScreenTarget mediaTarget) {
        int i = indexOf(mediaTarget);
        showCover(getThumbUrl(i), true, i, getScreenView(i));
    }

    /**
     * A null cover path puts the window back to a cover without an image.
     */
    public void clearScreen(ScreenTarget mediaTarget) {
        int i = indexOf(mediaTarget);
        showCover(null, true, i, getScreenView(i));
    }


    public void showScreen(ScreenTarget mediaTarget) {
        windowController.notifyScreenBitOnPlaying(indexOf(mediaTarget));
    }

    public void hideScreen(ScreenTarget mediaTarget) {
        int i = indexOf(mediaTarget);
        windowController.stopScreen(i, true);
    }


    public void showBitmap(Bitmap bitmap, boolean isFish) {
        setBitmap(bitmap, isFish);
    }

    public void showDrawable(Drawable drawable, boolean isFish) {
        setDrawable(drawable, isFish);
    }

    public void showText(String description) {
        setCoverText(description);
    }

    /**
     * 获取视频缩略图
     */
    public String getThumbUrl(int currentIndex) {
        String thumbPath = null;
        if (sourceList.getType() == SourceType.Device) {
            Device device = (Device) sourceList.get(currentIndex);
            if (device.getThumbUrls() != null && device.getThumbUrls().size() != 0) {
                thumbPath = device.getThumbUrls().get(0);
            }
        } else if (sourceList.getType() == SourceType.Channel) {
            thumbPath = null;
        }
        return thumbPath;
    }

    /**
     * Does nothing when the selected index is past the end of the list; otherwise the controller
     * works out the scroll position for that index and scrolls to it.
     */
    public void refreshWindow() {
        if ((sourceList.size() > sourceList.getSelectedIndex())) {
            int scroll = windowController.getScrollPosition(sourceList.getSelectedIndex());
            int size = screens.size();
            for (int j = 0; j < size; j++) {
            }
            windowController.scrollToPage(scroll);
        }
    }

    /**
     * Like refreshWindow, but for the target's own index; an unknown target gives −1, which passes
     * the size check.
     */
    public void scrollToTarget(ScreenTarget mediaTarget) {
        int index = indexOf(mediaTarget);
        if (sourceList.size() > index) {
            int scroll = windowController.getScrollPosition(index);
            int size = screens.size();
            for (int j = 0; j < size; j++) {
            }
            windowController.scrollToPage(scroll);
        }
    }

    /**
     * Applies the controller's integrated (single-window) state.
     */
    public void restoreWindow() {
        windowController.applyIntegrateState();
    }

    public void clearPrevScreen() {
        windowController.reset();
    }

    public void refreshScreen(int windowIndex) {
        windowController.refreshScreen(windowIndex);
    }

    /**
     * The list records the global index as the selection and the page index as the selected index.
     * For example, index 5 in a Four layout selects item 5 and sets page 1.
     */
    public void selectScreen(ScreenTarget mediaTarget) {
        int currentSelectIndex = indexOf(mediaTarget);
        AppLog.d(tag, "index : " + currentSelectIndex);
        sourceList.select(currentSelectIndex);
        sourceList.setSelectedIndex(toPageIndex(currentSelectIndex));
    }

    public void setScreenText(int windowIndex, String selectedString) {
        windowController.setScreenText(windowIndex, selectedString);
    }

    /**
     * Local sources always map to the shared MediaPlayer, whatever the index; every other type
     * maps to a FishScreen.
     */
    public Object getScreenPlayer(int currentSelectIndex) {
        return sourceList.getType() == SourceType.Local ? localPlayer : getScreenView(currentSelectIndex);
    }

    /**
     * Single-window layouts (One, Channel, MultiChannel) always use the first screen. Multi-window
     * layouts take the index modulo the window count, so index 6 in a Four layout lands on window
     * 2.
     */
    private FishScreen getScreenView(int currentSelectIndex) {
        FishScreen currentScreenPlayer;
        if (screenType == ScreenType.One || screenType == ScreenType.Channel || screenType == ScreenType.MultiChannel) {
            currentScreenPlayer = screens.get(0);
        } else {
            int type = screenType.getScreenNum();
            currentScreenPlayer = screens.get(currentSelectIndex % type);
        }
        return currentScreenPlayer;
    }

    private FishScreen screenOf(ScreenTarget mediaTarget) {
        return getScreenView(indexOf(mediaTarget));
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Acts only on a Four layout with Device sources. Devices replace list entries in order:
     * online ones start streaming, and offline ones show their alias as window text. When fewer
     * than four devices are given, the remaining windows are refreshed, so two devices refresh
     * windows 2 and 3.
     */
    public void updateDevices(List<Device> devices) {
        if (screenType == ScreenType.Four && sourceList.getType() == SourceType.Device) {
            for (int i = 0; i < devices.size(); i++) {
                sourceList.replaceDevice((Device) sourceList.get(i), devices.get(i));
                if (devices.get(i).getOnlineType() == OnlineType.ONLINE) {
                    startVideoOnScreen(new ScreenTarget.DeviceTarget(((Device) sourceList.get(i)).getDeviceId()), true);
                } else {
                    setScreenText(i, ((Device) sourceList.get(i)).getAlias());
                }
            }
            if (devices.size() < ScreenType.Four.getScreenNum()) {
                for (int i = devices.size(); i < screenType.getScreenNum(); i++) {
                    refreshScreen(i);
                }
            }
        }
    }

    /**
     * The old device's target is covered and reset before the entry is replaced, so its streams
     * stop while its id still resolves to this index. The new device then starts, or shows its
     * alias when offline.
     */
    public void updateDevice(Device device, int index) {
        if (screenType == ScreenType.Four && sourceList.getType() == SourceType.Device) {
            showCover("", true, index, getScreenPlayer(index));
            resetTarget(new ScreenTarget.DeviceTarget(((Device) sourceList.get(index)).getDeviceId()), false);
            sourceList.replaceDevice((Device) sourceList.get(index), device);
            if (device.getOnlineType() == OnlineType.ONLINE) {
                startVideoOnScreen(new ScreenTarget.DeviceTarget(((Device) sourceList.get(index)).getDeviceId()), true);
            } else {
                setScreenText(index, ((Device) sourceList.get(index)).getAlias());
            }
        }
    }

    public int getCurrentGroupIndex() {
        return sourceList.getGroupIndex();
    }


    /**
     * The status comes from the manager for the target's window object.
     */
    public int getTalkStatus(ScreenTarget mediaTarget) {
        int index = indexOf(mediaTarget);
        return playerManager.getTalkStatus(mediaTarget, getScreenPlayer(index));

    }

    /**
     * Only Four and One layouts page. Index 9 in a Four layout is page 9 / 4 = 2; every other
     * layout always gives page 0.
     */
    public int toPageIndex(int index) {
        return screenType != ScreenType.Four && screenType != ScreenType.One ? 0 : index / screenType.getScreenNum();
    }

    public int indexOfScreen(ScreenTarget mediaTarget) {
        return toPageIndex(indexOf(mediaTarget));
    }


    /**
     * Maps a window position on the current page back to a list index, mirroring the shifted last
     * page. With 6 sources, 4 windows and group 1, windows 2 and 3 map to items 2 and 3 of the
     * previous group, and windows 0 and 1 map to items 4 and 5. This matches the modulo mapping in
     * getScreenView.
     */
    public int toGlobalIndex(int windowIndex) {
        if (sourceList == null) {
            return -1;
        }
        final int screenNum = screenType.getScreenNum();
        int groupIndex = sourceList.getGroupIndex();
        int size = sourceList.size();
        // the last, partly filled page is shifted back, so windows past the remainder show the previous group
        if ((groupIndex + 1) * screenNum > size && size > screenNum && size % screenNum - 1 < windowIndex) {
            return (groupIndex - 1) * screenNum + windowIndex;
        }
        return windowIndex + groupIndex * screenNum;
    }

    public int getCurrentSelectedIndex() {
        return sourceList.getSelectedIndex();
    }

    /**
     * Leaves integrated mode. In a Four layout with fewer sources than windows, the empty windows
     * are refreshed.
     */
    public void splitScreen() {
        AppLog.d(tag, " split() :1");
        windowController.cancelIntegrate();
        if (this.screenType == ScreenType.Four) {
            AppLog.d(tag, "this.mScreenType == ScreenType.Four :1");
            int count = sourceList.size();
            if (count < screenType.getScreenNum()) {
                AppLog.d(tag, "count < this.mScreenType.getScreenNum() :1");
                for (int i = count; i < screenType.getScreenNum(); i++) {
                    refreshScreen(i);
                }
            }
        }

    }
    /**
     * Does nothing when no manager exists yet.
     */
    public void removeScreen(ScreenTarget mediaTarget) {
        if (playerManager != null) {
            playerManager.removeTarget(mediaTarget, screenOf(mediaTarget));
        }
    }

    /**
     * bindScreen stops the full play and the window first, then stopTarget stops playback without
     * clearing quickly or clearing the source.
     */
    public void releaseScreen(ScreenTarget mediaTarget, boolean attached) {
        bindScreen(mediaTarget, attached);
        stopTarget(mediaTarget, false, false);
    }

    public boolean isFullScreen() {
        return windowController.isIntegrated();
    }

    /**
     * Only affects a Local source's MediaPlayer; unmuting sets both channels to half volume.
     */
    public void setMute(ScreenTarget mediaTarget, boolean isMute) {
        if(mediaTarget != null && sourceList.getType() == SourceType.Local && localPlayer != null){
            if (isMute) {
                localPlayer.setVolume(0, 0);
            } else {
                localPlayer.setVolume(0.5f, 0.5f);
            }
        }

    }

    /**
     * An unknown target (index −1) skips the manager and reports STOP_FAIL to the listener.
     */
    public void stopTalk(ScreenTarget mediaTarget, boolean clearQuick, boolean clearSource) {
        LogUtil.s("clickTalk", "isTalking   clickTalk STOP_FAIL  stopTalk");
        int currentIndex = indexOf(mediaTarget);
        if (currentIndex >= 0) {
            if (playerManager != null) {
                playerManager.stopTalkAt(mediaTarget, currentIndex, clearQuick, clearSource);
            }
        } else {
            if (mediaStateListener != null) {
                mediaStateListener.onTalkStateChanged(mediaTarget, PlayState.STOP_FAIL);
            }
        }
    }

    public Bitmap captureScreen(ScreenTarget screenTarget) {
        FishScreen screenView = screenOf(screenTarget);
        return playerManager.captureScreen(screenView);
    }

    /**
     * When no manager exists, indexOf returns −1, so this branch reports START_FAIL without
     * touching the manager.
     */
    public void startTalk(ScreenTarget mediaTarget) {
        LogUtil.s("clickTalk", "isTalking   clickTalk STOP_FAIL  talk");
        int currentIndex = indexOf(mediaTarget);
        if (currentIndex >= 0) {
            playerManager.startTalk(mediaTarget, currentIndex, getScreenPlayer(currentIndex));
        } else {
            if (mediaStateListener != null) {
                mediaStateListener.onTalkStateChanged(mediaTarget, PlayState.START_FAIL);
            }
        }
    }

    /**
     * Reads the fish mode from the window that shows the selected index.
     */
    public FishMode getFishMode() {
        FishScreen screenView = getScreenView(getCurrentSelectedIndex());
        return screenView.getFishMode();
    }

    public void onCardPlay(ScreenTarget mediaTarget, boolean start) {
    }

    public void setCardPlay(boolean cardPlay) {
    }


    /**
     * Forwards the status to the controller for the window index.
     */
    public void setScreenStatus(int windowIndex, int status) {
        windowController.setScreenStatus(windowIndex, status);
    }

    /**
     * Reads the stream state from the manager for the target's window object.
     */
    public int getLiveState(ScreenTarget mediaTarget) {
        int i = indexOf(mediaTarget);

        return playerManager.getStreamState(mediaTarget, getScreenPlayer(i));
    }

    public void setOnFishHandle(FishHandler handle) {
        this.fishHandler = handle;
    }

    public ConnectListener getOnConnectListener() {
        return onConnectListener;
    }

    public OnSingleClickListener getOnSingleClickListener() {
        return singleClickListener;
    }

    public MediaStateListener getOnMediaStateChangedListener() {
        return mediaStateListener;
    }

    public FlipType getmCameraOrientation() {
        return cameraOrientation;
    }

    public ScreenSelectListener getOnScreenSelectListener() {
        return screenSelectListener;
    }

    public ScreenType getScreenType() {
        return screenType;
    }

    /**
     * Returns 0 when there is no multi-divider cover; otherwise returns that cover's selected
     * channel.
     */
    public int getSelectedScreenChannel() {
        if (windowController.getMultiDividerCover() == null) {
            return 0;
        }
        return windowController.getMultiDividerCover().getSelectedChannel();
    }

    /**
     * Stops only the window's rendering; the manager's stream for the target is not touched here.
     */
    public void stopScreen(ScreenTarget screenTarget) {
        screenOf(screenTarget).stopRender();
    }

    protected PtzPositionRequest newPtzPositionRequest() {
        return new PtzPositionRequest(1);
    }

    public void setSelectedIndex(int currentIndex) {
        sourceList.setSelectedIndex(currentIndex);
    }

    /**
     * Returns −1 before any source is set, and the callers above test for that value.
     */
    public int indexOf(ScreenTarget mediaTarget) {
        return playerManager == null ? -1 : playerManager.indexOf(mediaTarget);
    }

    public boolean isScreenVisible(ScreenTarget screenTarget){
       int i = indexOf(screenTarget);
       return isTargetVisible(i,false);
    }

    /**
     * In integrated mode a non-fish query matches only the selected index. Otherwise the index
     * must fall in the current page's range, worked out as in switchPage, so with 6 sources, 4
     * windows and group 1 only indices 2 to 5 are visible.
     */
    public boolean isTargetVisible(int windowIndex, boolean isFish) {
        int size = windowController.getSurfaceViewContainer().size();
        if (windowController.isIntegrated() && !isFish) {
            return sourceList.getSelectedIndex() == windowIndex;
        } else {
            int count = sourceList.size();
            int screen = screenType.getScreenNum();
            int start = screen * sourceList.getGroupIndex();
            int end;
            if ((sourceList.getGroupIndex() + 1) * screen <= count) {
                end = (sourceList.getGroupIndex() + 1) * screen;
            } else {
                int remainder = count % screen;
                start = start - (screen - remainder);
                if (start <= 0) {
                    start = 0;
                }
                end = count;
            }
            return windowIndex >= start && windowIndex < end;
        }
    }

    public boolean isTargetVisible(ScreenTarget target, boolean isFish) {
        int windowIndex = indexOf(target);
        return isTargetVisible(windowIndex, isFish);
    }

    public void showCoverText(String coverText, ScreenTarget mediaTarget) {
        int i = indexOf(mediaTarget);
        showCover(coverText, true, i, getScreenView(i));
    }

    public void showCover(ScreenTarget mediaTarget, String coverPath, boolean show, int index, Object screen) {
        showCover(coverPath, show, index, screen);
    }

    /**
     * Loads only when showing onto a FishScreen; with show false, nothing is done here.
     */
    public void showCover(String coverPath, boolean show, int index, Object screen) {
        if (show && screen instanceof FishScreen) {
            windowController.loadVideo(index, coverPath, true);
        }
    }

    /**
     * The steps run in a set order: the manager must exist before setupSource calls initSources,
     * the type is detected from the list that setupSource builds, and only then is the media
     * listener attached.
     */
    public void setSource(Object source) {
        LogUtil.d(tag, "setSource");
        ensureManager();
        if (source instanceof List) {
            List list = (List) source;
            AppLog.d(tag, "setSource  data" + list.get(0));
            AppLog.d(tag, "setSource  data .size" + list.size());
        }
        setupSource(source);
        LogUtil.d(tag, "discDataType");
        detectDataType();
        LogUtil.d(tag, "setInnerMediaListener");
        bindMediaListener();
    }

    /**
     * Creates the manager only on first use and registers this player as its listener, so a later
     * setSource keeps the same manager.
     */
    private void ensureManager() {
        if (playerManager == null) {
            playerManager = new PlayerManager();
            playerManager.setListener(this);
        }
    }

    /**
     * Only Channel and MultiChannel sources keep the id.
     */
    public void cacheChannel(ScreenTarget channelMediaTarget) {
        if (sourceList.getType() == SourceType.Channel || sourceList.getType() == SourceType.MultiChannel) {
            cachedChannels = channelMediaTarget.getUniqueId();
        }
    }

    /**
     * Builds sourceList from the supported source shapes, then gives it to the manager. The list
     * is always set before setPlayDevice, because that method reads the list's element class. A
     * Device that is neither IPC nor fish-eye IPC, or an unrecognised object, leaves sourceList as
     * it was.
     */
    private void setupSource(Object source) {
        if (source instanceof List) {
            setupListSource((List) source);
        } else if (source instanceof Device) {
            setupDeviceSource(source);
        } else if (source instanceof ChannelGroup) {
            ChannelGroup channelGroup = (ChannelGroup) source;
            setupListSource(channelGroup.getList());
            setPlayDevice(channelGroup.getDevice());
        } else if (source instanceof DeviceGroup) {
            DeviceGroup deviceGroup = (DeviceGroup) source;
            setupListSource(deviceGroup.getList());
            setPlayDevice(deviceGroup.getDevice());
        } else if (source instanceof MatrixSource) {
            MatrixSource matrix = ((MatrixSource) source);

            // Matrix channels first become ChannelInfo entries with zero width and height; the
            // channel grid itself is posted to the window after layout.
            setupListSource(ScreenUtils.buildChannels(matrix.getChannels(), 0.0F, 0.0F));
            setPlayDevice(matrix.getDevice());
            postMultiChannel(matrix.getChannels(), true);
        } else if (source instanceof ChannelSource) {
            ChannelSource dataSourceObj = ((ChannelSource) source);
            List<Channel> channels = dataSourceObj.getChannels();
            setupListSource(channels);
            setPlayDevice(dataSourceObj.getDevice());
            setupChannelList(channels, true);
        } else if (source instanceof LocalSource) {
            setupListSource(Arrays.asList(source));
        } else if (source instanceof CloudSource) {
            setupListSource(((CloudSource) source).getPlayInfos());
            setPlayDevice(((CloudSource) source).getDevice());
        } else if (source instanceof DiskSource) {
            setupListSource(((DiskSource) source).getRecords());
            setPlayDevice(((DiskSource) source).getDevice());
        }
        playerManager.initSources(sourceList, getContext().getApplicationContext());
    }

    /**
     * Registers a SourceSetter carrying the grid and the can-play flag on the controller, then
     * requests a layout.
     */
    private void postMultiChannel(int[][] channelsList, boolean canPlay) {
        windowController.addGlobalLayoutListener(new SourceSetter(this, channelsList, canPlay));
        windowController.requestLayout();
    }

    /**
     * A single channel posts nothing. With more channels, the first four fill a 2×2 grid row by
     * row (row i / 2, column i % 2), and empty slots get i + 100. So channels 1, 2 and 3 give
     * {{1,2},{3,103}}.
     */
    private void setupChannelList(List<Channel> channels, boolean canPlay) {
        if (channels.size() > 1) {
            int[][] multiChannel = new int[2][2];
            for (int i = 0; i < 4; i++) {
                if (i >= channels.size()) {
                    multiChannel[i / 2][i % 2] = i + 100;
                } else {
                    multiChannel[i / 2][i % 2] = channels.get(i).getChannelNo();
                }
            }
            postMultiChannel(multiChannel, canPlay);
        }
    }

    /**
     * Each call replaces the list, so any earlier selection and type are lost.
     */
    private void setupListSource(List list) {
        sourceList = new SourceList<>(list);
    }

    /**
     * A single CloudRecordPlayback is created and handed to the manager the first time the list's
     * element class can hold CloudRecordPlayInfo.
     */
    public void setPlayDevice(Device device) {
        playerManager.setDevice(device);
        if (ScreenUtils.elementClass(sourceList.getList()).isAssignableFrom(CloudRecordPlayInfo.class)) {
            if (cloudPlayback == null) {
                cloudPlayback = new CloudRecordPlayback();
                playerManager.setCloudPlayback(cloudPlayback);
            }
        }
    }

    /**
     * Only IPC and fish-eye IPC devices become a one-item list.
     */
    private void setupDeviceSource(Object source) {
        Device dataSourceObj = (Device) source;
        if (dataSourceObj.getDeviceType() == DeviceType.IPC || dataSourceObj.getDeviceType() == DeviceType.FISH_EYE_IPC) {
            setupAsListSource(source);
        }
    }
    private void setupAsListSource(Object source) {
        sourceList = new SourceList<>(Arrays.asList(source));
    }

    /**
     * The controller is built from the ratio and proportions stored so far and added as a child.
     * The screen type is set on the controller before the screens are made, because initScreens
     * sizes its list from the controller's containers. A LocalRecord layout gets a MediaPlayer
     * instead of FishScreens.
     */
    public void initWindow(ScreenType screenType, boolean canRender) {
        this.canRender = canRender;
        windowController = new WindowController(getContext(),
                aspectRatio,
                widthProportion,
                heightProportion);
        applyLayoutParams();
        addView(windowController);
        this.screenType = screenType;
        windowController.setScreenType(this.screenType);
        if (this.screenType == ScreenType.LocalRecord) {
            initLocalPlayer();
        } else {
            initScreens();
        }
    }

    /**
     * The same as the overload above, except that the controller's screen type is set together
     * with the device list.
     */
    public void initWindow(ScreenType screenType, boolean canRender, List<Device> devices) {
        this.canRender = canRender;
        windowController = new WindowController(getContext(),
                aspectRatio,
                widthProportion,
                heightProportion);
        applyLayoutParams();
        addView(windowController);
        this.screenType = screenType;
        windowController.setScreenTypeWithDevices(this.screenType, devices);
        if (this.screenType == ScreenType.LocalRecord) {
            initLocalPlayer();
        } else {
            initScreens();
        }
    }

    /**
     * Creates one FishScreen for each container entry, each drawing into the matching surface view
     * and reporting PTZ edge hits back to this player.
     */
    private void initScreens() {
        int size = windowController.getScreensContainer().size();
        screens = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            FishScreen screen = new FishScreen(getContext(), windowController.getSurfaceViewContainer().get(i), null);
            screen.setLimitListener(this);
            screens.add(screen);
            bindWindowListeners();
        }
    }

    /**
     * Installs this player's default handlers, so the controller's touch, click, update, source
     * and connect events all come back here.
     */
    private void bindWindowListeners() {
        windowController.setOnScreenTouchListener(defaultTouchListener);
        windowController.setOnSingleClickListener(defaultSingleClickListener);
        windowController.setOnDoubleClickListener(defaultDoubleClickListener);
        windowController.setOnWindowUpdateListener(windowUpdateListener);
        windowController.setOnChangeSourceListener(changeSourceListener);
        windowController.setOnConnectListener(defaultConnectListener);
    }

    /**
     * Without a fish view, the local player listens to the first window's texture view; otherwise
     * the fish view's surface callback is used.
     */
    private void initLocalPlayer() {
        localPlayer = new MediaPlayer();
        if (fishView == null) {
            windowController.getSurfaceViewContainer().get(0).setSurfaceTextureListener(new LocalSurfaceTextureListener(this));
        } else {
            fishView.setSurfaceCallBack(new LocalSurfaceCallback(this));
        }
    }

    /**
     * Returns early for an unknown target or a missing manager; otherwise only the preview stops.
     */
    public void stopVideo(ScreenTarget mediaTarget) {
        int i = indexOf(mediaTarget);
        if (i == -1) {
            return;
        }
        if (playerManager == null) {
            return;
        }
        playerManager.stopPreview(mediaTarget, getScreenPlayer(i));

    }

    /**
     * An unknown target reports STOP_FAIL to the media listener instead of calling the manager.
     */
    public void stopTarget(ScreenTarget mediaTarget, boolean clearQuick, boolean clearSource) {
        final int index = indexOf(mediaTarget);
        if (index >= 0) {
            if (playerManager != null) {
                playerManager.stopPlay(mediaTarget, index, getScreenPlayer(index), clearQuick, clearSource);
            }
        } else {
            if (mediaStateListener != null) {
                mediaStateListener.onPlayStateChanged(mediaTarget, PlayState.STOP_FAIL);
            }
        }
    }

    private void bindMediaListener() {
        playerManager.setMediaListener(defaultMediaListener);
    }

    public void setCover(ScreenTarget mediaTarget, String coverPath) {
        playerManager.showCover(mediaTarget, coverPath, screenOf(mediaTarget));
    }

    public void hideCover(ScreenTarget mediaTarget) {
        int i = indexOf(mediaTarget);
        final FishScreen screen = getScreenView(i);
        if (screen != null) {
            showCover(null, false, i, screen);
        }
    }

    public void setCoverWith(ScreenTarget mediaTarget, String id, boolean isDevice, boolean fish) {
        playerManager.setCoverWith(mediaTarget, isDevice, fish, id, screenOf(mediaTarget));
    }

    private void applyLayoutParams() {
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        windowController.setLayoutParams(layoutParams);
        windowController.setProportion(widthProportion, heightProportion);
    }


    public void reloadTarget(ScreenTarget mediaTarget, boolean isFirst, boolean clearQuick, boolean clearSource) {
        loadTarget(mediaTarget, isFirst, clearQuick);
        stopTarget(mediaTarget, clearQuick, clearSource);
    }

    /**
     * Stops play and talk, removes the target and rebinds its window. closeAllScreens and clearAll
     * then act on every window and the whole manager, not just this target.
     */
    public void resetTarget(ScreenTarget mediaTarget, boolean isFirst) {
        stopTarget(mediaTarget, false, true);
        stopTalk(mediaTarget, false, true);
        removeScreen(mediaTarget);
        bindScreen(mediaTarget, isFirst);
        windowController.closeAllScreens();
        playerManager.clearAll();

    }

    public void bindScreen(ScreenTarget mediaTarget, boolean firstTime) {
        loadTarget(mediaTarget, firstTime, false);
    }

    /**
     * Binds every Device source in the current page's range, using the same shifted-last-page rule
     * as switchPage.
     */
    public void bindVisibleScreens(boolean firstTime) {
        if (this.screenType == ScreenType.Four || this.screenType == ScreenType.One) {
            int count = sourceList.size();
            int screen = screenType.getScreenNum();
            int start = screen * sourceList.getGroupIndex();
            int end;
            if ((sourceList.getGroupIndex() + 1) * screen <= count) {
                end = (sourceList.getGroupIndex() + 1) * screen;
            } else {
                int remainder = count % screen;
                start = start - (screen - remainder);
                if (start <= 0) {
                    start = 0;
                }
                end = count;
            }
            if (sourceList.getType() == SourceType.Device) {
                for (int i = start; i < end; i++) {
                    bindScreen(new ScreenTarget.DeviceTarget(((Device) sourceList.get(i)).getDeviceId()), firstTime);
                }
            }
        }
    }

    /**
     * This overload always passes clearQuickly as true.
     */
    public void loadTarget(ScreenTarget mediaTarget, boolean firstTime, boolean isFish) {
        loadTarget(mediaTarget, firstTime, isFish, true);
    }

    public void loadTarget(ScreenTarget mediaTarget, boolean isFirst, boolean isFish, boolean clearQuickly) {
        playStream(mediaTarget, isFirst, isFish, clearQuickly, true);
    }

    /**
     * When a manager exists, it stops the full play for the target's window, then the controller
     * stops that window with preferQuality as its flag.
     */
    public void playStream(ScreenTarget mediaTarget, boolean isFirst, boolean isFish, boolean clearQuickly, boolean preferQuality) {
        int i = indexOf(mediaTarget);
        if (playerManager != null) {
            playerManager.stopPlayFull(mediaTarget, i, getScreenPlayer(i), isFirst, isFish, clearQuickly);
            windowController.stopScreen(i, preferQuality);
        }
    }

    /**
     * Prepares the window with fish configuration; only a FishScreen is attached, so a Local
     * MediaPlayer is skipped.
     */
    public void attachScreen(ScreenTarget mediaTarget) {
        int index = indexOf(mediaTarget);
        Object screen = prepareScreen(mediaTarget, index, true);
        if (screen instanceof FishScreen) {
            playerManager.attach(mediaTarget, index, (FishScreen) screen);
        }
    }

    /**
     * Prepares the window without fish configuration and detaches only a FishScreen, and only when
     * a manager exists.
     */
    public void detachScreen(ScreenTarget mediaTarget) {
        int index = indexOf(mediaTarget);
        Object screen = prepareScreen(mediaTarget, index, false);
        if (screen instanceof FishScreen) {
            if (playerManager != null) {
                playerManager.detach(mediaTarget, index, (FishScreen) screen);
            }
        }
    }

    /**
     * When play is enabled, the fish view for the target's window is bound first. A MultiChannel
     * id is cached only when the grid has more than one row, and a Channel id only when it holds
     * more than one channel. The window layout is then rebuilt from the new selection.
     */
    public void changeChannel(ScreenTarget mediaTarget) {
        LogUtil.d("changeChannel", mediaTarget.getUniqueId());
        if (playEnabled) {
            playerManager.bindFish(mediaTarget, getScreenView(indexOf(mediaTarget)));
        }
        if (sourceList.getType() == SourceType.MultiChannel) {
            int[][] selected = (int[][]) mediaTarget.getUniqueId();
            if (selected.length > 1) {
                cachedChannels = mediaTarget.getUniqueId();
            }
            setupMultiChannel(selected,playEnabled);
        } else if (sourceList.getType() == SourceType.Channel) {
            int[] row = (int[]) mediaTarget.getUniqueId();
            if (row.length > 1) {
                cachedChannels = mediaTarget.getUniqueId();
            }
            // The channel list is cleared and refilled in place, so sourceList keeps the same list
            // object with the new channels.
            List<Channel> channelList = (List<Channel>) sourceList.getList();
            channelList.clear();
            ChannelSource.fill(channelList, row);
            setupChannelList(channelList,playEnabled);
        }
    }

    /**
     * ChannelInfo entries are sized from the current window view. The list is replaced only for
     * MultiChannel sources, and the controller always gets the new list and reloads window 0.
     */
    private void setupMultiChannel(int[][] selected, boolean canPlay) {
        List<ChannelInfo> channels = ScreenUtils.buildChannels(selected, windowController.getWindowView().getWidth(), windowController.getWindowView().getHeight());
        if (sourceList.getType() == SourceType.MultiChannel) {
            sourceList.setList(channels);
        }
        windowController.setDeviceList(channels);
        windowController.loadVideo(0, null, canPlay);
    }

    /**
     * The index of the destination is read before the swap. With no source target, the selected
     * index trades places with the destination. Otherwise the source is covered and reset first,
     * then the two entries trade places. Either way the destination starts live.
     */
    public void swapTarget(ScreenTarget from, ScreenTarget to) {
        pendingFrom = from;
        pendingTo = to;
        int toIndex = indexOf(pendingTo);
        if (from == null) {
            int currentSelectedIndex = getCurrentSelectedIndex();
            sourceList.swap(currentSelectedIndex, toIndex);
            finishSwap();
        } else {
            int fromIndex = indexOf(pendingFrom);
            showCover("", true, fromIndex, getScreenPlayer(fromIndex));
            resetTarget(from, false);
            sourceList.swap(fromIndex, toIndex);
            finishSwap();
        }
    }

    private void finishSwap() {
        startLive(pendingTo);
        pendingFrom = null;
        pendingTo = null;
    }

    /**
     * Each target is stopped, freed from talk, removed and rebound; the window closing and the
     * manager clearing happen once, after the loop.
     */
    public void loadTargets(List<ScreenTarget> mediaTargets) {
        for (ScreenTarget mediaTarget : mediaTargets) {
            stopTarget(mediaTarget, false, true);
            stopTalk(mediaTarget, false, true);
            removeScreen(mediaTarget);
            bindScreen(mediaTarget, false);
        }
        windowController.closeAllScreens();
        playerManager.clearAll();
    }

    /**
     * The window object comes from the target's own index, while the manager is given targetIndex.
     */
    public void attachIndex(ScreenTarget mediaTarget, int targetIndex) {
        int index = indexOf(mediaTarget);
        playerManager.attachScreen(mediaTarget, targetIndex, getScreenPlayer(index));
    }

    private boolean changeIndex(View view, boolean selected) {
        int screenBitIndex;
        if (view instanceof ScreenBit) {
            ScreenBit bit = (ScreenBit) view;
            int currentSelectIndex = toGlobalIndex(bit.getScreenBitIndex());
            if (currentSelectIndex == -1) {
                return false;
            }
            AppLog.d(tag, "currentSelectIndex  :" + currentSelectIndex);
            windowController.setScreenSelected(bit, selected);
            screenBitIndex = bit.getScreenBitIndex();
        } else {
            screenBitIndex = 0;
        }
        int changeIndex = toGlobalIndex(screenBitIndex);
        AppLog.d(tag, "changeIndex  :" + changeIndex);
        if (changeIndex == -1) {
            return false;
        }
        sourceList.select(changeIndex);
        return true;
    }

    /**
     * Checks run in order and the first match wins; a list whose element class matches none of
     * them keeps its previous type.
     */
    private void detectDataType() {
        Class<?> clazz = ScreenUtils.elementClass(sourceList.getList());
        LogUtil.e(tag, "discDataType : " + clazz.getSimpleName());
        if (Device.class.isAssignableFrom(clazz)) {
            sourceList.setType(SourceType.Device);
        } else if (Channel.class.isAssignableFrom(clazz)) {
            sourceList.setType(SourceType.Channel);
        } else if (CloudRecordPlayInfo.class.isAssignableFrom(clazz)) {
            sourceList.setType(SourceType.Cloud);
        } else if (SdSource.class.isAssignableFrom(clazz)) {
            sourceList.setType(SourceType.Sd);
        } else if (ChannelInfo.class.isAssignableFrom(clazz)) {
            sourceList.setType(SourceType.MultiChannel);
        } else if (LocalSource.class.isAssignableFrom(clazz)) {
            sourceList.setType(SourceType.Local);
        }
        LogUtil.e(tag, sourceList.getType());
    }

    /**
     * Caches the channel id, prepares the window, records the page and shows the cover before
     * starting play. For a Device target, the quality is 5 while a Four layout is split, and
     * otherwise it is the stored per-device preference, defaulting to 75. The quality goes to the
     * camera on channel 1 only when the device is in DeviceCache, and that request runs on the io
     * scheduler with no main-thread observer. Other targets start with the builder's default
     * config.
     */
    public void startVideoAt(ScreenTarget mediaTarget, int i, String coverPath, boolean isFish) {
        LogUtil.d(tag, "startVideo");
        cacheChannel(mediaTarget);
        Object screenView = prepareScreen(mediaTarget, i, true);
        setSelectedIndex(toPageIndex(i));
        showCover(mediaTarget, coverPath, isFish, i, screenView);
        VideoQualityConfig.Builder config = new VideoQualityConfig.Builder();
        if (mediaTarget instanceof ScreenTarget.DeviceTarget) {
            String id = (String) mediaTarget.getUniqueId();
            int quality;
            int splitScreenQuality = 5;
            int defaultQuality = 75;
            if (screenType == ScreenType.Four && !isFullScreen()) {
                quality = splitScreenQuality;
            } else {
                quality = ContextUtil.get().getContext()
                        .getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE)
                        .getInt(DeviceKeyUtils.videoConfigKey(id), defaultQuality);
            }
            config.setQuality(quality);
            SetVideoRequest setVideoRequest = new SetVideoRequest();
            setVideoRequest.setCh_no(1);
            setVideoRequest.setVideo_quality(config.getQuality());
            if (DeviceCache.getInstance().getDevice(id) != null) {
                SdkManager.get().command()
                        .setVideo(DeviceInfoMapper.toInfo(DeviceCache.getInstance().getDevice(id)), setVideoRequest)
                        .subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new SetVideoSubscriber(this));
            }
        }
        playerManager.startPlay(mediaTarget, i, screenView, config);
    }

    public void setMultiDivider(boolean multiDivider) {
        windowController.setMultiDivider(multiDivider);
    }

    /**
     * The thumbnail of the target's index becomes the cover path; isFirstTime is passed on as the
     * flag for showing the cover.
     */
    public void startVideoOnScreen(ScreenTarget mediaTarget, final boolean isFirstTime) {
        int i = indexOf(mediaTarget);
        String path = getThumbUrl(i);
        LogUtil.d(tag, "startVideo loading index = " + i + ", thumbPath: " + path);
        startVideoAt(mediaTarget, i, path, isFirstTime);
    }

    /**
     * Scales the window at the controller's integrated index. The touch listener hears about it
     * only for a scale, not a move, and gets the screen's new scale.
     */
    public void dispatchScale(boolean isScale, PointF start, PointF end, float factor) {
        FishScreen currentScreen = getScreenView(windowController.getIntegrateIndex());
        currentScreen.dispatchScale(isScale, start, end, factor);
        if (isScale && screenTouchListener != null) {
            screenTouchListener.onScale(null, new ViewPort(currentScreen.getScale()));
        }
    }


    public void setScreenSelected(ScreenTarget mediaTarget, String text, boolean clearQuick) {
        int i = indexOf(mediaTarget);
        windowController.loadVideo(i, text, clearQuick);
    }

    @Override
    public void onTargetChanged(ScreenTarget mediaTarget) {
        showScreen(mediaTarget);
        notifyPlaying();
    }

    @Override
    public void onLimitReached(int side, float speedFactor) {
        long currentTime = System.currentTimeMillis();
        long interval = (long) (500.0F / speedFactor);
        if (currentTime - lastPtzTime < interval) {
            return;
        }
        LogUtil.d(tag, "onLimitReached handle ptz side = " + side);
        lastPtzTime = currentTime;
        // sides 2101-2104: left, right, up, down
        switch (side) {
            case 2101:
                handlePtz(PTZ.MOVE_LEFT);
                break;
            case 2102:
                handlePtz(PTZ.MOVE_RIGHT);
                break;
            case 2103:
                handlePtz(PTZ.MOVE_UP);
                break;
            case 2104:
                handlePtz(PTZ.MOVE_DOWN);
                break;
            default:
                break;
        }

        new Handler(Looper.getMainLooper()).postDelayed(new PtzLimitHandler(this), interval - 50);

    }
    /**
     * Time of the last PTZ sent from onLimitReached; 0 lets the first hit through.
     */
    long lastPtzTime = 0;

    /**
     * Picks the device and channel from the selected entry. Device sources send to channel 1, and
     * channel sources send to the entry's channel on the manager's device. Other types, or a
     * selected index past the end of the list, send nothing.
     */
    public void sendPtz(PTZ ptz) {
        if (sourceList == null) {
            return;
        }
        Device device;
        PtzCtrlRequest ptzCtrlRequest;
        if (sourceList.getType() == SourceType.Device) {
            if (sourceList.getSelectedIndex() >= sourceList.size()) {
                return;
            }
            device = (Device) sourceList.get(sourceList.getSelectedIndex());
            ptzCtrlRequest = buildPtzRequest(1, ptz);
        } else if (sourceList.getType() == SourceType.Channel) {
            if (sourceList.getSelectedIndex() >= sourceList.size()) {
                return;
            }
            device = playerManager.getDevice();
            ptzCtrlRequest = buildPtzRequest(((Channel) sourceList.get(sourceList.getSelectedIndex())).getChannelNo(), ptz);
        } else if (sourceList.getType() == SourceType.MultiChannel) {
            if (sourceList.getSelectedIndex() >= sourceList.size()) {
                return;
            }
            device = playerManager.getDevice();
            ptzCtrlRequest = buildPtzRequest(((ChannelInfo) sourceList.get(sourceList.getSelectedIndex())).getChannelNo(), ptz);
        } else {
            return;
        }
        PtzPositionRequest ptzPositionRequest = newPtzPositionRequest();
        LogUtil.d(tag, "ptz, ptzCtrlRequest: " + ptzCtrlRequest);
        // While the device is calibrating, neither command is sent. Otherwise control and position
        // requests both run on the io scheduler, and their results come back on the main thread.
        if (!DeviceHelper.isCalibrating()) {
            CmdDeviceInfo cmdDeviceInfo = buildDeviceInfo(device);
            getCommand().ptzCtrl(cmdDeviceInfo, ptzCtrlRequest).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PtzCtrlHandler(this));
            getCommand().ptzPosition(cmdDeviceInfo, ptzPositionRequest).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PtzPositionHandler(this));
        }
    }

    @NonNull
    protected CmdDeviceInfo buildDeviceInfo(Device device) {
        CmdDeviceInfo deviceInfo = new CmdDeviceInfo();
        deviceInfo.setDevice_id(device.getDeviceId());
        deviceInfo.setDevice_type(DeviceType.NVR_NO_MIX_MULTI_CHANNEL);
        deviceInfo.setLive_type(LiveType.NORMAL);
        deviceInfo.setDevice_name("");
        deviceInfo.setDevice_pass("");
        return deviceInfo;
    }

    protected PtzCtrlRequest buildPtzRequest(int chNo, PTZ ptz) {
        PtzCtrlRequest ptzCtrlRequest = new PtzCtrlRequest();
        ptzCtrlRequest.setCh_no(chNo);
        ptzCtrlRequest.setCode(ptz);
        return ptzCtrlRequest;
    }

    /**
     * Acts only while a single window is integrated and rendering is allowed. The code sent to the
     * camera is flipped for the camera's orientation, while the touch listener gets the unflipped
     * code, and gets feedback too only when lastPtzCode is 20182.
     */
    private void handlePtz(PTZ ptz) {
        if (!windowController.isIntegrated() || !canRender) {
            return;
        }
        PTZ flip = PtzFlip.flipPtz(ptz, cameraOrientation);
        sendPtz(flip);
        if (screenTouchListener != null) {
            screenTouchListener.onPtz(ptz);
            if (lastPtzCode == 20182) {
                screenTouchListener.onPtzFeedback(ptz);
            }
        }
    }

    /**
     * Only compared in handlePtz.
     */
    int lastPtzCode = 0;
    /**
     * Default orientation for the PTZ flip, replaced through setCameraOrientation.
     */
    private FlipType cameraOrientation = FlipType.UPRIGHT;

    /**
     * A target's stream state, as the player reports it, goes to the screen's own listener, both as
     * a media state and as the video state its controls read.
     */
    void handleVideoStateChanged(ScreenTarget target, PlayState state) {
        // The state reaches onMediaStateChanged first, so a RUNNING state starts the flip query
        // before the video-state callback runs.
        onMediaStateChanged(target, state);
        if (mediaStateListener != null) {
            mediaStateListener.onVideoStateChanged(target, state);
        }
    }

    /** The cameras of the windows, in window order; an empty list leaves every window free. */
    public void setDevices(List<Device> devices) {
        // The devices are copied into a new list, so later changes to the caller's list do not
        // touch playback. The type is set to Device directly, even for an empty list, instead of
        // being detected.
        ensureManager();
        setupListSource(new ArrayList<>(devices));
        sourceList.setType(SourceType.Device);
        playerManager.initSources(sourceList, getContext().getApplicationContext());
        bindMediaListener();
    }

    /** An inactive player sends no PTZ. */
    public void setActive(boolean active) {
        canRender = active;
    }

    public void stopScreen(ScreenTarget screenTarget, boolean clearSource) {
        stopTarget(screenTarget, false, clearSource);
    }

    /**
     * Targets whose sound is on; startAudio adds, stopAudio removes, and getSpeakerVolume reads.
     * Lookups use ScreenTarget's equals and hashCode.
     */
    private final java.util.Set<ScreenTarget> audioTargets = new java.util.HashSet<>();

    /** Saves what the target shows into the file; false when nothing shows or it cannot be written. */
    private boolean saveFrame(ScreenTarget target, String path) {
        // An unknown target gives no frame, which returns false before any file is touched. The
        // parent folders are created before writing, and compress's own result decides the return
        // value. The quality value has no effect on PNG output.
        Bitmap frame = indexOf(target) < 0 ? null : captureScreen(target);
        if (frame == null || path == null) {
            return false;
        }
        new java.io.File(path).getParentFile().mkdirs();
        try (java.io.OutputStream out = new java.io.FileOutputStream(path)) {
            return frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** Saves what the target shows into the file, and reports STOPPED when saved, START_FAIL when not. */
    public void capture(ScreenTarget target, String path, boolean pspSnapshot, boolean withCallback) {
        // With withCallback false, nothing is reported, whatever the result.
        boolean saved = saveFrame(target, path);
        if (withCallback && mediaStateListener != null) {
            mediaStateListener.onCaptureStateChanged(target, saved ? PlayState.STOPPED : PlayState.START_FAIL);
        }
    }

    /** Records what the target plays into the file until stopRecord; START_FAIL when it does not play. */
    public void startRecord(ScreenTarget target, String path) {
        // An unknown target reports START_FAIL without asking the manager; otherwise the manager's
        // answer decides between RUNNING and START_FAIL.
        int i = indexOf(target);
        boolean started = i >= 0 && playerManager.startRecord(target, getScreenView(i), path);
        if (mediaStateListener != null) {
            mediaStateListener.onRecordStateChanged(target, started ? PlayState.RUNNING : PlayState.START_FAIL);
        }
    }

    /** The camera's sound plays for the target while the player is not silent. */
    public void startAudio(ScreenTarget target) {
        // Starting only records the target; whether sound plays depends on the manager's silence
        // flag checked here.
        boolean started = indexOf(target) >= 0 && !playerManager.isSilence();
        if (started) {
            audioTargets.add(target);
        }
        reportAudio(target, started ? PlayState.RUNNING : PlayState.START_FAIL);
    }

    public void stopAudio(ScreenTarget target, boolean suspend, boolean callback) {
        // STOPPED is reported only when the target was registered and a callback is wanted.
        if (audioTargets.remove(target) && callback) {
            reportAudio(target, PlayState.STOPPED);
        }
    }

    /** The sound's state is told once the call that asked for it has returned, as the player's own thread tells it. */
    private void reportAudio(ScreenTarget target, PlayState state) {
        // Posting to the main looper delivers the state after the current call returns, even when
        // that call is already on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mediaStateListener != null) {
                mediaStateListener.onAudioStateChanged(target, state);
            }
        });
    }

    /** A clip file on the phone jumps to the position, in milliseconds. */
    public void seek(ScreenTarget target, int position) {
        // Applies only to the local MediaPlayer; streamed targets ignore the call.
        if (localPlayer != null) {
            localPlayer.seekTo(position);
        }
    }

    public void setScale(float widthScale, float heightScale) {
        // Alias for setProportion.
        setProportion(widthScale, heightScale);
    }

    public void setLandscape(boolean isLandscape) {
        windowController.updateScreenSize(isLandscape);
    }

    /**
     * Releases without treating the bind as first-time.
     */
    public void release(ScreenTarget target) {
        releaseScreen(target, false);
    }

    /**
     * Resets the target as a first-time bind.
     */
    public void reset(ScreenTarget target) {
        resetTarget(target, true);
    }

    public void stopAllVideo(boolean always) {
        // Iterates over a copy of the manager's targets, so the loop is unaffected if stopping
        // changes the manager's list.
        for (ScreenTarget target : new ArrayList<>(playerManager.getTargets())) {
            stopVideo(target);
        }
    }

    public void stopPlay(ScreenTarget target, boolean always, boolean clearQuick, boolean releaseStream, boolean shouldCallback) {
        // Only clearQuick and releaseStream are passed on; they become stopTarget's clear flags.
        stopTarget(target, clearQuick, releaseStream);
    }

    public void integrateScreen() {
        // The controller integrates whatever index the source list reports as selected.
        integrateAt(getCurrentSelectedIndex());
    }

    public void integrateAt(int index) {
        windowController.integrateScreen(index);
    }

    public boolean containsTarget(ScreenTarget target, boolean visibleOnly) {
        // The target must be known to the manager, and also visible when visibleOnly is set.
        return indexOf(target) >= 0 && (!visibleOnly || isScreenVisible(target));
    }

    public Object getScreen(int index) {
        return getScreenPlayer(index);
    }

    /** The sources that play on the screen: each whose window it is. */
    public List<Object> getScreenSources(Object screen) {
        // For a Local source every entry maps to the same MediaPlayer, so passing that player
        // returns the whole list.
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < sourceList.size(); i++) {
            if (getScreenPlayer(i) == screen) {
                list.add(sourceList.get(i));
            }
        }
        return list;
    }

    public void updateTarget(ScreenTarget target) {
        onTargetChanged(target);
    }

    /** Volumes 0 to 100: silent or full. */
    public int getSpeakerVolume(ScreenTarget target) {
        return audioTargets.contains(target) ? 100 : 0;
    }

    public int getTalkVolume(ScreenTarget target) {
        // Compares the manager's talk status with RUNNING's ordinal, so any other status reads as
        // 0.
        return getTalkStatus(target) == PlayState.RUNNING.ordinal() ? 100 : 0;
    }

    public void clearScreen() {
        for (ScreenTarget target : playerManager.getTargets()) {
            clearScreen(target);
        }
    }

    /** Window index shows its picture whole (mode 1) or zoomed by scale (mode 2). */
    public void setScreenScale(int index, int mode, float scale) {
        // Indices outside the layout's window count are ignored. The requested scale becomes a
        // factor on the current one: a screen at scale 2 in mode 1 gets a factor of 0.5, which
        // brings it back to 1.
        FishScreen screen = index >= 0 && index < screenType.getScreenNum() ? getScreenView(index) : null;
        if (screen != null) {
            float target = mode == 1 ? 1f : scale;
            screen.dispatchScale(true, null, null, target / screen.getScale());
        }
    }

    /**
     * Zooms the selected window's picture to scale (1 is the whole picture) around the centre; the
     * first window while no source is set (a sleeping camera's).
     */
    public void zoomTo(boolean animate, Object screen, PointF center, float scale) {
        // A scale of exactly 1 selects whole-picture mode 1; any other value selects mode 2 with
        // that scale.
        setScreenScale(sourceList == null ? 0 : getCurrentSelectedIndex(), scale == 1f ? 1 : 2, scale);
    }
}
