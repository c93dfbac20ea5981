/*
 * Focus-change listener that holds its AudioRouteManager but takes no action on any focus change.
 */
package app.audio;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final AudioRouteManager routeManager;

    AudioFocusListener(AudioRouteManager routeManager) {
        this.routeManager = routeManager;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }

}
