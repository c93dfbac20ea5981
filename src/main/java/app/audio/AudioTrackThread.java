/*
 * Playback loop that takes filled 16-bit buffers from the shared pool and writes them to an
 * AudioTrack, returning each buffer to the free queue; once stopped, it stops and releases the
 * track.
 */
package app.audio;

import android.media.AudioTrack;
import android.os.Process;

import com.garviza.foundation.log.AppLog;

public class AudioTrackThread extends Thread {
	private static final String TAG = "AudioTrackThread";

	private AudioTrack audioTrack;

	private BufferPool<short[]> bufferPool;

	private volatile boolean muted;
	private volatile boolean running;

	public AudioTrackThread(AudioTrack audioTrack, BufferPool<short[]> pool) {
		this.audioTrack = audioTrack;
		this.bufferPool = pool;
	}

	public void startPlayback() {
		this.running = true;
		start();
	}

	public void stopPlayback() {
		this.running = false;
		try {
			join();
		} catch (InterruptedException e) {
		}
	}

	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

		while (running) {
			// The 50 ms timeout lets the loop recheck running even with no data, bounding how long
			// stopPlayback waits.
			short[] buffer = bufferPool.pollFilled(50);
			if (buffer == null) {
				continue;
			}
			if (muted) {
				// Muted audio is dropped, not delayed, and the buffer still goes back so producers
				// keep getting free buffers.
				bufferPool.recycle(buffer);
				continue;
			}
			AppLog.verbose(TAG, "  buffer = "+buffer);
			audioTrack.write(buffer, 0, buffer.length);
			bufferPool.recycle(buffer);
		}
		audioTrack.stop();
        AppLog.debug(TAG, "  mAudioTrack.release(); before");
        audioTrack.release();
        audioTrack = null;
        AppLog.debug(TAG, "  mAudioTrack.release(); after");
        AppLog.error(TAG, "run mRunning == false AudioTrack released");
	}

	public void setMuted(boolean muted) {
		this.muted = muted;
	}

	public void writePcm(byte[] pcmData) {
		audioTrack.write(pcmData, 0, pcmData.length);
	}
}
