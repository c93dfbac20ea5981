/*
 * Builds a FrameLayout holding a wrapping FlexboxLayout of ScreenBit tiles, each with a
 * TextureView inside, sized from the device screen, the width and height proportions and the
 * aspect ratio. Construction runs init, which measures the window; setScreenType or
 * setScreenTypeWithDevices then picks the tiles per row and creates the tiles that every per-tile
 * call relies on. Video indexes from callers are folded onto tiles with toScreenBitIndex.
 * Integration enlarges one tile and hides the rest for One, Four and LocalRecord, or hands the
 * state to a MultiDividerCover and the source-change listener for Channel and MultiChannel.
 * Orientation and size changes recompute screenWidth and screenHeight, then reapply window params
 * and integration state.
 */
package com.velravik.player.window;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.garviza.foundation.log.AppLog;
import com.velravik.player.ScreenUtils;
import com.velravik.player.SPlayer;
import com.velravik.player.source.ChannelInfo;
import com.velravik.player.listener.ConnectListener;
import com.velravik.player.listener.DoubleClickListener;
import com.velravik.player.listener.OnScreenTouchListener;
import com.velravik.player.listener.OnSingleClickListener;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.view.opengl.VelravikGlSurfaceView;
import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import media.player.gl.fish.screen.ShowMode;

public class WindowController extends FrameLayout implements IntegrateCallback {
    private static final String TAG = "WindowController";

    /**
     * Whether one screen fills the whole window
     */
    private boolean integrated;

    /**
     * ScreenBit type
     */
    private ScreenType screenType;

    /**
     * Screen view mode
     */
    private LayoutMode viewMode = LayoutMode.GRID;

    /**
     * ScreenBit width/height
     */
    private float aspectRatio = 1.5f;

    /**
     * ScreenBit of selected border width
     */
    private int borderWidth = 2;

    /**
     * The width of window of video
     */
    private int screenWidth = 720;

    /**
     * The height of window of video
     */
    private int screenHeight = 1080;

    /**
     * If{@link #screenType} equals {@link ScreenType#MultiChannelSameScreen}，and
     * {@link #viewMode} equals {@link LayoutMode#List} ,{@link #screensPerRow} will to be 1,otherwise to be 2
     */
    private int screensPerRow = 1;

    public WindowController(Context context) {
        super(context);
        init();
    }

    /**
     * Data layer
     */
    private List<View> screens;
    /**
     * Each GL view here comes from addSurfaceView and is not attached to any tile.
     */
    private List<SurfaceView> glViews;
    /**
     * Per-tile GL views made by getOrCreateGlSurfaceView, kept by tile index.
     */
    private List<SurfaceView> modeViews;
    private List<TextureView> textureViews;

    //联动
    private MultiDividerCover multiDividerCover;

    /**
     * Overwritten by getOrCreateGlSurfaceView with the mode of each GL child it checks.
     */
    ShowMode showMode = ShowMode.NORMAL;

    //callback
    private WindowUpdateListener windowUpdateListener;
    private SPlayer.ChangeSourceListener changeSourceListener;
    private DoubleClickListener doubleClickListener;
    private OnSingleClickListener singleClickListener;
    private ConnectListener connectListener;
    /**
     * Handed to each tile at creation, pushed to existing tiles by its setter, and given to the
     * cover in setDeviceList.
     */
    @NonNull
    private OnScreenTouchListener screenTouchListener;


    public void reset() {
    }

    /**
     * Lists must exist before setters or tile code run; setupWindowLayout measures the window from
     * fields already set.
     */
    private void init() {
        initLists();
        setupWindowLayout();
    }


    private void initLists() {
        screens = new ArrayList<>();
        textureViews = new ArrayList<>();
        glViews = new ArrayList<>();
        modeViews = new ArrayList<>();
        // Four null slots let getOrCreateGlSurfaceView call set for tile indexes 0 to 3;
        // ArrayList.set throws IndexOutOfBoundsException at or past the list size.
        modeViews.add(null);
        modeViews.add(null);
        modeViews.add(null);
        modeViews.add(null);
    }

    /**
     * Fractions of the device screen size; also rewritten by setProportionAndUpdate.
     */
    private float widthProportion = 1.0f;
    private float heightProportion = 1.0f;

    /**
     * Sets the fractions of the screen width and height that the window takes.
     */
    public void setProportion(float width, float height) {
        // Only stored; the size changes at the next updateScreenSize, reached through
        // applyOrientation or refreshLayout.
        this.widthProportion = width;
        this.heightProportion = height;
    }


    public void updateScreenSize(boolean isLandscape) {

        float tempWidthProportion = this.widthProportion;

        float screenHeight = ScreenUtils.getScreenHeight(getContext());
        float screenWidth = ScreenUtils.getScreenWidth(getContext());
        AppLog.log("WindowController", "Utils screenHeight: " + screenHeight + "screenWidth : " + screenWidth);
        // When landscape is asked for but the device reports portrait sizes, the two are swapped:
        // a 1080 by 2340 screen with proportions 1.0 and 0.5 gives 2340 by 540.
        if (isLandscape && screenWidth < screenHeight) {
            this.screenWidth = (int) (screenHeight * tempWidthProportion);
            this.screenHeight = (int) (screenWidth * heightProportion);
            AppLog.log("WindowController", " ORIENTATION_LANDSCAPE  && screenWidth < screenHeight , change ");
        } else {
            this.screenWidth = (int) (screenWidth * tempWidthProportion);
            this.screenHeight = (int) (screenHeight * heightProportion);
        }
        AppLog.log("WindowController", "mMeasureScreenWidth: " + this.screenWidth + " mMeasureScreenHeight: " + this.screenHeight);
    }

    /**
     * Set to zero in setupWindowLayout and used as the gap between tiles in configureScreenBit.
     */
    private int margin;

    /**
     * Sets how many tiles share a row; One and LocalRecord also mark the window integrated, and a
     * type not listed keeps the previous count.
     */
    private void updateScreensPerRow() {
        if (screenType == ScreenType.Four) {
            screensPerRow = 2;
        } else if (screenType == ScreenType.One || screenType == ScreenType.LocalRecord) {
            screensPerRow = 1;
            setIntegrate(true);
        } else if (screenType == ScreenType.Channel || screenType == ScreenType.MultiChannel) {
            screensPerRow = 1;
        } else if (screenType == ScreenType.MultiChannelSameScreen) {
            if (viewMode == LayoutMode.List) {
                screensPerRow = 1;
            } else {
                screensPerRow = 2;
            }
        }
    }

    private FlexboxLayout windowLayout;

    private void setupWindowLayout() {
        //Get the sceen
        Configuration cfg = getResources().getConfiguration();
        boolean isLandscape = cfg.orientation == Configuration.ORIENTATION_LANDSCAPE;
        updateScreenSize(isLandscape);
        //margin
        margin = 0;
        // Row direction with wrapping lets tile widths decide the grid: four tiles of 360 in a 720
        // width wrap into two rows of two.
        windowLayout = new FlexboxLayout(getContext());
        windowLayout.setFlexDirection(FlexDirection.ROW);
        windowLayout.setAlignItems(AlignItems.STRETCH);
        windowLayout.setAlignContent(AlignContent.CENTER);
        windowLayout.setFlexWrap(FlexWrap.WRAP);
        updateWindowLayoutParams();
        addView(windowLayout);
    }

    /**
     * Also shared with the cover by setDeviceList.
     */
    private FrameLayout.LayoutParams windowLayoutParams;

    private void updateWindowLayoutParams() {
        Configuration cfg = getResources().getConfiguration();
        boolean isLandscape = cfg.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Landscape takes the full measured height; portrait derives it from the width, so 720
        // with a ratio of 1.5 gives 480.
        if (isLandscape) {
            windowLayoutParams = new FrameLayout.LayoutParams(screenWidth, screenHeight);
        } else {
            windowLayoutParams = new FrameLayout.LayoutParams(screenWidth, (int) (screenWidth / aspectRatio));
        }
        LogUtil.d(TAG, "updateWindowLayoutParams, width: " + windowLayoutParams.width + ", height: " + windowLayoutParams.height);
        windowLayout.setLayoutParams(windowLayoutParams);
        // The listener hears of updates only after setDeviceList has created the cover.
        if (multiDividerCover != null && windowUpdateListener != null) {
            windowUpdateListener.onWindowUpdate();
        }
    }

    /**
     * Restores grid size and visibility on every tile, undoing the hiding done by layoutScreens,
     * and reapplies the current border width to the texture margins; screens and textureViews are
     * matched by position, as addScreens appends to both in the same order.
     */
    private void splitScreen() {
        AppLog.d(TAG, " splitScreen() :1");
        for (int i = 0; i < screens.size(); i++) {
            AppLog.d(TAG, " int index = 0; index < mScreensContainer.size(); index++() :1");
            configureScreenBit((ScreenBit) screens.get(i));
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) textureViews.get(i).getLayoutParams();
            lp.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);
        }
    }

    /**
     * 所有已打开监控停止掉
     */
    public void closeAllScreens() {
        for (View screenBit : screens) {
            if (screenBit instanceof ScreenBit) {
                ((ScreenBit) screenBit).stop();
            }
        }
    }

    public boolean isIntegrated() {
        return integrated;
    }

    /**
     * 设置集成状态，单屏时始终为集成
     */
    private void setIntegrate(boolean isIntegrated) {
        // One stays integrated whatever the argument, so cancelIntegrate never clears it for that
        // type.
        integrated = screenType == ScreenType.One || isIntegrated;
    }

    private int integrateIndex;

    @Override
    public void integrateScreen(int index) {
        setIntegrate(true);
        this.integrateIndex = index;

        LogUtil.d(TAG, "integrate selectedIndex: " + index);
        if (screenType == ScreenType.One || screenType == ScreenType.Four ||
                screenType == ScreenType.LocalRecord) {
            LogUtil.d(TAG, "integrate screenIndex: " + index);
            layoutScreens();
            setScreenSelected(screens.get(index), false);
        } else if (screenType == ScreenType.Channel || screenType == ScreenType.MultiChannel) {
            if (multiDividerCover != null) {
                multiDividerCover.setIntegrate(integrated);
            }
            if (changeSourceListener != null) {
                changeSourceListener.onSourceChanged(integrated);
            }
        }
    }

    @Override
    public void cancelIntegrate() {
        setIntegrate(false);
        AppLog.d(TAG, "  setIntegrate(false); :1");
        if (screenType == ScreenType.Four) {
            AppLog.d(TAG, "  setIntegrate(false);this.mScreenType == ScreenType.Four :1  mIntegrateIndex:" + integrateIndex);
            splitScreen();
            setScreenSelected(screens.get(integrateIndex), true);
        } else if (screenType == ScreenType.Channel || screenType == ScreenType.MultiChannel) {
            AppLog.d(TAG, "  setIntegrate(false);this.mScreenType == ScreenType.Four :0");
            if (multiDividerCover != null) {
                AppLog.d(TAG, "  setIntegrate(false);null != mMultiDividerCover :1");
                splitScreen();
                multiDividerCover.setIntegrate(integrated);
            }
            if (changeSourceListener != null) {
                AppLog.d(TAG, "  setIntegrate(false);null != mOnChangeSourceListener :1");
                changeSourceListener.onSourceChanged(integrated);
            }
        }
    }

    public int getIntegrateIndex() {
        return integrateIndex;
    }

    /**
     * Reads the current orientation and runs the full resize path.
     */
    public void refreshLayout() {
        Configuration cfg = getResources().getConfiguration();
        boolean isLandscape = cfg.orientation == Configuration.ORIENTATION_LANDSCAPE;
        applyOrientation(isLandscape);
    }

    /**
     * Reapplies the current flag after a size change: integrated windows get the enlarged tile
     * resized, otherwise cancelIntegrate rebuilds the split grid.
     */
    public void applyIntegrateState() {
        if (integrated) {
            layoutScreens();
            if (screenType == ScreenType.Channel || screenType == ScreenType.MultiChannel) {
                if (multiDividerCover != null) {
                    multiDividerCover.setIntegrate(integrated);
                }
            }
        } else {
            cancelIntegrate();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The static playEnabled flag is held false while the layout is rebuilt and restored to
        // true afterward.
        SPlayer.playEnabled = false;
        refreshLayout();
        SPlayer.playEnabled = true;
    }

    private void layoutScreens() {
        for (int i = 0; i < screens.size(); i++) {
            ScreenBit screenBit = (ScreenBit) screens.get(i);
            layoutScreenBit(screenBit);
        }

    }

    private void layoutScreenBit(ScreenBit screenBit) {
        FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) screenBit.getLayoutParams();
        boolean channelType = screenType == ScreenType.Channel || screenType == ScreenType.MultiChannel;
        // Channel types always enlarge the first tile; other types enlarge the one at
        // integrateIndex.
        int targetIndex = channelType ? 0 : integrateIndex;
        if (isIntegrated() && screenBit.getScreenBitIndex() == targetIndex) {
            screenBit.setVisibility(View.VISIBLE);
            // In portrait the enlarged tile matches the window: 720 wide at ratio 1.5 is 480 high.
            params.width = screenWidth;
            Configuration cfg = getResources().getConfiguration();
            boolean isLandscape = cfg.orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandscape) {
                params.height = screenHeight;
            } else {
                params.height = (int) (screenWidth / aspectRatio);
            }
        } else if (isIntegrated()) {
            screenBit.setVisibility(View.GONE);
        }
    }

    public float getScreenHeight() {
        return screenHeight;
    }

    public float getScreenWidth() {
        return screenWidth;
    }

    /**
     * Reads the parameters set last by updateWindowLayoutParams or resize.
     */
    public float getWindowHeight() {
        return windowLayoutParams.height;
    }

    public float getWindowWidth() {
        return windowLayoutParams.width;
    }

    /**
     * Read-only views backed by the live lists, so tiles added later appear in them.
     */
    public List<View> getScreensContainer() {
        return Collections.unmodifiableList(screens);
    }

    public List<TextureView> getSurfaceViewContainer() {
        return Collections.unmodifiableList(textureViews);
    }

    public MultiDividerCover getMultiDividerCover() {
        return multiDividerCover;
    }

    public View getWindowView() {
        return windowLayout;
    }


    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setOnWindowUpdateListener(WindowUpdateListener windowUpdateListener) {
        this.windowUpdateListener = windowUpdateListener;
    }

    public void setOnChangeSourceListener(SPlayer.ChangeSourceListener changeSourceListener) {
        this.changeSourceListener = changeSourceListener;
    }

    public void setOnConnectListener(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    /**
     * Stored for tiles made later and pushed to every existing tile; the touch and single-click
     * setters follow the same pattern.
     */
    public void setOnDoubleClickListener(DoubleClickListener doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
        for (int i = 0; i < screens.size(); i++) {
            ((ScreenBit) screens.get(i)).setOnDoubleClickListener(this.doubleClickListener);
        }
    }

    public void setOnScreenTouchListener(OnScreenTouchListener onScreenTouchListener) {
        this.screenTouchListener = onScreenTouchListener;
        for (int i = 0; i < screens.size(); i++) {
            ((ScreenBit) screens.get(i)).setOnScreenTouchListener(this.screenTouchListener);
        }
    }

    public void setOnSingleClickListener(OnSingleClickListener onSingleClickListener) {
        this.singleClickListener = onSingleClickListener;
        for (int i = 0; i < screens.size(); i++) {
            ((ScreenBit) screens.get(i)).setOnSingleClickListener(this.singleClickListener);
        }
    }

    public void setSelectedBorderColor(int selectedBorderColor) {
        // The raw cast treats the list as ScreenBit elements; each element is cast only when read
        // in the loop.
        for (ScreenBit screenBit : (List<ScreenBit>) (List) screens) {
            screenBit.setSelectedBorderColor(selectedBorderColor);
        }
        if (multiDividerCover != null) {
            multiDividerCover.setSelectedBorderColor(selectedBorderColor);
        }
    }

    /**
     * The width is only stored. It reaches texture margins at the next addSurfaceView or
     * splitScreen call.
     */
    public void setSelectedBorderWidth(int selectedBorderWidth) {
        this.borderWidth = selectedBorderWidth;
        if (multiDividerCover != null) {
            multiDividerCover.setSelectedBorderWidth(selectedBorderWidth);
        }
    }

    public void notifyScreenBitOnPlaying(int index) {
        LogUtil.d(TAG, "notifyScreenBitOnPlaying, index: " + index);

        if (screenType == ScreenType.Four
                || screenType == ScreenType.One) {
            int screenBitIndex = toScreenBitIndex(index);
            LogUtil.d(TAG, "notifyScreenBitOnPlaying, index: " + index + "  screenBitIndex: " + screenBitIndex);
            // The folded index is checked against the tile count, so an index past the created
            // tiles is ignored.
            if (screenBitIndex < screens.size()) {
                View screenBit = screens.get(screenBitIndex);
                if (screenBit != null) {
                    ((ScreenBit) screenBit).notifyPlaying();
                }
            }
        } else if (screenType == ScreenType.Channel
                || screenType == ScreenType.MultiChannel) {
            // Channel types notify the cover, which holds the first tile, instead of a tile.
            if (multiDividerCover != null) {
                multiDividerCover.notifyPlaying();
            }
        }
    }


    /**
     * Tile i gets index i; tiles are appended, so a second call adds to the existing ones rather
     * than replacing them.
     */
    private void addScreens(int num) {
        for (int i = 0; i < num; i++) {
            addSurfaceView(i, createScreenBit(i));
        }
    }

    @NonNull
    private FrameLayout createScreenBit(int i) {
        ScreenBit screenBit = new ScreenBit(getContext());
        // Sizing runs first; with no layout parameters yet, configureScreenBit creates Flexbox
        // parameters for the tile.
        configureScreenBit(screenBit);
        screenBit.setScreenBitIndex(i);

        screenBit.setOnSingleClickListener(singleClickListener);
        screenBit.setOnDoubleClickListener(doubleClickListener);
        screenBit.setOnScreenTouchListener(screenTouchListener);
        windowLayout.addView(screenBit);
        screens.add(screenBit);
        return screenBit;
    }

    private FrameLayout.LayoutParams surfaceLayoutParams;

    /**
     * A new parameter object per call is shared by this tile's texture view and its GL view, and
     * the latest one stays in surfaceLayoutParams for GL views created later; only the texture
     * view is attached to the tile.
     */
    private void addSurfaceView(int i, ViewGroup containerView) {
        TextureView textureView = new TextureView(getContext());
        surfaceLayoutParams = new FrameLayout.LayoutParams(FlexboxLayout.LayoutParams.MATCH_PARENT, FlexboxLayout.LayoutParams.MATCH_PARENT);
        surfaceLayoutParams.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);
        textureView.setLayoutParams(surfaceLayoutParams);
        VelravikGlSurfaceView glSurfaceView = new VelravikGlSurfaceView(getContext());
        glSurfaceView.setLayoutParams(surfaceLayoutParams);
        glSurfaceView.setShowMode(ShowMode.NORMAL);
        containerView.addView(textureView);
        textureViews.add(textureView);
        glViews.add(glSurfaceView);
    }

    /**
     * Folds a video index onto a tile: if getScreenNum returns 4, video 6 maps to tile 2.
     */
    public int toScreenBitIndex(int videoIndex) {
        return videoIndex % screenType.getScreenNum();
    }

    @NonNull
    private void configureScreenBit(ScreenBit screenBit) {
        int validArea = (margin * (screensPerRow + 1));
        FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) screenBit.getLayoutParams();
        // Width splits the row evenly with integer division, e.g. 720 over 2 per row gives 360;
        // landscape splits the height the same way, while portrait derives it from the width, so
        // 360 at 1.5 gives 240.
        int width = (screenWidth - validArea) / screensPerRow;
        int height;
        Configuration cfg = getResources().getConfiguration();
        boolean isLandscape = cfg.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            height = (screenHeight - validArea) / screensPerRow;
        } else {
            height = (int) (width / aspectRatio);
        }
        // Visibility is reset because layoutScreenBit may have hidden the tile.
        screenBit.setVisibility(View.VISIBLE);
        if (layoutParams == null) {
            screenBit.setLayoutParams(new FlexboxLayout.LayoutParams(width, height));
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
        }
    }


    public void setScreenText(int index, String text) {
        // Indexes fold through toScreenBitIndex before the list lookup.
        int videoIndex = toScreenBitIndex(index);
        ((ScreenBit) screens.get(videoIndex)).setText(text);
    }

    public void setScreenStatus(int index, int status) {
        int videoIndex = toScreenBitIndex(index);
        ((ScreenBit) screens.get(videoIndex)).setStatus(status);
    }


    /**
     * Must follow construction before any per-tile call; Four and One get getScreenNum tiles,
     * every other type a single tile.
     */
    public void setScreenType(ScreenType type) {
        this.screenType = type;
        updateScreensPerRow();

        if (this.screenType == ScreenType.Four || this.screenType == ScreenType.One) {//分屏 or 单屏
            addScreens(screenType.getScreenNum());
        } else {
            addScreens(1);
        }
    }

    public void setScreenTypeWithDevices(ScreenType type, List<Device> mDevices) {
        this.screenType = type;
        updateScreensPerRow();

        // MultiChannelSameScreen gets one tile per device plus one, e.g. three devices give four
        // tiles; the list is read only for that type.
        if (screenType == ScreenType.MultiChannelSameScreen) {  //同屏多频道
            addScreens(mDevices.size() + 1);
        } else {
            addScreens(1);
        }
    }

    /**
     * Needs at least one tile, since the cover wraps the first. The cover is created once and
     * added after the Flexbox layout, so it draws above it, and it shares windowLayoutParams,
     * taking the window size.
     */
    public void setDeviceList(List<ChannelInfo> devices) {
        if (multiDividerCover == null) {
            multiDividerCover = new MultiDividerCover(getContext());
            addView(multiDividerCover);
        }
        multiDividerCover.setLayoutParams(windowLayoutParams);
        multiDividerCover.setScreenBit((ScreenBit) screens.get(0));
        multiDividerCover.setChannels(devices);

        multiDividerCover.setOnScreenTouchListener(screenTouchListener);
        multiDividerCover.setOnSingleClickListener(singleClickListener);
        multiDividerCover.setOnDoubleClickListener(doubleClickListener);
    }

    public void addGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        windowLayout.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public void connectScreen(int selectedIndex) {
        // The tile is chosen by folded index but receives the unfolded index.
        int screenIndex = toScreenBitIndex(selectedIndex);
        ((ScreenBit) screens.get(screenIndex)).connect(selectedIndex, connectListener);
    }

    public void loadVideo(int selectedIndex, String content, boolean isVisible) {
        updateLoadState(selectedIndex, content, isVisible, false);
    }

    /**
     * Two independent steps: server devices show the text while other devices hide the loading,
     * then the spinner is shown or stopped from isVisible. loadVideo always takes the non-server
     * path.
     */
    public void updateLoadState(int selectedIndex, String content, boolean isVisible, boolean isServerDevice) {
        if (screenType == ScreenType.Four
                || screenType == ScreenType.One) {
            int screenBitIndex = toScreenBitIndex(selectedIndex);
            LogUtil.d("onLoad", "screenBitIndex: " + screenBitIndex);
            if (isServerDevice) {
                ((ScreenBit) screens.get(screenBitIndex)).showLoadingText(content);
            } else {
                ((ScreenBit) screens.get(screenBitIndex)).hideLoading();
            }
            if (isVisible) {
                ((ScreenBit) screens.get(screenBitIndex)).showLoading();
            } else {
                ((ScreenBit) screens.get(screenBitIndex)).stopLoading();
            }
        } else if (screenType == ScreenType.Channel
                || screenType == ScreenType.MultiChannel) {
            if (multiDividerCover != null) {
                if (isServerDevice) {
                    multiDividerCover.showLoadingText(content);
                } else {
                    multiDividerCover.hideLoading();
                }
                if (isVisible) {
                    multiDividerCover.showLoading();
                } else {
                    multiDividerCover.stopLoading();
                }
            }
        }

    }

    public void selectScreen(int selectedIndex) {
        stopScreen(selectedIndex, true);
    }

    /**
     * Nothing happens when isSelected is false; selectScreen passes true and so stops the tile.
     */
    public void stopScreen(int selectedIndex, boolean isSelected) {
        int screenBitIndex = toScreenBitIndex(selectedIndex);
        if (isSelected) {
            ((ScreenBit) screens.get(screenBitIndex)).stop();
        }
    }

    public void refreshScreen(int selectedIndex) {
        int screenBitIndex = toScreenBitIndex(selectedIndex);
        ((ScreenBit) screens.get(screenBitIndex)).refresh();
    }

    /**
     * Returns the first GL child of the tile whose mode matches; otherwise attaches a new one with
     * the latest surface parameters and records it in modeViews.
     */
    public VelravikGlSurfaceView getOrCreateGlSurfaceView(int index, ShowMode showMode) {
        int screenBitIndex = toScreenBitIndex(index);
        ViewGroup screen = (ViewGroup) screens.get(screenBitIndex);
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i) instanceof VelravikGlSurfaceView
                    && (this.showMode = ((VelravikGlSurfaceView) screen.getChildAt(i)).getShowMode()) == showMode) {
                return (VelravikGlSurfaceView) screen.getChildAt(i);
            }
        }

        VelravikGlSurfaceView glSurfaceView = new VelravikGlSurfaceView(getContext());
        glSurfaceView.setShowMode(showMode);
        glSurfaceView.setLayoutParams(surfaceLayoutParams);
        screen.addView(glSurfaceView);
        modeViews.set(screenBitIndex, glSurfaceView);
        return glSurfaceView;
    }

    /**
     * Screens are matched by identity; the match becomes integrateIndex and every other tile is
     * deselected, with isUpdate passed through to each.
     */
    public void setScreenSelected(View screen, boolean isUpdate) {
        for (View s : screens) {
            if (s == screen) {
                if (s instanceof ScreenBit) {
                    integrateIndex = ((ScreenBit) screen).getScreenBitIndex();
                }
                ((ScreenBit) s).setScreenSelected(true, isUpdate);
            } else {
                ((ScreenBit) s).setScreenSelected(false, isUpdate);
            }
        }
    }


    /**
     * Unlike the other per-tile calls, index is used directly without folding.
     */
    public void setScreenZoom(int index, int operation, float offsetFactor) {
        ((ScreenBit) screens.get(index)).zoom(operation, offsetFactor);
    }


    public void setProportionAndUpdate(int previewHeight, int previewWidth, int surfaceHeight, int surfaceWidth) {
        LogUtil.d(TAG, "setProportionAndUpdate playerHeight = " + previewHeight + " playerWidth = " + previewWidth
                + " screenHeight = " + surfaceHeight + " screenWidth = " + surfaceWidth);
        // Proportions are preview over surface, so screenWidth ends up at the preview width: 540
        // over 1080 gives 0.5 and 540 wide. They persist and scale the device screen at the next
        // updateScreenSize.
        widthProportion = (float) previewWidth / (float) surfaceWidth;
        heightProportion = (float) previewHeight / (float) surfaceHeight;
        this.screenWidth = (int) (surfaceWidth * widthProportion);
        this.screenHeight = (int) (surfaceHeight * heightProportion);
        LogUtil.d(TAG, "setProportionAndUpdate mWidthProportion = " + widthProportion + " mHeightProportion = " + heightProportion
                + " mMeasureScreenWidth = " + this.screenWidth + " mMeasureScreenHeight = " + this.screenHeight);
        updateWindowLayoutParams();
        applyIntegrateState();
    }


    public void applyOrientation(boolean isLandscape) {
        // Order matters: the size is measured first, window parameters use it, then tiles are laid
        // out from both.
        updateScreenSize(isLandscape);
        updateWindowLayoutParams();
        applyIntegrateState();
    }

    public WindowController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Ratio and proportions are set before init so the first measure uses them.
     */
    public WindowController(Context context, float aspectRatio, float widthProportion, float heightProportion) {
        super(context);
        this.aspectRatio = aspectRatio;
        setProportion(widthProportion, heightProportion);
        init();
    }

    public WindowController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public interface WindowUpdateListener {
        void onWindowUpdate();
    }

    public enum LayoutMode {
        List, GRID
    }

    /** The page that holds the item at index. */
    public int getScrollPosition(int index) {
        // With getScreenNum returning 4, index 6 is on page 1.
        return index / screenType.getScreenNum();
    }

    public void scrollToPage(int page) {
        // Horizontal offset in whole window widths: page 2 at 720 is 1440.
        windowLayout.scrollTo(page * screenWidth, 0);
    }

    /**
     * Replaces the window parameters without notifying the update listener; a cover created
     * earlier keeps the previous parameter object and size. Scaling uses the layout's pivot.
     */
    public void resize(int width, int height, float scale) {
        windowLayoutParams = new FrameLayout.LayoutParams(width, height);
        windowLayout.setLayoutParams(windowLayoutParams);
        windowLayout.setScaleX(scale);
        windowLayout.setScaleY(scale);
    }

    public void setMultiDivider(boolean multiDivider) {
        // Does nothing until setDeviceList has created the cover.
        if (multiDividerCover != null) {
            multiDividerCover.setVisibility(multiDivider ? View.VISIBLE : View.GONE);
        }
    }
}
