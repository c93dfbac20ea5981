package media.player.gl.fish.screen;

/** Stand-in for the native renderer's picture modes. */
public enum ShowMode {
    NORMAL, FISH
}
