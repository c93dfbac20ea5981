/*
 * Builds, once at class load, a table from player-mode ordinal to case number: CLOUD_PLAYER_MODE
 * gives 1, SD_CARD_PLAYER_MODE 2, LIVE_PLAYER_MODE 3.
 */
package com.garviza.video.plugin.c314.player.view;

import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;

// Maps PlayerMode ordinals to the case indexes of a switch on the player mode.
class PlayerModeSwitchMap {
    /**
     * Sized from values(), so it covers every constant; an ordinal left unset reads 0, which no
     * case matches.
     */
    static final int[] $SwitchMap$com$garviza$video$plugin$c314$player$presenter$PlayerPresenter$PlayerMode =
            new int[PlayerPresenter.PlayerMode.values().length];

    static {
        // Each store has its own try, so a NoSuchFieldError for one constant skips only that
        // entry.
        try {
            $SwitchMap$com$garviza$video$plugin$c314$player$presenter$PlayerPresenter$PlayerMode[PlayerPresenter.PlayerMode.CLOUD_PLAYER_MODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garviza$video$plugin$c314$player$presenter$PlayerPresenter$PlayerMode[PlayerPresenter.PlayerMode.SD_CARD_PLAYER_MODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garviza$video$plugin$c314$player$presenter$PlayerPresenter$PlayerMode[PlayerPresenter.PlayerMode.LIVE_PLAYER_MODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
