/*
 * Drives one AudioRouteManager through three device states and reads the route back from the
 * shadowed AudioManager. Bluetooth wins over a wired headset. A wired headset alone gives neither
 * SCO nor speaker, in normal mode. With neither connected, the speaker is used in communication
 * mode.
 */
package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioRouteManagerTest {

    @Test
    public void routePrefersBluetoothThenWiredHeadsetThenSpeaker() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AudioRouteManager routes = new AudioRouteManager(context);

        // The shadow reports the A2DP profile connected while a wired headset is also on, so the
        // two are both present.
        shadowOf(BluetoothAdapter.getDefaultAdapter())
                .setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED);
        audioManager.setWiredHeadsetOn(true);
        // With both connected, Bluetooth SCO is chosen and the mode becomes communication.
        routes.updateRoute(false);
        assertTrue(audioManager.isBluetoothScoOn());
        assertFalse(audioManager.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audioManager.getMode());

        // With Bluetooth gone and the headset still on, the route falls back to the headset.
        shadowOf(BluetoothAdapter.getDefaultAdapter())
                .setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_DISCONNECTED);
        routes.updateRoute(true);
        assertFalse(audioManager.isBluetoothScoOn());
        assertFalse(audioManager.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_NORMAL, audioManager.getMode());

        audioManager.setWiredHeadsetOn(false);
        // refreshRoute re-evaluates after the headset is unplugged, with no flag passed, and lands
        // on the speaker.
        routes.refreshRoute();
        assertFalse(audioManager.isBluetoothScoOn());
        assertTrue(audioManager.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audioManager.getMode());
    }
}
