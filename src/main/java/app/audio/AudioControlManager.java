/*
 * Process-wide singleton that starts and stops one playback thread and one capture thread around
 * Android AudioTrack and AudioRecord. The constructor fills a shared pool with thirty 80-sample
 * buffers; callers reach it through getPcmPool, and the playback thread takes filled buffers,
 * writes them and recycles them. Each start method returns early while its thread exists, and each
 * stop method joins the thread and clears the field so a later start builds a new one. The mute
 * flag lives here so it carries over to each new playback thread.
 */
package app.audio;

import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;

import com.garviza.foundation.log.AppLog;
import com.velravik.player.ScreenUtils;
import com.velravik.player.callback.AudioCallback;
import com.velravik.sdk.platform.entity.device.Device;

public class AudioControlManager {

    private static final String TAG = "AudioControlManager";

    private static AudioControlManager INSTANCE = new AudioControlManager();
    private static final int POOL_SIZE = 30;
    private static BufferPool<short[]> pcmPool;

    private AudioTrack audioTrack;
    private AudioRecord audioRecord;


    private AudioTrackThread audioTrackThread;
    private AudioRecordThread audioRecordThread;

    /**
     * Kept between sessions; startAudioTrack hands it to each new playback thread before that
     * thread starts.
     */
    private boolean muted;

    private AudioControlManager() {
        pcmPool = new BufferPool<>(POOL_SIZE);
        for (int i = 0; i < POOL_SIZE; i++) {
            // 80 shorts is one 10 ms frame at 8 kHz (AudioConstants.FRAME_SAMPLES); thirty buffers
            // exactly fill the free queue, so recycle here never blocks.
            short[] pcmBuff = new short[80];
            pcmPool.recycle(pcmBuff);
        }
    }

    public static synchronized AudioControlManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the track's volume to 0 or the maximum, separate from the thread-level mute of setMute;
     * does nothing before a track exists.
     */
    public void setTrackMuted(boolean isMuted) {
        if (audioTrack != null) {
            if (isMuted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    audioTrack.setVolume(0.0f);
                else
                    audioTrack.setStereoVolume(0.0f, 0.0f);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    audioTrack.setVolume(AudioTrack.getMaxVolume());
                else
                    audioTrack.setStereoVolume(AudioTrack.getMaxVolume(),
                            AudioTrack.getMaxVolume());
            }
        }
    }

    public AudioTrackThread getAudioTrackThread() {
        return audioTrackThread;
    }

    public void stopAudioRecord() {
        // stop record
        if (audioRecordThread != null) {
            audioRecordThread.stopRecording();
            audioRecordThread = null;
        } else {
            AppLog.error("AudioControlManager", "stopAudioRecord thread == null");
        }
    }

    /**
     * Normally blocks until the playback loop ends and the track is released, then returns queued
     * unplayed buffers to the free queue so the next session does not play stale audio.
     */
    public synchronized void stopAudioTrack() {
        if (audioTrackThread != null) {
            audioTrackThread.stopPlayback();
            audioTrackThread = null;
        } else {
            AppLog.error("AudioControlManager", "stopAudioTrack thread == null");
        }
        pcmPool.flush();
    }

    public synchronized void startAudioTrack(int sampleRateInHz, int channelConfig, int audioFormat) {
        // A repeated start is a no-op until stopAudioTrack clears the field.
        if (audioTrackThread != null && !audioTrackThread.isInterrupted()) {
            return;
        }
        AppLog.debug("abc", "startAudioTrack  sampleRateInHz : " + sampleRateInHz);
        int minPlayBufferSizeInBytes = AudioTrack.getMinBufferSize(sampleRateInHz,
                channelConfig, audioFormat);

        if (ScreenUtils.useMusicStream()) {
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRateInHz, channelConfig,
                    audioFormat, minPlayBufferSizeInBytes, AudioTrack.MODE_STREAM);

        } else {
            audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, sampleRateInHz, channelConfig,
                    audioFormat, minPlayBufferSizeInBytes, AudioTrack.MODE_STREAM);

        }


        if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            AppLog.error(TAG, "startAudioTrack AudioTrack not initialized");
            audioTrack.release();
            throw new IllegalStateException("uninitialized AudioTrack.");
        }

        // Mute is set before the thread starts so its first buffers honour it, and play() runs
        // before the loop begins writing.
        audioTrackThread = new AudioTrackThread(audioTrack, pcmPool);
        audioTrackThread.setMuted(muted);
        audioTrack.play();
        audioTrackThread.startPlayback();
        AppLog.error(TAG, "startAudioTrack audio track started");
    }

    public BufferPool<short[]> getPcmPool() {
        return pcmPool;
    }


    public void setMute(boolean mute) {
        AppLog.debug("AudioControlManager","setMute="+mute);
        this.muted = mute;
        if (audioTrackThread != null) {
            audioTrackThread.setMuted(this.muted);
        }
    }


    public void startAudioRecord(Device device, int sampleRateInHz, int channelConfig, int audioFormat) {
        if (audioRecordThread != null && !audioRecordThread.isInterrupted()) {
            return;
        }

        // Doubles the minimum size; a negative error code from getMinBufferSize becomes 0, for
        // example -2 * 2 = -4 gives 0.
        int minRecBuffSize = Math.max(AudioRecord.getMinBufferSize(sampleRateInHz,
                channelConfig, audioFormat) * 2, 0);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRateInHz,
                channelConfig, audioFormat, minRecBuffSize);

        // Unlike playback, a failed capture setup releases the recorder and returns without
        // throwing or creating a thread.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            AppLog.error(TAG, "startAudioRecord AudioRecord not initialized");
            audioRecord.release();
            return;
        }

        audioRecordThread = new AudioRecordThread(audioRecord);
        // The device must be set before start, because the thread copies its data code once when
        // the loop begins.
        audioRecordThread.setDevice(device);
        audioRecord.startRecording();
        audioRecordThread.startRecording();
        AppLog.error(TAG, "startAudioRecord AudioRecord started");
    }

    /**
     * Only reaches a capture thread that already exists; each new recording needs the callback set
     * again.
     */
    public void setRecordCallback(AudioCallback callback) {
        if (audioRecordThread != null) {
            audioRecordThread.setCallback(callback);
        }
    }

}
