/*
 * Capture loop that reads 80-sample frames, converts each to little-endian bytes, packs four
 * frames (40 ms, 640 bytes) into one packet, optionally scales it by the static gain and sends it
 * to the set device with the packet count as timestamp. Every frame also goes to the optional
 * callback. Callers construct it, call setDevice, then startRecording; stopRecording clears the
 * flag and joins, and the loop releases the recorder on exit. A short or failed read also ends the
 * loop.
 */
package app.audio;

import android.media.AudioRecord;
import android.os.Build;
import android.os.Process;

import com.velravik.player.callback.AudioCallback;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 音频录制线程
 */
public class AudioRecordThread extends Thread {

    private static final String TAG = "AudioRecordThread";

    private static boolean gainEnabled = true;

    // 音频增益倍数
    public static double gain = 1.25;

    private AudioRecord audioRecord;

    private volatile boolean running;
    private AudioCallback callback;
    private Device device;

    private DataCode dataCode = DataCode.PCM;


    public static void setGain(double g) {
        AudioRecordThread.gainEnabled = true;
        AudioRecordThread.gain = g;
    }

    public AudioRecordThread(AudioRecord audioRecord) {
        this.audioRecord = audioRecord;
    }

    private static String getManufacturer(){
        return Build.MANUFACTURER;
    }
    private boolean isNotXiaomi(){
        return !getManufacturer().equalsIgnoreCase("Xiaomi") ;
    }
    /**
     * The loop sees the flag only after its current blocking read returns; an interrupted join is
     * ignored, so this can return before the recorder is released.
     */
    public void stopRecording() {
        this.running = false;
        try {
            join();
        } catch (InterruptedException e) {
        }
    }

    int frameCount = 0;

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

        // Buffers are allocated once per run and reused; bb wraps pcmOutBuffer, so writes through
        // its views fill that array.
        short[] buffer = new short[AudioConstants.FRAME_SAMPLES];
        byte[] pcmOutBuffer = new byte[AudioConstants.FRAME_SAMPLES * AudioConstants.SAMPLE_BYTES];
        final ByteBuffer bb = ByteBuffer.wrap(pcmOutBuffer);


        frameCount = 0;                                // sent packet count, used as time stamp
        // build packet , 4frame / packet
        int frameOffset = 0;                           // this frame offset in packet
        byte[] sendOutBuffer = new byte[4 * pcmOutBuffer.length]; // 四帧的 SendBuffer, 640 byte

        final AvData avData = new AvData();
        avData.setData_type(DataType.AUDIO_DATA);
        avData.setData_code(dataCode);
        avData.setCh_no(1);
        final SendMediaDataRequest request = new SendMediaDataRequest();
        int readSize;
        while (running) {
            readSize = audioRecord.read(buffer, 0, buffer.length);
            // Anything but a full frame, including a negative error code, stops the loop; continue
            // rechecks the flag and exits.
            if (readSize != buffer.length) {
                /**
                 *  不需要尝试写入数据，直接退出循环
                 */
                running = false;
                continue;
            }
            // A fresh short view starts at position 0 each time, so the same 160 bytes are
            // overwritten; sample 0x1234 becomes bytes 0x34, 0x12.
            bb.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(buffer);

            System.arraycopy(bb.array(), 0, sendOutBuffer, frameOffset * pcmOutBuffer.length, pcmOutBuffer.length);
            frameOffset++;

            if (frameOffset >= 4) {// 每满4帧就发送
                frameCount++;
                frameOffset = 0;

                /**
                 * 音量增益加大
                 */
                if(gainEnabled){
                    avData.setData(applyGain(gain,sendOutBuffer));
                }else{
                    // Without gain the shared buffer itself is handed over, and the next four
                    // frames overwrite it.
                    avData.setData(sendOutBuffer);
                }
                avData.setSize(sendOutBuffer.length);

                avData.setTime_stamp(frameCount);
                // device must have been set by setDevice: the send below dereferences it.
                request.setData(avData);
                // 直接发送
                SdkManager.get().command().sendMediaDataDirect(device.getCmdDeviceInfo(true), request);
            }
            // 把每帧 PCM 数据回传给回调
            if (callback != null) {
                // Gets each unscaled 160-byte frame, including ones still waiting to complete a
                // packet; the array is reused for the next frame.
                callback.onPcmData(pcmOutBuffer, pcmOutBuffer.length);
            }
        }
        audioRecord.release();
        audioRecord = null;
        LogUtil.s(TAG, "run mRunning == false AudioRecord released");
    }

    public void setCallback(AudioCallback callback) {
        this.callback = callback;
    }

    /**
     * Only ever switches dataCode from PCM to the non-converting code; run copies it into avData
     * once, so call this before startRecording.
     */
    public void setDevice(Device device) {
        this.device = device;
        // 如果欲发送的音频数据不需要转码成G711A
        if (this.device!=null && this.device.getAudioRecordExtendData().getDataCode() == DataCode.PCM_NOT_CONVERT_G711A) {
            dataCode = DataCode.PCM_NOT_CONVERT_G711A;
        }
    }

    public void startRecording() {
        running = true;
        start();
    }

    /**
     * Scales each little-endian 16-bit sample by g into a new array of the same length, clamped to
     * the sample's range, leaving the input unchanged.
     */
    private byte[] applyGain(double g, byte[] in) {
        final int n = in.length;
        byte[] out = new byte[in.length];
        for (int i = 0; i + 1 < n; i += 2) {
            // Rebuilds the signed sample from low and high bytes, then scales and truncates; with
            // gain 1.25, bytes 0x00, 0x70 give 28672 * 1.25 = 35840, clamped to 32767.
            int buf1 = (int)((short) ((in[i] & 0xFF) | (in[i + 1] << 8)) * g);
            if (buf1 <= Short.MIN_VALUE) {
                buf1 = Short.MIN_VALUE;
            } else if (buf1 >= Short.MAX_VALUE) {
                buf1 = Short.MAX_VALUE;
            }
            out[i] = (byte) buf1;
            out[i + 1] = (byte) (buf1 >> 8);
        }
        return out;
    }
}
