/*
 * Plays video for one device in a small overlay window that can be dragged around the screen, with
 * buttons to close, pause or resume, mute, and open a full-screen activity. Callers get the view
 * from getInstance, may set audio and a callback, then call show to add the window and register
 * its broadcast receivers, and startVideo to begin playback through the player controller.
 * Playback state comes back through showVideoState, which sets isPlaying and the failure layout
 * that the pause and voice buttons rely on. Touches are routed by hand: onInterceptTouchEvent runs
 * the press logic early and claims moves for dragging. closeView undoes show and is reached from
 * the screen-off, call-status and close broadcasts or from a new getInstance call.
 */
package com.garviza.video.plugin.c314.pipwindow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.specialvideo.SpecialVideoActivity;
import com.zendanor.video.util.DensityUtil;
import com.velravik.player.SPlayer;
import com.velravik.player.ScreenUtils;
import com.velravik.player.state.PlayState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.common.controller.PlayerController;
import com.zendanor.video.common.controller.impl.IpcPlayerController;
import com.zendanor.video.common.listener.AudioStateListener;
import com.zendanor.video.common.listener.VideoStateListener;

/**
 * Serves as the overlay window's root view and as the listener for the controller's video and
 * audio interfaces; of those callbacks only showVideoState changes the UI.
 */
public class FloatView extends LinearLayout implements VideoStateListener, AudioStateListener {

    /** Float window size and margins in dp. */
    private static final int WIDTH_DP = 240;
    /**
     * 240 by 135 dp is exactly 16:9, the same ratio startVideo sets on the player.
     */
    private static final int HEIGHT_DP = 135;
    /**
     * Margins are used only by show to place the window initially; dragging ignores them.
     */
    private static final int MARGIN_X_DP = 16;
    private static final int MARGIN_Y_DP = 16;

    /**
     * Raw-pixel distance a pointer must exceed on either axis before a press turns into a drag; a
     * move of exactly 5 px does not start one.
     */
    private static final float TOUCH_SLOP = 5f;
    private static final String TAG = "FloatView";
    /**
     * Latest view made by getInstance; closeView stops and removes the view held here.
     */
    private static FloatView instance;
    private WindowManager windowManager;
    private boolean isShowing;
    /**
     * Created in show and then changed in place by drags, so the move handling depends on show
     * having run.
     */
    private WindowManager.LayoutParams layoutParams;
    private ScreenStatusReceiver screenReceiver;
    Context context;
    ImageView deleteButton;
    ImageView voiceButton;
    ImageView pauseButton;
    ImageView pipButton;
    SPlayer player;
    RelativeLayout parentLayout;
    RelativeLayout playerLayout;
    /**
     * Same receiver class for both fields, but each instance is registered with a different action
     * filter in show.
     */
    private VoipCallReceiver voipReceiver;
    private VoipCallReceiver closeReceiver;
    LinearLayout loadFailedLayout;
    /**
     * Starts muted; setOpenAudio overwrites this before startVideo reads it.
     */
    private boolean isMuted = true;
    /**
     * Set only by showVideoState, true only while the state is RUNNING.
     */
    private boolean isPlaying;
    FloatViewCallback callback;
    /**
     * Time of the last press that reached the end of the press handling; button presses that
     * return early do not update it.
     */
    private long lastClickTime;
    private boolean isDragging = false;

    private boolean openAudio = false;


    private float lastX;

    private float lastY;

    /**
     * Taken at construction and refreshed on every press so drag bounds follow rotation.
     */
    private DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

    /**
     * -1 means no gesture in progress; moves from any other pointer are ignored.
     */
    private int activePointerId = -1;
    PlayerController controller;

    /**
     * Stops audio as well as video and leaves the controller unmuted.
     */
    public void stopVideo() {
        controller.stopVideo(false);
        controller.setMute(false);
        controller.stopAudio();
        LogUtil.d(TAG, "stopVideo");
    }



    private void switchVoiceStatus() {
        LogUtil.d(TAG, "switchVoiceStatus");
        // Ignored unless the stream is running, so the icon cannot change while nothing plays.
        if (!isPlaying) return;
        isMuted = !isMuted;
        controller.setMute(isMuted);
        if (isMuted) {
            voiceButton.setImageResource(R.drawable.icon_sound_off);
        } else {
            voiceButton.setImageResource(R.drawable.icon_sound_on);
        }
    }

    /**
     * Uses isPlaying from showVideoState; the pause icon is updated there once the state changes,
     * not here.
     */
    private void switchPlayerStatus() {
        LogUtil.d(TAG, "switchPlayerStatus");
        if (isPlaying) {
            controller.pause();
            // Audio is stopped or restarted only when unmuted, so a muted stream stays silent
            // after resume.
            if (!isMuted) {
                controller.stopAudio();
            }
        } else {
            controller.resume();
            if (!isMuted) {
                controller.startAudio();
            }
        }
    }

    /**
     * Opens the full-screen activity without extras and leaves this window open.
     */
    private void switchToFullScreen() {
        LogUtil.d(TAG, "switchToFullScreen");
        Intent intent = new Intent(getContext(), SpecialVideoActivity.class);
        getContext().startActivity(intent);
    }

    private void toggleControlsVisibility() {
        // The delete button's visibility stands for all four buttons, which are always shown or
        // hidden together.
        if (deleteButton.getVisibility() == VISIBLE) {
            deleteButton.setVisibility(GONE);
            pipButton.setVisibility(GONE);
            pauseButton.setVisibility(GONE);
            voiceButton.setVisibility(GONE);
        } else {
            deleteButton.setVisibility(VISIBLE);
            pipButton.setVisibility(VISIBLE);
            pauseButton.setVisibility(VISIBLE);
            voiceButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Sizes the player and its wrapper to the fixed dp size in pixels, and passes that size with
     * the screen size to the player, height before width in each pair.
     */
    private void updateLayoutSize() {
        ViewGroup.LayoutParams wrapperParams = playerLayout.getLayoutParams();
        ViewGroup.LayoutParams playerParams = player.getLayoutParams();
        float width = DensityUtil.dp2px(getContext(), WIDTH_DP);
        float height = DensityUtil.dp2px(getContext(), HEIGHT_DP);

        float screenWidth = ScreenUtils.getScreenWidth(getContext());
        float screenHeight = ScreenUtils.getScreenHeight(getContext());
        LogUtil.d(TAG, "player width=" + width + ";player height=" + height);
        LogUtil.d(TAG, "screen width=" + screenWidth + ";screen height=" + screenHeight);

        player.setProportionAndUpdate((int)height , (int)width, (int)screenHeight , (int)screenWidth );

        wrapperParams.width = (int) width;
        playerParams.width = (int) width;
        playerParams.height = (int) height;

        wrapperParams.height = (int) height;
        player.setLayoutParams(playerParams);
        playerLayout.setLayoutParams(wrapperParams);
    }


    /**
     * Closes its float view on either of two actions; setFloatView must be called first or a
     * matching broadcast does nothing.
     */
    class VoipCallReceiver extends BroadcastReceiver {
         FloatView floatView;
         public void setFloatView(FloatView floatView) {
             this.floatView = floatView;
         }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            LogUtil.d(TAG, "VoipCallBroadcastReceiver, voip call broadcast receive: act = " + action);
            if ("com.huawei.homevision.videocall.callstatus".equalsIgnoreCase(action)) {
                int callStatus = intent.getIntExtra("status", -1);
                LogUtil.d(TAG, "VoipCallBroadcastReceiver, voip call broadcast receive: status = "
                    + callStatus);
                // Only a status extra of 3 closes the view; a missing extra reads as -1.
                if (callStatus == 3 && floatView != null) {
                    floatView.closeView();
                }
            } else if ("com.haique.plugin.close_floatview".equalsIgnoreCase(action)) {
                if (floatView != null) {
                    floatView.closeView();
                }
            }

        }
    }

    /**
     * Checks isShowing first, so a second call from another receiver skips removal and
     * unregistering.
     */
    public void closeView() {
        if (isShowing) {
            isShowing = false;
            FloatView.instance.stopVideo();
            windowManager.removeView(FloatView.instance);
            if (voipReceiver != null) {
                getContext().unregisterReceiver(voipReceiver);
                LogUtil.d(TAG, "closeView, unregister voip call");
            }
            if (closeReceiver != null) {
                getContext().unregisterReceiver(closeReceiver);
            }
            if (screenReceiver != null) {
                getContext().unregisterReceiver(screenReceiver);
            }
        }
        // Cleared after every call, whether or not the view was showing.
        voipReceiver = null;
        closeReceiver = null;
    }

    /**
     * Reflects only setOpenAudio; the voice button changes isMuted, not this flag.
     */
    public boolean isOpenAudio() {
        return openAudio;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Shows the float view as an overlay window in the bottom right corner of the screen.
     */
    public void show() {
        // Make sure the view size is correct
        updateLayoutSize();
        isShowing = true;
        this.windowManager = (WindowManager) this.context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        this.layoutParams = new WindowManager.LayoutParams();
        // From Android O on, overlays must use the application overlay type; both types need the
        // draw-over-other-apps permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = 1;
        // Set the floating window can not get focus, won't block key.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.alpha = 1.0f;
        // Set the default display position
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Same dp size as updateLayoutSize, so the window matches its content.
        layoutParams.width = DensityUtil.dp2px(getContext(), WIDTH_DP);
        layoutParams.height = DensityUtil.dp2px(getContext(), HEIGHT_DP);

        // With LEFT|TOP gravity, x and y place the window's top-left corner, so subtracting the
        // window size and margin puts its right and bottom edges one margin inside the screen.
        // Example at density 2: a screen width of 1920 gives x = 1920 - 480 - 32 = 1408.
        layoutParams.x = ScreenUtils.getScreenWidth(getContext()) - layoutParams.width - DensityUtil.dp2px(getContext(), MARGIN_X_DP);
        layoutParams.y = ScreenUtils.getScreenHeight(getContext()) - layoutParams.height - DensityUtil.dp2px(getContext(), MARGIN_Y_DP);
        // The window is added before the receivers are registered; closeView unregisters each only
        // if it was created.
        windowManager.addView(this, layoutParams);
        // Register broadcasts that close the float view.
        // 1. voip call broadcast
        voipReceiver  = new VoipCallReceiver();
        voipReceiver.setFloatView(this);
        IntentFilter intentFilter = new IntentFilter("com.huawei.homevision.videocall.callstatus");
        // The permission argument means only broadcasters holding that permission reach this
        // receiver; a null handler delivers on the main thread.
        getContext().registerReceiver(voipReceiver, intentFilter,"com.huawei.homevision.videocall.RECV_CALL_STATUS",null);
        LogUtil.d(TAG, "show, registerReceiver voip call broadcast");
        // 2. close current float window broadcast;
        closeReceiver  = new VoipCallReceiver();
        closeReceiver.setFloatView(this);
        IntentFilter closeIntentFilter = new IntentFilter("com.haique.plugin.close_floatview");
        // Registered with no sender permission.
        getContext().registerReceiver(closeReceiver, closeIntentFilter);

        // Turning the screen off closes the window.
        screenReceiver = new ScreenStatusReceiver();
        IntentFilter screenIntentFilter = new IntentFilter();
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        getContext().registerReceiver(screenReceiver, screenIntentFilter);
    }



    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d(TAG, "onConfigurationChanged, orientation: " + newConfig.orientation);
        // Reapplies the fixed size after rotation, because screen width and height swap.
        updateLayoutSize();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Runs the press logic now and stores its result, then returns false so children still
            // get the press.
            case MotionEvent.ACTION_DOWN:
                downHandled = false;
                downResult = onTouchEvent(ev);
                downHandled = true;
                break;

            case MotionEvent.ACTION_MOVE:
                // Claiming moves sends them to onTouchEvent, which does the dragging.
                return true;

            default:
                break;
        }
        return false;
    }

    /**
     * Raw screen coordinates of the current event, used for dragging because they do not move with
     * the window.
     */
    float rawX;
    float rawY;
    // Set once onInterceptTouchEvent has run the DOWN, so a repeat delivery is not handled twice.
    private boolean downHandled;
    /**
     * Result of the press logic when run from onInterceptTouchEvent.
     */
    private boolean downResult;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.rawX = event.getRawX();
        this.rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returns the stored result instead of repeating the button and double-tap
                // handling.
                if (downHandled) {
                    downHandled = false;
                    return downResult;
                }
                this.activePointerId = event.getPointerId(event.getActionIndex());
                this.lastX = this.rawX;
                this.lastY = this.rawY;
                // Two presses under 300 ms apart count as a double tap; with lastClickTime 800 and
                // now 1000, the gap of 200 fires onDoubleClick, and the tap below still runs too.
                if ((System.currentTimeMillis() - lastClickTime) < 300L) {
                    if (callback != null) {
                        callback.onDoubleClick();
                    }
                }
                this.isDragging = false;

                displayMetrics = getResources().getDisplayMetrics();
                // With no callback set, no button works and the controls are never toggled.
                if (callback != null) {
                    if (isTouchInView(event, deleteButton)) {
                        LogUtil.d(TAG, "onTouchEvent, click delete btn");
                        // Deletion goes only to the callback, and handling continues to update
                        // lastClickTime.
                        callback.onDelete();
                    } else if (isTouchInView(event, pipButton)) {
                        LogUtil.d(TAG, "onTouchEvent, click switch pip btn");
                        switchToFullScreen();
                        return true;
                    } else if (isTouchInView(event, pauseButton)) {
                        LogUtil.d(TAG, "onTouchEvent, click pause or resume btn");
                        switchPlayerStatus();
                        return true;
                    } else if (isTouchInView(event, voiceButton)) {
                        LogUtil.d(TAG, "onTouchEvent, click voice btn");
                        switchVoiceStatus();
                        return true;
                    } else {
                        LogUtil.d(TAG, "onSingleClick");
                        // A press outside every visible button shows or hides the controls.
                        toggleControlsVisibility();
                    }
                }
                lastClickTime = System.currentTimeMillis();
                // onInterceptTouchEvent keeps this result and hands it back when the same DOWN arrives here.
                return false;

            case MotionEvent.ACTION_MOVE:
                LogUtil.d(TAG, "onTouchEvent, FloatView on touch event move" + " x y last_x last_y = " + this.rawX + " " + lastX + " " + this.rawY + " " + lastY);
                // Only the pointer that started the gesture can drag.
                if (activePointerId == event.getPointerId(event.getActionIndex())) {
                    // Once dragging starts, every later move is applied, even small ones under the
                    // slop.
                    if (isDragging || Math.abs(rawX - lastX) > TOUCH_SLOP ||
                        Math.abs(rawY - lastY) > TOUCH_SLOP) {
                        this.isDragging = true;
                        // calculate the offset
                        layoutParams.x += (int) (rawX - lastX);
                        layoutParams.y += (int) (rawY - lastY);
                        lastX = rawX;
                        lastY = rawY;

                        // Keep float view inside the screen
                        if (layoutParams.x > displayMetrics.widthPixels - getWidth()) {
                            layoutParams.x = displayMetrics.widthPixels - getWidth();
                        } else if (layoutParams.x < 0) {
                            layoutParams.x = 0;
                        }
                        if (layoutParams.y > displayMetrics.heightPixels - getHeight()) {
                            layoutParams.y = displayMetrics.heightPixels - getHeight();
                        } else if (layoutParams.y < 0) {
                            layoutParams.y = 0;
                        }

                        LogUtil.i(TAG, "onTouchEvent, FloatView on touch event move new param" + " (x * y) = "+ layoutParams.x+ " x "+ layoutParams.y);

                        windowManager.updateViewLayout(this, layoutParams);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                LogUtil.d(TAG, "onTouchEvent, ACTION_UP");

                // Resets the pointer so stray moves after release are ignored until the next
                // press.
                activePointerId = -1;

                break;

            default:
                break;
        }
        return true;
    }
    /**
     * Compares the event position within this view against the child's bounds in its parent;
     * hidden buttons never match, so while controls are hidden a press only toggles them.
     */
    boolean isTouchInView(MotionEvent event, View view) {
        return view.getVisibility() == VISIBLE
            && event.getX() >= view.getLeft() && event.getX() <= view.getRight()
            && event.getY() >= view.getTop() && event.getY() <= view.getBottom();
    }

    /**
     * Must be called before startVideo for the mute state to take effect; opening audio means
     * starting unmuted.
     */
    public void setOpenAudio(boolean openAudio) {
        this.openAudio = openAudio;
        this.isMuted = !openAudio;
    }

    /**
     * Closes any previous view, stopping its video and removing its window, so each call returns a
     * new view and only the latest stays on screen.
     */
    public static FloatView getInstance(Context context) {
        synchronized (FloatView.class) {
            if (instance != null) {
                instance.closeView();
            }

            instance = new FloatView(context);
            return instance;
        }
    }

    public interface FloatViewCallback {
        void onClosed();
        void onDoubleClick();
        void onDelete();
    }

    @Override
    public void onVideoPrepared(String deviceId) {

    }

    /**
     * Any state other than RUNNING, including STARTING, counts as not playing, so the pause button
     * shows the start icon.
     */
    @Override
    public void showVideoState(String deviceId, PlayState playState) {
        LogUtil.d(TAG, "showVideoState, state: " + playState);
        isPlaying = playState == PlayState.RUNNING;
        pauseButton.setImageResource(isPlaying ? R.drawable.icon_stop_special : R.drawable.icon_start);
        switch (playState) {
            case TIME_OUT:
            case START_FAIL:
            case DIS_CONNECTED:
            case OTHER_ERROR:
                // Error states hide the player and show the failure layout over the default image
                // background.
                player.setVisibility(GONE);
                this.loadFailedLayout.setVisibility(VISIBLE);
                this.playerLayout.setBackgroundResource(R.drawable.video_default_diagram);
                break;

            case RUNNING:
            case STARTING:
            case STARTED:
                player.setVisibility(VISIBLE);
                this.loadFailedLayout.setVisibility(GONE);
                // A resource id of 0 clears the background set by the error branch.
                this.playerLayout.setBackgroundResource(0);
                break;

            // Other states leave visibility as it was.
            default:
                break;
        }

    }

    @Override
    public void onTalkStopped() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions) {

    }

    @Override
    public void showTip(String deviceId, int resId) {

    }

    @Override
    public void showErrorState(PlayState state, String errorMsg) {

    }

    @Override
    public void showErrorDetail(PlayState state, String errorMsg, String errorDetailMsg) {

    }

    @Override
    public void showRecordTime(String currently) {

    }

    @Override
    public void showTalkState(PlayState state) {

    }

    @Override
    public void showAudioState(PlayState state) {
        LogUtil.d(TAG, "showAudioState, state = " + state);
    }

    @Override
    public void onSnapshotDone() {

    }

    /**
     * Returns this so calls can be chained after getInstance.
     */
    public FloatView setCallback(FloatViewCallback callback) {
        this.callback = callback;
        return this;
    }

    public FloatView(Context context) {
        super(context);
        this.context = context;
        // Inflated with no root, so addView gives the content this layout's default parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_float_window, null);
        this.deleteButton = view.findViewById(R.id.delete_window);
        this.pipButton = view.findViewById(R.id.iv_pip);
        this.pauseButton = view.findViewById(R.id.iv_pause_or_resume);
        this.voiceButton = (ImageView) view.findViewById(R.id.iv_voice);
        this.player = view.findViewById(R.id.float_player);
        this.parentLayout = view.findViewById(R.id.layout_float_parent);
        this.playerLayout = view.findViewById(R.id.layout_float_player);
        this.loadFailedLayout = view.findViewById(R.id.huazhonghua_load_failed);

        addView(view);
        // Built last, after the player view has been looked up.
        controller = new IpcPlayerController(this, DeviceVideoType.ONLINE_IPC, player);
    }

    private class ScreenStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String act = intent.getAction();
            LogUtil.d(TAG, "ScreenStatusReceiver, action: " + act);
            // Ignores the broadcast when the window is not showing.
            if (TextUtils.equals(act, Intent.ACTION_SCREEN_OFF)) {
                if (isShowing) {
                    closeView();
                }
            }
        }

    }

    /**
     * Expects show to have run, so the layout is already sized.
     */
    public void startVideo(String deviceId) {
        LogUtil.d(TAG, "startVideo");
        // 16:9 matches the 240 by 135 dp window.
        player.setAspectRatio(16f / 9);
        player.initWindow(ScreenType.One, true);
        // Device id is set before prepare, and prepare before starting video.
        controller.setData(deviceId);
        controller.prepare();
        controller.startVideo();
        // Audio is always started and then muted or unmuted to match isMuted, so toggling the
        // voice button needs no restart.
        controller.startAudio();
        controller.setMute(isMuted);
        if (isMuted) {
            voiceButton.setImageResource(R.drawable.icon_sound_off);
        } else {
            voiceButton.setImageResource(R.drawable.icon_sound_on);
        }
    }
}
