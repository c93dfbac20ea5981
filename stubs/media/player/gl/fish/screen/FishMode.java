package media.player.gl.fish.screen;

/** Stand-in for the native renderer's fish-eye layouts. */
public enum FishMode {
    ORIGINAL
}
