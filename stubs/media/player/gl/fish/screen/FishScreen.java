package media.player.gl.fish.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.TextureView;

import media.player.gl.fish.control.PtzController;

/**
 * Stand-in for the native renderer of one screen: it draws the frames it is given, blank ones
 * here, keeps its zoom, and reports a drag past the picture's edge.
 */
public class FishScreen {
    public static final int FRAME_WIDTH = 640;
    public static final int FRAME_HEIGHT = 360;

    private PtzController.LimitListener limitListener;
    private Bitmap frame;
    private float scale = 1f;

    public FishScreen(Context context, TextureView view, Object config) {
    }

    public void setShowMode(ShowMode showMode) {
    }

    public FishMode getFishMode() {
        return FishMode.ORIGINAL;
    }

    public void setLimitListener(PtzController.LimitListener limitListener) {
        this.limitListener = limitListener;
    }

    /** Draws a decoded frame: the renderer here gives a blank dark one. */
    public void render() {
        if (frame == null) {
            frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.DKGRAY);
        }
    }

    public void stopRender() {
        frame = null;
    }

    /** A copy of the frame on screen, or null when nothing is drawn. */
    public Bitmap capture() {
        return frame == null ? null : frame.copy(Bitmap.Config.ARGB_8888, false);
    }

    /**
     * Zooms the picture by factor; a drag (not a zoom) from start to end at normal size reaches the
     * edge and is reported as a pan-tilt side, the longer axis deciding.
     */
    public float getScale() {
        return scale;
    }

    public void dispatchScale(boolean isScale, PointF start, PointF end, float factor) {
        if (isScale) {
            scale = Math.max(1f, scale * factor);
            return;
        }
        if (scale > 1f || limitListener == null) {
            return;
        }
        float dx = end.x - start.x;
        float dy = end.y - start.y;
        int side = Math.abs(dx) > Math.abs(dy) ? (dx > 0 ? 2101 : 2102) : (dy > 0 ? 2103 : 2104);
        limitListener.onLimitReached(side, 1f);
    }
}
