/*
 * Chooses where call audio plays, in priority order: Bluetooth SCO when an A2DP device is
 * connected, earpiece or wired headset when one is plugged in, otherwise the loudspeaker. Each
 * route sets the mode to normal or in-communication and toggles SCO and speakerphone to match.
 * registerHeadsetReceiver installs a receiver that reroutes on headset plug and A2DP connection
 * events; releaseAudioRoute removes it, returns the mode to normal, stops SCO and abandons focus
 * for the listener built in the constructor.
 */
package app.audio;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.utils.LogUtil;

public class AudioRouteManager {
    private static final String TAG = "AudioRouteManager";

    /**
     * abandonAudioFocus matches by listener, so this one object is kept for the manager's whole
     * lifetime.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener;
    private AudioManager audioManager;
    private Context context;
    private BroadcastReceiver headsetReceiver;
    private boolean bluetoothActive = false;
    private boolean headsetActive = false;

    public AudioRouteManager(Context context) {

        focusListener = new AudioFocusListener(this);

        this.context = context;
        this.audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
    }



    /**
     * Speakerphone and SCO both off, so sound goes to the earpiece, or to a wired headset when one
     * is plugged in; isReset picks normal mode instead of in-communication.
     */
    private void routeToEarpiece( final boolean isReset) {

        if (isReset) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * Checks only the A2DP profile state, though the Bluetooth route uses SCO; a device with no
     * adapter counts as not connected.
     */
    private boolean isBluetoothConnected() {
        //检测蓝牙
       BluetoothAdapter bta =BluetoothAdapter.getDefaultAdapter();
        return bta != null && BluetoothProfile.STATE_CONNECTED == bta.getProfileConnectionState(BluetoothProfile.A2DP);
    }

    private boolean isWiredHeadsetConnected() {
        return audioManager.isWiredHeadsetOn();
    }

    /**
     * Leaves the speakerphone and SCO flags as they are; only the mode, the SCO link and focus are
     * reset.
     */
    private void resetAudioRoute() {
        LogUtil.e("abc-reset", "before");
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.stopBluetoothSco();
        audioManager.abandonAudioFocus(focusListener);

        LogUtil.e("abc-reset", "after");
    }

    private void routeToSpeaker( boolean isReset) {

        if (isReset) {
            audioManager.setMode(AudioManager.MODE_NORMAL);

        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        audioManager.setSpeakerphoneOn(true);
    }

    private void routeToBluetooth(final boolean isReset) {
        if (isReset) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * Bluetooth wins over a wired headset, which wins over the speaker; with both connected, audio
     * goes to Bluetooth.
     */
    public  void updateRoute(boolean isReset) {
        if (isBluetoothConnected()) {
            routeToBluetooth(isReset);
        } else if (isWiredHeadsetConnected()) {
            routeToEarpiece(isReset);
        } else {
            routeToSpeaker(isReset);
        }
    }


    /**
     * Speaker off plus call mode; MODE_IN_COMMUNICATION needs Honeycomb or later, so older systems
     * fall back to MODE_IN_CALL.
     */
    private void configureCommunicationMode() {
        audioManager.setSpeakerphoneOn(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    /**
     * 注销耳机广播，并将audioManager的mode置为AudioManager.MODE_NORMAL
     */
    public void releaseAudioRoute() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // which is logged and ignored; the field is cleared either way so registerHeadsetReceiver
        // can run again.
        if (headsetReceiver != null) {
            try {
                context.unregisterReceiver(headsetReceiver);
            } catch (IllegalArgumentException e) {
                AppLog.warn(TAG, "unregisterHeadsetBroadcastReceiver, ignore as not registered");
            }
            headsetReceiver = null;
        }
        resetAudioRoute();
    }

    public void refreshRoute() {
        BluetoothAdapter bta = BluetoothAdapter.getDefaultAdapter();
        if (isBluetoothConnected()) {
            routeToBluetooth(false);
        } else if (isWiredHeadsetConnected()) {
            routeToEarpiece(false);
        } else {
            routeToSpeaker(false);
        }
    }

    private class HeadsetPlugReceiver
            extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int bluetoothState;
            int state;
            String action = intent.getAction();
            if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // state 为 0 ，说明耳机拔出
                state = intent.getIntExtra("state", 0);
                intent.getStringExtra("name");

                intent.getIntExtra("microphone", 0);
                // State 0 means unplugged. Bluetooth still wins either way: unplugging falls back
                // to the speaker, and plugging in picks the earpiece route only when no A2DP
                // device is connected.
                if (state == 0) {
                    // 拔出，切换到扬声器
                    if (isBluetoothConnected()) {
                        routeToBluetooth(false);
                    } else {
                        routeToSpeaker(false);
                    }
                }else {
                    if (isBluetoothConnected()) {
                        routeToBluetooth(false);

                    } else {
                        routeToEarpiece(false);

                    }
                }

            }else if(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)){
                // A missing extra gives -1, which hits the default case and changes nothing.
                bluetoothState = intent.getIntExtra( BluetoothA2dp.EXTRA_STATE,-1);
                switch(bluetoothState) {
                    case BluetoothA2dp.STATE_CONNECTED:
                        // 使用蓝牙通道
                        routeToBluetooth(false);
                        break;
                    // Transitional states are ignored; only a final connected or disconnected
                    // state reroutes.
                    case BluetoothA2dp.STATE_CONNECTING:
                        break;
                    case BluetoothA2dp.STATE_DISCONNECTING:
                        break;
                    // Bluetooth is known to be gone here, so only the wired headset is checked.
                    case BluetoothA2dp.STATE_DISCONNECTED:
                        // 蓝牙断开

                        if (isWiredHeadsetConnected()) {// 如果耳机连接了切换到听筒
                            routeToEarpiece(false);

                        }else{// 如果耳机没连接了切换到扬声器
                            routeToSpeaker(false);

                        }
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * The null check makes repeat calls no-ops until releaseAudioRoute clears the field; headset
     * plug is a sticky broadcast, so the receiver may fire at once with the current state.
     */
    public void registerHeadsetReceiver() {
        if (headsetReceiver== null) {
            this.headsetReceiver = new HeadsetPlugReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);

            context.registerReceiver(headsetReceiver, filter);
        }
    }


}
