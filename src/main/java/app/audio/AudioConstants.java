/*
 * Fixed PCM format for the audio code: 8 kHz, mono, 16-bit samples, split into 10 ms frames.
 */
package app.audio;

public class AudioConstants {

    public static final int SAMPLE_RATE = 8000; // !Note: Hz

    public static final int CHANNELS = 1;

    public static final int SAMPLE_BITS = 16;

    public static final int BYTES_PER_SAMPLE = SAMPLE_BITS / 8; // 2 bytes , 16 bits

    public static final int SAMPLE_BYTES =  BYTES_PER_SAMPLE;

    public static final int BUFFER_MS = 10; // 10ms

    /**
     * Multiplying before dividing keeps the integer math exact; one frame is 160 bytes.
     */
    public static final int FRAME_SAMPLES = BUFFER_MS * SAMPLE_RATE / 1000; // 80(8Khz,10ms)

    public static final int BUFFER_LIMIT = 100;


}
