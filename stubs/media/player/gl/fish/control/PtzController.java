package media.player.gl.fish.control;

/** Stand-in for the native renderer's pan-tilt by dragging the picture. */
public class PtzController {

    /** Hears the picture dragged against one of its edges (sides 2101 to 2104: left, right, up, down). */
    public interface LimitListener {
        void onLimitReached(int side, float speedFactor);
    }
}
