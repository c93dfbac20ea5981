package com.velravik.video.player.panorama.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.garviza.foundation.log.AppLog;
import com.velravik.player.core.PictureDecoder;
import com.velravik.sdk.device.bean.AvData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Collects the pictures a camera sends while it sweeps for a panorama and joins them, left to
 * right in the order they came, into one picture file; listeners hear the progress, the drawer
 * the result.
 */
public class PanoramaDataManager {
    private static final String TAG = "PanoramaDataManager";
    private static PanoramaDataManager instance;

    /** What the panorama drawing reports. */
    public interface PanoramaDataListener {
        void onCaptureFinished(String path);

        void onDrawStopped();

        void onImageProgress(String deviceId, int current);

        void onDrawError(int code);
    }

    private Context context;
    private final List<PanoramaDataListener> listeners = new CopyOnWriteArrayList<>();
    private final List<AvData> frames = new ArrayList<>();
    private String deviceId;

    private PanoramaDataManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PanoramaDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new PanoramaDataManager(context);
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void registerListener(PanoramaDataListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(PanoramaDataListener listener) {
        listeners.remove(listener);
    }

    /** Starts a new panorama for this camera; pictures of an earlier one are dropped. */
    public synchronized void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        frames.clear();
    }

    /** One more picture from the camera deviceId; pictures of another camera are dropped. */
    public void addFrame(String deviceId, AvData frame) {
        int count;
        synchronized (this) {
            if (!deviceId.equals(this.deviceId)) {
                return;
            }
            frames.add(frame);
            count = frames.size();
        }
        for (PanoramaDataListener listener : listeners) {
            listener.onImageProgress(deviceId, count);
        }
    }

    /**
     * The camera sent its last picture: the pictures are joined into the panorama file, which
     * goes to the listener that drew it only, not to the screens of other cameras.
     */
    public void finish(String deviceId, PanoramaDataListener drawer) {
        drawer.onDrawStopped();
        String path = join(deviceId);
        if (path != null) {
            drawer.onCaptureFinished(path);
        } else {
            drawer.onDrawError(-1);
        }
    }

    private synchronized String join(String deviceId) {
        List<Bitmap> pictures = new ArrayList<>();
        int width = 0;
        int height = 0;
        for (AvData frame : frames) {
            Bitmap picture = PictureDecoder.decode(frame);
            pictures.add(picture);
            width += picture.getWidth();
            height = Math.max(height, picture.getHeight());
        }
        frames.clear();
        if (pictures.isEmpty()) {
            return null;
        }
        Bitmap panorama = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(panorama);
        int left = 0;
        for (Bitmap picture : pictures) {
            canvas.drawBitmap(picture, left, 0, null);
            left += picture.getWidth();
        }
        File file = new File(context.getCacheDir(), "panorama_" + deviceId + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!panorama.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
        } catch (IOException e) {
            AppLog.e(TAG, "join", e);
            return null;
        }
        return file.getAbsolutePath();
    }
}
