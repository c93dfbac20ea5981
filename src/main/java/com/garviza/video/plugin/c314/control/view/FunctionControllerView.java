/*
 * Builds a row of seven equally weighted text buttons in code, forwards each tap to an optional
 * OnFunctionListener, and enables or greys the buttons from shared state. playMode, onlineState,
 * sleeping and btnEnable are kept in fields and combined in refresh, so each setter changes one
 * input and recomputes every button. Selected states are set per button and only recolour that
 * button.
 */
package com.garviza.video.plugin.c314.control.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;
import com.velravik.player.state.PlayState;

/**
 * The live screen's function bar under the player: screenshot (a long press too), record, talk,
 * pan-tilt, presets, multi-screen and customer service. Taps go to its listener; the bar shows
 * which functions run and can be used (a picked button is blue, a disabled one grey).
 */
public class FunctionControllerView extends LinearLayout {
    public interface OnFunctionListener {
        void onCaptureClick();

        void onCaptureLongClick();

        void onRecordClick();

        void onTalkClick();

        void onPtzClick();

        void onPspClick();

        void onMultiScreenClick();

        void onCustomerServiceClick();
    }

    private final TextView capture;
    private final TextView record;
    private final TextView talk;
    private final TextView ptz;
    private final TextView psp;
    private final TextView multiScreen;
    private final TextView customerService;
    /**
     * May stay null; every tap checks it first.
     */
    private OnFunctionListener listener;
    /**
     * 1 means live; any other value counts as playback in refresh.
     */
    private int playMode = 1;
    private PlayerPresenter.DeviceOnlineState onlineState = PlayerPresenter.DeviceOnlineState.ONLINE;
    private boolean sleeping;
    /**
     * The last enable flag given, reused when the sleep state changes.
     */
    private boolean btnEnable = true;

    public FunctionControllerView(Context context) {
        this(context, null);
    }

    public FunctionControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        capture = addButton(R.string.fn_capture);
        record = addButton(R.string.fn_record);
        talk = addButton(R.string.fn_talk);
        ptz = addButton(R.string.fn_ptz);
        psp = addButton(R.string.fn_psp);
        multiScreen = addButton(R.string.fn_multi_screen);
        customerService = addButton(R.string.fn_customer_service);
        capture.setOnClickListener(v -> {
            if (listener != null) listener.onCaptureClick();
        });
        capture.setOnLongClickListener(v -> {
            if (listener != null) listener.onCaptureLongClick();
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
        record.setOnClickListener(v -> {
            if (listener != null) listener.onRecordClick();
        });
        talk.setOnClickListener(v -> {
            if (listener != null) listener.onTalkClick();
        });
        ptz.setOnClickListener(v -> {
            if (listener != null) listener.onPtzClick();
        });
        psp.setOnClickListener(v -> {
            if (listener != null) listener.onPspClick();
        });
        multiScreen.setOnClickListener(v -> {
            if (listener != null) listener.onMultiScreenClick();
        });
        customerService.setOnClickListener(v -> {
            if (listener != null) listener.onCustomerServiceClick();
        });
    }

    /**
     * Appends a button to the row and paints it once, before any state is known.
     */
    private TextView addButton(int textRes) {
        TextView button = new TextView(getContext());
        button.setText(textRes);
        button.setGravity(Gravity.CENTER);
        // Each label keeps its words whole: a button is as wide as its label, the rest shared.
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        // Vertical padding is 8dp and horizontal padding a quarter of it: at density 2 that is 16
        // px and 4 px.
        button.setPadding(padding / 4, padding, padding / 4, padding);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f));
        paint(button);
        return button;
    }

    private static void paint(TextView button) {
        // Disabled wins over selected: a picked button that is disabled is still grey.
        button.setTextColor(!button.isEnabled() ? Color.LTGRAY
                : button.isSelected() ? Color.rgb(0x1E, 0x88, 0xE5) : Color.DKGRAY);
    }

    public void setOnFunctionListener(OnFunctionListener listener) {
        this.listener = listener;
    }

    /** The camera's product series: the customer service page is per series, so none without one. */
    public void setDeviceType(String deviceType) {
        customerService.setVisibility(deviceType == null || deviceType.isEmpty() ? GONE : VISIBLE);
    }

    /** 1 live, 0 playback of a recording: talk, pan-tilt and presets are live only. */
    public void setPlayMode(int playMode) {
        this.playMode = playMode;
        // Reuses the capture button's enabled state as the enable flag, since no flag is passed
        // in.
        refresh(capture.isEnabled());
    }

    public void setBtnEnable(boolean enable) {
        btnEnable = enable;
        refresh(enable);
    }

    /** The buttons can be used while the camera is online. */
    public void setBtnEnable(PlayerPresenter.DeviceOnlineState state) {
        setOnlineState(state);
        // Only ONLINE enables; the state is stored first so refresh sees it.
        btnEnable = state == PlayerPresenter.DeviceOnlineState.ONLINE;
        refresh(btnEnable);
    }

    public void setOnlineState(PlayerPresenter.DeviceOnlineState state) {
        onlineState = state;
        // Leaving ONLINE disables the buttons at once; returning to ONLINE here does not refresh,
        // so the buttons stay as they are until another setter runs.
        if (state != PlayerPresenter.DeviceOnlineState.ONLINE) {
            refresh(false);
        }
    }

    private void refresh(boolean enable) {
        // Example: online, awake, live and enable false gives capture, record and talk off, but
        // pan-tilt and presets on, as those two ignore the enable flag; multi-screen and customer
        // service are always on.
        boolean online = onlineState == PlayerPresenter.DeviceOnlineState.ONLINE && !sleeping;
        boolean live = playMode == 1;
        setEnabled(capture, enable && online);
        setEnabled(record, enable && online);
        setEnabled(talk, enable && online && live);
        setEnabled(ptz, online && live);
        setEnabled(psp, online && live);
        setEnabled(multiScreen, true);
        setEnabled(customerService, true);
    }

    private static void setEnabled(TextView button, boolean enabled) {
        button.setEnabled(enabled);
        paint(button);
    }

    public void setRecordSelected(boolean selected) {
        record.setSelected(selected);
        paint(record);
    }

    public void setTalkingState(PlayState state) {
        // Both RUNNING and TALKING mark the talk button as picked.
        talk.setSelected(state == PlayState.RUNNING || state == PlayState.TALKING);
        paint(talk);
    }

    /** A sleeping camera offers none of the live functions. */
    public void setSleepSelected(boolean sleeping) {
        this.sleeping = sleeping;
        // Recomputes with the last flag, so waking restores what was enabled before.
        refresh(btnEnable);
    }

    public void setPtzSelected(boolean selected) {
        ptz.setSelected(selected);
        paint(ptz);
    }

    public void setPspSelected(boolean selected) {
        psp.setSelected(selected);
        paint(psp);
    }
}
